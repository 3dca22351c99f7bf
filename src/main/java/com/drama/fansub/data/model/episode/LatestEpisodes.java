package com.drama.fansub.data.model.episode;

/** A newly added episode of a serie or anime, with the link that plays it. */
public class LatestEpisodes {
    public String id;
    public String name;
    public String link;
    public String stillPath;
    /** The id of the anime or serie the episode belongs to. */
    public String mediaId;

    public String getLink() { return link; }
}
