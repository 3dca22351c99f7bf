package com.drama.fansub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.drama.fansub.R;

public final class DialogAddDownloadBinding {
    public final View root;
    public final EditText url;
    public final EditText countInput;

    private DialogAddDownloadBinding(View root) {
        this.root = root;
        this.url = root.findViewById(R.id.url);
        this.countInput = root.findViewById(R.id.count_input);
    }

    public static DialogAddDownloadBinding inflate(LayoutInflater inflater) {
        return new DialogAddDownloadBinding(inflater.inflate(R.layout.dialog_add_download, null, false));
    }
}
