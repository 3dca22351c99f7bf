/*
 * Forwards a Throwable received by an RxJava error callback to AnimeViewModel.handleError, passing
 * the view model given at construction.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.AnimeViewModel;
import io.reactivex.functions.Consumer;

public final class AnimeErrorConsumer implements Consumer {
    public final AnimeViewModel viewModel;
    public final int type;

    public AnimeErrorConsumer(AnimeViewModel animeViewModel, int i) {
        this.type = i;
        this.viewModel = animeViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Only a default branch exists, so every type value takes the same path to the handler.
        switch (this.type) {
            default:
                AnimeViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
