/*
 * Gives the view models one way to run requests: load subscribes on the io scheduler, delivers on
 * the main thread and keeps the subscription in a CompositeDisposable that onCleared empties, so
 * no consumer runs after the ViewModel is gone. handleError logs a failure and publishes it
 * through error.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** Loads on the io thread and hands results and errors to its consumers on the main thread. */
public class BaseViewModel extends ViewModel {
    /** The last load that failed; a screen shows it. */
    public final MutableLiveData<Throwable> error = new MutableLiveData<>();
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * postValue lets this run from any thread; LiveData sets the value later on the main thread.
     */
    public static void handleError(BaseViewModel viewModel, Throwable throwable) {
        Timber.e(throwable);
        viewModel.error.postValue(throwable);
    }

    protected <T> void load(Observable<T> source, Consumer<? super T> onResult, Consumer<? super Throwable> onError) {
        disposables.add(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, onError));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
