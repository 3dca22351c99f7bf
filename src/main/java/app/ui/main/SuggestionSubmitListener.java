/*
 * Click handler for the suggestion form's send button: it checks the typed text, sends it through
 * the home view model and closes the dialog.
 */
package app.ui.main;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.drama.fansub.R;

/** Sends the typed suggestion to the API and closes the form; kind 0 from a signed-in user. */
public final class SuggestionSubmitListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final EditText editText;
    public final Dialog dialog;
    public final int kind;

    public SuggestionSubmitListener(HomeFragment fragment, EditText editText, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.editText = editText;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString().trim();
        // Text that is blank after trimming, such as "   ", marks the field with the hint as an
        // error and leaves the dialog open.
        if (text.isEmpty()) {
            editText.setError(fragment.getString(R.string.suggest_hint));
            return;
        }
        // Kind 0 attaches the signed-in user's id; any other kind sends null.
        fragment.homeViewModel.sendSuggestion(text, kind == 0 ? fragment.authManager.getUserInfo().getId() : null);
        // The toast and dismiss follow right away; nothing here waits for the send to finish.
        Toast.makeText(fragment.requireActivity(), R.string.suggestion_sent, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
