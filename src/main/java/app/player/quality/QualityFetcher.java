package app.player.quality;

import java.util.ArrayList;

import app.model.ListItem;

/** The qualities a video host offers for a link. */
public class QualityFetcher {
    /** Told the qualities found (chooser: let the viewer pick) or that none could be had. */
    public interface ListDialogHolder {
        void onQualitiesLoaded(ArrayList<ListItem> list, boolean chooser);

        void onError();
    }
}
