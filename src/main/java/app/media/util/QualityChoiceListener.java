/*
 * Responds to a pick in a quality list dialog by putting the chosen row alone into a new list and
 * handing that list to the handler.
 */
package app.media.util;

import android.content.DialogInterface;

import com.drama.fansub.data.local.entity.Media;

import java.util.ArrayList;

import app.model.ListItem;
import app.player.handlers.QualitySelectionHandler;

/** Plays the quality picked from the list: the handler starts a list of just that one. */
public class QualityChoiceListener implements DialogInterface.OnClickListener {
    public final QualitySelectionHandler handler;
    public final Media media;
    public final int index;
    public final ArrayList<ListItem> items;

    public QualityChoiceListener(QualitySelectionHandler handler, Media media, int index, ArrayList<ListItem> items) {
        this.handler = handler;
        this.media = media;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList<ListItem> picked = new ArrayList<>();
        // which is the dialog's row index, so items must hold the rows in the same order the
        // dialog lists them.
        picked.add(items.get(which));
        handler.onQualitiesLoaded(picked, false);
    }
}
