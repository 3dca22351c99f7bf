/*
 * Plain data holder for a featured title: its id, title, poster path and type.
 */
package com.drama.fansub.data.model.featureds;

/** A title the home screen features at its top. */
public class Featured {
    public String id;
    public String title;
    public String posterPath;
    /** "movie", "serie" or "anime". */
    public String type;
}
