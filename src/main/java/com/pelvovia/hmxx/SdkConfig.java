/*
 * Static, non-final settings for a game build: a distribution channel name, analytics keys, ad
 * platform IDs, app name, a logging flag and ad orientation (1 portrait, 2 landscape). The classes
 * shown under the hzxx package resolve the name SdkConfig to their own package's copy, not this
 * one.
 */
package com.pelvovia.hmxx;

public class SdkConfig {

    //**********游戏配置************
    //渠道名称
    public static String ChannelName = "taptap";
    //友盟应用ID
    public static String UmengAppId = "YOUR_UMENG_APPKEY";
    //友盟推送ID
    public static String UmengPushId = "";

    //**********字节跳动广告配置************
    //广告APPID
    public static String ByteDanceAppId = "YOUR_BYTEDANCE_APP_ID";
    //激励视频广告位ID
    public static String ByteDanceRewardVideoId = "YOUR_REWARD_VIDEO_CODE_ID";
    //全屏视频广告位ID
    public static String ByteDanceVideoId = "YOUR_FULL_VIDEO_CODE_ID";
    //应用名称
    public static String ByteDanceAppName = "毁灭行星";
    //是否打印日志
    public static Boolean ByteDanceIsDubug = false;
    //广告展示方向 1竖屏 2横屏
    public static int ByteDanceAdOrientation = 2;
}
