/*
 * Maps each value set on genre to a new paged list through GenresPagedListFunction, with pages of
 * 12 items and no placeholders.
 */
package com.drama.fansub.ui.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.PagedList;

import app.data.repository.MediaRepository;
import app.viewmodel.callbacks.GenresPagedListFunction;

/** Pages of titles for the genre last asked for; type 0 all kinds, 1 series, 2 anime, 3 movies. */
public class GenresViewModel extends BaseViewModel {
    public final MediaRepository repository;
    public PagedList.Config genrePagedListConfig = new PagedList.Config.Builder()
            .setPageSize(12).setEnablePlaceholders(false).build();
    /**
     * Points at the same Config object as genrePagedListConfig.
     */
    public PagedList.Config pagedListConfig = genrePagedListConfig;
    public final MutableLiveData<String> genre = new MutableLiveData<>();

    public GenresViewModel(MediaRepository repository) {
        this.repository = repository;
    }

    @SuppressWarnings("unchecked")
    public LiveData<PagedList> getPages(int type) {
        // switchMap emits nothing until genre has a value, and each new genre drops the previous
        // list's source; every call builds a new LiveData.
        return Transformations.switchMap(genre, new GenresPagedListFunction(this, type));
    }
}
