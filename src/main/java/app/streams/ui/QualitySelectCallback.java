/*
 * Receives, through QualityFetcher.ListDialogHolder, the quality list resolved for a media entry,
 * and starts playback from it. It holds the owning MediaSectionHolder, a cast session and every
 * display value the player needs, and shares the context, settings, mediaModel and playerExtra on
 * owner.outer. When showChooser is true it lists the item labels in an alert dialog, and
 * QualityPlayCallback handles the pick. Otherwise it uses the first item and sends it to a cast,
 * to a bottom sheet of players (player mode 1), or straight to EasyPlexMainPlayer. Every path
 * passes the literal "anime" as the type.
 */
package app.streams.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.streams.ui.MediaSectionAdapter.MediaSectionHolder;
import dialogs.CloseButtons;
import dialogs.DialogSetup;
import dialogs.DialogWindows;
import dialogs.WindowParams;
import app.model.ListItem;
import app.media.intent.MediaIntentFactory;
import app.player.quality.QualityFetcher;

public class QualitySelectCallback implements QualityFetcher.ListDialogHolder {

    public final MediaSectionHolder owner;
    public final CastSession castSession;
    public final Media media;
    /**
     * Position within the first episode's source items. It is used to read the source name and
     * quality when the media model is built.
     */
    public final int index;
    public final String source;
    public final String season;
    public final Integer episode;
    public final String title;
    public final String poster;
    public final String backdrop;
    public final String overview;
    public final String genre;
    public final String language;
    public final String quality;
    public final Integer duration;
    public final Integer position;
    /**
     * Passed through unchanged as the last value of the media model and of the player listeners.
     */
    public final float rating;

    public QualitySelectCallback(MediaSectionHolder owner,
                          CastSession castSession,
                          Media media,
                          int index,
                          String type,
                          String source,
                          String season,
                          Integer episode,
                          String title,
                          String poster,
                          String backdrop,
                          String overview,
                          String genre,
                          String language,
                          String quality,
                          Integer duration,
                          Integer position,
                          float rating
    ) {
        this.owner = owner;
        this.castSession = castSession;
        this.media = media;
        this.index = index;
        this.source = source;
        this.season = season;
        this.episode = episode;
        this.title = title;
        this.poster = poster;
        this.backdrop = backdrop;
        this.overview = overview;
        this.genre = genre;
        this.language = language;
        this.quality = quality;
        this.duration = duration;
        this.position = position;
        this.rating = rating;
    }


    @Override
    public void onQualitiesLoaded(ArrayList<ListItem> items, boolean showChooser) {
        // When showChooser is true the user picks a quality by name. Otherwise the first
        // resolved stream is used without asking.
        if (showChooser) {

            if (items != null) {
                // Labels keep the order of items, so the position the dialog reports on a click is
                // also the index into items.
                CharSequence[] itemsArray = new CharSequence[items.size()];
                for (int it = 0; it < items.size(); it++) {
                    itemsArray[it] = items.get(it).label;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(owner.outer.context, R.style.MyAlertDialogTheme);
                builder.setTitle( owner.outer.context.getString( R.string.select_qualities));
                builder.setCancelable(true);
                // QualityPlayCallback receives the whole list along with every stored value. This
                // callback starts no playback itself on the chooser path.
                builder.setItems(itemsArray,  new QualityPlayCallback(this, castSession, media, items, index, "anime", source, season, episode, title, poster, backdrop, overview, genre, language, quality, duration, position, rating));
                builder.show();
            } else {
                // A null list only shows a short toast, and nothing plays.
                Toast.makeText( owner.outer.context, "NULL", Toast.LENGTH_SHORT).show();
            }

        } else {


            // Every path below uses items.get(0) as the stream, so items must hold at least one
            // entry. Casting needs a session that is non-null and connected, and it always takes
            // the first episode of the first media source.
            if (castSession != null && castSession.isConnected()) {
                owner.startCast( media.getMediaSources().get(0).getEpisodeItems().get(0), castSession, ( items.get(0)).url, media);
            } else {
                // Player mode 1 shows a sheet that asks which player to use. Any other mode starts
                // EasyPlexMainPlayer right away.
                if( this.owner.outer.settingsManager.getSettings().getPlayerMode() == 1){

                    final Dialog mBottomSheetDialog = new Dialog(this.owner.outer.context);

                    WindowManager.LayoutParams layoutParams = WindowParams.create(0,
                            DialogSetup.apply(mBottomSheetDialog, Window.FEATURE_NO_TITLE,  R.layout.dialog_bottom_stream, false));

                    // After the dialog's attributes are copied, gravity is set to BOTTOM and width
                    // and height to MATCH_PARENT. The params reach the window only after show(),
                    // and then they go to CloseButtons.bind together with the close button.
                    DialogWindows.copyAttributes(mBottomSheetDialog, layoutParams);

                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                    LinearLayout vlc  = mBottomSheetDialog.findViewById( R.id.vlc);
                    LinearLayout mxPlayer  = mBottomSheetDialog.findViewById( R.id.mxPlayer);
                    LinearLayout easyplexPlayer  = mBottomSheetDialog.findViewById( R.id.easyplexPlayer);
                    LinearLayout webCast  = mBottomSheetDialog.findViewById( R.id.webCast);

                    // The three external options get the full list and differ only in their last
                    // argument: 0, 1 or 2.
                    vlc.setOnClickListener( new QualityOptionClick(this, items,   media,        mBottomSheetDialog, 0));
                    mxPlayer.setOnClickListener( new QualityOptionClick(this, items,   media,        mBottomSheetDialog, 1));
                    webCast.setOnClickListener( new QualityOptionClick(this, items,   media,        mBottomSheetDialog, 2));
                    // The built-in player option gets every stored value plus the sheet, so
                    // StreamPlayClick can build the media model and hide the sheet when it is
                    // tapped.
                    easyplexPlayer.setOnClickListener( new StreamPlayClick( this, media,  index,    "anime",  source,
                            items, season, episode, title, poster, backdrop, overview,   genre,  language,  quality, duration, position, rating,  mBottomSheetDialog));
                    mBottomSheetDialog.show();
                    mBottomSheetDialog.getWindow().setAttributes(layoutParams);
                    CloseButtons.bind(mBottomSheetDialog, 24, mBottomSheetDialog.findViewById( R.id.bt_close),layoutParams);

                }else{
                    // Overwrites the shared mediaModel using the first item's URL and the source
                    // name and quality at index in the first episode's source items. For example,
                    // with index 2 the third source item supplies both. The model then goes to the
                    // player under "easyplex_media_key", and the media under "movie".
                    owner.outer.mediaModel = MediaIntentFactory.create( media.getId(), null,  media.getMediaSources().get(0).getEpisodeItems().get(0).getSourceItems().get(index).getSourceName(), "anime",  source,  ( items.get(0)).url, season,
                            null,  episode,  title,  poster,  backdrop,  overview, genre, null, language, media.getMediaCode(), media.getMediaSources().get(0).getEpisodeItems().get(0).getSourceItems().get(index).getQuality(), null, null, quality, duration, position, owner.outer.playerExtra, media.getMediaKind(), rating);
                    Intent intent = new Intent( owner.outer.context, EasyPlexMainPlayer.class);
                    intent.putExtra( "easyplex_media_key",  owner.outer.mediaModel);
                    intent.putExtra( "movie", media);
                    owner.outer.context.startActivity(intent);
                }

            }

        }
    }

    @Override
    public void onError() {
        // A failed fetch only shows a short "Error" toast, and no dialog or player opens.
        Toast.makeText( owner.outer.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
