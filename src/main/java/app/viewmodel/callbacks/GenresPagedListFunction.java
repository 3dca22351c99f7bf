package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.GenresViewModel;

import datasources.AnimeGenresDataSourceFactory;
import datasources.GenresByIdDataSourceFactory;
import datasources.GenresDataSourceFactory;
import datasources.MovieGenresDataSourceFactory;

import java.util.concurrent.Executor;

import repository.MediaRepository;

/**
 * Builds a paged list for the String passed to apply. The type code picks the factory: 0 genres, 1
 * genres by id, 2 anime genres, and any other value movie genres.
 */
public final class GenresPagedListFunction implements n.a_2 {
    public final GenresViewModel viewModel;
    public final int type;

    public GenresPagedListFunction(GenresViewModel genresViewModel, int i) {
        this.type = i;
        this.viewModel = genresViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            // Only this branch reads genrePagedListConfig. All others share pagedListConfig, so
            // the two configs can differ.
            case 0: {
                MediaRepository repository = this.viewModel.repository;
                // The argument must be a String. Any other class throws ClassCastException before
                // anything is built.
                GenresDataSourceFactory factory = new GenresDataSourceFactory((String) obj, repository.apiService);
                k1.i_2.b_2 config = this.viewModel.genrePagedListConfig;
                // The config is checked on every call, so an unset config fails at apply, not at
                // construction.
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor mainExecutor = l.a_2.c;
                Executor backgroundExecutor = l.a_2.d;
                // The same executor goes in the first and last positions. Only field b of the new
                // object is returned.
                return new k1.f_2(backgroundExecutor, null, factory, config, mainExecutor, backgroundExecutor).b;
            }
            case 1: {
                MediaRepository repository = this.viewModel.repository;
                GenresByIdDataSourceFactory factory = new GenresByIdDataSourceFactory((String) obj, repository.apiService);
                k1.i_2.b_2 config = this.viewModel.pagedListConfig;
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor mainExecutor = l.a_2.c;
                Executor backgroundExecutor = l.a_2.d;
                return new k1.f_2(backgroundExecutor, null, factory, config, mainExecutor, backgroundExecutor).b;
            }
            case 2: {
                MediaRepository repository = this.viewModel.repository;
                AnimeGenresDataSourceFactory factory = new AnimeGenresDataSourceFactory((String) obj, repository.apiService);
                k1.i_2.b_2 config = this.viewModel.pagedListConfig;
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor mainExecutor = l.a_2.c;
                Executor backgroundExecutor = l.a_2.d;
                return new k1.f_2(backgroundExecutor, null, factory, config, mainExecutor, backgroundExecutor).b;
            }
            default: {
                MediaRepository repository = this.viewModel.repository;
                MovieGenresDataSourceFactory factory = new MovieGenresDataSourceFactory((String) obj, repository.apiService);
                k1.i_2.b_2 config = this.viewModel.pagedListConfig;
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor mainExecutor = l.a_2.c;
                Executor backgroundExecutor = l.a_2.d;
                return new k1.f_2(backgroundExecutor, null, factory, config, mainExecutor, backgroundExecutor).b;
            }
        }
    }
}
