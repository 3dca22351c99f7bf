// Stand-in for the Smaato SDK's AdPresenter (not served): an ad presenter.
package com.smaato.sdk.core.ad;

public class AdPresenter {
}
