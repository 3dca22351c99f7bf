/*
 * Calls the API's getNextMovie for a given id on BaseViewModel.load's threads. The result goes to
 * a LiveDataPostConsumer built on nextMedia and failures go to a PlayerErrorConsumer.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.Media;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.LiveDataPostConsumer;
import app.viewmodel.callbacks.PlayerErrorConsumer;

public class PlayerViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<Media> nextMedia = new MutableLiveData<>();

    public PlayerViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    /**
     * Each call starts its own request.
     */
    public void getNextMedia(String id) {
        load(mediaRepository.apiService.getNextMovie(id), new LiveDataPostConsumer(nextMedia, 12), new PlayerErrorConsumer(this, 0));
    }
}
