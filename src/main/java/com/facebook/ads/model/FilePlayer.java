/*
 * Immutable record of one playable file: its URL, its resolution label and the movie it belongs
 * to. It is Serializable so it can travel in intent extras, as DownloadService.start does.
 */
package com.facebook.ads.model;

import com.facebook.internal.app.hd.network.model.Movix;

import java.io.Serializable;

public class FilePlayer implements Serializable {

    private final String url;
    private final String resolution;
    private final Movix movix;

    public FilePlayer(String url, String resolution, Movix movix) {
        this.url = url;
        this.resolution = resolution;
        this.movix = movix;
    }

    public String getUrl() {
        return url;
    }

    public String getResolution() {
        return resolution;
    }

    public Movix getMovix() {
        return movix;
    }
}
