package com.uwetrottmann.tmdb2.entities;

import java.io.Serializable;
import java.util.List;

/** Stand-in for tmdb-java's images of a movie. */
public class Images implements Serializable {

    public List<Image> backdrops;
    public List<Image> posters;
}
