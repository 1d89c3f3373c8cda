/*
 * Shows a full-screen splash ad before opening the main screen, or skips the ad entirely when the
 * "agree" preference is not set. With that flag set, it initialises the reward ad manager, sizes
 * an ad slot to the screen and asks the ad SDK for a splash ad. The render callback places the
 * returned splash view in the container. Every failure path, and the ad's close callback, ends in
 * jumpToMain, which starts MainActivity and finishes this activity.
 */
package com.jp.a24point.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import ads.RewardAdManager;
import ads.PreferenceHelper;
import ads.ScreenHelper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.make24.modulecommon.CommApplication;
import com.math.make24.R;

import util.Logger;

public class SplashActivity extends AppCompatActivity {
    public static final String TAG = "SplashActivity";

    /**
     * Receives the ad's splash view once it has rendered; logoView is hidden at that point.
     */
    private FrameLayout splashContainer;
    private ImageView logoView;


    /**
     * Finishing after the start means Back does not return to the splash; several callbacks below
     * can reach this.
     */
    private void jumpToMain() {
        MainActivity.start(SplashActivity.this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashContainer = findViewById(R.id.splash_container);
        logoView = findViewById(R.id.ivLogo);
        // Without the "agree" flag no ad code runs: the main screen opens after 500 ms through a
        // Handler on the current thread's looper, and onCreate returns.
        if (!PreferenceHelper.getBooleanPref(this,"agree")) {
            new Handler().postDelayed(() -> jumpToMain(), 500);
            return;
        }
        RewardAdManager.getInstance().init(CommApplication.getInstance());
        // The express view size is given in dp (width read in dp, height converted from pixels),
        // while the image size is the raw screen size in pixels.
        float expressWidth = ScreenHelper.getScreenWidthDp(this);
        int width = ScreenHelper.getScreenWidth(this);
        int height = ScreenHelper.getScreenHeight(this);
        float expressHeight = ScreenHelper.pxToDp(this,height);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(RewardAdManager.splashCodeId)
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width,height)
                .build();
        // The last argument, 2300, is the load timeout in milliseconds passed to the SDK.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Left empty; the ad is shown only from onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // The error object may be null; the screen moves on to the main screen in either
                // case.
                if (csjAdError != null) {
                    Logger.log(TAG, "onError: code = " + csjAdError.getCode() + "message: " + csjAdError.getMsg());
                }
                jumpToMain();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Logger.log(TAG, "开屏广告渲染失败");
                jumpToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Logger.log(TAG, "开屏广告请求成功");
                // A null ad is treated like a failure even though rendering reported success.
                if (csjSplashAd == null) {
                    jumpToMain();
                    return;
                }
                // Closing the ad moves on to the main screen whatever the close type; show and
                // click events are only logged.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Logger.log(TAG, "onAdShow...");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Logger.log(TAG, "onAdClicked...");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        Logger.log(TAG, "onAdSkip...");
                        jumpToMain();
                    }
                });
                // 如果设置是SDK渲染,则会在onSplashRenderSuccess返回值内回传开屏View，设置到对应的容器内即可；
                logoView.setVisibility(View.GONE);
                View view = csjSplashAd.getSplashView();
                // The view is added only if the view and container exist and the activity is not
                // already finishing; otherwise the main screen opens right away.
                if ( view != null && splashContainer != null && !SplashActivity.this.isFinishing()) {
                    splashContainer.setVisibility(View.VISIBLE);
                    // Clears the container first so it holds just this ad view.
                    splashContainer.removeAllViews();
                    splashContainer.addView(view);
                } else {
                    jumpToMain();
                }

                // 4: download-type interaction
                if (csjSplashAd.getInteractionType() == 4) {
                    // For download-type ads, download events are only logged; nothing in the UI
                    // changes.
                    csjSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // Makes the in-progress message log only on the first progress callback,
                        // not on every update.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                Logger.log(TAG, "下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.log(TAG, "下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Logger.log(TAG, "下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Logger.log(TAG, "下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Logger.log(TAG, "安装完成...");
                        }
                    });
                }
            }
        }, 2300);
    }
}
