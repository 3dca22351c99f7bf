/*
 * Opens the app's main player for the trailer that the user picks from a dialog list. The clicked
 * position selects an entry in items, whose url is packed, together with the media id and title,
 * into the player's launch intent.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.media.intent.MediaIntentFactory;

import app.model.ListItem;

import java.util.ArrayList;

public final class TrailerDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String mediaId;
    public final ArrayList items;
    public final String mediaTitle;
    public final int kind;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int position) {

        // Both branches build the same intent, so kind does not change the behavior.
        switch (kind)
        {
            case 0:
            {
                Intent intent = new Intent(context, EasyPlexMainPlayer.class);
                // position is the index of the clicked row, so items must hold ListItem objects in
                // the same order the dialog shows them, or the get or the cast throws. The
                // trailer's url, mediaId and mediaTitle are the only values filled in besides the
                // fixed "4" and "trailer"; all other arguments are null or zero.
                intent.putExtra("easyplex_media_key", MediaIntentFactory.create("4", null, null, "trailer", mediaId, ((ListItem) items.get(position)).url, mediaTitle, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, 0, 0, null, null, 0.0f));
                context.startActivity(intent);
                break;
            }
            default:
            {
                Intent intent = new Intent(context, EasyPlexMainPlayer.class);
                intent.putExtra("easyplex_media_key", MediaIntentFactory.create("4", null, null, "trailer", mediaId, ((ListItem) items.get(position)).url, mediaTitle, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, 0, 0, null, null, 0.0f));
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * kind is kept but does not change what onClick does.
     */
    public TrailerDialogClickListener(Context context,
                                      String mediaId, ArrayList items, String mediaTitle, int kind) {
        this.kind = kind;
        this.context = context;
        this.mediaId = mediaId;
        this.items = items;
        this.mediaTitle = mediaTitle;
    }
}
