package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import mediaitems.MediaItem;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.MediaLiveDataConsumer;
import app.viewmodel.callbacks.HomeErrorConsumer;

public class HomeViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<MediaItem> latest = new MutableLiveData<>();

    public HomeViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    public void getLatest() {
        load(mediaRepository.apiService.getLatest("media"), new MediaLiveDataConsumer(latest, 3), new HomeErrorConsumer(this, 0));
    }
}
