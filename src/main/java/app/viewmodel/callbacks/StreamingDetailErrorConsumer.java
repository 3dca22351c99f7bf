/*
 * Passes a Throwable from an RxJava error callback to StreamingDetailViewModel.handleError, with
 * the view model given at construction.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.StreamingDetailViewModel;
import io.reactivex.functions.Consumer;

public final class StreamingDetailErrorConsumer implements Consumer {
    public final StreamingDetailViewModel viewModel;
    public final int type;

    public StreamingDetailErrorConsumer(StreamingDetailViewModel streamingDetailViewModel, int i) {
        this.type = i;
        this.viewModel = streamingDetailViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Only a default branch exists. obj must be a Throwable, or the cast throws
        // ClassCastException before handleError runs.
        switch (this.type) {
            default:
                StreamingDetailViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
