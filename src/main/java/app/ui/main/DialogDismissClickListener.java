/*
 * Closes one dialog when a view bound to this listener is clicked. The dialog and an int kind are
 * fixed at construction. onClick switches on the kind, but cases 0 through 28 and the default
 * branch all call dismiss on the same stored dialog, so the kind never changes the outcome.
 * HomeCallbacks passes kind 18 for the about dialog's close button and kind 21 for the privacy
 * dialog's accept button.
 */
package app.ui.main;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog on click; {@code kind} tells the call sites apart.
 */
public final class DialogDismissClickListener implements View.OnClickListener {

    /**
     * The listener keeps a reference to this dialog, so the dialog stays reachable for as long as
     * the clicked view keeps the listener.
     */
    public final Dialog dialog;
    /**
     * Any int is accepted. Values outside 0 to 28 fall to the default branch, which also
     * dismisses.
     */
    public final int kind;

    public DialogDismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    /**
     * The framework calls this for each click on the bound view; the clicked view v is not read.
     */
    @Override
    public final void onClick(View v) {
        // There are 30 branches, and each runs the same two steps: copy the field to a local, then
        // call dismiss. Dismiss has no further effect on a dialog that is no longer showing, so a
        // second click after the first changes nothing.
        switch (kind) {
            case 0: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 1: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 2: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 3: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 4: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 5: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 6: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 7: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 8: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 9: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 10: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 11: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 12: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 13: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 14: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 15: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 16: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 17: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            // Kind 18 comes from the about dialog's close button in HomeCallbacks.
            case 18: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 19: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 20: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            // Kind 21 comes from the privacy dialog's accept button in HomeCallbacks; accepting
            // only closes the dialog.
            case 21: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 22: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 23: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 24: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 25: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 26: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 27: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            case 28: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }

            // Unlisted kinds, negative ones included, land here and still dismiss, so a new call
            // site needs no new case.
            default: {
                Dialog dialog = this.dialog;
                dialog.dismiss();
                break;
            }
        }
    }
}
