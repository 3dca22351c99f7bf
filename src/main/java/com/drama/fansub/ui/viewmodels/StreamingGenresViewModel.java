/*
 * Maps each value set on genre to a new paged list of streams through
 * StreamingGenresPagedListFunction, with pages of 12 items and no placeholders.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.StreamingGenresPagedListFunction;

/** Pages of live streams for the genre last asked for. */
public class StreamingGenresViewModel extends BaseViewModel {
    public final MediaRepository repository;
    public PagedList.Config pagedListConfig = new PagedList.Config.Builder()
            .setPageSize(12).setEnablePlaceholders(false).build();
    public final MutableLiveData<String> genre = new MutableLiveData<>();

    public StreamingGenresViewModel(MediaRepository repository) {
        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    public LiveData<PagedList> getPages(int type) {
        // switchMap emits nothing until genre has a value, and each new genre drops the previous
        // list's source; every call builds a new LiveData.
        return Transformations.switchMap(genre, new StreamingGenresPagedListFunction(this, type));
    }
}
