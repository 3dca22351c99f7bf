// Stand-in for the Smaato SDK's AdPresenterBuilder (not served): builds ad presenters.
package com.smaato.sdk.core.ad;

public interface AdPresenterBuilder {
    interface Listener {
        void onAdPresenterBuildError(AdPresenterBuilder builder, AdPresenterBuilderException error);
    }

    enum Error {
        GENERIC
    }
}
