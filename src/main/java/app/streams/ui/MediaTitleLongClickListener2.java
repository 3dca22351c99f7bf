/*
 * Long-click handler that shows the media title as a short toast.
 */
package app.streams.ui;

import android.view.View;
import android.widget.Toast;

import com.drama.fansub.data.local.entity.Media;

public class MediaTitleLongClickListener2 implements View.OnLongClickListener{
    public final MediaListAdapter owner;
    public final Media media;

    public MediaTitleLongClickListener2(MediaListAdapter owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public boolean onLongClick( View v){
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        Toast.makeText(owner.context,""+this.media.getTitle(),
                Toast.LENGTH_SHORT).show();
        // Returning false leaves the long click unconsumed, so other long-click handling can still
        // run.
        return false;
    }
}
