/*
 * Opens the list entry at a fixed position through DialogHelper.web and then hides the chooser
 * dialog. Each of the four public constructors serves a different calling screen. Each one only
 * works out a Context from its caller and passes items, position and dialog on to the private
 * constructor, so a click behaves the same whichever screen built the listener.
 */
package app.media.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.animes.AnimeListActivity;
import com.drama.fansub.ui.animes.AnimeListFragment;

import java.util.ArrayList;

import app.episodes.SourceFragmentHolder;
import app.episodes.SourceListAdapter;
import app.model.ListItem;
import app.ui.DialogHelper;

/** The player chooser's web cast option: hands the picked link to a web or cast app and hides the chooser. */
public final class WebCastClickListener implements View.OnClickListener {
    public final Context context;
    public final ArrayList items;
    public final int position;
    public final Dialog dialog;

    public WebCastClickListener(AnimeListActivity activity, ArrayList items, int position, History history, Dialog dialog) {
        this(activity.callback.owner, items, position, dialog);
    }

    public WebCastClickListener(AnimeListFragment fragment, ArrayList items, int position, History history, Dialog dialog) {
        this(fragment.context, items, position, dialog);
    }

    public WebCastClickListener(SourceListAdapter adapter, ArrayList items, int position, CharSequence[] sources, Dialog dialog) {
        this(adapter.row.parent.owner.context, items, position, dialog);
    }

    public WebCastClickListener(SourceFragmentHolder holder, ArrayList items, int position, CharSequence[] sources, Dialog dialog) {
        this(holder.row.parent.owner.context, items, position, dialog);
    }

    /**
     * Every public constructor ends here, so all four forms of the listener hold the same four
     * fields and nothing else.
     */
    private WebCastClickListener(Context context, ArrayList items, int position, Dialog dialog) {
        this.context = context;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // items is a raw list, so the entry at position is cast to ListItem here. Anything else at
        // that index throws ClassCastException, and a position past the end throws
        // IndexOutOfBoundsException before the dialog is touched.
        DialogHelper.web(context, ((ListItem) items.get(position)).url);
        // hide() runs only after the link was handed on, and it leaves the dialog object in place
        // rather than dismissing it.
        dialog.hide();
    }
}
