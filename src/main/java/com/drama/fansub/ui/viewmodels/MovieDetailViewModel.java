/*
 * Requests one movie's details through the repository's API on BaseViewModel.load's threads. The
 * result goes to a LiveDataPostConsumer built on movie and failures go to a
 * MovieDetailErrorConsumer.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.Media;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.LiveDataPostConsumer;
import app.viewmodel.callbacks.MovieDetailErrorConsumer;

public class MovieDetailViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<Media> movie = new MutableLiveData<>();

    public MovieDetailViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    /**
     * Each call starts its own request.
     */
    public void getMovieDetails(String id) {
        load(mediaRepository.apiService.getMovie(id), new LiveDataPostConsumer(movie, 1), new MovieDetailErrorConsumer(this, 0));
    }
}
