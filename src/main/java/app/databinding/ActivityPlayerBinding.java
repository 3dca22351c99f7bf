/*
 * View binding for the player layout. inflate builds the layout without a parent, and the private
 * constructor looks up every view once by id, so callers keep the binding and read its fields. The
 * views split into the playback area (video, controller, overlay text, subtitles button) and the
 * up-next card with its countdown, artwork and title details.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.drama.fansub.R;

/** The views of activity_player. */
public final class ActivityPlayerBinding {
    public final View root;
    public final VideoView videoView;
    public final View controllerLayout;
    public final TextView overlayView;
    public final View subtitlesButton;
    public final View upNextContainer;
    public final View upNextCard;
    public final ImageView upNextBackdrop;
    public final ImageView upNextCover;
    public final TextView upNextCountdown;
    public final TextView upNextTitle;
    public final TextView upNextReleaseYear;
    public final TextView upNextGenre;
    public final RatingBar upNextRatingBar;
    public final TextView upNextVoteAverage;
    public final TextView upNextOverview;

    /**
     * Private, so inflate is the only way to get a binding.
     */
    private ActivityPlayerBinding(View root) {
        this.root = root;
        // An id missing from the layout leaves its field null, since findViewById returns null
        // rather than throwing.
        videoView = root.findViewById(R.id.video_view);
        controllerLayout = root.findViewById(R.id.controller_layout);
        overlayView = root.findViewById(R.id.overlay_view);
        subtitlesButton = root.findViewById(R.id.subtitles_button);
        // The up-next fields are all looked up in the same root, not inside the card view.
        upNextContainer = root.findViewById(R.id.up_next_container);
        upNextCard = root.findViewById(R.id.up_next_card);
        upNextBackdrop = root.findViewById(R.id.up_next_backdrop);
        upNextCover = root.findViewById(R.id.up_next_cover);
        upNextCountdown = root.findViewById(R.id.up_next_countdown);
        upNextTitle = root.findViewById(R.id.up_next_title);
        upNextReleaseYear = root.findViewById(R.id.up_next_release_year);
        upNextGenre = root.findViewById(R.id.up_next_genre);
        upNextRatingBar = root.findViewById(R.id.up_next_rating_bar);
        upNextVoteAverage = root.findViewById(R.id.up_next_vote_average);
        upNextOverview = root.findViewById(R.id.up_next_overview);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout params are not applied until the view is attached,
        // for example through getRoot() passed to setContentView.
        return new ActivityPlayerBinding(inflater.inflate(R.layout.activity_player, null, false));
    }

    public View getRoot() {
        return root;
    }
}
