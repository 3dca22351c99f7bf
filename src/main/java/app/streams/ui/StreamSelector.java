/*
 * Receives the outcome of a quality lookup and turns the loaded stream list into playback.
 * Depending on the chooser flag, an active cast session and the player setting, it shows a quality
 * list dialog, casts, opens a bottom sheet of player choices, or launches the built-in player
 * activity directly. The constructor only copies episode and display metadata into fields, which
 * are then forwarded unchanged to the click listeners and the intent factory. The host holder
 * supplies the context, preferences and adapter state that every branch reads.
 */
package app.streams.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.player.quality.QualityFetcher;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;
import app.media.util.ViewUtils;
import app.model.ListItem;
import app.media.intent.MediaIntentFactory;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

/**
 * Callback target for QualityFetcher: it keeps the metadata needed by whichever playback branch
 * ends up running for one selection.
 */
public class StreamSelector implements QualityFetcher.ListDialogHolder {

    public final CastSession castSession;
    public final Media media;
    public final String server;
    public final String mediaName;
    public final int selectedIndex;
    public final String stillPath;
    public final Integer episodeNumber;
    public final String seasonName;
    public final String overview;
    public final String releaseDate;
    public final String genre;
    public final String runtime;
    public final String tagline;
    public final int startPosition;
    public final String posterPath;
    public final Integer tmdbId;
    public final Integer sessionId;
    public final float voteAverage;
    /**
     * Holder that gives access to its adapter's context, preferences, row type and playback key,
     * and to the cast play method.
     */
    public final MediaSectionAdapter.MediaSectionHolder host;

    public StreamSelector(MediaSectionAdapter.MediaSectionHolder host, CastSession castSession, Media media,
                          String server, String link, String mediaName,
                          int selectedIndex, String stillPath, Integer episodeNumber,
                          String seasonName, String overview, String releaseDate, String genre,
                          String runtime, String tagline, int startPosition, String posterPath,
                          Integer tmdbId, Integer sessionId, float voteAverage) {
        this.host = host;
        this.castSession = castSession;
        this.media = media;
        this.server = server;
        this.mediaName = mediaName;
        this.selectedIndex = selectedIndex;
        this.stillPath = stillPath;
        this.episodeNumber = episodeNumber;
        this.seasonName = seasonName;
        this.overview = overview;
        this.releaseDate = releaseDate;
        this.genre = genre;
        this.runtime = runtime;
        this.tagline = tagline;
        this.startPosition = startPosition;
        this.posterPath = posterPath;
        this.tmdbId = tmdbId;
        this.sessionId = sessionId;
        this.voteAverage = voteAverage;
    }

    @Override
    public void onQualitiesLoaded(ArrayList<ListItem> list, boolean showChooser) {
        if (showChooser) {
            if (list != null) {
                // Labels are copied in list order, so the index the dialog reports to
                // StreamChoiceClick maps straight back to the same ListItem.
                CharSequence[] streamNames = new CharSequence[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    streamNames[i] = list.get(i).label;
                }

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(host.adapter.context, R.style.MyAlertDialogTheme);
                builderSingle.setTitle(host.adapter.context.getString(R.string.select_qualities));
                builderSingle.setCancelable(true);
                // The "1" passed here, to the other listeners and to the factory is forwarded
                // as-is next to the server.
                builderSingle.setItems(streamNames,
                        new StreamChoiceClick(this, castSession, media, list, server, "1",
                                mediaName, selectedIndex, stillPath, episodeNumber,
                                seasonName, overview, releaseDate, genre, runtime, tagline,
                                startPosition, posterPath, tmdbId, sessionId, voteAverage));
                builderSingle.show();
            } else {
                // A null list with the chooser requested only shows a short toast, and no dialog
                // is built.
                Toast.makeText(host.adapter.context, "NULL", Toast.LENGTH_SHORT).show();
            }
        } else if (castSession != null && castSession.isConnected()) {
            // Casting always takes the first episode of the first source, with the stream URL
            // picked by selectedIndex; this branch reads the list without a null check, as the
            // later branches do.
            host.play(media.getSources().get(0).getEpisodes().get(0), castSession, list.get(selectedIndex).url, media);
        } else if (((host.adapter.prefs.getSettings()).getPlayer() == 1)) {
            // Bottom sheet that lets the user pick which player to open the stream with
            final Dialog dialog = new Dialog(host.adapter.context);
            WindowManager.LayoutParams settings = DialogLayoutParamsFactory
                    .create(0, DialogUtils.inflate(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
            DialogWindowHelper.configure(dialog, settings);
            // These edits change the same params object that setAttributes applies after show,
            // docking the sheet at the bottom and making it fill the screen.
            settings.gravity = Gravity.BOTTOM;
            settings.width = ViewGroup.LayoutParams.MATCH_PARENT;
            settings.height = ViewGroup.LayoutParams.MATCH_PARENT;

            LinearLayout vlc = dialog.findViewById(R.id.vlc);
            LinearLayout mxplayer = dialog.findViewById(R.id.mxPlayer);
            LinearLayout easyplex = dialog.findViewById(R.id.easyplexPlayer);
            LinearLayout webCast = dialog.findViewById(R.id.webCast);
            // Indexes 0, 1 and 2 tell the shared listener class which external target was tapped;
            // the built-in player option gets its own listener carrying the full metadata.
            vlc.setOnClickListener(new DialogChoiceClickListener(this, list, media, dialog, 0));
            mxplayer.setOnClickListener(new DialogChoiceClickListener(this, list, media, dialog, 1));
            webCast.setOnClickListener(new DialogChoiceClickListener(this, list, media, dialog, 2));

            easyplex.setOnClickListener(new DirectPlayerClickListener(this, media, server, "1", mediaName, list, stillPath,
                    episodeNumber, seasonName, overview, releaseDate, genre, runtime,
                    tagline, startPosition, posterPath, tmdbId, sessionId, voteAverage, dialog));
            dialog.show();
            // Attributes are applied after show, so the edited gravity and size reach the window
            // that show has set up.
            dialog.getWindow().setAttributes(settings);
            ViewUtils.setupCloseButton(dialog, 28, dialog.findViewById(R.id.bt_close), settings);

        } else {
            // The fallback path uses the first stream in the list rather than selectedIndex, and
            // stores the built key on the adapter before passing it to the player activity under
            // "easyplex_media_key" together with the Media object.
            host.adapter.playbackKey = MediaIntentFactory.create(media.getId(), null, server, "1", mediaName,
                    list.get(0).url, stillPath, null, episodeNumber,
                    seasonName, overview, releaseDate, genre, runtime,
                    null, tagline, media.getQuality(), startPosition, null,
                    media.getServerName(), posterPath, tmdbId, sessionId, host.adapter.rowType, media.getRating(),
                    voteAverage);
            Intent intent = new Intent(host.adapter.context, EasyPlexMainPlayer.class);
            intent.putExtra("easyplex_media_key", host.adapter.playbackKey);
            intent.putExtra("movie", media);
            host.adapter.context.startActivity(intent);
        }

    }

    @Override
    public void onError() {
        // Any fetch failure surfaces only as a short generic toast, and no retry or fallback
        // playback is attempted.
        Toast.makeText(host.adapter.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
