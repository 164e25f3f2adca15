/*
 * Starts the ByteDance ad SDK with SdkConfig's app id, app name and debug flag, and afterwards
 * hands out the SDK's shared ad manager.
 */
package com.pelvovia.hzxx;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 字节跳动广告SDK的初始化与获取
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, SdkConfig.ByteDanceAppId, SdkConfig.ByteDanceAppName, SdkConfig.ByteDanceIsDubug);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
