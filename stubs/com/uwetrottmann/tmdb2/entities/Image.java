package com.uwetrottmann.tmdb2.entities;

import java.io.Serializable;

/**
 * Stand-in for tmdb-java's image entity, with the URL of the image at its original size; the system
 * property tmdb.image.url sets where the images are served.
 */
public class Image implements Serializable {

    public String file_path;

    public String getOriginalImage() {
        return System.getProperty("tmdb.image.url", "https://image.tmdb.org/t/p/original") + file_path;
    }
}
