/*
 * Runs the game activity under Robolectric, with the Egret runtime and ad SDK classes only logging
 * and MobclickAgent statically mocked. Each effect is checked through runtime logs, toasts, the
 * static ad fields of ByteDanceAD read by reflection, and verified Umeng calls. openGame sets the
 * device's GL version before building the activity, and send feeds a JSON message to the
 * sendToNative interface as the game would, then drains the Looper. Messages carry key, levelId
 * and msg, and key picks the action. The other helpers read log messages, build expected event
 * maps and fetch the ad fields.
 */
package com.pelvovia.hzxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own mock. A static mock is
     * bound to its thread and must be closed in closeMock, or the next mockStatic of MobclickAgent
     * would fail.
     */
    private final MockedStatic<MobclickAgent> umeng = mockStatic(MobclickAgent.class);
    /**
     * Kept so a test can pause and resume the same activity after openGame.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeMock() {
        umeng.close();
    }

    private MainActivity openGame(int glEsVersion) {
        ConfigurationInfo gl = new ConfigurationInfo();
        // The GL version must be in place before the activity is built, because the check happens
        // during setup.
        gl.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gl);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Draining the Looper delivers the ad loads posted during creation, so both preloaded ads
        // are set when a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private void send(String message) {
        // Draining afterwards runs the ad shows and callbacks that the handling posted to the main
        // Looper.
        MainActivity.nativeAndroid.callFromGame("sendToNative", message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> logs(String tag) {
        // Only the message texts for one tag, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static Map<String, Object> level(String levelId) {
        // Equals the app's map only if that map holds exactly this key; tests add keys for events
        // that carry more.
        Map<String, Object> map = new HashMap<>();
        map.put("game_level", levelId);
        return map;
    }

    private static Object ad(String field) {
        // Reads a private static field of ByteDanceAD by its name, so renaming those fields breaks
        // these tests.
        return ReflectionHelpers.getStaticField(ByteDanceAD.class, field);
    }

    @Test
    public void deviceWithoutGlEs2GetsToastOnly() {
        // 0x10000 is below the 0x20000 that the runtime's checkGlEsVersion requires.
        MainActivity activity = openGame(0x10000);
        assertTrue(ShadowToast.showedToast("This device does not support OpenGL ES 2.0."));
        // An empty content view shows that the runtime's layout was never attached.
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // No initialize line means the runtime was never started.
        assertFalse(logs(EgretNativeAndroid.TAG).stream().anyMatch(line -> line.startsWith("initialize")));
    }

    @Test
    public void gameScreenShowsRuntimeAndPreloadsAds() {
        MainActivity activity = openGame(0x20000);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The runtime's root layout must be the first child of the content view.
        assertEquals(MainActivity.nativeAndroid.getRootFrameLayout(), content.getChildAt(0));
        assertTrue(logs(EgretNativeAndroid.TAG).contains("initialize http://tool.egret-labs.org/Weiduan/game/index.html"));
        // Both ads are already set because openGame drained the Looper that delivers their loads.
        assertNotNull(ad("mttRewardVideoAd"));
        assertNotNull(ad("mttFullVideoAd"));
        send("{\"key\":\"reliveLevel\",\"levelId\":\"2\",\"msg\":\"\"}");
        // reliveLevel is verified as a single event named by the key, carrying game_level; its
        // empty msg is not used.
        umeng.verify(() -> MobclickAgent.onEventObject(activity, "reliveLevel", level("2")));
    }

    @Test
    public void levelMessagesReportUmengEvents() {
        MainActivity activity = openGame(0x20000);
        send("{\"key\":\"startLevel\",\"levelId\":\"3\",\"msg\":\"\"}");
        // A level start is reported twice: once as an event named by the key, and once through the
        // game agent.
        umeng.verify(() -> MobclickAgent.onEventObject(activity, "startLevel", level("3")));
        // The game agent shows up as MobclickAgent.onEvent under um_game_level_start because it
        // hands its calls on to MobclickAgent.
        umeng.verify(() -> MobclickAgent.onEvent(activity, "um_game_level_start", "3"));

        send("{\"key\":\"retryLevel\",\"levelId\":\"4\",\"msg\":\"\"}");
        umeng.verify(() -> MobclickAgent.onEventObject(activity, "retryLevel", level("4")));
        // retryLevel reports itself and then counts as a new startLevel for the same level, so
        // both start reports follow.
        umeng.verify(() -> MobclickAgent.onEventObject(activity, "startLevel", level("4")));
        umeng.verify(() -> MobclickAgent.onEvent(activity, "um_game_level_start", "4"));

        send("{\"key\":\"failLevel\",\"levelId\":\"5\",\"msg\":\"\"}");
        umeng.verify(() -> MobclickAgent.onEventObject(activity, "failLevel", level("5")));
        // failLevel goes to the agent's level-fail id, and passLevel below goes to level-finish.
        umeng.verify(() -> MobclickAgent.onEvent(activity, "um_game_level_fail", "5"));

        send("{\"key\":\"passLevel\",\"levelId\":\"6\",\"msg\":\"\"}");
        umeng.verify(() -> MobclickAgent.onEventObject(activity, "passLevel", level("6")));
        umeng.verify(() -> MobclickAgent.onEvent(activity, "um_game_level_finish", "6"));
    }

    @Test
    public void rewardVideoRewardsTheGameAndLoadsTheNextAd() {
        MainActivity activity = openGame(0x20000);
        Object shown = ad("mttRewardVideoAd");
        // msg is JSON carried as a string inside the message, hence the double escaping; it
        // arrives as {"coin":10}.
        send("{\"key\":\"rewardVideoAd\",\"levelId\":\"7\",\"msg\":\"{\\\"coin\\\":10}\"}");
        // The reward reaches the game through receiveMsg, with msg's object as param and levelId 1
        // in the reply.
        assertTrue(logs(EgretNativeAndroid.TAG).contains(
                "callExternalInterface receiveMsg {\"key\":\"rewardVideoAd\",\"levelId\":1,\"param\":{\"coin\":10}}"));
        assertNotNull(ad("mttRewardVideoAd"));
        // Being not the same object shows that a new ad was loaded after the shown one, not that
        // the old one was kept.
        assertNotSame(shown, ad("mttRewardVideoAd"));
        umeng.verify(() -> MobclickAgent.onEvent(activity, "看激励视频"));
        Map<String, Object> use = level("7");
        use.put("game_item", "rewardVideo");
        use.put("game_amount", 1);
        // The map must match exactly, including game_amount as the Integer 1.
        umeng.verify(() -> MobclickAgent.onEventObject(activity, "um_plus_game_use", use));
    }

    @Test
    public void rewardVideoWithNoneReadyLoadsOneInstead() {
        openGame(0x20000);
        // A null field stands for no reward ad being ready.
        ReflectionHelpers.setStaticField(ByteDanceAD.class, "mttRewardVideoAd", null);
        send("{\"key\":\"rewardVideoAd\",\"levelId\":\"7\",\"msg\":\"1\"}");
        // With no ad ready, nothing is rewarded; the message only starts a load, which the next
        // assertion sees.
        assertFalse(logs(EgretNativeAndroid.TAG).stream().anyMatch(line -> line.contains("receiveMsg")));
        assertNotNull(ad("mttRewardVideoAd"));
    }

    @Test
    public void fullScreenVideoShowsAndLoadsTheNext() {
        MainActivity activity = openGame(0x20000);
        Object shown = ad("mttFullVideoAd");
        send("{\"key\":\"videoAd\",\"levelId\":\"8\",\"msg\":\"\"}");
        assertTrue(logs("ByteDanceAD").contains("FullVideoAd show"));
        assertNotNull(ad("mttFullVideoAd"));
        // Being not the same object shows that the next full-screen ad was loaded after the show.
        assertNotSame(shown, ad("mttFullVideoAd"));
        umeng.verify(() -> MobclickAgent.onEventObject(activity, "showFullVdeoAd", level("8")));
    }

    @Test
    public void vibratorMessageVibrates50ms() {
        MainActivity activity = openGame(0x20000);
        send("{\"key\":\"vibrator\",\"levelId\":\"1\",\"msg\":\"\"}");
        // The shadow vibrator records the duration of the last vibrate call.
        assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void unknownKeyAndBadJsonAreLoggedOnly() {
        openGame(0x20000);
        // Forgets the Umeng calls made while opening, such as onResume, so verifyNoInteractions
        // covers only the two messages.
        umeng.clearInvocations();
        send("{\"key\":\"dance\",\"levelId\":\"1\",\"msg\":\"\"}");
        send("not json");
        // An unknown key and text that does not parse end in the same log line, so exactly two are
        // expected.
        assertEquals(2, logs("MainActivity").stream().filter(line -> line.equals("Json数据格式出错！")).count());
        umeng.verifyNoInteractions();
        assertFalse(logs(EgretNativeAndroid.TAG).stream().anyMatch(line -> line.contains("receiveMsg")));
    }

    @Test
    public void pauseResumeAndBackReachRuntimeAndStatistics() {
        MainActivity activity = openGame(0x20000);
        controller.pause();
        umeng.verify(() -> MobclickAgent.onPause(activity));
        controller.resume();
        // times(2): once when setup resumed the activity and once now.
        umeng.verify(() -> MobclickAgent.onResume(activity), times(2));
        // The first two runtime lines come from start-up, so pause and resume sit at indexes 2 and
        // 3; any extra start-up line would shift them.
        assertEquals(List.of("pause", "resume"), logs(EgretNativeAndroid.TAG).subList(2, 4));

        // Both halves of a key press are sent, as a real back press would deliver them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logs(EgretNativeAndroid.TAG).contains("exitGame"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardAdDownloadProgressToasts() {
        openGame(0x20000);
        // Takes, by field name, the download listener the app gave the preloaded reward ad.
        TTAppDownloadListener download = ReflectionHelpers.getField(ad("mttRewardVideoAd"), "downloadListener");
        int toasts = ShadowToast.shownToastCount();
        download.onDownloadActive(100, 10, "a.apk", "a");
        download.onDownloadActive(100, 20, "a.apk", "a");
        // Two active updates in a row give one toast, so the second update is kept quiet.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("下载中，点击下载区域暂停"));
        // onIdle resets that, so the next active update toasts again.
        download.onIdle();
        download.onDownloadActive(100, 30, "a.apk", "a");
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        download.onDownloadPaused(100, 30, "a.apk", "a");
        // Each later state replaces the latest toast with its own text.
        assertEquals("下载暂停，点击下载区域继续", ShadowToast.getTextOfLatestToast());
        download.onDownloadFailed(100, 30, "a.apk", "a");
        assertEquals("下载失败，点击下载区域重新下载", ShadowToast.getTextOfLatestToast());
        download.onDownloadFinished(100, "a.apk", "a");
        assertEquals("下载完成，点击下载区域重新下载", ShadowToast.getTextOfLatestToast());
        download.onInstalled("a.apk", "a");
        assertEquals("安装完成，点击下载区域打开", ShadowToast.getTextOfLatestToast());
    }
}
