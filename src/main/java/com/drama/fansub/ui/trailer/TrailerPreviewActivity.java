/*
 * Turns the media's trailer files into chooser items and wires the play button to offer them by
 * server name. Picking one goes to a TrailerDialogClickListener with the title, the list and the
 * backdrop path.
 */
package com.drama.fansub.ui.trailer;

import android.os.Bundle;
import android.view.View;

import com.drama.fansub.R;
import com.drama.fansub.ui.base.DetailsActivity;

import java.util.ArrayList;

import app.episodes.EpisodeAdapter;
import app.model.ListItem;
import app.ui.TrailerDialogClickListener;
import mediafiles.MediaFile;

/** A title's trailer screen: its play button offers the title's trailers. */
public class TrailerPreviewActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null or empty trailer list the button is neither wired nor made visible here, and
        // the screen stays as DetailsActivity left it.
        if (media.trailers == null || media.trailers.isEmpty()) {
            return;
        }
        ArrayList<ListItem> trailers = new ArrayList<>();
        for (MediaFile file : media.trailers) {
            ListItem trailer = new ListItem();
            trailer.label = file.getServer();
            trailer.url = file.getLink();
            trailers.add(trailer);
        }
        findViewById(R.id.play).setVisibility(View.VISIBLE);
        findViewById(R.id.play).setOnClickListener(v -> EpisodeAdapter.choose(this, EpisodeAdapter.labels(trailers),
                new TrailerDialogClickListener(this, media.getTitle(), trailers, media.getBackdropPath(), 0)));
    }
}
