/*
 * Sends the email and password to the API's login on BaseViewModel.load's threads. The result goes
 * to a LiveDataPostConsumer on user and failures go to a LoginErrorConsumer.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import state.ResultState;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.LiveDataPostConsumer;
import app.viewmodel.callbacks.LoginErrorConsumer;

public class LoginViewModel extends BaseViewModel {
    public final MediaRepository mediaRepository;
    public final MutableLiveData<ResultState> user = new MutableLiveData<>();

    public LoginViewModel(MediaRepository mediaRepository) {
        this.mediaRepository = mediaRepository;
    }

    /**
     * Each call starts its own request.
     */
    public void login(String email, String password) {
        load(mediaRepository.apiService.login(email, password), new LiveDataPostConsumer(user, 28), new LoginErrorConsumer(this, 0));
    }
}
