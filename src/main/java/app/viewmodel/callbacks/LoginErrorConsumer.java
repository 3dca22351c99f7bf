/*
 * Routes a Throwable from an RxJava error callback to the static LoginViewModel.handleError,
 * handing over the stored view model.
 */
package app.viewmodel.callbacks;

import com.drama.fansub.ui.viewmodels.LoginViewModel;
import io.reactivex.functions.Consumer;

public final class LoginErrorConsumer implements Consumer {
    public final LoginViewModel viewModel;
    public final int type;

    public LoginErrorConsumer(LoginViewModel loginViewModel, int i) {
        this.type = i;
        this.viewModel = loginViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Whatever type is passed in, this default branch is the one that runs.
        switch (this.type) {
            default:
                LoginViewModel.handleError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
