/*
 * Robolectric tests of the launcher's tiles and the settings screens. They check the home labels,
 * the notification switch's saved state and logged events, the prompt toward system settings when
 * notifications are blocked, the system-permission and store intents with the web fallback, the
 * recent list built from Realm rows, and the privacy policy dialog.
 */
package com.facebook.internal.app.hd;

import static com.facebook.internal.app.hd.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.os.*;
import android.provider.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.*;
import androidx.fragment.app.*;
import androidx.fragment.app.DialogFragment;

import com.facebook.internal.app.hd.dao.realm.*;
import com.facebook.internal.app.hd.network.model.*;
import com.facebook.internal.app.hd.ui.activities.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

import kmobile.library.model.*;
import kmobile.library.realm.*;

@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

    private boolean savedNotification() {
        // The notification flag as stored in the app settings cache.
        return SettingApp.loadFromCache(app).isEnabledNotification();
    }

    private static Activity notificationScreen() throws Exception {
        // Goes from home to Settings and then to Notification. Each call builds fresh activities,
        // so the switch shows the saved state.
        return next(click(next(click(home(), "Settings")), "Notification"));
    }

    @Test
    public void launcherShowsTheHomeTiles() throws Exception {
        Activity home = home();
        // Prints the launcher screen's class and its texts to the test output.
        System.out.println(home.getClass().getSimpleName() + " shows " + texts(home));
        assertTrue(home instanceof SplashScreenActivity);
        assertTrue(texts(home).containsAll(List.of("Recent watch", "Settings", "Rate app", "Privacy policy")));
    }

    @Test
    public void notificationSwitchSavesAndLogsTheChoice() throws Exception {
        SwitchCompat switchCompat = find(notificationScreen(), SwitchCompat.class);
        // With nothing saved and notifications allowed, the switch starts on.
        assertTrue(switchCompat.isChecked());
        switchCompat.performClick();
        assertFalse(savedNotification());
        // A fresh screen reads the off state back.
        assertFalse(find(notificationScreen(), SwitchCompat.class).isChecked());
        switchCompat.performClick();
        assertTrue(savedNotification());
        // Each user toggle logs one event, in order.
        assertEquals(List.of("Setting {Notification=OFF}", "Setting {Notification=ON}"), answers());
    }

    /** Blocked for the app, then on the movix channel. */
    @Test
    public void blockedNotificationsAreAskedForInsteadOfTurnedOn() throws Exception {
        // On the first pass, setNotificationsEnabled(false) blocks the whole app. On the second,
        // the app is allowed but the Movix channel is created with importance none.
        for (boolean channelBlocked : new boolean[]{false, true}) {
            shadowOf(notificationManager).setNotificationsEnabled(channelBlocked);
            if (channelBlocked) notificationManager.createNotificationChannel(new NotificationChannel("Movix", "Movix", NotificationManager.IMPORTANCE_NONE));
            Activity screen = notificationScreen();
            // When notifications are blocked, the saved flag is off as soon as the screen opens.
            assertFalse(savedNotification());
            SwitchCompat switchCompat = find(screen, SwitchCompat.class);
            switchCompat.performClick();
            // The tap neither turns the switch on, saves anything nor logs an event.
            assertFalse(switchCompat.isChecked() || savedNotification());
            assertEquals(List.of(), answers());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, intent.getAction());
            assertEquals("Movix", intent.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        }
    }

    @Test
    public void settingsScreenOpensNotificationAndSystemPermission() throws Exception {
        Activity settings = next(click(home(), "Settings"));
        Intent intent = shadowOf(click(settings, "System permission")).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.studio.movies.debug", intent.getDataString());
        // Opening the permission screen logs one event with no attributes.
        assertEquals(List.of("Open System Permission {}"), answers());
    }

    @Test
    public void rateAppOpensTheStoreListing() throws Exception {
        Intent intent = shadowOf(click(home(), "Rate app")).getNextStartedActivity();
        assertEquals("market://details?id=com.studio.movies.debug", intent.getDataString());
        assertEquals(List.of("Click Rate App Menu Left {}"), answers());
        // Without a store app, the web listing
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.studio.movies.debug"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, browser);
        assertEquals(intent.getData(), shadowOf(click(home(), "Rate app")).getNextStartedActivity().getData());
    }

    @Test
    public void recentWatchListsWatchedMoviesNewestFirst() throws Exception {
        Activity home = home();
        assertEquals(0, find(next(click(home, "Recent watch")), ListView.class).getCount());
        RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
        // Rows get ids and recent values of 0, 100 and 200, each with a matching title.
        for (int recent : new int[]{0, 100, 200}) {
            MovixSearchRealm movie = new MovixSearchRealm(new Movix(recent, "Movie " + recent, 2000, null));
            movie.setRecent(recent);
            dao.saveOrUpdate(movie);
        }
        ListView list = find(next(click(home, "Recent watch")), ListView.class);
        // The row with recent 0 is not listed, so two rows appear, newest first.
        assertEquals(List.of("Movie 200", "Movie 100"), List.of(list.getItemAtPosition(0), list.getItemAtPosition(1)));
        assertEquals(2, list.getCount());
    }

    @Test
    public void termShowsThePrivacyPolicy() throws Exception {
        // Privacy policy opens a dialog fragment on the home activity, and its text must equal the
        // string resource.
        FragmentActivity home = (FragmentActivity) click(home(), "Privacy policy");
        DialogFragment term = (DialogFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertTrue(texts(term.getDialog().getWindow().getDecorView()).contains(home.getString(com.studio.movies.debug.R.string.privacy_policy_text)));
    }
}
