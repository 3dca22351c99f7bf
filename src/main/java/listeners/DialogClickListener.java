/*
 * Holds a Context and a Dialog so that one button click can open the Wi-Fi settings and close that
 * dialog.
 */
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** The Wi-Fi dialog's button: opens the Wi-Fi settings and closes the dialog. */
public class DialogClickListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Context context, Dialog dialog, int kind) {
        this.context = context;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // NEW_TASK lets the settings screen start from a Context that is not an Activity.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dialog.dismiss();
    }
}
