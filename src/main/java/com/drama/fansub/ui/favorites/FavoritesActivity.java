/*
 * Fills three horizontal lists, movies, series and anime, from the media DAO's live queries, each
 * adapter taking a new list whenever its query emits while the screen is alive.
 */
package com.drama.fansub.ui.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.dao.MediaDao;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;

import java.util.List;

import adapters.AnimeListAdapter;
import adapters.FavoriteListAdapter;
import adapters.SeriesListAdapter;
import app.data.repository.MediaRepository;
import app.streams.ui.StreamItemCallback;

/** The favourite movies, series and anime. */
public class FavoritesActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        MediaDao dao = MediaRepository.get(this).mediaDao;
        // Movies use the generic adapter, opening MovieDetailsActivity, with an anonymous subclass
        // supplying the remove button's click listener for each row.
        show(R.id.movies, new FavoriteListAdapter<Media>(this, MovieDetailsActivity.class) {
            @Override
            protected View.OnClickListener remover(ItemHolder holder, Media movie) {
                return new StreamItemCallback(holder, movie);
            }
        }, dao.getMovies());
        show(R.id.series, new SeriesListAdapter(this), dao.getSeries());
        show(R.id.animes, new AnimeListAdapter(this), dao.getAnimes());
    }

    /**
     * T ties the adapter to its query, so a list of one media kind never reaches another kind's
     * adapter.
     */
    private <T extends Media> void show(int id, FavoriteListAdapter<T> adapter, LiveData<List<T>> items) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        // Observed with this activity's lifecycle, so no list is delivered after it is destroyed.
        items.observe(this, adapter::setItems);
    }
}
