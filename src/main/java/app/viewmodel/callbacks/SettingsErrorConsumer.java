/*
 * Forwards each Throwable an RxJava error callback gets to SettingsViewModel.handleError, along
 * with the stored view model.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.SettingsViewModel;
import io.reactivex.functions.Consumer;

public final class SettingsErrorConsumer implements Consumer {
    public final SettingsViewModel viewModel;
    public final int type;

    public SettingsErrorConsumer(SettingsViewModel settingsViewModel, int i) {
        this.type = i;
        this.viewModel = settingsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Every type value reaches this default branch, since no other case is defined.
        switch (this.type) {
            default:
                SettingsViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
