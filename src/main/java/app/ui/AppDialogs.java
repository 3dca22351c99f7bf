/*
 * Builds and shows the app's small modal dialogs, one static method per message. Each method
 * follows the same sequence. It creates a title-less dialog from a layout, builds layout params
 * from the dialog's window and prepares the window with them. It then shrinks the params to wrap
 * content and hands the dialog, a per-dialog number, the buttons to wire and the params to
 * DialogAnimator.show. Because the size is set after prepare and before show, show receives the
 * WRAP_CONTENT values.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drama.fansub.R;

import app.media.util.DialogAnimator;
import app.media.util.DialogWindowHelper;
import app.media.util.DialogFactory;
import app.media.util.DialogButtonBinder;
import app.media.util.DialogLayoutParamsFactory;

import listeners.DialogClickListener;

/**
 * Centralized dialog creation for the app.
 */
public class AppDialogs {

    public static boolean showing = false;


    /**
     * Shows the login error layout; the get-code and close buttons are bound through
     * DialogButtonBinder, and the result is passed to DialogAnimator.
     */
    public static void showLoginErrorDialog(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_error_login, true);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        // The dialog takes the size of its layout instead of filling the
        // window.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 4, DialogButtonBinder.bind(dialog, 3, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }

    /**
     * Shows the payment error layout with the same button binding as the login error dialog, but
     * with its own pair of numbers.
     */
    public static void showPaymentErrorDialog(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_error_payment, true);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 9, DialogButtonBinder.bind(dialog, 8, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }

    /**
     * Shows the ads-failed layout; it passes false to DialogFactory.create, where most dialogs
     * here pass true.
     */
    public static void showAdsFailedDialog(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_ads_failed, false);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 22, DialogButtonBinder.bind(dialog, 21, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }

    /**
     * Shows the no-download layout and puts the caller's message into its download_message text
     * view before the dialog is shown.
     */
    public static void showNoDownloadDialog(final Context context, String message) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_about_no_download, true);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((TextView) dialog.findViewById(R.id.download_message)).setText(message);
        DialogAnimator.show(dialog, 15, DialogButtonBinder.bind(dialog, 14, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }

    /**
     * Shows the no-stream layout, with the get-code and close buttons bound the same way as the
     * other error dialogs.
     */
    public static void showNoStreamDialog(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_about_no_stream, true);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 13, DialogButtonBinder.bind(dialog, 12, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }

    /**
     * Shows the variant of the no-stream layout used for a single episode, with its own pair of
     * numbers.
     */
    public static void showNoStreamEpisodeDialog(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_about_no_stream_episode, true);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 24, DialogButtonBinder.bind(dialog, 23, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }

    /**
     * Shows the no-trailer layout; only the close button is passed, directly to DialogAnimator,
     * without DialogButtonBinder.
     */
    public static void showNoTrailerDialog(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_no_trailer, true);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 5, dialog.findViewById(R.id.bt_close), params);
    }

    /**
     * Shows the premium layout; like the ads-failed and access-denied dialogs, it passes false to
     * DialogFactory.create.
     */
    public static void showPremiumDialog(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_premuim, false);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 11, DialogButtonBinder.bind(dialog, 10, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }

    /**
     * Shows the Wi-Fi notice layout.
     */
    public static void showWifiDialog(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_about_wifi, true);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The get-code button is wired here to a DialogClickListener given the context, the dialog
        // and 1, instead of through DialogButtonBinder.
        dialog.findViewById(R.id.bt_getcode).setOnClickListener(new DialogClickListener(context, dialog, 1));
        // Only the close button goes to DialogAnimator here, because the get-code button was
        // already wired above.
        DialogAnimator.show(dialog, 16, dialog.findViewById(R.id.bt_close), params);
    }

    /**
     * Shows the empty-links layout, with the get-code and close buttons bound and its own pair of
     * numbers.
     */
    public static void showEmptyLinks(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_empty_links, true);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 26, DialogButtonBinder.bind(dialog, 25, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }

    /**
     * Shows the access-denied layout; it passes false to DialogFactory.create, the same as the
     * premium dialog.
     */
    public static void showAccessDenied(final Context context) {
        final Dialog dialog = DialogFactory.create(context, Window.FEATURE_NO_TITLE, R.layout.dialog_access_denied, false);
        WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0, dialog.getWindow());
        DialogWindowHelper.prepare(dialog, params);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        DialogAnimator.show(dialog, 7, DialogButtonBinder.bind(dialog, 6, dialog.findViewById(R.id.bt_getcode), R.id.bt_close), params);
    }
}
