// Stand-in for the ad SDK's splash ad type (an ad service, not rebuilt). The stand-in has no ads,
// so nothing ever makes one; callers only name it.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    void setSplashAdListener(SplashAdListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    View getSplashView();

    int getInteractionType();
}
