/*
 * Plain data holder wrapping the list of upcoming titles.
 */
package com.drama.fansub.data.model.upcoming;

import com.drama.fansub.data.local.entity.Media;

import java.util.List;

/** Titles coming soon. */
public class Upcoming {
    public List<Media> upcoming;
}
