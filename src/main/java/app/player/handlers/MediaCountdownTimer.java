/*
 * Runs the up-next countdown for a single media item. Each tick refreshes the up-next card on the
 * player's binding and hides the player controls. When the count ends, onFinish uses the media's
 * premium value, the stored preference read by PrefUtils.getInt and the watch-ads-to-unlock
 * setting to choose between playing the media, offering an ad to unlock it, or showing a dialog.
 * The timer only reads and writes state held by the player, which owns the views, preferences and
 * settings.
 */
package app.player.handlers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.genres.Genre;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.image.ImageLoader;
import app.image.ImageTransforms;
import app.media.util.DialogCloseHelper;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogWindowHelper;
import app.media.util.MediaViewBinder;
import app.media.util.PrefUtils;
import app.media.util.WatchAdsClickListener;
import app.ui.AppDialogs;
import timber.log.Timber;
import app.util.thread.ThreadProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

public class MediaCountdownTimer extends CountDownTimer {
  public final Media media ;
  public final EasyPlexMainPlayer player ;

  public MediaCountdownTimer(EasyPlexMainPlayer epMain, long millis, long countDownInterval, Media anyMedia) {
    super(millis, countDownInterval);
    this.player = epMain;
    this.media = anyMedia;
  }

  @Override
  public void onFinish() {
    // Media with a null or empty video list never reaches playback and ends in the no-stream
    // dialog.
    if (!(media.getVideos() == null || media.getVideos().isEmpty())) {
      // Branches are tried in order and the first match wins. Example: premium 0, preference 0 and
      // watch-ads 1 give the unlock dialog, while premium 1 and preference 0 fit none of the four
      // tests and end in the premium dialog.
      if (media.getPremium() == 1 && PrefUtils.getInt(player.sharedPreferences) == 1) {
        // Only this branch releases the player helper before moving on to the next media.
        player.playerHelper.release();
        EasyPlexMainPlayer easyPlexMainPlayer = player;
        final Media media = this.media;
        EasyPlexMainPlayer.playNextMedia(easyPlexMainPlayer, media);
      } else if (player.settingsManager.getSettings().getWatchAdsToUnlock() == 1 && media.getPremium() != 1 && PrefUtils.getInt(player.sharedPreferences) == 0) {
        EasyPlexMainPlayer easyPlexMainPlayer = player;

        final Media media = this.media;
        Objects.requireNonNull(easyPlexMainPlayer);
        Dialog watchToUnlockDialog = new Dialog(easyPlexMainPlayer);

        // FEATURE_NO_TITLE must be requested before setContentView.
        watchToUnlockDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        watchToUnlockDialog.setContentView(R.layout.watch_to_unlock);
        watchToUnlockDialog.setCancelable(false);

        // The same params object is later handed to the close-button helper along with the dialog.
        WindowManager.LayoutParams layoutParams = DialogLayoutParamsFactory.create(0, watchToUnlockDialog.getWindow());

        DialogWindowHelper.applyWindowParams(watchToUnlockDialog, layoutParams);

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The go-pro and watch-ads listeners both receive this dialog, and the watch-ads one also
        // receives the media.
        watchToUnlockDialog.findViewById(R.id.text_view_go_pro).setOnClickListener(
                new GoProClickListener(easyPlexMainPlayer, watchToUnlockDialog, 1)
        );
        watchToUnlockDialog.findViewById(R.id.view_watch_ads_to_play).setOnClickListener(
                new WatchAdsClickListener(easyPlexMainPlayer, media, watchToUnlockDialog)
        );
        DialogCloseHelper.setupCloseButton(
                watchToUnlockDialog, 1, watchToUnlockDialog.findViewById(R.id.bt_close), layoutParams);
      } else if (player.settingsManager.getSettings().getWatchAdsToUnlock() == 0 && media.getPremium() == 0) {
        EasyPlexMainPlayer easyPlexMainPlayer = player;
        final Media media = this.media;
        EasyPlexMainPlayer.playNextMedia(easyPlexMainPlayer, media);
      } else if (PrefUtils.getInt(player.sharedPreferences) == 1 && media.getPremium() == 0) {

        EasyPlexMainPlayer easyPlexMainPlayer = player;
        final Media media = this.media;
        EasyPlexMainPlayer.playNextMedia(easyPlexMainPlayer, media);
      } else {

        // Showing a dialog on a finishing activity can fail with a bad token error, so the dialog
        // is skipped then.
        if (!player.isFinishing()) {
          AppDialogs.showPremiumDialog(player);
        }
      }
    } else {
      if (!player.isFinishing()) {
        AppDialogs.showNoStreamDialog(player);
      }
    }
  }

  @Override
  @SuppressLint(value={"SetTextI18n"})
  public void onTick(long l) {
    // Remaining milliseconds are cut to whole seconds, e.g. 9999 ms shows "Up Next in : 9 s".
    player.binding.upNextCountdown.setText(new StringBuilder("Up Next in : ").append(l / 1000L).append(" s").toString());
    // Halving the vote average sets the stars, e.g. 7.0 gives 3.5.
    player.binding.upNextRatingBar.setRating(media.getVoteAverage() / 2.0f);
    TextView ratingTextView = player.binding.upNextVoteAverage;
    MediaViewBinder.bindCount(media, ratingTextView);


    player.binding.upNextOverview.setText(this.media.getOverview());


    ImageLoader imageLoader = ImageLoader.with(player.getApplicationContext());
    // The backdrop path fills both the cover and the backdrop views, with the episode placeholder
    // shown while loading.
    imageLoader.asBitmap().load(media.getBackdropPath()).centerCrop().placeholder(R.drawable.placehoder_episodes).transition(ThreadProvider.io()).diskCacheStrategy(ImageTransforms.DEFAULT).into(player.binding.upNextCover);
    imageLoader = ImageLoader.with(player.getApplicationContext());
    imageLoader.asBitmap().load(media.getBackdropPath()).centerCrop().placeholder(R.drawable.placehoder_episodes).diskCacheStrategy(ImageTransforms.DEFAULT).transition(ThreadProvider.io()).into(player.binding.upNextBackdrop);
    if (media.getReleaseDate() != null) {
      // Only the year of a yyyy-MM-dd date is shown, e.g. "2021-05-03" shows "2021"; a date that
      // fails to parse is logged and the view keeps its old text.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy");
      try {
        Date date = simpleDateFormat.parse(media.getReleaseDate());
        String releaseDate = simpleDateFormat2.format(date);
        player.binding.upNextReleaseYear.setText(releaseDate);
      } catch (ParseException parseException) {
        Timber.d("%s", Arrays.toString(parseException.getStackTrace()));
      }
    } else {
      player.binding.upNextReleaseYear.setText("");
    }
    player.binding.upNextTitle.setText(media.getTitle());
    // Each genre overwrites the previous one, so the last genre is shown and an empty list leaves
    // the text unchanged.
    for (Genre genre : media.getGenres()) {

      player.binding.upNextGenre.setText(genre.getName());
    }
    // Controls are hidden and the card shown on every tick, not just the first.
    player.binding.controllerLayout.setVisibility(View.GONE);
    player.binding.upNextContainer.setVisibility(View.VISIBLE);
    player.binding.upNextCard.setVisibility(View.VISIBLE);
  }
}
