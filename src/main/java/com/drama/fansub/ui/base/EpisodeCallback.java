/*
 * Ties an episode list to the details screen that shows it, so a chosen link is cast through that
 * screen's cast session with the season's name as its title.
 */
package com.drama.fansub.ui.base;

import app.model.group.EpisodeGroup;
import app.ui.DialogHelper;

/** How an episode list reaches its details screen: the screen, and casting through its session. */
public class EpisodeCallback {
    public final DetailsActivity owner;

    public EpisodeCallback(DetailsActivity owner) {
        this.owner = owner;
    }

    public void startCast(EpisodeGroup group, String url) {
        DialogHelper.cast(owner.castSession, url, group.name);
    }
}
