/*
 * Runs the up-next countdown for the next episode in an episode group. Each tick fills the up-next
 * card from the group's episode at position 1 and the player's season name, hides the genre line
 * and the player controls, and shows the card. When the count ends, it asks the player to play the
 * next episode with the value 1. It then cancels whatever timer the player holds in upNextTimer
 * and clears that field.
 */
package app.player.handlers;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.drama.fansub.R;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.drama.fansub.util.PageableRequest;

import app.image.ImageLoader;
import app.image.ImageTransforms;
import app.model.group.EpisodeGroup;
import app.util.thread.ThreadProvider;

public class UpNextTimer extends CountDownTimer {
  public final EasyPlexMainPlayer player ;
  public final EpisodeGroup group ;

  public UpNextTimer(EasyPlexMainPlayer epMain, long millis, long countDownInterval, EpisodeGroup anyGroup, int i) {
    super(millis, countDownInterval);
    this.player = epMain;
    this.group = anyGroup;
  }

  @Override
  public void onFinish() {
    EasyPlexMainPlayer epMain = this.player;
    final EpisodeGroup omGroup = this.group;
    // This value is passed to playNextEpisode, and the views in onTick also read episode 1 of the
    // same group.
    int i = 1;
    EasyPlexMainPlayer.playNextEpisode(epMain,omGroup,i);

    // Whatever timer the field holds after playNextEpisode returns is cancelled, and the field is
    // set to null.
    CountDownTimer countDownTimer = this.player.upNextTimer;
    if (countDownTimer != null) {
      countDownTimer.cancel();
      this.player.upNextTimer = null;
    }
  }

  @Override
  @SuppressLint(value={"SetTextI18n"})
  public void onTick(long l) {

    EasyPlexMainPlayer epMain = this.player;
    TextView textView = epMain.binding.upNextCountdown;
    StringBuilder stringBuilder = new StringBuilder("Up Next in : ");
    // Milliseconds are cut to whole seconds, e.g. 4500 ms shows "Up Next in : 4 s".
    long l2 = l / 1000L;
    stringBuilder.append(l2);
    String string2 = " s";
    stringBuilder.append(string2);
    String string3 = stringBuilder.toString();
    textView.setText(string3);
    EasyPlexMainPlayer easyPlexMainPlayer = player;
    String string4 = easyPlexMainPlayer.getPlayerOptions().getSeasonName();
    textView = player.binding.upNextReleaseYear;
    stringBuilder = new StringBuilder("Seasons: ");
    stringBuilder.append(string4);
    String string5 = stringBuilder.toString();
    textView.setText(string5);
    // Every tick needs at least two episodes in the group and a numeric vote average string:
    // parsing "8.4" gives 4.2 stars, while a null or non-numeric value throws.
    String string6 = this.group.getEpisodes().get(1).getVoteAverage();
    float f = Float.parseFloat(string6);
    float f2 = 2.0f;
    float f3 = f / f2;
    player.binding.upNextRatingBar.setRating(f3);
    // The unparsed vote average text is shown beside the stars.
    String string7 = String.valueOf(this.group.getEpisodes().get(1).getVoteAverage());
    player.binding.upNextVoteAverage.setText(string7);
    String string8 = this.group.getEpisodes().get(1).getOverview();
    player.binding.upNextOverview.setText(string8);
    EasyPlexMainPlayer easyPlexMainPlayer2 = player;
    ImageLoader imageLoader = ImageLoader.with(easyPlexMainPlayer2.getApplicationContext());
    PageableRequest<Bitmap> pageableRequest = imageLoader.asBitmap();
    EpisodeGroup episodeGroup = this.group;
    String string9 = episodeGroup.getEpisodes().get(1).getStillPath();
    // The still image fills the cover with a transition and, in the next request, the backdrop
    // without one.
    pageableRequest.load(string9).centerCrop().placeholder(R.drawable.placehoder_episodes).diskCacheStrategy(ImageTransforms.DEFAULT).transition(ThreadProvider.io()).into(player.binding.upNextCover);
    EasyPlexMainPlayer easyPlexMainPlayer3 = player;

    ImageLoader imageLoader2 = ImageLoader.with(easyPlexMainPlayer3.getApplicationContext());
    EpisodeGroup episodeGroup2 = this.group;
    String string10 = episodeGroup2.getEpisodes().get(1).getStillPath();
    imageLoader2.asBitmap().load(string10).centerCrop().placeholder(R.drawable.placehoder_episodes).diskCacheStrategy(ImageTransforms.DEFAULT).into(player.binding.upNextBackdrop);

    TextView textView2 = player.binding.upNextTitle;
    // The title reads, e.g., "EP5 : Pilot" for episode number 5.
    StringBuilder stringBuilder2 = new StringBuilder("EP");
    stringBuilder2.append(this.group.getEpisodes().get(1).getEpisodeNumber());
    stringBuilder2.append(" : ");
    stringBuilder2.append(this.group.getEpisodes().get(1).getName());
    String string11 = stringBuilder2.toString();
    textView2.setText(string11);

    // The card is shown and the controls hidden again on every tick.
    player.binding.upNextGenre.setVisibility(View.GONE);
    player.binding.controllerLayout.setVisibility(View.GONE);
    player.binding.upNextContainer.setVisibility(View.VISIBLE);
    player.binding.upNextCard.setVisibility(View.VISIBLE);
  }
}
