// Stand-in for a Smaato SDK lambda (not served): interstitial presenters by id.
package interstitial;

import com.smaato.sdk.core.ad.InterstitialAdPresenter;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class InterstitialPresenterStore {
    public final Map<UUID, InterstitialAdPresenter> presenters = new HashMap<>();
}
