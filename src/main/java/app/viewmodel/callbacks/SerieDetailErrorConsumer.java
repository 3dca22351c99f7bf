package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.SerieDetailViewModel;

/**
 * Passes each received Throwable to SerieDetailViewModel.handleError. The type code is stored, but
 * every value takes one branch.
 */
public final class SerieDetailErrorConsumer implements xi.c_2 {
    public final SerieDetailViewModel viewModel;
    public final int type;

    public SerieDetailErrorConsumer(SerieDetailViewModel serieDetailViewModel, int i) {
        this.type = i;
        this.viewModel = serieDetailViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            default:
                SerieDetailViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
