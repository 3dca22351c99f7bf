/*
 * Sends each Throwable from an RxJava error callback to UpcomingViewModel.handleError, passing the
 * view model captured at construction.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.UpcomingViewModel;
import io.reactivex.functions.Consumer;

public final class UpcomingErrorConsumer implements Consumer {
    public final UpcomingViewModel viewModel;
    public final int type;

    public UpcomingErrorConsumer(UpcomingViewModel upcomingViewModel, int i) {
        this.type = i;
        this.viewModel = upcomingViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The type has no influence, as this default branch is the only one.
        switch (this.type) {
            default:
                UpcomingViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
