// Stand-in for the ad SDK's ad loader (an ad service, not rebuilt). It has no ads: every load
// reports its error callback, posted on the main looper. Only a test's own call of
// fillOneRewardAdForTest() makes the next rewarded load deliver one ad.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private static boolean fillOneRewardAd = false;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /** For tests only: the next loadRewardVideoAd delivers one rewarded ad instead of an error. */
    public static void fillOneRewardAdForTest() {
        fillOneRewardAd = true;
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        final boolean fill = fillOneRewardAd;
        fillOneRewardAd = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            } else {
                listener.onError(-1, "no ad");
            }
        });
    }

    /**
     * The slot and timeout arguments are ignored here and the failure is posted at once; the SDK's
     * loader requests the ad the slot describes and waits up to that timeout.
     */
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashLoadFail(new CSJAdError(-1, "no ad")));
    }
}
