/*
 * Serializable movie model passed between screens in intent extras and fragment arguments. Besides
 * id, title, year and an optional poster URL, it holds a mutable list of playable files and an
 * in-memory favorite flag. It builds a bold HTML title, starts a Fresco poster fetch, toggles and
 * stores its favorite flag through MovixSearchRealm, and shares its title via the system chooser.
 */
package com.facebook.internal.app.hd.network.model;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.internal.app.hd.dao.realm.MovixSearchRealm;
import com.studio.movies.debug.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kmobile.library.realm.RealmDAO;

public class Movix implements Serializable {

    private final int id;
    private final String title;
    private final int year;
    private final String poster;
    /**
     * The reference is final but the list is mutable, and getFiles hands it out directly.
     */
    private final List<FilePlayer> files = new ArrayList<>();
    private boolean favorite;

    public Movix(int id, String title, int year, @Nullable String poster) {
        this.id = id;
        this.title = title;
        this.year = year;
        this.poster = poster;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<FilePlayer> getFiles() {
        return files;
    }

    public Spanned getTitleWithYearInHtml() {
        // htmlEncode escapes the title first, so markup in it shows literally: title Tom & Jerry
        // and year 1992 give a bold Tom & Jerry followed by (1992).
        return HtmlCompat.fromHtml("<b>" + TextUtils.htmlEncode(title) + "</b> (" + year + ")", HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    @Nullable
    public String getPosterImages() {
        return poster;
    }

    @Nullable
    public DataSource<CloseableReference<CloseableImage>> getPosterImageDataSource() {
        // Needs Fresco initialized, as MyApplication.onCreate does; with no poster nothing is
        // fetched and the result is null.
        return poster == null ? null : Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(poster), null);
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /** Turns the favorite flag over and stores it on the movie's record. */
    public void doActionFavorite() {
        // Flipped before findOrCreate so a newly created record already copies the new value.
        favorite = !favorite;
        RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
        MovixSearchRealm movixSearchRealm = MovixSearchRealm.findOrCreate(dao, this);
        movixSearchRealm.setFavorite(favorite);
        dao.saveOrUpdate(movixSearchRealm);
        dao.close();
    }

    public void shareMovix(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getTitleWithYearInHtml().toString());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }
}
