/*
 * Inflates the item_media row and looks up its child views once, so list code reads fields instead
 * of calling findViewById on every bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drama.fansub.R;

/** The views of item_media under the names the related-titles list uses. */
public final class MediaItemBinding {
    public final View root;
    public final View itemLayout;
    public final TextView titleText;
    public final View badge;
    public final ImageView previewImage;
    public final TextView countView;
    public final ImageView posterImage;
    public final TextView genreText;

    private MediaItemBinding(View root) {
        // The row's root view serves as both root and itemLayout; each lookup below yields null
        // when the layout has no view with that id.
        this.root = itemLayout = root;
        titleText = root.findViewById(R.id.title);
        badge = root.findViewById(R.id.badge);
        previewImage = root.findViewById(R.id.preview_image);
        countView = root.findViewById(R.id.count);
        posterImage = root.findViewById(R.id.poster_image);
        genreText = root.findViewById(R.id.genre);
    }

    /**
     * With attach false, the inflater returns the new row itself, and that row becomes root.
     */
    public static MediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new MediaItemBinding(inflater.inflate(R.layout.item_media, parent, attach));
    }
}
