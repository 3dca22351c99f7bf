// Stand-in for the Smaato SDK's VastVideoPlayerPresenter (not served): the VAST player presenter.
package com.smaato.sdk.video.vast.player;

import com.smaato.sdk.core.deeplink.UrlLauncher;

public class VastVideoPlayerPresenter {
    public static void e(VastVideoPlayerPresenter presenter, UrlLauncher launcher) {
    }
}
