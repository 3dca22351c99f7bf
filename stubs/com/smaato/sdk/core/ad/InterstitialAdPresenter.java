// Stand-in for the Smaato SDK's InterstitialAdPresenter (not served): an interstitial presenter.
package com.smaato.sdk.core.ad;

public class InterstitialAdPresenter {
}
