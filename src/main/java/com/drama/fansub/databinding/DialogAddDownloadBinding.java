/*
 * Inflates dialog_add_download and keeps its root along with the url, count and folder views, each
 * found once by id. The layout is inflated with no parent, so the root's own layout parameters are
 * dropped and the root is not attached anywhere.
 */
package com.drama.fansub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drama.fansub.R;

public final class DialogAddDownloadBinding {
    public final View root;
    public final EditText url;
    public final EditText countInput;
    public final TextView folder;

    private DialogAddDownloadBinding(View root) {
        this.root = root;
        this.url = root.findViewById(R.id.url);
        this.countInput = root.findViewById(R.id.count_input);
        this.folder = root.findViewById(R.id.folder);
    }

    public static DialogAddDownloadBinding inflate(LayoutInflater inflater) {
        return new DialogAddDownloadBinding(inflater.inflate(R.layout.dialog_add_download, null, false));
    }
}
