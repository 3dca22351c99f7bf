/*
 * Closes the current activity and every activity below it in the same task when the view is
 * clicked.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.drama.fansub.ui.splash.SplashActivity;

public final class FinishAffinityClickListener implements View.OnClickListener {
    public final int kind;
    public final Context activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        // Both branches do the same thing, so kind does not change the behavior.
        switch (kind)
        {
            case 0:
            {
                ((SplashActivity) this.activity).finishAffinity();
                break;
            }
            default:
            {
                ((SplashActivity) this.activity).finishAffinity();
                break;
            }
        }
    }

    public FinishAffinityClickListener(Context splashActivity, int kind) {
        this.kind = kind;
        this.activity = splashActivity;
    }
}
