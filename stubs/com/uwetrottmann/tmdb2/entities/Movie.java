package com.uwetrottmann.tmdb2.entities;

import java.io.Serializable;

/** Stand-in for tmdb-java's movie entity: the member that the app reads. */
public class Movie implements Serializable {

    public Images images;
}
