/*
 * Turns a pick in a stream list dialog into playback. It holds a StreamSelector whose host offers
 * startCast and whose host.outer holds the shared context, settingsManager, mediaModel and
 * playerExtra. onClick works from copies of the stored values and the picked position. It either
 * casts, opens a bottom sheet of four player options when player mode is 1, or builds the media
 * model and starts EasyPlexMainPlayer directly.
 */
package app.streams.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import dialogs.CloseButtons;
import dialogs.DialogSetup;
import dialogs.DialogWindows;
import dialogs.WindowParams;
import app.model.ListItem;
import app.media.intent.MediaIntentFactory;

/**
 * Handles a pick in the stream list dialog. input is the row the user picked there, and every
 * player plays that row.
 */
public final class StreamChoiceClick implements DialogInterface.OnClickListener {
    public final StreamSelector owner;
    public final CastSession castSession;
    public final Media media;
    /**
     * A raw list whose elements are cast to ListItem when read. The dialog position input indexes
     * it, so it must hold the rows in the order the list showed them.
     */
    public final ArrayList streams;
    public final String source;
    public final String title;
    public final String subtitle;
    public final int index;
    public final String label;
    public final Integer season;
    public final String episode;
    public final String poster;
    public final String backdrop;
    public final String overview;
    public final String genre;
    public final String language;
    /**
     * An int here. It is passed as-is to MediaIntentFactory.create and to
     * PlayerLaunchClickListener.
     */
    public final int quality;
    public final String server;
    public final Integer duration;
    public final Integer position;
    /**
     * Passed unchanged as the last value of the media model and of PlayerLaunchClickListener.
     */
    public final float rating;

    public StreamChoiceClick(StreamSelector owner, CastSession castSession, Media media, ArrayList streams, String source, String title, String subtitle, int index, String label, Integer season, String episode, String poster, String backdrop, String overview, String genre, String language, int quality, String server, Integer duration, Integer position, float rating) {
        this.owner = owner;
        this.castSession = castSession;
        this.media = media;
        this.streams = streams;
        this.source = source;
        this.title = title;
        this.subtitle = subtitle;
        this.index = index;
        this.label = label;
        this.season = season;
        this.episode = episode;
        this.poster = poster;
        this.backdrop = backdrop;
        this.overview = overview;
        this.genre = genre;
        this.language = language;
        this.quality = quality;
        this.server = server;
        this.duration = duration;
        this.position = position;
        this.rating = rating;
    }

    @Override
    public final void onClick(DialogInterface dialog, int input) {
        // The locals mirror the final fields one to one. Everything below uses them together with
        // input.
        StreamSelector owner = this.owner;
        CastSession castSession = this.castSession;
        Media media = this.media;
        ArrayList streams = this.streams;
        String source = this.source;
        String title = this.title;
        String subtitle = this.subtitle;
        String label = this.label;
        Integer season = this.season;
        String episode = this.episode;
        String poster = this.poster;
        String backdrop = this.backdrop;
        String overview = this.overview;
        String genre = this.genre;
        String language = this.language;
        int quality = this.quality;
        String server = this.server;
        Integer duration = this.duration;
        Integer position = this.position;
        float rating = this.rating;
        // With a cast session that is non-null and connected, the picked stream goes to
        // startCast with the first episode of the first media source. The player mode setting is
        // not read on this path.
        if (castSession != null && castSession.isConnected()) {
            // input must be a valid position in streams, or get throws IndexOutOfBoundsException
            // before casting starts.
            owner.host.startCast( media.getMediaSources().get(0).getEpisodeItems().get(0), castSession, ((ListItem) streams.get(input)).url,  media);
        } else {

            // Player mode 1 opens the chooser sheet. Any other value starts EasyPlexMainPlayer
            // directly, with no sheet.
            if( this.owner.host.outer.settingsManager.getSettings().getPlayerMode() == 1){

                final Dialog mBottomSheetDialog = new Dialog(this.owner.host.outer.context);

                WindowManager.LayoutParams layoutParams = WindowParams.create(0,
                        DialogSetup.apply(mBottomSheetDialog, Window.FEATURE_NO_TITLE,  R.layout.dialog_bottom_stream, false));

                // After the window attributes are copied into layoutParams, gravity is set to
                // BOTTOM and width and height to MATCH_PARENT. These params reach the window only
                // after show().
                DialogWindows.copyAttributes(mBottomSheetDialog, layoutParams);

                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                LinearLayout vlc  = mBottomSheetDialog.findViewById( R.id.vlc);
                LinearLayout mxPlayer  = mBottomSheetDialog.findViewById( R.id.mxPlayer);
                LinearLayout easyplexPlayer  = mBottomSheetDialog.findViewById( R.id.easyplexPlayer);
                LinearLayout webCast  = mBottomSheetDialog.findViewById( R.id.webCast);

                // The four options get input, the picked row; the external ones differ only in the
                // last argument (0, 1, 2).
                vlc.setOnClickListener( new StreamOptionClick(owner, streams,      input,       media,        mBottomSheetDialog, 0));
                mxPlayer.setOnClickListener( new StreamOptionClick(owner, streams,      input,       media,        mBottomSheetDialog, 1));
                webCast.setOnClickListener( new StreamOptionClick(owner, streams,      input,       media,        mBottomSheetDialog, 2));
                // The built-in option gets the values captured by this listener as well.
                easyplexPlayer.setOnClickListener( new PlayerLaunchClickListener( owner, media, source, title, subtitle, streams, input, label, season, episode, poster, backdrop, overview, genre, language, quality, server, duration, position, rating, mBottomSheetDialog));
                // The sheet is shown before its window params are set. CloseButtons.bind then
                // receives the sheet, the close button and the same params.
                mBottomSheetDialog.show();
                mBottomSheetDialog.getWindow().setAttributes(layoutParams);
                CloseButtons.bind(mBottomSheetDialog, 29, mBottomSheetDialog.findViewById( R.id.bt_close),layoutParams);

            }else{
                // The direct launch reads the URL of the picked row, streams.get(input).
                owner.host.outer.mediaModel = MediaIntentFactory.create( media.getId(), null,  source,  title,  subtitle,  ((ListItem) streams.get(input)).url,  label, null,  season,  episode,  poster,  backdrop,  overview,  genre, null,  language,  media.getMediaCode(),  quality, null,  media.getMediaLabel(),  server,  duration,  position,  owner.host.outer.playerExtra,  media.getMediaKind(),  rating);
                Intent intent = new Intent( owner.host.outer.context, EasyPlexMainPlayer.class);
                // The player gets the model under "easyplex_media_key" and the media itself under
                // "movie".
                intent.putExtra( "easyplex_media_key",  owner.host.outer.mediaModel);
                intent.putExtra( "movie", media);
                owner.host.outer.context.startActivity(intent);
            }


        }

    }
}
