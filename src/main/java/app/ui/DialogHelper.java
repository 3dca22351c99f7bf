package app.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.drama.fansub.R;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.ads.config.AdConfig;
import app.image.ImageLoader;
import app.media.intent.MediaIntentFactory;

/** The app shell's shared ad state and screen helpers. */
public class DialogHelper {
    /** The state of the last Appnext ad. */
    public static int adStatus;
    /** Screens opened since the last interstitial ad showed. */
    public static int interstitialCounter;

    public static void loadLogo(Context context, ImageView imageView) {
        imageView.setImageResource(R.drawable.logo);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        ImageLoader.with(context).load(url).into(imageView);
    }

    /** Plays the latest episode's link in the app's player. */
    public static void openLatestEpisodeInPlayer(Context context, String link, LatestEpisodes episode, AdConfig settings) {
        context.startActivity(new Intent(context, EasyPlexMainPlayer.class).putExtra("easyplex_media_key",
                MediaIntentFactory.create(episode.mediaId, null, null, "1", episode.name, link, episode.stillPath, null,
                        null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null,
                        null, 0f)));
    }
}
