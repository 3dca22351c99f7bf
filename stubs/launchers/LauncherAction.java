// Stand-in for a Smaato SDK lambda (not served): launches a URL.
package launchers;

import com.smaato.sdk.core.deeplink.UrlLauncher;
import com.smaato.sdk.core.util.fi.Consumer;

public final class LauncherAction implements Consumer {
    public final UrlLauncher launcher;
    public final int kind;

    public LauncherAction(UrlLauncher launcher, int kind) {
        this.launcher = launcher;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
    }
}
