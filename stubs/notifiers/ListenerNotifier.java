// Stand-in for a Smaato SDK lambda (not served): notifies an image ad listener.
package notifiers;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.image.ad.c_2;

public final class ListenerNotifier implements Consumer {
    public final c_2.a.L listener;

    public ListenerNotifier(c_2.a.L listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Object value) {
    }
}
