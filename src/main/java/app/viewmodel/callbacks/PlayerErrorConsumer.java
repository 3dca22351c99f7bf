/*
 * Sends a Throwable received by an RxJava error callback to PlayerViewModel.handleError for the
 * view model captured at construction.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.PlayerViewModel;
import io.reactivex.functions.Consumer;

public final class PlayerErrorConsumer implements Consumer {
    public final PlayerViewModel viewModel;
    public final int type;

    public PlayerErrorConsumer(PlayerViewModel playerViewModel, int i) {
        this.type = i;
        this.viewModel = playerViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // No case labels exist, so every type value, negative or not, takes this path.
        switch (this.type) {
            default:
                PlayerViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
