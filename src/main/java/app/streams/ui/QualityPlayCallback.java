/*
 * Handles a pick in an anime's quality list, choosing one of three routes. When a cast session is
 * connected, the picked link is loaded on the cast device. When the settings' player mode is 1, a
 * bottom dialog is built whose buttons carry QualityOptionClick or PlayerLaunchClickListener2.
 * Otherwise PlayerLaunchClickListener2 runs at once. Only the in-app path uses the many title and
 * playback fields, which are passed through as they are.
 */
package app.streams.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Window;
import android.view.WindowManager;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.model.ListItem;
import app.media.util.DialogAnimator;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;

/**
 * A pick in an anime's quality list: casts it while a cast session is connected; with the player
 * chooser setting offers VLC, MX Player, web cast or the app's player; else plays it in the app.
 */
public final class QualityPlayCallback implements DialogInterface.OnClickListener {
    public final QualitySelectCallback owner;
    public final CastSession castSession;
    public final Media media;
    public final ArrayList items;
    public final int index;
    public final String category;
    public final String source;
    public final String season;
    public final Integer episode;
    public final String title;
    public final String poster;
    public final String backdrop;
    public final String overview;
    public final String genre;
    public final String language;
    public final String quality;
    public final Integer duration;
    public final Integer position;
    public final float rating;

    public QualityPlayCallback(QualitySelectCallback owner, CastSession castSession, Media media, ArrayList items, int index,
            String category, String source, String season, Integer episode, String title, String poster, String backdrop,
            String overview, String genre, String language, String quality, Integer duration, Integer position, float rating) {
        this.owner = owner;
        this.castSession = castSession;
        this.media = media;
        this.items = items;
        this.index = index;
        this.category = category;
        this.source = source;
        this.season = season;
        this.episode = episode;
        this.title = title;
        this.poster = poster;
        this.backdrop = backdrop;
        this.overview = overview;
        this.genre = genre;
        this.language = language;
        this.quality = quality;
        this.duration = duration;
        this.position = position;
        this.rating = rating;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // A null session counts the same as a disconnected one, thanks to the null check that is
        // evaluated first. which selects the picked quality's link, while the episode is always
        // the first of the first source.
        if (castSession != null && castSession.isConnected()) {
            owner.owner.startCast(media.getMediaSources().get(0).getEpisodes().get(0), castSession,
                    ((ListItem) items.get(which)).url, media);
        } else if (owner.owner.outer.settingsManager.getSettings().getPlayerMode() == 1) {
            Dialog dialog = new Dialog(owner.owner.outer.context);
            // setupWindow drops the title bar and sets the bottom-stream layout before the params
            // are built. The findViewById calls below depend on that layout being set first.
            WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0,
                    DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
            DialogWindowHelper.prepare(dialog, params);
            // The width is changed after prepare but before the params are handed to
            // DialogAnimator.show, so that call receives the full-width params.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // These three options go through QualityOptionClick, which always takes the first item
            // in the list rather than the picked row.
            dialog.findViewById(R.id.vlc).setOnClickListener(new QualityOptionClick(owner, items, media, dialog, 0));
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(new QualityOptionClick(owner, items, media, dialog, 1));
            dialog.findViewById(R.id.webCast).setOnClickListener(new QualityOptionClick(owner, items, media, dialog, 2));
            // Only the in-app option carries which, so it plays the quality that was actually
            // picked. It is also given the chooser dialog, not the list dialog.
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new PlayerLaunchClickListener2(owner, media, index,
                    quality, category, items, which, title, episode, backdrop, season, null, null, null, null, media.getName(),
                    duration, position, rating, dialog));
            DialogAnimator.show(dialog, 24, dialog.findViewById(R.id.bt_close), params);
        } else {
            // With no chooser, the listener's onClick is called directly with a null view. The
            // list's own DialogInterface is cast to Dialog, so it must be a Dialog.
            new PlayerLaunchClickListener2(owner, media, index, quality, category, items, which, title, episode, backdrop,
                    season, null, null, null, null, media.getName(), duration, position, rating, (Dialog) dialogInterface)
                    .onClick(null);
        }
    }
}
