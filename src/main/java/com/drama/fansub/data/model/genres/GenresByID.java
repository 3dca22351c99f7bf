/*
 * Plain data holder wrapping one list of genres.
 */
package com.drama.fansub.data.model.genres;

import java.util.List;

/** The genres of one title, looked up by its id. */
public class GenresByID {
    public List<Genre> genres;
}
