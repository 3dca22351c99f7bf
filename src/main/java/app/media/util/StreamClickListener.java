/*
 * Reacts to a choice in a list dialog of episode sources by playing the chosen entry, either
 * directly or through a bottom dialog of player options. Six constructors each fix kind to the
 * caller's type, and onClick casts target back to that type to reach the owner's settings, cast
 * session and play methods. The index `which` picks the ListItem whose url is played. When the
 * player-chooser setting is 1, the options dialog is built and each option gets its own listener
 * carrying the same list, index and dialog; any other setting plays at once. Kinds 2 and 3 first
 * send the episode to a connected cast session.
 */
package app.media.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;
import com.drama.fansub.ui.animes.AnimeListActivity;
import com.drama.fansub.ui.animes.AnimeListFragment;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivityHolder;
import com.drama.fansub.ui.seriedetails.SerieDetailsFragment;
import com.google.android.gms.cast.framework.Session;

import java.util.ArrayList;

import app.details.EpisodeClickListener;
import app.details.EpisodeItemClickListener;
import app.episodes.EpisodeAdapter;
import app.episodes.SourceClickListener;
import app.episodes.SourceFragmentClickListener;
import app.episodes.SourceFragmentHolder;
import app.episodes.SourceListAdapter;
import app.model.group.EpisodeGroup;
import app.model.ListItem;
import app.streams.ui.CastClickListener;
import app.streams.ui.PlayerClickListener;
import app.ui.main.DialogDismissClickListener;

public final class StreamClickListener implements DialogInterface.OnClickListener {

    // Selects which caller built this listener and so which branch onClick takes
    public final int kind;
    /**
     * Holds the caller; its real type is fixed by kind, and each constructor sets both, so the
     * cast in each onClick branch matches the object stored.
     */
    public final Object target;
    /**
     * Elements are read as ListItem at the index the dialog reports; an index outside the list
     * makes get throw.
     */
    public final ArrayList items;
    public final History history;
    /**
     * Only passed on to the play, cast and player-option calls; no method is called on it in this
     * class.
     */
    public final EpisodeGroup info;
    // A Media for kinds 0 to 3, the source labels (CharSequence[]) for kinds 4 and 5
    public final Object media;

    public StreamClickListener(AnimeListActivity activity, ArrayList episodes, History history, EpisodeGroup info, Media media) {
        this.kind = 0;
        this.target = activity;
        this.items = episodes;
        this.history = history;
        this.info = info;
        this.media = media;
    }

    public StreamClickListener(AnimeListFragment fragment, ArrayList episodes, History history, EpisodeGroup info, Media media) {
        this.kind = 1;
        this.target = fragment;
        this.items = episodes;
        this.history = history;
        this.info = info;
        this.media = media;
    }

    public StreamClickListener(SerieDetailsActivityHolder holder, EpisodeGroup group, ArrayList episodes, History history, Media media) {
        this.kind = 2;
        this.target = holder;
        this.info = group;
        this.items = episodes;
        this.history = history;
        this.media = media;
    }

    public StreamClickListener(SerieDetailsFragment fragment, EpisodeGroup group, ArrayList episodes, History history, Media media) {
        this.kind = 3;
        this.target = fragment;
        this.info = group;
        this.items = episodes;
        this.history = history;
        this.media = media;
    }

    /**
     * Kind is 5 here and 4 in the next constructor; the switch names 4 as a case and sends 5 to
     * its default branch.
     */
    public StreamClickListener(SourceFragmentHolder holder, ArrayList episodes, CharSequence[] sources, EpisodeGroup info, History history) {
        this.kind = 5;
        this.target = holder;
        this.items = episodes;
        this.media = sources;
        this.info = info;
        this.history = history;
    }

    public StreamClickListener(SourceListAdapter adapter, ArrayList episodes, CharSequence[] sources, EpisodeGroup info, History history) {
        this.kind = 4;
        this.target = adapter;
        this.items = episodes;
        this.media = sources;
        this.info = info;
        this.history = history;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
switch (this.kind) {

    case 0: {
        AnimeListActivity activity = (AnimeListActivity) this.target;
        final ArrayList itemsArray = this.items;
        final int position = which;
        final History localHistory = this.history;
        final EpisodeGroup localEpisodeGroup = this.info;
        final Media localResource = (Media) this.media;
        // Only the value 1 opens the options dialog; 0 or any other value skips to
        // AnimeDetailsActivity.playEpisode with the chosen url.
        int streamer = activity.callback.owner.settingsManager.getSettings().getPlayerChooser();
        if (streamer == 1) {
            // Built on the callback's owner, the same object the external-player listener later
            // starts activities from.
            final Dialog stream = new Dialog(activity.callback.owner);
            stream.requestWindowFeature(Window.FEATURE_NO_TITLE);
            stream.setContentView(R.layout.dialog_bottom_stream);
            // Not cancelable, so back presses and taps outside leave it open; it closes through
            // bt_close or through an option listener, such as the external-player one, which hides
            // it after a successful start.
            stream.setCancelable(false);
            // A transparent window background leaves only the layout's own drawing visible.
            stream.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Copying the window's current attributes means only gravity, width and height change.
            // The window fills the screen both ways.
            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
            wlp.copyFrom(stream.getWindow().getAttributes());
            wlp.gravity= Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

            // These four ids must exist in dialog_bottom_stream; otherwise findViewById returns
            // null and the setOnClickListener calls below throw.
            LinearLayout mx = stream.findViewById(R.id.mxPlayer);
            LinearLayout vlc = stream.findViewById(R.id.vlc);
            LinearLayout easyplex= stream.findViewById(R.id.easyplexPlayer);
            LinearLayout cast = stream.findViewById(R.id.webCast);

            // Every option listener gets the same list, index and dialog, so whichever is tapped
            // plays the same entry and can close this dialog.
            cast.setOnClickListener(new WebCastClickListener(activity, itemsArray, position, localHistory, stream));
            // The last argument selects the branch inside ExternalPlayerClickListener: 0 for the
            // vlc option and 1 for the mx option.
            vlc.setOnClickListener(new ExternalPlayerClickListener(activity, itemsArray, position
            , localHistory, stream, 0));
            mx.setOnClickListener(new ExternalPlayerClickListener(activity, itemsArray, position
            , localHistory, stream, 1));
            easyplex.setOnClickListener(new EasyplexClickListener(activity, itemsArray, position
            , localHistory, localEpisodeGroup, localResource, stream));

            // The layout params are applied after show(), once the dialog's window has been shown.
            stream.show();
            stream.getWindow().setAttributes(wlp);

            // The close button is wired after the first show; show and setAttributes then run
            // again on the same dialog, which is already showing, so no second dialog appears.
            stream.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(stream, 4));
            stream.show();
            stream.getWindow().setAttributes(wlp);

        } else {
            // Direct path: no dialog; the chosen ListItem's url goes to the details activity's
            // static play method together with history, group and media.
            AnimeDetailsActivity.playEpisode(activity.callback.owner, ((ListItem) itemsArray.get(position)).url, localHistory, localEpisodeGroup, localResource);
        }

break;
}
    // Same flow as case 0, but reached through the fragment's callback owner, with the fragment's
    // own listeners for the two external options.
    case 1: {
        AnimeListFragment fragment = (AnimeListFragment) this.target;
        final ArrayList itemsArray = this.items;
        final int position = which;
        final History localHistory = this.history;
        final EpisodeGroup localEpisodeGroup = this.info;
        final Media localResource = (Media) this.media;
        int streamer = fragment.callback.owner.settingsManager.getSettings().getPlayerChooser();
        if (streamer == 1) {
                                // The dialog is built on the fragment callback's owner, so the
                                // option listeners below work against that same owner.
                                final Dialog stream = new Dialog(fragment.callback.owner);
                                stream.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                stream.setContentView(R.layout.dialog_bottom_stream);
                                stream.setCancelable(false);
                                stream.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                                wlp.copyFrom(stream.getWindow().getAttributes());
                                wlp.gravity= Gravity.BOTTOM;
                                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

                                LinearLayout mx = stream.findViewById(R.id.mxPlayer);
                                LinearLayout vlc = stream.findViewById(R.id.vlc);
                                LinearLayout easyplex= stream.findViewById(R.id.easyplexPlayer);
                                LinearLayout cast = stream.findViewById(R.id.webCast);

                                cast.setOnClickListener(new WebCastClickListener(fragment, itemsArray, position, localHistory, stream));
                                vlc.setOnClickListener(new ExternalPlayerFragmentClickListener(fragment, itemsArray, position
                                , localHistory,stream, 0));
                                mx.setOnClickListener(new ExternalPlayerFragmentClickListener(fragment, itemsArray, position
                                , localHistory,stream, 1));
                                easyplex.setOnClickListener(new EasyplexClickListener(fragment, itemsArray, position
                            , localHistory, localEpisodeGroup, localResource, stream));

                                stream.show();
                                stream.getWindow().setAttributes(wlp);

                                // Close wiring and the repeated show and setAttributes follow the
                                // same order as in case 0.
                                stream.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(stream, 5));
                                stream.show();
                                stream.getWindow().setAttributes(wlp);

} else {

            // Direct path mirrors case 0 and uses the same AnimeDetailsActivity.playEpisode.
            AnimeDetailsActivity.playEpisode(fragment.callback.owner, ((ListItem) itemsArray.get(position)).url, localHistory, localEpisodeGroup, localResource);
        }

break;
}
    // Series screen reached through a holder; unlike kinds 0 and 1, it checks for casting before
    // reading the player setting.
    case 2: {
        SerieDetailsActivityHolder holder = (SerieDetailsActivityHolder) this.target;
        final EpisodeGroup localEpisodeGroup = this.info;
        final ArrayList itemsArray = this.items;
        final int position = which;
        final History localHistory = this.history;
        final Media localResource = (Media) this.media;
        Session mCastSession = holder.callback.owner.castSession;
        // When a cast session exists and is connected, the episode goes to startCast and the
        // player setting is never read. A null session falls through to the local flow.
        if (mCastSession != null && mCastSession.isConnected()) {
            // startCast receives only the group and the url; history and media are not passed on
            // this path.
            holder.callback.startCast(localEpisodeGroup, ((ListItem) itemsArray.get(position)).url);
        } else {
            int streamSetting = holder.callback.owner.settingsManager.getSettings().getPlayerChooser();
            // As in the anime cases, only 1 opens the options dialog.
            if (streamSetting == 1) {
                final Dialog stream = new Dialog(holder.callback.owner);
                stream.requestWindowFeature(Window.FEATURE_NO_TITLE);
                stream.setContentView(R.layout.dialog_bottom_stream);
                stream.setCancelable(false);
                stream.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(stream.getWindow().getAttributes());
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

                LinearLayout mx = stream.findViewById(R.id.mxPlayer);
                LinearLayout vlc = stream.findViewById(R.id.vlc);
                LinearLayout easyplex = stream.findViewById(R.id.easyplexPlayer);
                LinearLayout cast = stream.findViewById(R.id.webCast);

                // The cast, vlc and mx options all use EpisodeClickListener, told apart by its
                // last argument: 0, 1 or 2.
                cast.setOnClickListener(new EpisodeClickListener(holder, localEpisodeGroup, itemsArray, position, stream, 0));
                vlc.setOnClickListener(new EpisodeClickListener(holder, localEpisodeGroup, itemsArray, position, stream, 1));
                mx.setOnClickListener(new EpisodeClickListener(holder, localEpisodeGroup, itemsArray, position, stream, 2));
                // Only the easyplex option also gets history and media, through
                // EasyplexClickListener.
                easyplex.setOnClickListener(new EasyplexClickListener(holder, itemsArray, position
                , localHistory, localEpisodeGroup, localResource, stream));

                stream.show();
                stream.getWindow().setAttributes(wlp);

                stream.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(stream, 3));
                stream.show();
                stream.getWindow().setAttributes(wlp);

            } else {

                // The series direct path uses SerieDetailsActivity.playEpisode rather than the
                // anime one.
                SerieDetailsActivity.playEpisode(holder.callback.owner, ((ListItem) itemsArray.get(position)).url, localHistory, localEpisodeGroup, localResource);

            }
        }

break;
}
    // Fragment version of case 2, with the same cast check and setting test.
    case 3: {
        SerieDetailsFragment fragment = (SerieDetailsFragment) this.target;
        final EpisodeGroup localEpisodeGroup = this.info;
        final ArrayList itemsArray = this.items;
        final int position = which;
        final History localHistory = this.history;
        final Media localResource = (Media) this.media;
        Session mCastSession = fragment.callback.owner.castSession;
        if (mCastSession != null && mCastSession.isConnected()) {
            fragment.callback.startCast(localEpisodeGroup, ((ListItem) itemsArray.get(position)).url);
        } else {
            int streamSetting = fragment.callback.owner.settingsManager.getSettings().getPlayerChooser();
            if (streamSetting == 1) {
                final Dialog stream = new Dialog(fragment.callback.owner);
                stream.requestWindowFeature(Window.FEATURE_NO_TITLE);
                stream.setContentView(R.layout.dialog_bottom_stream);
                stream.setCancelable(false);
                stream.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                wlp.copyFrom(stream.getWindow().getAttributes());
                wlp.gravity = Gravity.BOTTOM;
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

                LinearLayout mx = stream.findViewById(R.id.mxPlayer);
                LinearLayout vlc = stream.findViewById(R.id.vlc);
                LinearLayout easyplex = stream.findViewById(R.id.easyplexPlayer);
                LinearLayout cast = stream.findViewById(R.id.webCast);

                // Here the cast option has its own CastClickListener, and the two external options
                // share EpisodeItemClickListener with selector 0 or 1.
                cast.setOnClickListener(new CastClickListener(fragment, localEpisodeGroup, itemsArray, position, stream));
                vlc.setOnClickListener(new EpisodeItemClickListener(fragment, itemsArray, position
                , localHistory,stream, 0));
                mx.setOnClickListener(new EpisodeItemClickListener(fragment, itemsArray, position
                , localHistory,stream, 1));
                easyplex.setOnClickListener(new EasyplexClickListener(fragment, itemsArray, position
                    , localHistory, localEpisodeGroup, localResource, stream));

                stream.show();
                stream.getWindow().setAttributes(wlp);

                stream.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(stream, 4));
                stream.show();
                stream.getWindow().setAttributes(wlp);

            } else {

                // Direct path mirrors case 2 through the fragment's callback owner.
                SerieDetailsActivity.playEpisode(fragment.callback.owner, ((ListItem) itemsArray.get(position)).url, localHistory, localEpisodeGroup, localResource);
            }
        }

break;
}
    // Source list adapter: there is no cast check, and the settings are reached through
    // adapter.row.parent.owner.
    case 4: {
        SourceListAdapter adapter = (SourceListAdapter) this.target;
        final ArrayList itemsArray = this.items;
        final int position = which;
        // In kinds 4 and 5, media holds the source labels, and the cast and external-option
        // listeners receive them in place of a Media.
        final CharSequence[] sources = (CharSequence[]) this.media;
        final EpisodeGroup localEpisodeGroup = this.info;
        final History localHistory = this.history;
        int streamer = adapter.row.parent.owner.settingsManager.getSettings().getPlayerChooser();
        if (streamer == 1) {
                            // Unlike kinds 0 to 3, the dialog is built on owner.context rather
                            // than on the owner itself.
                            final Dialog stream = new Dialog(adapter.row.parent.owner.context);
                            stream.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            stream.setContentView(R.layout.dialog_bottom_stream);
                            stream.setCancelable(false);
                            stream.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                            wlp.copyFrom(stream.getWindow().getAttributes());
                            wlp.gravity= Gravity.BOTTOM;
                            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

                            LinearLayout mx = stream.findViewById(R.id.mxPlayer);
                            LinearLayout vlc = stream.findViewById(R.id.vlc);
                            LinearLayout cast = stream.findViewById(R.id.webCast);
                            LinearLayout easyplex = stream.findViewById(R.id.easyplexPlayer);

                            // The cast option gets the source labels rather than history.
                            cast.setOnClickListener(new WebCastClickListener(adapter, itemsArray, position, sources, stream));
                            // The vlc and mx options share SourceClickListener, told apart by the
                            // last argument 0 or 1.
                            vlc.setOnClickListener(new SourceClickListener(adapter ,itemsArray, position
                            , sources , stream, 0));
                            mx.setOnClickListener(new SourceClickListener(adapter ,itemsArray, position
                            , sources , stream, 1));
                            // PlayerClickListener receives which directly; it equals position, so
                            // both name the same entry.
                            easyplex.setOnClickListener(new PlayerClickListener(adapter, localEpisodeGroup, localHistory, itemsArray, which, stream));

                            stream.show();
                            stream.getWindow().setAttributes(wlp);

                            stream.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(stream, 27));
                            stream.show();
                            stream.getWindow().setAttributes(wlp);

} else {

            // Direct path plays through EpisodeViewHolder.playStream with the url at which;
            // history and group go along, and the source labels do not.
            EpisodeAdapter.EpisodeViewHolder.playStream(adapter.row.parent, localEpisodeGroup, localHistory, 0, ((ListItem) itemsArray.get(which)).url);

        }

break;
}
    // Reached for kind 5, the SourceFragmentHolder constructor; it mirrors case 4 through
    // holder.row.parent.
    default: {
        SourceFragmentHolder holder = (SourceFragmentHolder) this.target;
        final ArrayList itemsArray = this.items;
        final int position = which;
        final CharSequence[] sources = (CharSequence[]) this.media;
        final EpisodeGroup localEpisodeGroup = this.info;
        final History localHistory = this.history;
        int streamer = holder.row.parent.owner.settingsManager.getSettings().getPlayerChooser();
        if (streamer == 1) {
                                // As in case 4, the dialog is built on owner.context.
                                final Dialog stream = new Dialog(holder.row.parent.owner.context);
                                stream.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                stream.setContentView(R.layout.dialog_bottom_stream);
                                stream.setCancelable(false);
                                stream.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
                                wlp.copyFrom(stream.getWindow().getAttributes());
                                wlp.gravity= Gravity.BOTTOM;
                                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                wlp.height = WindowManager.LayoutParams.MATCH_PARENT;

                                LinearLayout mx = stream.findViewById(R.id.mxPlayer);
                                LinearLayout vlc = stream.findViewById(R.id.vlc);
                                LinearLayout cast = stream.findViewById(R.id.webCast);
                                LinearLayout easyplex = stream.findViewById(R.id.easyplexPlayer);

                                cast.setOnClickListener(new WebCastClickListener(holder, itemsArray, position, sources, stream));
                                // The vlc and mx options use SourceFragmentClickListener with
                                // selector 0 or 1, matching the adapter's pattern in case 4.
                                vlc.setOnClickListener(new SourceFragmentClickListener(holder ,itemsArray, position
                                , sources,stream, 0));
                                mx.setOnClickListener(new SourceFragmentClickListener(holder ,itemsArray, position
                                , sources,stream, 1));
                                easyplex.setOnClickListener(new PlayerClickListener(holder, localEpisodeGroup, localHistory, itemsArray, which, stream));

                                stream.show();
                                stream.getWindow().setAttributes(wlp);

                                stream.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissClickListener(stream, 0));
                                stream.show();
                                stream.getWindow().setAttributes(wlp);

} else {
            // This direct path calls playSource instead of case 4's playStream, with the same
            // group, history and url arguments.
            EpisodeAdapter.EpisodeViewHolder.playSource(holder.row.parent, localEpisodeGroup, localHistory, 0, ((ListItem) itemsArray.get(which)).url);

        }

break;
}
}
    }
}
