// Stand-in for a Smaato SDK lambda (not served): an ad component built from a provider and config.
package adsetup;

import com.smaato.sdk.core.Config;
import com.smaato.sdk.inject.Provider;

public final class AdComponent {
    public final Provider provider;
    public final Config config;

    public AdComponent(Provider provider, Config config) {
        this.provider = provider;
        this.config = config;
    }
}
