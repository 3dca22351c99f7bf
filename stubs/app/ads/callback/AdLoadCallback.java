// Stand-in for a Vungle-like SDK's AdLoadCallback (not served): load events of an ad.
package app.ads.callback;

import app.ads.error.AdError;

public interface AdLoadCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, AdError error);
}
