/*
 * Stored record of a movie, keyed by its id, with its title, files, favorite flag and last-watched
 * time. Movix.doActionFavorite and DetailFragment.play each load or create one with findOrCreate,
 * change one field and save it through RealmDAO.
 */
package com.facebook.internal.app.hd.dao.realm;

import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.app.hd.network.model.Movix;

import java.util.List;

import io.realm.annotations.PrimaryKey;
import kmobile.library.realm.RealmDAO;

public class MovixSearchRealm {

    @PrimaryKey
    private int id;
    private String title;
    private List<FilePlayer> files;
    private boolean favorite;
    /**
     * Epoch milliseconds of the last play, set by DetailFragment.play; stays 0 for a record
     * created only by favoriting.
     */
    private long recent;

    public MovixSearchRealm(Movix movix) {
        id = movix.getId();
        title = movix.getTitle();
        // Holds the same list object as the Movix, not a copy.
        files = movix.getFiles();
        favorite = movix.isFavorite();
    }

    /** The movie's stored record, or a new one. */
    public static MovixSearchRealm findOrCreate(RealmDAO<MovixSearchRealm> dao, Movix movix) {
        MovixSearchRealm movixSearchRealm = dao.findById(movix.getId());
        // A new record exists only in memory until the caller saves it with saveOrUpdate.
        return movixSearchRealm == null ? new MovixSearchRealm(movix) : movixSearchRealm;
    }

    public String getTitle() {
        return title;
    }

    public List<FilePlayer> getFiles() {
        return files;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setRecent(long recent) {
        this.recent = recent;
    }
}
