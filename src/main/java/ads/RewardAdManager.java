/*
 * Wraps the ad SDK to load and show rewarded video ads through one shared instance. A caller gets
 * the instance, calls init with a Context to start the SDK once, then calls createAdNative to
 * obtain the loader. showRewardVideo either shows an ad that is already loaded or starts loading
 * one. The load listener stores the loaded ad and attaches interaction and download listeners.
 * These forward close, reward and failure to the RewardAdCallback passed most recently, and report
 * events with the channel to analytics. Every listener reads the stored context and callback when
 * it fires, so they reflect the latest init and show calls.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.Map;

import util.Logger;

public class RewardAdManager {
    // 穿山甲appId
    private String appId = "YOUR_APP_ID";
    //广告位id  修改为你自己平台申请的广告位id
    private String codeId = "YOUR_CODE_ID";

    /**
     * Created lazily by getInstance under the class lock; the constructor is private, so this is
     * the only instance.
     */
    private static RewardAdManager instance;
    /**
     * Stays null until createAdNative runs after the SDK is initialized; loadRewardVideo does not
     * load while it is null.
     */
    private TTAdNative adNative;
    /**
     * Set in onRewardVideoAdLoad and cleared as soon as it is shown, so each loaded ad is shown at
     * most once.
     */
    private TTRewardVideoAd rewardVideoAd;
    public static  String splashCodeId = "YOUR_FALLBACK_APP_ID";
    public static final String TAG = "a";
    /**
     * Becomes true on the first progress report of a download started from the ad, and false again
     * when the SDK reports idle.
     */
    private boolean downloadActive = false;//是否存在下载中的应用
    /**
     * Reset to false when a new ad is delivered and set to true once its video is cached.
     */
    private boolean rewardCached = false;  //广告是否缓存成功

    private RewardAdManager() {
    }

    /**
     * Static, and set right after start is called, before either start callback runs, so it
     * records that initialization was attempted rather than that it succeeded.
     */
    private static boolean sdkInitialized = false;

    private TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(appId)//穿山甲appID
                .appName("巧笔24点")
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowNotify(true)
                .debug(false) //关闭调试日志
                .directDownloadNetworkType(4) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build();
    }

    private void initSdk(Context context) {
        if(!sdkInitialized) {
            // init is called before start, and start reports its outcome only to the log.
            TTAdSdk.init(context, buildConfig(context));
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Logger.info("init success: " );
                }

                @Override
                public void fail(int code, String msg) {
                    Logger.error("init fail fail: code = " + code + " msg = " + msg);
                }
            });
            sdkInitialized = true;
        }
    }

    /**
     * Every call takes the class lock, so concurrent first calls still create a single instance.
     */
    public static RewardAdManager getInstance() {
        synchronized (RewardAdManager.class) {
            if (instance == null) {
                instance = new RewardAdManager();
            }
            return instance;
        }
    }

    /**
     * Keeps the context for later loads and analytics reports; a later call replaces it, but the
     * SDK is initialized at most once.
     */
    public void init(Context context) {
        this.context = context;
        initSdk(context);
    }

    /**
     * If the SDK is not yet initialized, this call only initializes it and leaves adNative null.
     * On a fresh manager, createAdNative must therefore run twice, or after init, before a loader
     * exists.
     */
    public void createAdNative(final Context context) {
        if(!sdkInitialized) {
            init(context);
        } else {
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            adNative = ttAdManager.createAdNative(context);
        }
    }

    public void loadRewardVideo() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        // Without a loader, the current callback is told of failure at once and a loader is
        // requested with the stored context. The method then returns without loading, and the next
        // call can load.
        if(adNative == null) {
            if(callback != null) {
                callback.onFailed();
            }
            createAdNative(context);
            return;
        }
        // Loading is asynchronous; the loaded ad arrives in onRewardVideoAdLoad below.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.debug(TAG, "Callback --> onError: " + code + ", " + message);
                if(callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Logger.debug(TAG, "Callback --> onRewardVideoAdLoad");
                rewardCached = false;
                rewardVideoAd = ad;
                // The interaction listener is attached to each loaded ad, but it reports to
                // whatever callback is stored when each event fires.
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.debug(TAG, "Callback --> rewardVideoAd show");
                        // Each analytics event carries the channel resolved from the stored
                        // context.
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("channel", ChannelResolver.getChannel(context));
                        AnalyticsHelper.reportEvent(context, "AdShow", objectMap);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.debug(TAG, "Callback --> rewardVideoAd bar click");
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("channel", ChannelResolver.getChannel(context));
                        AnalyticsHelper.reportEvent(context, "AdVideoClick", objectMap);
                    }

                    @Override
                    public void onAdClose() {
                        Logger.debug(TAG, "Callback --> rewardVideoAd close");
                        if(callback != null) {
                            // onClosed fires whether or not onRewarded was called, so closing
                            // alone does not mean a reward was granted.
                            callback.onClosed();
                        }
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("channel", ChannelResolver.getChannel(context));
                        AnalyticsHelper.reportEvent(context, "AdClose", objectMap);
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.debug(TAG, "Callback --> rewardVideoAd complete");
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("channel", ChannelResolver.getChannel(context));
                        AnalyticsHelper.reportEvent(context, "VideoComplete", objectMap);
                    }

                    @Override
                    public void onVideoError() {
                        Logger.debug(TAG, "Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String msg = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Logger.debug(TAG, "Callback --> " + msg);
                        // The caller is rewarded only when the SDK verifies the reward, but the
                        // outcome and error message go to analytics either way.
                        if(callback != null && rewardVerify) {
                            callback.onRewarded();
                        }
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("rewardVerify", rewardVerify);
                        objectMap.put("errorMsg", errorMsg);
                        objectMap.put("channel", ChannelResolver.getChannel(context));
                        AnalyticsHelper.reportEvent(context, "video_reward", objectMap);
                    }
                    @Override
                    public void onSkippedVideo() {
                        Logger.debug(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("channel", ChannelResolver.getChannel(context));
                        AnalyticsHelper.reportEvent(context, "SkippedVideo", objectMap);
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                });
                // Of the download events, only finish and install are reported to analytics.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        //下载重置
                        downloadActive = false;
                    }
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.verbose(TAG, "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        if (!downloadActive) {
                            downloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.debug(TAG, "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Logger.debug(TAG, "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Logger.debug(TAG, "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("appName", appName);
                        objectMap.put("channel", ChannelResolver.getChannel(context));
                        AnalyticsHelper.reportEvent(context, "DownloadFinished", objectMap);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d(TAG, "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        Map<String, Object> objectMap = new HashMap<>();
                        objectMap.put("appName", appName);
                        objectMap.put("channel", ChannelResolver.getChannel(context));
                        AnalyticsHelper.reportEvent(context, "Installed", objectMap);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Logger.debug(TAG, "Callback --> onRewardVideoCached");
                rewardCached = true;
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("channel", ChannelResolver.getChannel(context));
                AnalyticsHelper.reportEvent(context, "onRewardVideoCached", objectMap);
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    /**
     * Set by init and read by every listener for analytics, and by loadRewardVideo when it needs a
     * loader.
     */
    private Context context;
    /**
     * Replaced on every showRewardVideo call, so a newer call redirects the events of an ad that
     * is still showing.
     */
    private RewardAdCallback callback;

    /**
     * If an ad is loaded, shows it and drops the reference; otherwise starts a load and returns.
     * For example, on a ready loader the first call only loads and the second call shows.
     */
    public void showRewardVideo(Activity activity, RewardAdCallback callback) {
        this.callback = callback;
        if(rewardVideoAd != null) {
            rewardVideoAd.showRewardVideoAd(activity);
            rewardVideoAd = null;
        } else {
            loadRewardVideo();
        }
    }

    /**
     * onFailed covers both a missing loader and a load error.
     */
    public interface RewardAdCallback {
        void onClosed();
        void onRewarded();
        void onFailed();
    }
}
