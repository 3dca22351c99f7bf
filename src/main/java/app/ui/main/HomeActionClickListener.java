/*
 * Click handler for two about-dialog buttons, where the kind fixed at construction picks between a
 * share chooser and opening the base URL in a viewer.
 */
package app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drama.fansub.R;

import app.ui.AppConstants;

/** The about dialog's actions: 21 shares the app, 22 opens its website. */
public final class HomeActionClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeActionClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only 21 shares; every other kind, 22 included, falls to the browser branch.
        if (kind == 21) {
            // The shared text is the share_text string formatted with the app name.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    fragment.getString(R.string.share_text, fragment.getString(R.string.app_name)));
            fragment.startActivity(Intent.createChooser(share, fragment.getString(R.string.share)));
        } else {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.BASE_URL)));
        }
    }
}
