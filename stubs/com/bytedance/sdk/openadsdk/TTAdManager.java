// Stand-in for the Pangle ad service SDK (not served by any registry): the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    /** Set by TTAdSdk.init; null while the SDK is not started. */
    String appId;

    TTAdManager() {
    }

    /** The stand-in needs no permission, so it asks for nothing. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(this);
    }
}
