/*
 * Opens a bottom player chooser for a search result: it gathers the link items of the first
 * source's first episode, builds and sizes the dialog, wires one listener per player button, and
 * shows it with a close button.
 */
package app.ui.media;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;

import java.util.ArrayList;

import app.episodes.EpisodeAdapter;
import app.media.util.DialogAnimator;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;
import app.model.ListItem;

/** A search result's player chooser for the first link of its first episode. */
public final class ActionDialogHolder {
    public final SearchAdapter.SearchHolder searchHolder;

    public ActionDialogHolder(SearchAdapter.SearchHolder searchHolder) {
        this.searchHolder = searchHolder;
    }

    void show(Media media) {
        // Expects at least one source holding at least one episode; only that episode's links are
        // offered.
        ArrayList<ListItem> links = EpisodeAdapter.links(media.getSources().get(0).getEpisodes().get(0));
        // Uses the search adapter's context, so the dialog belongs to the activity showing the
        // results.
        Dialog dialog = new Dialog(searchHolder.outer.context);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0,
                DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
        DialogWindowHelper.prepare(dialog, params);
        // Set on the same params object DialogAnimator.show receives, so the dialog is as wide as
        // its parent.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new ActionClickListener(this, media, links, 0, dialog));
        // Both external players get listeners of kind 1 and the web cast button kind 2, all on
        // link index 0; the built-in player uses the other constructor.
        dialog.findViewById(R.id.vlc).setOnClickListener(new ActionClickListener(this, links, 0, media, dialog, 1));
        dialog.findViewById(R.id.mxPlayer).setOnClickListener(new ActionClickListener(this, links, 0, media, dialog, 1));
        dialog.findViewById(R.id.webCast).setOnClickListener(new ActionClickListener(this, links, 0, media, dialog, 2));
        DialogAnimator.show(dialog, 19, dialog.findViewById(R.id.bt_close), params);
    }
}
