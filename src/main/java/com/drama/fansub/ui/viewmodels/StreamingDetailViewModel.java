/*
 * Requests one stream's details through the repository's API on BaseViewModel.load's threads. The
 * result goes to a LiveDataPostConsumer built on stream and failures go to a
 * StreamingDetailErrorConsumer.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.local.entity.Media;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.LiveDataPostConsumer;
import app.viewmodel.callbacks.StreamingDetailErrorConsumer;

public class StreamingDetailViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<Media> stream = new MutableLiveData<>();

    public StreamingDetailViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    /**
     * Each call starts its own request.
     */
    public void getStreamDetails(String id) {
        load(mediaRepository.apiService.getStream(id), new LiveDataPostConsumer(stream, 15), new StreamingDetailErrorConsumer(this, 0));
    }
}
