/*
 * Drives the movie detail screen under Robolectric with a fixed movie record that has one 720p
 * file. It checks the poster and backdrop gallery and its previews, the blurred backdrop built
 * from a cached poster, the favorite toggle stored in Realm, the play intent and the recent list,
 * the share text, and the sizes requested for images. Screens and views are read and tapped
 * through the Screens helpers.
 */
package com.facebook.internal.app.hd;

import static com.facebook.internal.app.hd.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.viewpager.widget.*;

import com.facebook.ads.model.*;
import com.facebook.common.references.*;
import com.facebook.drawee.backends.pipeline.*;
import com.facebook.drawee.view.*;
import com.facebook.imagepipeline.core.*;
import com.facebook.imagepipeline.image.*;
import com.facebook.imagepipeline.request.*;
import com.facebook.internal.app.hd.dao.realm.*;
import com.facebook.internal.app.hd.network.model.*;
import com.facebook.internal.app.hd.ui.activities.*;
import com.facebook.internal.app.hd.ui.fragments.*;
import com.facebook.internal.app.hd.ui.views.*;
import com.facebook.internal.app.hd.utils.*;
import com.studio.movies.debug.R;
import com.uwetrottmann.tmdb2.entities.*;
import com.uwetrottmann.tmdb2.entities.Movie;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import java.util.*;

import io.realm.*;

import kmobile.library.model.*;
import kmobile.library.realm.*;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Movie id 7 with one 720p file. stored() looks up the same id, and each call builds a new
     * object.
     */
    private static Movix heat() {
        Movix movix = new Movix(7, "Heat", 1995, "http://127.0.0.1:9/heat.jpg");
        movix.getFiles().add(new FilePlayer("http://127.0.0.1:9/heat-720.mp4", "720p", movix));
        return movix;
    }

    /**
     * Starts the detail screen with the movie record and the movie details. A null movie passes
     * null for that extra.
     */
    private Activity detail(Movie movie) throws Exception {
        return start(new Intent(app, DetailActivity.class)
                .putExtra(DetailFragment.EXTRA_MOVIX, heat()).putExtra(DetailFragment.EXTRA_MOVIE, movie));
    }

    /**
     * The first posters images go to posters and the rest to backdrops, each with the path
     * "/index.jpg". For movie(3, 2), posters are /0, /1 and /2, and backdrops are /3 and /4.
     */
    private static Movie movie(int posters, int backdrops) {
        Movie movie = new Movie();
        movie.images = new Images();
        movie.images.posters = new ArrayList<>();
        movie.images.backdrops = new ArrayList<>();
        for (int i = 0; i < posters + backdrops; i++) {
            Image image = new Image();
            image.file_path = "/" + i + ".jpg";
            (i < posters ? movie.images.posters : movie.images.backdrops).add(image);
        }
        return movie;
    }

    /**
     * Reads the Realm row the detail screen keeps for id 7, or null if there is none. The tests
     * expect that row to exist as soon as the screen opens.
     */
    private static MovixSearchRealm stored() {
        return new RealmDAO<>(MovixSearchRealm.class).findById(7);
    }

    @Test
    public void mediaViewShowsTheFirstImagesAndPreviewsThemAll() throws Exception {
        Movie movie = movie(3, 2);
        Activity detail = detail(movie);
        MediaPosterBackdropView media = find(detail, MediaPosterBackdropView.class);
        assertEquals(View.VISIBLE, media.getVisibility());
        SimpleDraweeView poster = media.findViewById(R.id.mediaPoster);
        // The controller's description names its request, which must be the first poster's
        // original image.
        assertTrue(poster.getController().toString().contains("uri=" + movie.images.posters.get(0).getOriginalImage()));
        // The "3 posters" label starts a preview of type POSTER whose pager has one page per
        // poster. The backdrop label does the same with two pages.
        Intent preview = shadowOf(click(detail, "3 posters")).getNextStartedActivity();
        assertEquals("POSTER", preview.getStringExtra("EXTRA_TYPE"));
        assertEquals(3, find(start(preview), ViewPager.class).getAdapter().getCount());
        preview = shadowOf(click(detail, "2 backdrops")).getNextStartedActivity();
        assertEquals("BACKDROP", preview.getStringExtra("EXTRA_TYPE"));
        assertEquals(2, find(start(preview), ViewPager.class).getAdapter().getCount());
        // The gallery hides both when the movie has no images and when no movie details are
        // passed.
        assertEquals(View.GONE, find(detail(movie(0, 0)), MediaPosterBackdropView.class).getVisibility());
        assertEquals(View.GONE, find(detail(null), MediaPosterBackdropView.class).getVisibility());
    }

    @Test
    public void cachedPosterIsBlurredBehindTheBackdrop() throws Exception {
        // A white 40x40 bitmap with a single black pixel at its center, so any blur turns the
        // neighbouring pixels grey.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(20, 20, Color.BLACK);
        ImagePipeline pipeline = Fresco.getImagePipeline();
        // Stores the bitmap in Fresco's memory cache under the key of the record's poster URL,
        // where the screen's cache lookup finds it. The releaser does nothing because the test
        // owns the bitmap.
        pipeline.getBitmapMemoryCache().cache(pipeline.getCacheKey(ImageRequest.fromUri(heat().getPosterImages()), null),
                CloseableReference.of(new CloseableStaticBitmap(bitmap, b -> { }, ImmutableQualityInfo.FULL_QUALITY, 0)));
        ImageView blur = detail(movie(0, 1)).findViewById(R.id.blurMediaBackdrop);
        int pixel = ((BitmapDrawable) blur.getDrawable()).getBitmap().getPixel(21, 21);
        // Pixel (21, 21) was white, so a red value strictly between 0 and 255 shows that the black
        // center has spread into it.
        assertTrue(Color.red(pixel) > 0 && Color.red(pixel) < 255);
    }

    @Test
    public void favoriteIsStoredAndShown() throws Exception {
        // The button label switches between Favorite and Favorited, each tap shows a message, and
        // a new screen reads the saved state back.
        Activity detail = detail(null);
        assertFalse(stored().isFavorite());
        click(detail, "Favorite");
        assertTrue(stored().isFavorite());
        assertTrue(texts(detail).containsAll(List.of("Favorited", "Added to favorites")));
        click(detail, "Favorited");
        assertFalse(stored().isFavorite());
        assertTrue(texts(detail).contains("Removed from favorites"));
        click(detail, "Favorite");
        assertTrue(texts(detail(null)).contains("Favorited"));
    }

    @Test
    public void watchPlaysTheMovieAndListsItAsRecent() throws Exception {
        // Taken before the tap, so that only a recent time written during this test passes the
        // filter below.
        long before = System.currentTimeMillis();
        Intent play = shadowOf(click(detail(null), "Watch")).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("http://127.0.0.1:9/heat-720.mp4", play.getDataString());
        assertEquals("video/*", play.getType());
        // The ">" prefix makes RealmDAO.findAll compare with greaterThan. For before = 1000 the
        // value is ">999", which matches recent values of 1000 or more.
        List<RealmFieldNameAndValue> watchedSince = List.of(new RealmFieldNameAndValue("recent", ">" + (before - 1)));
        // Exactly one row, the same one stored() returns, carries a recent time set by Watch.
        assertEquals(List.of(stored()), new RealmDAO<>(MovixSearchRealm.class).findAll(watchedSince, "recent", Sort.DESCENDING));
        // The Recent watch screen, opened from the home screen, lists the title first.
        assertEquals("Heat", find(next(click(home(), "Recent watch")), ListView.class).getItemAtPosition(0));
    }

    @Test
    public void shareSendsTheMovie() throws Exception {
        Intent chooser = shadowOf(click(detail(null), "Share")).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose text is the title followed by the year in
        // brackets.
        assertEquals("Heat (1995)", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The request that the view was given, as its controller describes it, or null. */
    private String load(int width, int height, int heightRes) throws Exception {
        // The view gets the given pixel size inside the home screen's content, so the helper can
        // read its measured size.
        SimpleDraweeView view = new SimpleDraweeView(app);
        ((ViewGroup) home().findViewById(android.R.id.content)).addView(view, width, height);
        DownloadImageViewUtil.executeImageViewPosterImages(view, "http://127.0.0.1:9/poster.jpg", heightRes);
        // Idling the main looper lets layout and any posted work run before the controller is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(view.getController());
    }

    @Test
    public void imagesLoadAtTheViewsSizeOrTheDimensionPair() throws Exception {
        // A view that has a size is loaded at that size. With no size, the request falls back to a
        // width and height tied to the height resource. A resource with no such pair leaves the
        // view without a controller, which reads "null".
        assertTrue(load(120, 90, R.dimen.movix_height_small).contains("resizeOptions=120x90"));
        assertTrue(load(0, 0, R.dimen.movix_height_small).contains("resizeOptions=80x120"));
        assertTrue(load(0, 0, R.dimen.movix_downloaded_height).contains("resizeOptions=64x64"));
        assertEquals("null", load(0, 0, R.dimen.space_04dp));
    }

    @Test
    public void itemWidthAndBackgroundColor() {
        // A 320 px wide screen: 320 / 3 is 106, less two 4 px margins
        assertEquals(98f, ViewUtils.getWidthItemView(3), 0f);
        // The default background is read from the color resource.
        assertEquals(app.getColor(R.color.transparentBlack95), ViewUtils.defaultBackgroundColor);
    }
}
