/*
 * Turns a String key into a LiveData of paged lists for GenresViewModel. The type code fixed at
 * construction picks one of four data source factories, and each is given the key and the
 * repository's apiService. The view model supplies the page config, and the IO thread executor
 * runs the page fetches. Each call to apply builds a new LiveData, so every key gets its own paged
 * list.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.GenresViewModel;

import datasources.AnimeGenresDataSourceFactory;
import datasources.GenresByIdDataSourceFactory;
import datasources.GenresDataSourceFactory;
import datasources.MovieGenresDataSourceFactory;

import java.util.concurrent.Executor;

import app.data.repository.MediaRepository;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.util.Function;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

public final class GenresPagedListFunction implements Function {
    public final GenresViewModel viewModel;
    /**
     * Selects both the factory and the config: 0 reads genrePagedListConfig, while 1, 2 and every
     * other value read pagedListConfig. Any value other than 0, 1 or 2 takes the movie genres
     * branch.
     */
    public final int type;

    public GenresPagedListFunction(GenresViewModel genresViewModel, int i) {
        this.type = i;
        this.viewModel = genresViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                MediaRepository repository = this.viewModel.repository;
                // The argument must be a String; anything else throws ClassCastException here,
                // before the config is checked.
                GenresDataSourceFactory factory = new GenresDataSourceFactory((String) obj, repository.apiService);
                PagedList.Config config = this.viewModel.genrePagedListConfig;
                // The config is read from the view model on every call, so a null config throws
                // IllegalArgumentException and no LiveData is returned.
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor backgroundExecutor = ArchTaskExecutor.getIOThreadExecutor();
                // Pages load on the background executor; the builder posts them on the main
                // thread executor.
                return new LivePagedListBuilder(factory, config).setFetchExecutor(backgroundExecutor).build();
            }
            case 1: {
                MediaRepository repository = this.viewModel.repository;
                GenresByIdDataSourceFactory factory = new GenresByIdDataSourceFactory((String) obj, repository.apiService);
                // Unlike case 0, this branch and the two after it read pagedListConfig. Setting
                // only genrePagedListConfig therefore leaves them throwing
                // IllegalArgumentException.
                PagedList.Config config = this.viewModel.pagedListConfig;
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor backgroundExecutor = ArchTaskExecutor.getIOThreadExecutor();
                return new LivePagedListBuilder(factory, config).setFetchExecutor(backgroundExecutor).build();
            }
            case 2: {
                MediaRepository repository = this.viewModel.repository;
                AnimeGenresDataSourceFactory factory = new AnimeGenresDataSourceFactory((String) obj, repository.apiService);
                PagedList.Config config = this.viewModel.pagedListConfig;
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor backgroundExecutor = ArchTaskExecutor.getIOThreadExecutor();
                return new LivePagedListBuilder(factory, config).setFetchExecutor(backgroundExecutor).build();
            }
            // Reached for type 3 and for any other value outside 0 to 2, including negatives.
            default: {
                MediaRepository repository = this.viewModel.repository;
                MovieGenresDataSourceFactory factory = new MovieGenresDataSourceFactory((String) obj, repository.apiService);
                PagedList.Config config = this.viewModel.pagedListConfig;
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor backgroundExecutor = ArchTaskExecutor.getIOThreadExecutor();
                return new LivePagedListBuilder(factory, config).setFetchExecutor(backgroundExecutor).build();
            }
        }
    }
}
