// Stand-in for a Smaato SDK lambda (not served): resolves a URL callback.
package callbacks;

import com.smaato.sdk.core.util.fi.Consumer;

public final class ResolveCallbacks implements Consumer {
    public static final ResolveCallbacks INVALID_URL = new ResolveCallbacks();

    @Override
    public void accept(Object callback) {
    }
}
