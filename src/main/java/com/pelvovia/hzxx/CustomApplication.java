/*
 * Runs app-wide setup before any activity starts. It initializes Umeng analytics from SdkConfig
 * with automatic page collection and multi-process events, and initializes the ByteDance ad SDK
 * through TTAdManagerHolder.
 */
package com.pelvovia.hzxx;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class CustomApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        //友盟初始化
        UMConfigure.init(getApplicationContext(), SdkConfig.UmengAppId, SdkConfig.ChannelName,UMConfigure.DEVICE_TYPE_PHONE, SdkConfig.UmengPushId);
        //设置AUTO页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //开启多进程事件统计
        UMConfigure.setProcessEvent(true);

        //初始化字节跳动广告SDK
        TTAdManagerHolder.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can load before the SDKs initialize.
        MultiDex.install(base);
    }
}
