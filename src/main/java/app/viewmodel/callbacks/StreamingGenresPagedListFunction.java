package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.StreamingGenresViewModel;

import datasources.StreamingGenresDataSourceFactory;

import java.util.concurrent.Executor;

import repository.MediaRepository;
import streamingsources.GenreDataSourceFactory;

/**
 * Builds a paged list for the String passed to apply. Type 0 uses GenreDataSourceFactory and any
 * other value uses StreamingGenresDataSourceFactory; both branches read pagedListConfig.
 */
public final class StreamingGenresPagedListFunction implements n.a_2 {
    public final StreamingGenresViewModel viewModel;
    public final int type;

    public StreamingGenresPagedListFunction(StreamingGenresViewModel streamingGenresViewModel, int i) {
        this.type = i;
        this.viewModel = streamingGenresViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0: {
                MediaRepository repository = this.viewModel.repository;
                // A non-String argument throws ClassCastException before the factory is built.
                GenreDataSourceFactory factory = new GenreDataSourceFactory((String) obj, repository.apiService);
                k1.i_2.b_2 config = this.viewModel.pagedListConfig;
                // The config is checked on every call, so an unset config fails at apply with
                // IllegalArgumentException.
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor mainExecutor = l.a_2.c;
                Executor backgroundExecutor = l.a_2.d;
                // The same executor goes in the first and last positions. Only field b is
                // returned.
                return new k1.f_2(backgroundExecutor, null, factory, config, mainExecutor, backgroundExecutor).b;
            }
            default: {
                MediaRepository repository = this.viewModel.repository;
                StreamingGenresDataSourceFactory factory = new StreamingGenresDataSourceFactory((String) obj, repository.apiService);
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
