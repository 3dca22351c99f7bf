/*
 * Hands each Throwable from an RxJava error callback to MovieDetailViewModel.handleError, together
 * with the view model given to the constructor.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.MovieDetailViewModel;
import io.reactivex.functions.Consumer;

public final class MovieDetailErrorConsumer implements Consumer {
    public final MovieDetailViewModel viewModel;
    public final int type;

    public MovieDetailErrorConsumer(MovieDetailViewModel movieDetailViewModel, int i) {
        this.type = i;
        this.viewModel = movieDetailViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // With a default branch alone, every type value leads to the same handler call.
        switch (this.type) {
            default:
                MovieDetailViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
