// Stand-in for the ad SDK's entry point (an ad service, not rebuilt): init and start succeed,
// and the loaders it hands out have no ads. It never calls the network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * The body is empty in this stub, so the config is never read; the real SDK sets itself up
     * from it here.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    /** Reports success on the main looper. */
    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
