/*
 * Runs the add-download dialog over an AddDownloadViewModel that keeps the link, folder and tries
 * across recreation. onCreate registers the permission and folder-picker results and asks for
 * storage permission when it is missing; onCreateDialog binds the fields to the model and listens
 * to the clipboard and window focus, and the clipboard listener is removed again in onDestroyView.
 * Buttons, the back key and focus changes are routed to small listener objects that are handed
 * this fragment.
 */
package com.drama.fansub.ui.downloadmanager.ui.adddownload;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.drama.fansub.R;
import com.drama.fansub.databinding.DialogAddDownloadBinding;

import dialogs.PermissionDeniedDialog;
import downloaddialog.ActivityResultListener;
import downloaddialog.BackKeyListener;
import downloaddialog.ClipboardChangeListener;
import downloaddialog.DialogShowListener;
import downloaddialog.FocusChangeListener;
import downloaddialog.WindowFocusListener;

/** Asks for a link, a folder and the tries, and adds the download to the queue. */
public class AddDownloadDialog extends DialogFragment {
    public Activity activity;
    public AlertDialog alert;
    public PermissionDeniedDialog permDeniedDialog;
    public AddDownloadViewModel viewModel;
    public DialogAddDownloadBinding binding;
    public ActivityResultLauncher<Uri> folderPicker;
    private ActivityResultLauncher<String> permissionRequest;
    private ClipboardManager clipboard;
    private ClipboardChangeListener clipboardListener;

    /**
     * The link rides in the arguments so a recreated dialog still gets it.
     */
    public static AddDownloadDialog newInstance(String url) {
        AddDownloadDialog dialog = new AddDownloadDialog();
        Bundle args = new Bundle();
        args.putString("url", url);
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = requireActivity();
        viewModel = new ViewModelProvider(this).get(AddDownloadViewModel.class);
        // The model outlives a recreated fragment, so the argument only fills an empty link and
        // never overwrites one already held.
        if (viewModel.params.url == null && getArguments() != null) {
            viewModel.params.url = getArguments().getString("url");
        }
        // AndroidX requires both results to be registered before the fragment is started, hence
        // here rather than when they are launched.
        permissionRequest = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultListener(this, 0));
        folderPicker = registerForActivityResult(new ActivityResultContracts.OpenDocumentTree(), new ActivityResultListener(this, 1));
        // Asked at creation, before the dialog is shown; the answer comes back to the listener
        // built with 0.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionRequest.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DialogAddDownloadBinding.inflate(activity.getLayoutInflater());
        binding.url.setText(viewModel.params.url);
        binding.countInput.setText(String.valueOf(viewModel.params.count));
        // Tied to this fragment's lifecycle; the text changes whenever DirectoryCallback posts a
        // new folder line.
        viewModel.folder.observe(this, binding.folder::setText);
        binding.countInput.setOnFocusChangeListener(new FocusChangeListener(this));
        binding.root.getViewTreeObserver().addOnWindowFocusChangeListener(new WindowFocusListener(this));
        clipboard = ContextCompat.getSystemService(activity, ClipboardManager.class);
        clipboardListener = new ClipboardChangeListener(this);
        // Added here and removed in onDestroyView, so the system clipboard does not keep calling a
        // dismissed dialog.
        clipboard.addPrimaryClipChangedListener(clipboardListener);
        // The buttons get no click listener here; the show listener below receives the fragment
        // once the alert is on screen.
        alert = new AlertDialog.Builder(activity, R.style.MyAlertDialogTheme)
                .setTitle(R.string.add_download)
                .setView(binding.root)
                .setPositiveButton(R.string.add, null)
                .setNegativeButton(R.string.cancel, null)
                .setNeutralButton(R.string.choose_folder, null)
                .create();
        alert.setOnShowListener(new DialogShowListener(this));
        alert.setOnKeyListener(new BackKeyListener(this));
        return alert;
    }

    @Override
    public void onDestroyView() {
        clipboard.removePrimaryClipChangedListener(clipboardListener);
        super.onDestroyView();
    }

    public void handleBack() {
        dismiss();
    }

    /** A link on the clipboard fills an empty link field. */
    public void checkClipboard() {
        ClipData clip = clipboard.getPrimaryClip();
        // Any text already in the field, typed or pasted, is never replaced, and only the first
        // clip item is read.
        if (clip == null || clip.getItemCount() == 0 || binding.url.length() > 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).getText();
        // Only http and https links pass, so an ftp link or plain text is ignored.
        if (text != null && URLUtil.isNetworkUrl(text.toString())) {
            binding.url.setText(text);
        }
    }
}
