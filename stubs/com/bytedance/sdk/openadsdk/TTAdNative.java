// Stand-in for the Pangle ad service SDK (not served by any registry): ad loading. Each answer is
// posted to the main Looper, so it comes after the load call returns, as a real service answers.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private static final int ERROR_NOT_STARTED = 1;
    private static final int ERROR_NO_CODE_ID = 2;

    private final TTAdManager adManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(TTAdManager adManager) {
        this.adManager = adManager;
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        // Nothing is fetched over the network, unlike the Pangle SDK: a new ad and the cached call
        // come on the next main-Looper turn.
        mainHandler.post(() -> {
            int error = check(adSlot);
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        mainHandler.post(() -> {
            int error = check(adSlot);
            if (error != 0) {
                listener.onError(error, message(error));
                return;
            }
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    private int check(AdSlot adSlot) {
        // Codes 1 and 2 are this stub's own.
        if (adManager.appId == null) {
            return ERROR_NOT_STARTED;
        }
        String codeId = adSlot.getCodeId();
        return codeId == null || codeId.isEmpty() ? ERROR_NO_CODE_ID : 0;
    }

    private static String message(int error) {
        return error == ERROR_NOT_STARTED ? "ad sdk not started" : "empty code id";
    }
}
