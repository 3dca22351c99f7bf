/*
 * Binds item_media for the ranked row, using field names of its own. card is the root, and rank is
 * looked up alongside the title, badge, preview image, count and poster. getRoot exposes the root
 * because the field itself is private.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drama.fansub.R;

/** The views of item_media as the ranked "TOP n" row uses them. */
public final class TopMediaItemBinding {
    private final View root;
    public final View card;
    public final TextView title;
    public final TextView rank;
    public final View badge;
    public final ImageView image;
    public final TextView counter;
    public final ImageView poster;

    private TopMediaItemBinding(View root) {
        this.root = card = root;
        title = root.findViewById(R.id.title);
        // If item_media has no rank view, this field is null.
        rank = root.findViewById(R.id.rank);
        badge = root.findViewById(R.id.badge);
        image = root.findViewById(R.id.preview_image);
        counter = root.findViewById(R.id.count);
        poster = root.findViewById(R.id.poster_image);
    }

    public static TopMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates the same layout as MediaItemBinding, so both bindings see the same ids under
        // different field names.
        return new TopMediaItemBinding(inflater.inflate(R.layout.item_media, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
