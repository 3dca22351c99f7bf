/*
 * Passes any Throwable an RxJava error callback receives to HomeViewModel.handleError, along with
 * the view model captured at construction.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.HomeViewModel;
import io.reactivex.functions.Consumer;

public final class HomeErrorConsumer implements Consumer {
    public final HomeViewModel viewModel;
    public final int type;

    public HomeErrorConsumer(HomeViewModel homeViewModel, int i) {
        this.type = i;
        this.viewModel = homeViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The type code has no effect, since the switch holds only a default branch.
        switch (this.type) {
            default:
                HomeViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
