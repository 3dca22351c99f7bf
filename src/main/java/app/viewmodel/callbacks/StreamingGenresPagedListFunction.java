/*
 * Builds a LiveData of paged lists for StreamingGenresViewModel from a String key. Type 0 pages
 * through GenreDataSourceFactory, and every other type pages through
 * StreamingGenresDataSourceFactory. Both factories get the key and the repository's apiService and
 * share the view model's pagedListConfig, with fetches running on the IO thread executor.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.StreamingGenresViewModel;

import datasources.StreamingGenresDataSourceFactory;

import java.util.concurrent.Executor;

import app.data.repository.MediaRepository;
import streamingsources.GenreDataSourceFactory;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.util.Function;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

public final class StreamingGenresPagedListFunction implements Function {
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
                // A key that is not a String fails this cast with ClassCastException before the
                // config is examined.
                GenreDataSourceFactory factory = new GenreDataSourceFactory((String) obj, repository.apiService);
                PagedList.Config config = this.viewModel.pagedListConfig;
                // The config is read fresh on each apply. It must be set on the view model before
                // the first key arrives, or every call throws IllegalArgumentException.
                if (config == null) {
                    throw new IllegalArgumentException("PagedList.Config must be provided");
                }
                Executor backgroundExecutor = ArchTaskExecutor.getIOThreadExecutor();
                // Pages load on the background executor; the builder posts them on the main
                // thread executor.
                return new LivePagedListBuilder(factory, config).setFetchExecutor(backgroundExecutor).build();
            }
            // Reached for any type other than 0, including negatives.
            default: {
                MediaRepository repository = this.viewModel.repository;
                StreamingGenresDataSourceFactory factory = new StreamingGenresDataSourceFactory((String) obj, repository.apiService);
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
