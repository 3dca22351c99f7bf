/*
 * Requests one serie's details through the repository's API on BaseViewModel.load's threads. The
 * result goes to a MediaLiveDataConsumer built on serie and failures go to a
 * SerieDetailErrorConsumer.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.Media;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.MediaLiveDataConsumer;
import app.viewmodel.callbacks.SerieDetailErrorConsumer;

public class SerieDetailViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<Media> serie = new MutableLiveData<>();

    public SerieDetailViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    /**
     * Each call starts its own request.
     */
    public void getSerieDetails(String id) {
        load(mediaRepository.apiService.getSerie(id), new MediaLiveDataConsumer(serie, 0), new SerieDetailErrorConsumer(this, 0));
    }
}
