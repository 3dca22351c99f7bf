package com.drama.fansub.ui.animes;

import android.os.Bundle;

import com.drama.fansub.R;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.base.EpisodeCallback;

public class AnimeDetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimeListActivity player = new AnimeListActivity(new EpisodeCallback(this));
        findViewById(R.id.play).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.play).setOnClickListener(v -> player.playFirstEpisode());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.actions, new AnimeListFragment()).commit();
        }
    }
}
