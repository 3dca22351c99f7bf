/*
 * Plays one MediaModel at a time in a VideoView; load sets the title, video and subtitle, then
 * starts a once-a-second check of the time left. With ten seconds or less to go, the check starts
 * an UpNextTimer over the rest of the season or, for a title without sources, asks the view model
 * for the next movie, whose arrival starts a MediaCountdownTimer. onDestroy stops the check and
 * any timer.
 */
package com.drama.fansub.ui.player.activities;

import android.content.SharedPreferences;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.URLUtil;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appodeal.ads.Appodeal;
import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.viewmodels.PlayerViewModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

import app.ads.config.AdConfig;
import app.data.repository.MediaRepository;
import app.databinding.ActivityPlayerBinding;
import app.media.intent.MediaIntentFactory;
import app.streams.ui.AdCloseAction;
import app.streams.ui.AdOpenedHandler;
import app.streams.ui.AppnextAdClickListener;
import app.ui.DialogHelper;
import app.media.intent.MediaModel;
import app.media.model.MediaSource;
import app.model.episode.EpisodeItem;
import app.model.group.EpisodeGroup;
import app.player.handlers.AppodealHelper;
import app.player.handlers.DeduplicatingSubtitleObserver;
import app.player.handlers.MediaCountdownTimer;
import app.player.handlers.QualitySelectionHandler;
import app.player.handlers.SubtitleSelectionObserver;
import app.player.handlers.UpNextTimer;
import app.player.options.PlayerOptions;
import app.player.quality.QualityFetcher;
import app.dispatch.TaskRunnable;
import app.overlay.OverlayController;
import app.signal.OneShotSignal;
import app.ui.FilePathUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mediafiles.MediaFile;
import subtitles.SubtitleManager;

/**
 * Plays the "easyplex_media_key" model; the "movie" extra is the title it belongs to. Near the end it
 * counts down to the next episode of the season, or to the next movie.
 */
public class EasyPlexMainPlayer extends AppCompatActivity {
    /**
     * Milliseconds: the time left that starts a countdown, and each countdown's length, ticking
     * every second.
     */
    static final int UP_NEXT = 10_000;
    /** Ads watched before playing on. */
    public static int counter;

    public ActivityPlayerBinding binding;
    public MediaModel mediaModel;
    public Media media;
    public String mediaGenre;
    public AdConfig settingsManager;
    public SharedPreferences sharedPreferences;
    public CountDownTimer upNextTimer;
    public MaxInterstitialAd maxInterstitialAd;
    public final PlayerHelper playerHelper = new PlayerHelper();
    private final PlayerOptions playerOptions = new PlayerOptions(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable watchEnd = this::checkEnd;
    /**
     * binding is read inside the lambda when it runs, after onCreate has set it, though it is
     * still null while this field is built.
     */
    private final OneShotSignal firstReady = new OneShotSignal(() -> handler.post(new TaskRunnable(new OverlayController(binding))));
    private PlayerViewModel viewModel;

    public final class PlayerHelper {
        public void release() {
            binding.videoView.stopPlayback();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        DialogHelper.show(this, false, 5000);
        // Every time a video is prepared, including each next episode, a task over firstReady is
        // posted to the main thread.
        binding.videoView.setOnPreparedListener(player -> handler.post(new TaskRunnable(firstReady)));
        settingsManager = new AdConfig(this);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        media = getIntent().getParcelableExtra("movie");
        AppodealHelper.initAppodeal(settingsManager, this, Appodeal.REWARDED_VIDEO);
        // The interstitial is made and loaded only when the rewarded network in the settings
        // matches this string.
        if (getString(R.string.applovin).equals(settingsManager.getSettings().getRewardedNetwork())) {
            maxInterstitialAd = new MaxInterstitialAd(settingsManager.getSettings().getApplovinInterstitialUnitid(), this);
            maxInterstitialAd.loadAd();
        }
        viewModel = new PlayerViewModel(MediaRepository.get(this));
        // Kept in upNextTimer so onDestroy can cancel it.
        viewModel.nextMedia.observe(this, next -> upNextTimer = new MediaCountdownTimer(this, UP_NEXT, 1000, next).start());
        binding.subtitlesButton.setOnClickListener(v -> searchSubtitles());
        // media is read from the "movie" extra above first, because the end check uses it to find
        // the season.
        startPlayback(getIntent().getParcelableExtra("easyplex_media_key"));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(watchEnd);
        if (upNextTimer != null) {
            upNextTimer.cancel();
        }
        super.onDestroy();
    }

    public PlayerOptions getPlayerOptions() {
        return playerOptions;
    }

    public PlayerOptions getPlayerController() {
        return playerOptions;
    }

    public void startPlayback(MediaModel model) {
        load(model);
        binding.videoView.start();
    }

    public void reloadWithSubtitle(MediaModel model) {
        // Kept before startPlayback resets the view, then sought back to, so adding a subtitle
        // resumes at the same point.
        int position = binding.videoView.getCurrentPosition();
        startPlayback(model);
        binding.videoView.seekTo(position);
        File file = new File(String.valueOf(FilePathUtils.getPath(this, Uri.parse(model.subtitle))));
        try {
            // vtt and ssa map to their types; any other value, null included, is read as SubRip.
            binding.videoView.addSubtitleSource(new FileInputStream(file),
                    MediaFormat.createSubtitleFormat("vtt".equals(model.subtitleType) ? MediaFormat.MIMETYPE_TEXT_VTT
                            : "ssa".equals(model.subtitleType) ? "text/x-ssa" : MediaFormat.MIMETYPE_TEXT_SUBRIP, model.subtitleName));
        } catch (FileNotFoundException e) {
            // No subtitle file yet: plays on without one.
        }
    }

    public void playAfterAd(Media next) {
        counter++;
        playNextMedia(this, next);
    }

    public void playEpisode(EpisodeGroup group, int index) {
        loadEpisode(group, index);
        binding.videoView.start();
    }

    public void loadEpisode(EpisodeGroup group, int index) {
        // An index outside the season throws; the new model keeps the current id, server, type,
        // external id, cover and vote, and takes the episode's name, link, still and number with
        // the season's name.
        EpisodeItem episode = group.getEpisodes().get(index);
        load(MediaIntentFactory.create(mediaModel.mediaId, null, mediaModel.server, mediaModel.type, episode.getName(),
                episode.getLink(), episode.getStillPath(), null, episode.getEpisodeNumber(), group.name, null, null, null,
                null, null, null, null, 0, null, mediaModel.externalId, mediaModel.cover, null, null, mediaGenre, null,
                mediaModel.voteAverage));
    }

    public static void playNextMedia(EasyPlexMainPlayer player, Media next) {
        MediaFile video = next.getVideos().get(0);
        // Set before playing, so the next end check looks for seasons in the new title.
        player.media = next;
        // Links from a host QualityFetcher knows go through its quality fetch instead, with the
        // handler given index 0.
        if (QualityFetcher.isHost(video.getLink())) {
            QualityFetcher.fetch(player, video.getLink(), new QualitySelectionHandler(player, next, 0));
            return;
        }
        player.startPlayback(MediaIntentFactory.create(next.getId(), null, video.getServer(), "0", next.getTitle(),
                video.getLink(), next.getBackdropPath(), null, null, null, null, null, null, null, null, null, null,
                video.getHls(), null, next.getExternalId(), next.getPosterPath(), null, null, player.mediaGenre, null,
                next.getVoteAverage()));
    }

    /** Plays the group's episode at the index, after an interstitial ad while ads are on. */
    public static void playNextEpisode(EasyPlexMainPlayer player, EpisodeGroup group, int index) {
        AdCloseAction next = new AdCloseAction(player, group, index);
        // Without ads the close action runs at once, so both paths play the episode the same way.
        if (DialogHelper.adsOn(player)) {
            DialogHelper.appnext(player, next, null, AdOpenedHandler.secondary, AppnextAdClickListener.PLAYER, null);
        } else {
            next.onAdClosed();
        }
    }

    private void load(MediaModel model) {
        mediaModel = model;
        mediaGenre = model.genre;
        handler.post(new TaskRunnable(playerOptions));
        binding.overlayView.setText(model.title);
        binding.videoView.setVideoURI(Uri.parse(model.url));
        // Only http and https subtitles are fetched here; a local one is not loaded by this
        // method.
        if (URLUtil.isNetworkUrl(model.subtitle)) {
            new SubtitleManager(this).load(model.subtitle, model.subtitleType);
        }
        binding.upNextContainer.setVisibility(View.GONE);
        binding.controllerLayout.setVisibility(View.VISIBLE);
        // Any pending check is dropped first, so one polling loop runs however often load is
        // called.
        handler.removeCallbacks(watchEnd);
        handler.postDelayed(watchEnd, 1000);
    }

    private void checkEnd() {
        int left = binding.videoView.getDuration() - binding.videoView.getCurrentPosition();
        // Duration is 0 or less before the video is known. Example: duration 600000 and position
        // 592000 leave 8000, at most 10000, so a countdown starts; at 585000, 15000 are left and
        // the check repeats.
        if (binding.videoView.getDuration() <= 0 || left > UP_NEXT) {
            handler.postDelayed(watchEnd, 1000);
            return;
        }
        // No further check is posted from here on, so each load starts at most one countdown.
        EpisodeGroup rest = restOfSeason();
        if (rest != null) {
            // The group begins at the playing episode, so index 1 is the one after it.
            upNextTimer = new UpNextTimer(this, UP_NEXT, 1000, rest, 1).start();
        } else if (media != null && media.getMediaSources() == null) {
            viewModel.getNextMedia(media.getId());
        }
    }

    /** The season from the episode playing on, when another episode follows it. */
    private EpisodeGroup restOfSeason() {
        if (media == null || media.getMediaSources() == null) {
            return null;
        }
        for (MediaSource season : media.getMediaSources()) {
            List<EpisodeItem> episodes = season.getEpisodes();
            // i stops one short of the last episode, so a match always has a next one. Example:
            // five episodes, playing the third (i = 2), gives episodes three to five.
            for (int i = 0; i + 1 < episodes.size(); i++) {
                // Matched by the playing URL, so the first season holding that link wins.
                if (mediaModel.url.equals(episodes.get(i).getLink())) {
                    EpisodeGroup group = new EpisodeGroup();
                    group.name = season.name;
                    group.episodes = episodes.subList(i, episodes.size());
                    return group;
                }
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void searchSubtitles() {
        // Type "0" takes SubtitleSelectionObserver, any other the deduplicating one; the raw
        // Observer lets either be subscribed.
        Observer observer = "0".equals(mediaModel.type) ? new SubtitleSelectionObserver(this) : new DeduplicatingSubtitleObserver(this);
        MediaRepository.get(this).apiService.getSubtitles(mediaModel.mediaId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
