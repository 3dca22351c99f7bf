/*
 * Plain data holder for one new episode; only the link has a getter, and the other fields are read
 * directly.
 */
package com.drama.fansub.data.model.episode;

/** A newly added episode of a serie or anime, with the link that plays it. */
public class LatestEpisodes {
    public String id;
    public String name;
    public String link;
    public String stillPath;
    /** The id of the anime or serie the episode belongs to. */
    public String mediaId;
    /** 1 when the episode's title is premium. */
    public int premium;

    public String getLink() { return link; }
}
