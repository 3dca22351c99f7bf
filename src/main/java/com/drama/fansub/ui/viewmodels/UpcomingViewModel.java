/*
 * Requests the upcoming titles from the API on BaseViewModel.load's threads. The result goes to an
 * UpcomingLiveDataPostConsumer built on upcoming and failures go to an UpcomingErrorConsumer.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.drama.fansub.data.model.upcoming.Upcoming;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.UpcomingLiveDataPostConsumer;
import app.viewmodel.callbacks.UpcomingErrorConsumer;

public class UpcomingViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<Upcoming> upcoming = new MutableLiveData<>();

    public UpcomingViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    /**
     * Each call starts its own request.
     */
    public void getUpcoming() {
        load(mediaRepository.apiService.getUpcoming(), new UpcomingLiveDataPostConsumer(upcoming, 7), new UpcomingErrorConsumer(this, 0));
    }
}
