/*
 * Supplies two shared Appnext click callbacks, NOOP and PLAYER, told apart by the id given at
 * construction.
 */
package app.streams.ui;

import com.appnext.core.callbacks.OnAdClicked;

public final class AppnextAdClickListener implements OnAdClicked {
    public static final AppnextAdClickListener NOOP;
    public static final AppnextAdClickListener PLAYER;
    /**
     * 0 for NOOP and 1 for PLAYER; the public constructor also accepts other ids.
     */
    public final int id;

    static {
        NOOP = new AppnextAdClickListener(0);
        PLAYER = new AppnextAdClickListener(1);
    }
    public AppnextAdClickListener(int id){
        this.id=id;
    }
    @Override
    public void adClicked() {
        // Neither variant reacts to the click.
        switch (id){
            case 0: return;
            default: return;
        }
    }
}
