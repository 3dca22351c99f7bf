/*
 * Writes a media item's count into a text view as a decimal string.
 */
package app.media.util;

import android.widget.TextView;

import com.drama.fansub.data.local.entity.Media;

public final class MediaViewBinder {

    public static void bindCount(Media media, TextView count) {
        count.setText(String.valueOf(media.getCount()));
    }
}
