// Stand-in for the Smaato SDK's AdRepository (not served): the ad repository and its listener.
package com.smaato.sdk.core.repository;

import com.smaato.sdk.core.ad.AdLoaderException;

public interface AdRepository {
    interface Listener {
        void onAdLoadError(AdTypeStrategy strategy, AdLoaderException error);
    }
}
