/*
 * Runs DownloadService under Robolectric against a local HTTP server that serves a 200,000-byte
 * random file. The server records each Range header and streams in 10,000-byte chunks. /slow.mp4
 * holds its second half behind a latch, so tests can pause, cancel or resume while a download is
 * running. Robolectric does not run started services on its own, so each test builds the service
 * from the start intent the app recorded and sends it later commands directly. It then checks
 * notifications, file bytes and resume ranges.
 */
package com.facebook.internal.app.hd;

import static com.facebook.internal.app.hd.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;

import com.facebook.ads.model.*;
import com.facebook.internal.app.hd.network.model.*;
import com.facebook.internal.app.hd.services.*;
import com.facebook.internal.app.hd.ui.activities.*;
import com.facebook.internal.app.hd.ui.fragments.*;
import com.facebook.internal.app.hd.utils.*;
import com.liulishuo.okdownload.*;
import com.sun.net.httpserver.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Filled from seed 1, so the content is the same on every run and the downloaded file can be
     * compared byte for byte.
     */
    private final byte[] movie = new byte[200_000];
    /**
     * Holds back the second half of /slow.mp4 until a test or stop() counts it down. Once counted
     * down, await returns at once.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    /**
     * Range headers in the order requests arrived, with null for a request that sent none.
     */
    private final List<String> ranges = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /** /slow.mp4 sends its first half slowly, the rest once the gate opens. */
    @Before
    public void serve() throws IOException {
        new Random(1).nextBytes(movie);
        // Port 0 lets the system pick a free port, which file() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range"), path = exchange.getRequestURI().getPath();
            ranges.add(range);
            // substring(6) drops the "bytes=" prefix. "bytes=100000-" gives 100000 up to the end
            // of the file, "bytes=0-9999" gives an end of 10000, and no header means the whole
            // file.
            String[] bounds = (range == null ? "bytes=0-" : range).substring(6).split("-");
            int from = Integer.parseInt(bounds[0]), end = bounds.length > 1 ? Integer.parseInt(bounds[1]) + 1 : movie.length;
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (end - 1) + "/" + movie.length);
            // A path that does not end in .mp4 gets 404, which is how /missing fails. A request
            // without a range gets 200, and a ranged one gets 206.
            exchange.sendResponseHeaders(!path.endsWith(".mp4") ? 404 : range == null ? 200 : 206, end - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int at = from; at < end; at += 10_000) {
                    // The first half of /slow.mp4 is 10 chunks, each delayed 200 ms, so about 2 s.
                    // After that, each chunk waits for the gate for up to 20 s.
                    if (path.equals("/slow.mp4") && at < movie.length / 2) Thread.sleep(200);
                    else if (path.equals("/slow.mp4")) gate.await(20, TimeUnit.SECONDS);
                    out.write(movie, at, Math.min(10_000, end - at));
                    out.flush();
                }
            } catch (InterruptedException | IOException e) {
                exchange.close();
            }
        });
        // A cached pool lets a response blocked on the gate run while later requests, such as the
        // resumed one, are served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Sets up the download library's content provider before any download starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Gives the download folder free-space figures under the test runner, so a space check
        // finds room.
        ShadowStatFs.registerStats(DownloadService.getDownloadFolder(app), 1000, 1000, 1000);
    }

    @After
    public void stop() {
        gate.countDown();
        server.stop(0);
    }

    /**
     * Movie id 9 with one 720p file at the given server path. The file links back to its movie.
     */
    private FilePlayer file(String path) {
        Movix movix = new Movix(9, "Ronin", 1998, null);
        movix.getFiles().add(new FilePlayer("http://127.0.0.1:" + server.getAddress().getPort() + path, "720p", movix));
        return movix.getFiles().get(0);
    }

    /**
     * Builds the service from the last start intent the app recorded and sends it command id 1.
     * Tests then number later commands 2 and 3.
     */
    private DownloadService startedService() {
        return Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms, roughly 10 s of real time, then fails if the
        // condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // okdownload spaces its progress by the uptime clock: moved on faster than real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The first posted notification on the named channel, or null.
     */
    private Notification posted(String channel) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().filter(n -> n.getChannelId().equals(channel)).findFirst().orElse(null);
    }

    /**
     * The text of the Downloading channel's notification, which also shows the paused and failed
     * states.
     */
    private String state() {
        Notification downloading = posted("Downloading");
        return downloading == null ? null : shadowOf(downloading).getContentText().toString();
    }

    private void assertDownloaded(String name) throws Exception {
        // Waits for the Downloaded notification before reading the file, so the file is complete
        // when compared.
        await(() -> posted("Downloaded") != null);
        assertArrayEquals(movie, Files.readAllBytes(new File(DownloadService.getDownloadFolder(app), name).toPath()));
    }

    @Test
    public void chosenFileIsDownloadedAndListed() throws Exception {
        Activity detail = start(new Intent(app, DetailActivity.class).putExtra(DetailFragment.EXTRA_MOVIX, file("/movie.mp4").getMovix()));
        // More opens a dialog listing the files, and item 0 is the only one. Choosing it starts
        // the download and offers a View action.
        click(detail, "More");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(next(click(detail, "View")) instanceof DownloadsActivity);
        // The service runs only from here on, after the downloads screen has opened.
        startedService();
        assertDownloaded("movie.mp4");
        Notification done = posted("Downloaded");
        assertEquals("Video downloaded (720p)", shadowOf(done).getContentText());
        // The notification's intent opens a screen that in turn starts the list showing the saved
        // file name.
        assertEquals("movie.mp4", find(next(start(shadowOf(done.contentIntent).getSavedIntent())), ListView.class).getItemAtPosition(0));
    }

    @Test
    public void notificationPausesAndResumesFromTheBreakpoint() throws Exception {
        DownloadService.start(app, file("/slow.mp4"));
        DownloadService service = startedService();
        await(() -> "Downloading".equals(state()));
        FrameLayout running = new FrameLayout(app);
        // Inflates the notification's custom layout into a frame, so its texts can be read and its
        // Pause button tapped.
        running.addView(posted("Downloading").contentView.apply(app, running));
        assertTrue(texts(running).contains("Ronin (1998)"));
        assertTrue(texts(running).stream().anyMatch(text -> text.endsWith(" / 200.0 kB")));
        click(running, "Pause");
        Intent pause = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.getIntentPause(app).getAction(), pause.getAction());
        // The Pause tap only records a service intent, so the test delivers it by hand.
        service.onStartCommand(pause, 0, 2);
        await(() -> "Download paused".equals(state()));
        // Opening the gate first lets the second half stream once the download resumes.
        gate.countDown();
        service.onStartCommand(DownloadService.getIntentResume(app), 0, 3);
        assertDownloaded("slow.mp4");
        // The last request must start past byte 0, which shows the download continued from where
        // it stopped.
        assertFalse(ranges.get(ranges.size() - 1).startsWith("bytes=0-"));
    }

    @Test
    public void cancelRemovesTheNotificationAndAMissingFileFails() throws Exception {
        DownloadService.start(app, file("/slow.mp4"));
        DownloadService service = startedService();
        await(() -> "Downloading".equals(state()));
        // The stop command removes the Downloading notification entirely.
        service.onStartCommand(DownloadService.getIntentStop(app), 0, 2);
        await(() -> posted("Downloading") == null);
        // This path gets a 404 from the server, and the notification then reads Download failed.
        DownloadService.start(app, file("/missing"));
        startedService();
        await(() -> "Download failed".equals(state()));
    }

    @Test
    public void snackbarMessagesShowOnAnActivityAndAView() throws Exception {
        Activity home = home();
        // One message is shown from an activity, the next from a view in that activity.
        DownloadMovixUtil.showSnackbarMsg(home, com.studio.movies.debug.R.string.download_failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(home).contains("Download failed"));
        DownloadMovixUtil.showSnackbarMsg(home.findViewById(android.R.id.content), com.studio.movies.debug.R.string.download_paused);
        // Shown once the first one has had its time
        for (int i = 0; i < 50 && !texts(home).contains("Download paused"); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(texts(home).contains("Download paused"));
    }
}
