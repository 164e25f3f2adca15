/*
 * Wraps the ByteDance ad SDK so the game can preload and show one rewarded video and one
 * full-screen video. Init must run first, because it creates the shared TTAdNative object that
 * both load methods use. Each load callback stores the ready ad in a static field, and each Show
 * method plays that ad once, clears the field and triggers a load if nothing is ready. When a
 * rewarded video is verified, a JSON message built from egretMsg is sent back to the game through
 * MainActivity.nativeAndroid.
 */
package com.pelvovia.hzxx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class ByteDanceAD {
    private static TTAdNative mTTAdNative;
    private static TTRewardVideoAd mttRewardVideoAd;
    private static TTFullScreenVideoAd mttFullVideoAd;
    private static boolean rewardVerify; // 是否有效
    /**
     * Set by MainActivity from the "msg" field of every message the game sends, so the reward
     * message carries the msg of the latest message received.
     */
    public static String egretMsg;
    /**
     * Kept only so the download listener can show toasts after Init returns.
     */
    private static Context mContext;
    /**
     * Makes the "downloading" toast appear once per download rather than on every progress
     * callback; onIdle resets it.
     */
    private static boolean mHasShowDownloadActive = false;

    /**
     * 必须调用此方法
     */
    public static void Init(Context context){
        // Every later load dereferences mTTAdNative, so calling LoadAD or a Show method before
        // Init throws a NullPointerException.
        mContext = context;

        //step1:获取TTAdManager
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        //step2:申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(context);
        //step3:创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = ttAdManager.createAdNative(context.getApplicationContext());
    }

    /**
     * Preloads both formats so the first Show call can play at once instead of only starting a
     * load.
     */
    public static void LoadAD(){
        loadRewardVideoAd();
        loadVideoAd();
    }

    /**
     * 创建一个显示提示信息的toast，内容为msg。
     */
    public static void TToast(Context context,String msg){
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示激励视频广告，未加载好时重新加载
     */
    public static void ShowRewardVideoAd(final Activity activity){
        // A null field means no ad is ready. The call then only starts a load and shows nothing,
        // so the game has to ask again later.
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(activity);
            // Cleared so the same ad object is never shown twice. A new one arrives only through
            // the load callback.
            mttRewardVideoAd = null;
        }else{
            loadRewardVideoAd();
        }
    }

    /**
     * 显示全屏视频广告，未加载好时重新加载
     */
    public static void ShowVideoAd(final Activity activity){
        if (mttFullVideoAd != null) {
            mttFullVideoAd.showFullScreenVideoAd(activity);
            mttFullVideoAd = null;
        }else{
            loadVideoAd();
        }
    }

    /**
     * 加载激励视频广告
     */
    private static void loadRewardVideoAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SdkConfig.ByteDanceRewardVideoId)//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("提示")  //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID("null")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(SdkConfig.ByteDanceAdOrientation)//1竖屏 2横屏
                .build();

        // onError and onRewardVideoCached do nothing, so after a failed load the field stays null
        // and only the next ShowRewardVideoAd retries.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Log.d("ByteDanceAD", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("ByteDanceAD", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("ByteDanceAD", "onAdClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("ByteDanceAD", "onVideoComplete");
                        // The next rewarded ad is preloaded only after a full playback. If the
                        // user skips or closes early, the next ShowRewardVideoAd finds null and
                        // starts the load itself.
                        loadRewardVideoAd();
                    }

                    @Override
                    public void onVideoError() {
                        Log.d("ByteDanceAD", "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //奖励有效时通知egret发放奖励
                        if (rewardVerify) {
                            // egretMsg is inserted without quotes, so it must itself be a JSON
                            // value. For example, {"n":5} gives
                            // {"key":"rewardVideoAd","levelId":1,"param":{"n":5}}, with levelId
                            // always 1.
                            String str = "{\"key\":\"rewardVideoAd\",\"levelId\":1,\"param\":" + egretMsg + "}";
                            MainActivity.nativeAndroid.callExternalInterface("receiveMsg",str);
                            Log.d("ByteDanceAD", "onRewardVerify: success,message:" + str);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("ByteDanceAD", "onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting here lets the next download that becomes active show its toast
                        // again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast(mContext, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast(mContext, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        TToast(mContext, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        TToast(mContext, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        TToast(mContext, "安装完成，点击下载区域打开");
                    }
                });

            }
        });
    }

    /**
     * 加载全屏视频广告
     */
    private static void loadVideoAd() {
        // This slot sets no reward name, amount or user ID, unlike the rewarded one, because this
        // format grants nothing.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(SdkConfig.ByteDanceVideoId)//广告位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(SdkConfig.ByteDanceAdOrientation)//1竖屏 2横屏
                .build();

        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Only logs the error. mttFullVideoAd stays null until ShowVideoAd calls
                // loadVideoAd again.
                Log.d("ByteDanceAD", message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d("ByteDanceAD", "FullVideoAd loaded");
                mttFullVideoAd = ad;

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d("ByteDanceAD", "FullVideoAd show");
                        // The replacement ad is requested as soon as this one starts showing, so
                        // the next ShowVideoAd usually finds an ad ready.
                        loadVideoAd();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d("ByteDanceAD", "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d("ByteDanceAD", "FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d("ByteDanceAD", "onVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d("ByteDanceAD", "FullVideoAd skipped");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("ByteDanceAD", "FullVideoAd video cached");
            }
        });
    }
}
