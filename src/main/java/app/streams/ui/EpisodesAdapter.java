/*
 * Binds each latest-episode row through the parent adapter, then turns its favorite button into a
 * play button and its long press into opening the serie's episode screen. Rows are created as the
 * nested EpisodeActionsHandler. Its play() first checks the premium lock, then either shows a
 * rewarded ad from the configured network or, with ads off or an unmatched network, the player
 * chooser dialog. Each ad path hands the episode and position to a listener that carries on once
 * the ad ends.
 */
package app.streams.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appodeal.ads.Appodeal;
import com.drama.fansub.R;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.databinding.ItemPosterBinding;
import com.drama.fansub.ui.seriedetails.EpisodeDetailsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.media.util.DialogAnimator;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;
import app.data.repository.MediaRepository;
import app.ui.DialogHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The latest serie episodes with a play button (a long press shows the serie's newest episodes): while ads are on, the configured network's ad
 * comes first and earns the play; else the player chooser offers the app's player, an external
 * one or a cast app.
 */
public class EpisodesAdapter extends LatestEpisodesAdapter {
    public EpisodesAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SeriesActionsHandler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is created as this subclass, which is what lets the click listener below cast
        // the holder to it.
        return new EpisodeActionsHandler(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull LatestEpisodesAdapter.SeriesActionsHandler holder, int position) {
        // The parent binds first, so the button changes below override whatever it set.
        super.onBindViewHolder(holder, position);
        holder.binding.favoriteButton.setImageResource(R.drawable.ic_play);
        holder.binding.favoriteButton.setVisibility(View.VISIBLE);
        // Reads items at the bound position when the button is clicked.
        holder.binding.favoriteButton.setOnClickListener(v -> ((EpisodeActionsHandler) holder).play(items.get(position), position));
        holder.itemView.setOnLongClickListener(v -> {
            // Fetches the serie by the row's mediaId on the io scheduler and starts the activity
            // on the main thread; a failure is only logged, and nothing opens.
            MediaRepository.get(context).apiService.getSerie(items.get(position).mediaId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(serie -> context.startActivity(
                            new Intent(context, EpisodeDetailsActivity.class).putExtra("movie", serie)), Timber::e);
            // Returning true consumes the long press, so the view's normal click does not also
            // fire.
            return true;
        });
    }

    public static class EpisodeActionsHandler extends SeriesEpisodesPresenter.EpisodeActionsHandler {
        public EpisodeActionsHandler(LatestEpisodesAdapter owner, ItemPosterBinding binding) {
            super(owner, binding);
        }

        void play(LatestEpisodes episode, int position) {
            // Stops here, before any ad or dialog, when DialogHelper.locked reports the premium
            // episode as locked.
            if (DialogHelper.locked(owner.context, episode.premium)) {
                return;
            }
            boolean ads = DialogHelper.adsOn(owner.context);
            // Read on every tap, so a changed setting takes effect on the next play.
            String network = owner.adConfig.getSettings().getRewardedNetwork();
            // The AppLovin name comes from a string resource, while the other networks are matched
            // against literals; all comparisons are case-sensitive.
            if (ads && owner.context.getString(R.string.applovin).equals(network)) {
                MaxRewardedAd ad = new MaxRewardedAd();
                ad.setListener(new AppLovinRewardListener2(this, episode, position));
                ad.showAd();
            } else if (ads && "AppNext".equals(network)) {
                // AppNext: AdClosedListener gets "serie", the episode and the position to carry on
                // with.
                DialogHelper.appnext(owner.context, new AdClosedListener(this, "serie", episode, position), null, AdOpenedHandler.primary, AppnextAdClickListener.NOOP, null);
            } else if (ads && "Admob".equals(network)) {
                // AdMob: the ad is shown from inside onAdLoaded, so showing waits until the load
                // completes.
                RewardedAd.load(owner.context, owner.context.getString(R.string.app_name), new AdRequest.Builder().build(),
                        new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd ad) {
                                // The context is cast to Activity, so this path needs the adapter
                                // to have been built with an activity context.
                                ad.show((Activity) owner.context, new RewardTrackCallback(EpisodeActionsHandler.this,
                                        "serie", episode, position));
                            }
                        });
            } else if (ads && "Appodeal".equals(network)) {
                // The callbacks are set before show, so the finish event reaches this episode's
                // listener.
                Appodeal.setRewardedVideoCallbacks(new AppodealRewardListener2(this, episode, position));
                Appodeal.show((Activity) owner.context, Appodeal.REWARDED_VIDEO);
            } else {
                Dialog dialog = new Dialog(owner.context);
                WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0,
                        DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
                DialogWindowHelper.prepare(dialog, params);
                // Full width is set on the same params object before DialogAnimator.show receives
                // it.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // The buttons get kinds 0 for the app player, 1 for both vlc and mxPlayer, and 2
                // for web cast.
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new EpisodeClickListener(this, episode, dialog, 0));
                dialog.findViewById(R.id.vlc).setOnClickListener(new EpisodeClickListener(this, episode, dialog, 1));
                dialog.findViewById(R.id.mxPlayer).setOnClickListener(new EpisodeClickListener(this, episode, dialog, 1));
                dialog.findViewById(R.id.webCast).setOnClickListener(new EpisodeClickListener(this, episode, dialog, 2));
                DialogAnimator.show(dialog, 26, dialog.findViewById(R.id.bt_close), params);
            }
        }
    }
}
