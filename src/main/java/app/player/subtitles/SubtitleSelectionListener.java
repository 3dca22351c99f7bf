package app.player.subtitles;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.player.handlers.DeduplicatingSubtitleObserver;
import app.player.handlers.SubtitleLoadTask;

/** Applies the subtitle picked from the list. */
public class SubtitleSelectionListener implements DialogInterface.OnClickListener {
    public final DeduplicatingSubtitleObserver owner;
    public final ArrayList items;

    public SubtitleSelectionListener(DeduplicatingSubtitleObserver owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new SubtitleLoadTask(owner, items, which).run();
    }
}
