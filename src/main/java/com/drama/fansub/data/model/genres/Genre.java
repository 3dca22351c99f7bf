/*
 * Plain data holder for one genre: its id and name.
 */
package com.drama.fansub.data.model.genres;

public class Genre {
    public String id;
    public String name;

    public String getName() { return name; }
}
