/*
 * Handles the result of a quality fetch for one media item and one of its videos. With the
 * chooser, each item's label becomes a dialog entry, and QualityChoiceListener gets the media, the
 * video index and the full list to act on the pick. Without it, a media model is built from the
 * first item's url and the chosen video's server and HLS value, then stored on the player and
 * played at once. A failed fetch only shows an "Error" toast.
 */
package app.player.handlers;

import android.widget.Toast;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.media.intent.MediaIntentFactory;
import app.media.util.QualityChoiceListener;
import app.model.ListItem;
import app.player.quality.QualityFetcher;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;

/**
 * Receives fetched qualities. When showChooser is true it shows a choice dialog. Otherwise it starts the
 * first entry directly.
 */
public class QualitySelectionHandler implements QualityFetcher.ListDialogHolder {
    public final Media media ;
    public final EasyPlexMainPlayer player ;
    /**
     * Position in media.getVideos() whose server and HLS value go into the model on the direct
     * path.
     */
    public final int index ;

    public QualitySelectionHandler(EasyPlexMainPlayer epMain, Media media, int pos) {
        this.player = epMain;
        this.media = media;
        this.index = pos;
    }

    @Override
    public void onQualitiesLoaded(ArrayList<ListItem> arrayList, boolean showChooser) {
        int qualityCount = 0;
        if (showChooser) {
            if (arrayList != null) {
                // Entries follow list order, so dialog position i matches arrayList.get(i).
                CharSequence[] qualities = new CharSequence[arrayList.size()];
                while (qualityCount < arrayList.size()) {
                    ListItem item = arrayList.get(qualityCount);
                    String quality = item.label;
                    qualities[qualityCount] = quality;
                    qualityCount++;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(player, R.style.MyAlertDialogTheme);
                String qualitySelectionsStr = player.getString(R.string.select_qualities);
                builder.setTitle(qualitySelectionsStr);
                builder.setCancelable(true);

                Media media = this.media;
                int pos = this.index;
                builder.setItems(qualities, new QualityChoiceListener(this,media,pos,arrayList));

                builder.show();

            } else {
                // With showChooser true and a null list, only a toast appears and no dialog opens.
                Toast.makeText(player, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else {
            EasyPlexMainPlayer epMain = this.player;
            final Media media = this.media;
            // This path reads arrayList.get(0) and videos.get(index), so it needs at least one
            // quality item and an index within the media's videos; the DRM values and genre come
            // from the player.
            epMain.mediaModel = MediaIntentFactory.create(
              String.valueOf(media.getId()),
              String.valueOf(this.media.getId()),
              this.media.getVideos().get(this.index).getServer(),
              "0",
              this.media.getTitle(),
              arrayList.get(0).url,
              this.media.getBackdropPath(),
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              null,
              media.getVideos().get(this.index).getHls(),
              null,
              this.media.getExternalId(),
              this.media.getPosterPath(),
              player.getPlayerOptions().drmUuid.value,
              player.getPlayerOptions().drmLicenseUri.value,
              player.mediaGenre,
              null,
              this.media.getVoteAverage());

           // Playback starts from the model just stored in player.mediaModel, so the field and the
           // call see the same object.
           player.startPlayback(player.mediaModel);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(player, "Error", Toast.LENGTH_SHORT).show();
    }
}
