/*
 * Loads the app settings from the API into settings through BaseViewModel.load and runs local
 * cleanups on the io thread. Both paths report failures to a SettingsErrorConsumer, given 0 for
 * the settings load and 1 for cleanup.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import settings.SettingItem;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.LiveDataPostConsumer;
import app.viewmodel.callbacks.RepositoryCleanupRunnable;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import app.viewmodel.callbacks.SettingsErrorConsumer;

public class SettingsViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<SettingItem> settings = new MutableLiveData<>();

    public SettingsViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    public void getSettings() {
        load(mediaRepository.apiService.getSettings(), new LiveDataPostConsumer(settings, 27), new SettingsErrorConsumer(this, 0));
    }

    /** Clears a local store: 0 favourites, 1 history, any other value resume points. */
    public void clear(int type) {
        // Only subscribeOn is set, so the cleanup and its error consumer run on an io thread, not
        // the main thread; success does nothing.
        disposables.add(Completable.fromAction(new RepositoryCleanupRunnable(mediaRepository, type))
                .subscribeOn(Schedulers.io()).subscribe(() -> { }, new SettingsErrorConsumer(this, 1)));
    }
}
