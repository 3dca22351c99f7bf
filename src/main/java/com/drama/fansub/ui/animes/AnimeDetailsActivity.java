/*
 * Anime version of the title screen. onCreate wires the play button to the first episode, loads
 * the anime through AnimeViewModel and shows the favourite button. Once the details arrive, show
 * reveals the play button and adds the episode list, and castIntro supplies the cast introduction
 * task.
 */
package com.drama.fansub.ui.animes;

import android.os.Bundle;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.base.EpisodeCallback;
import com.drama.fansub.ui.viewmodels.AnimeViewModel;

import app.data.repository.MediaRepository;
import app.dispatch.TaskDispatcher;
import app.dispatch.TaskRunnable;
import app.streams.ui.MediaSectionAdapter;

public class AnimeDetailsActivity extends DetailsActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimeListActivity player = new AnimeListActivity(new EpisodeCallback(this));
        findViewById(R.id.play).setOnClickListener(v -> player.playFirstEpisode());
        AnimeViewModel model = new AnimeViewModel(MediaRepository.get(this));
        load(model, model.anime, savedInstanceState);
        model.getAnimeDetails(media.getId());
        // Both favourite actions use this Animes copy: the remove deletes it from the animes table
        // by its id, and the same copy goes to the add task.
        Animes anime = MediaSectionAdapter.copy(media, Animes.class);
        showFavorite(new TaskDispatcher(model, anime), () -> model.mediaRepository.mediaDao.deleteAnime(anime));
    }

    @Override
    protected void show(Bundle savedInstanceState) {
        findViewById(R.id.play).setVisibility(android.view.View.VISIBLE);
        if (savedInstanceState == null) {
            // The list is added only on a fresh start, because after recreation the fragment
            // manager restores it and adding it again would stack a second copy.
            getSupportFragmentManager().beginTransaction().add(R.id.actions, new AnimeListFragment()).commit();
        }
    }

    @Override
    protected Runnable castIntro() {
        return new TaskRunnable(this);
    }
}
