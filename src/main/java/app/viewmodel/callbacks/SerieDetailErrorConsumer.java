/*
 * Delivers a Throwable from an RxJava error callback to SerieDetailViewModel.handleError, passing
 * the view model fixed at construction.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.SerieDetailViewModel;
import io.reactivex.functions.Consumer;

public final class SerieDetailErrorConsumer implements Consumer {
    public final SerieDetailViewModel viewModel;
    public final int type;

    public SerieDetailErrorConsumer(SerieDetailViewModel serieDetailViewModel, int i) {
        this.type = i;
        this.viewModel = serieDetailViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The stored type never changes the outcome; only the default branch is present.
        switch (this.type) {
            default:
                SerieDetailViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
