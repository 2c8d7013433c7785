package com.uwetrottmann.tmdb2.entities;

import java.io.Serializable;

/**
 * Stand-in for tmdb-java's image entity, with the URL of the image at its original size.
 */
public class Image implements Serializable {

    public static final String BASE_URL_ORIGINAL = "https://image.tmdb.org/t/p/original";
    public String file_path;

    public String getOriginalImage() {
        return BASE_URL_ORIGINAL + file_path;
    }
}
