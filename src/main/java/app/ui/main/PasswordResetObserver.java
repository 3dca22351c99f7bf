/*
 * Reacts to a password-reset Resource by changing the visibility of three dialog buttons and
 * showing a toast; the fragment and buttons are captured when the observer is built.
 */
package app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.data.Resource;

import com.drama.fansub.R;

/** Observes the password-reset result and updates the dialog buttons. */
public final class PasswordResetObserver implements Observer<Resource> {

    public final HomeFragment fragment;
    public final Button confirmButton;
    public final Button cancelButton;
    public final ImageButton closeButton;

    public PasswordResetObserver(HomeFragment fragment, Button confirmButton, Button cancelButton,
            ImageButton closeButton) {
        this.fragment = fragment;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.closeButton = closeButton;
    }

    @Override
    public final void onChanged(Resource result) {
        HomeFragment f = fragment;
        Button confirm = confirmButton;
        Button cancel = cancelButton;
        ImageButton close = closeButton;
        // result must be non-null, since its status is read directly. On SUCCESS, confirm and
        // close become visible and cancel is removed from the layout; the toast joins the
        // confirmation text and the account email with no separator.
        if (result.status == Resource.Status.SUCCESS) {
            confirm.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.GONE);
            close.setVisibility(View.VISIBLE);
            Toast.makeText(f.requireActivity(),
                            f.requireActivity().getString(R.string.rest_confirmation_mail) + f.accountManager.getUserInfo().getEmail(),
                            Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Any status other than SUCCESS shows the text of Resource.Status.ERROR, whatever the
            // actual status, and leaves the buttons unchanged.
            Toast.makeText(f.requireActivity(), Resource.Status.ERROR.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
