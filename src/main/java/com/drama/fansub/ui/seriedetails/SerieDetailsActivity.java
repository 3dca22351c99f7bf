package com.drama.fansub.ui.seriedetails;

import android.os.Bundle;

import com.drama.fansub.R;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.base.EpisodeCallback;

import app.streams.ui.MediaAdapter;

public class SerieDetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaAdapter related = new MediaAdapter();
        related.context = this;
        showRelated(related, "media", items -> {
            related.items = items;
            related.notifyDataSetChanged();
        });
        SerieDetailsActivityHolder player = new SerieDetailsActivityHolder(new EpisodeCallback(this));
        findViewById(R.id.play).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.play).setOnClickListener(v -> player.playFirstEpisode());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.actions, new SerieDetailsFragment()).commit();
        }
    }
}
