// Stand-in for the Pangle ad service SDK (not served by any registry): it starts the one
// TTAdManager. No network, no real ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, String appId, String appName, boolean debug) {
        // Only records appId, which TTAdNative checks; nothing else starts.
        adManager.appId = appId;
        if (debug) {
            Log.d("TTAdSdk", "started " + appId + " for " + appName);
        }
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
