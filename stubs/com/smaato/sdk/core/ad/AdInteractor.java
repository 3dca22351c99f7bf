// Stand-in for the Smaato SDK's AdInteractor (not served): an ad interactor.
package com.smaato.sdk.core.ad;

public class AdInteractor {
    public static void c(AdInteractor interactor) {
    }
}
