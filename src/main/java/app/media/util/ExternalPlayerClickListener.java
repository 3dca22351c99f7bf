/*
 * Handles a tap on one player option in the stream chooser dialog by sending the selected
 * episode's URL to an external video app. The constructor stores what the tap needs. onClick reads
 * the ListItem at position and builds an ACTION_VIEW intent with a video MIME type, pinned to one
 * package chosen by kind. It adds the history title and poster, plus a User-Agent header taken
 * from the app settings. If that package cannot be started, its store listing is opened instead.
 */
package app.media.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.animes.AnimeListActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.model.ListItem;

public final class ExternalPlayerClickListener implements View.OnClickListener {

    // 0 opens VLC, any other value opens MX Player
    public final int kind;
    public final AnimeListActivity activity;
    /**
     * Raw list: the element at position is cast to ListItem, and position must be a valid index or
     * get throws.
     */
    public final ArrayList items;
    public final int position;
    public final History history;
    public final Dialog dialog;

    public ExternalPlayerClickListener(AnimeListActivity activity, ArrayList episodes, int position, History history, Dialog dialog, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = episodes;
        this.position = position;
        this.history = history;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
switch (this.kind) {

    case 0: {
        AnimeListActivity activity = this.activity;
        ArrayList episodes = this.items;
        int position = this.position;
        History history = this.history;
        Dialog dialog = this.dialog;
        // Throws NullPointerException here, before any intent is built, if no activity was
        // supplied.
        Objects.requireNonNull(activity);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(((ListItem) episodes.get(position)).url), "video/*");
        intent.setPackage("org.videolan.vlc");
        intent.putExtra("title", history.getTitle());
        intent.putExtra("poster", history.getPoster());
        Bundle headers = new Bundle();
        headers.putString("User-Agent", activity.callback.owner.settingsManager.getSettings().getUserAgent());
        // The same header bundle goes under two extra keys, the standard HTTP headers key and a
        // plain "headers" key, so a receiver reading either one sees the User-Agent.
        intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
        intent.putExtra("headers", headers);
        intent.putExtra("secure_uri", true);
        try {
            activity.callback.owner.startActivity(intent);
            // The dialog is hidden only after the start succeeds; on failure it stays up while the
            // store page opens.
            dialog.hide();
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app matches the pinned package, so the
            // user is sent to that package's store listing.
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=org.videolan.vlc"));
            try {
                activity.callback.owner.startActivity(marketIntent);
            } catch (ActivityNotFoundException noStore) {
                // No app store either: the chooser stays on screen.
            }
        }

break;
}
    // Every kind other than 0 takes this path; it differs from case 0 only in the package name
    // used for the intent and for the store link.
    default: {
        AnimeListActivity activity = this.activity;
        ArrayList episodes = this.items;
        int position = this.position;
        History history = this.history;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(((ListItem) episodes.get(position)).url), "video/*");
        intent.setPackage("com.mxtech.videoplayer.ad");
        intent.putExtra("title", history.getTitle());
        intent.putExtra("poster", history.getPoster());
        Bundle headers = new Bundle();
        headers.putString("User-Agent", activity.callback.owner.settingsManager.getSettings().getUserAgent());
        intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers);
        intent.putExtra("headers", headers);
        intent.putExtra("secure_uri", true);
        try {
            activity.callback.owner.startActivity(intent);
            dialog.hide();
        } catch (ActivityNotFoundException e) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
            try {
                activity.callback.owner.startActivity(marketIntent);
            } catch (ActivityNotFoundException noStore) {
                // No app store either: the chooser stays on screen.
            }
        }

break;
}
}
    }
}
