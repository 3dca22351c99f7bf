/*
 * Runs one external player choice from the stream bottom sheet. Kind 0 calls
 * DialogHelper.startVlc, 1 calls startMxPlayer, and any other value calls startWebCast. Each
 * branch passes the URL of the stream at the stored index, the first episode of the first media
 * source and the outer settingsManager, then hides the sheet. The context and settings come from
 * owner.host.outer.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;

import java.util.ArrayList;

import app.model.ListItem;
import app.ui.DialogHelper;

public final class StreamOptionClick implements View.OnClickListener {
    public final StreamSelector owner;
    public final ArrayList streams;
    public final int index;
    public final Media media;
    public final Dialog dialog;

    public StreamOptionClick(StreamSelector owner, ArrayList streams, int index, Media media, Dialog dialog, int kind) {
        // kind is assigned here even though it is declared at the end of the class. Declaration
        // order does not matter for a final field assigned in the constructor.
        this.kind = kind;
        this.owner = owner;
        this.streams = streams;
        this.index = index;
        this.media = media;
        this.dialog = dialog;
    }

         @Override
         public final void onClick(View view) {
                // The branches name their locals owner2, owner3 and so on because all cases of a
                // switch share one scope, and a name cannot be declared twice in it.
                switch (kind){
                    case 0:
                        StreamSelector owner = this.owner;
                        ArrayList streams = this.streams;
                        int index = this.index;
                        Media media = this.media;
                        Dialog dialog = this.dialog;
                        DialogHelper.startVlc( owner.host.outer.context, ((ListItem) streams.get(index)).url, media.getMediaSources().get(0).getEpisodeItems().get(0), this.owner.host.outer.settingsManager);
                        // The sheet is hidden only after the launch call returns. If that call
                        // throws, the sheet stays visible.
                        dialog.hide();
                    break;
                    case 1:
                        StreamSelector  owner2 = this.owner;
                        ArrayList streams2 = this.streams;
                        int index2 = this.index;
                        Media media2 = this.media;
                        Dialog dialog2 = this.dialog;
                        DialogHelper.startMxPlayer( owner2.host.outer.context, ((ListItem) streams2.get(index2)).url, media2.getMediaSources().get(0).getEpisodeItems().get(0), owner2.host.outer.settingsManager);
                        dialog2.hide();
                    break;
                    default:
                        StreamSelector  owner3 = this.owner;
                        ArrayList streams3 = this.streams;
                        int index3 = this.index;
                        Media media3 = this.media;
                        Dialog dialog3 = this.dialog;
                        DialogHelper.startWebCast( owner3.host.outer.context,  ((ListItem) streams3.get(index3)).url, media3.getMediaSources().get(0).getEpisodeItems().get(0), this.owner.host.outer.settingsManager);
                        dialog3.hide();
                    break;
                }
             }
    /**
     * Fixed at construction. The webCast row passes 2, but any value other than 0 or 1 behaves the
     * same.
     */
    public final int kind;
}
