package app.streams.ui;

import android.content.DialogInterface;

import java.util.ArrayList;

import app.model.SubtitleEntry;
import app.player.handlers.SubtitleLoadTask;
import app.player.handlers.SubtitleSelectionObserver;

/** Applies the subtitle picked from the list, from the local file named after its format. */
public class SubtitleChoiceListener implements DialogInterface.OnClickListener {
    public final SubtitleSelectionObserver owner;
    public final ArrayList items;

    public SubtitleChoiceListener(SubtitleSelectionObserver owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String format = ((SubtitleEntry) items.get(which)).getSubFormat();
        new SubtitleLoadTask(owner, items, which, "vtt".equals(format) ? 1 : "ssa".equals(format) ? 2 : 0).run();
    }
}
