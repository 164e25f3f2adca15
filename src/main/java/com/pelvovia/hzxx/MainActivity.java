/*
 * Hosts the Egret native game view and acts as the bridge from the game script to native features.
 * onCreate checks OpenGL ES support, configures the runtime, registers the "sendToNative"
 * interface, loads the game and then sets up analytics and ads in that order. Each message from
 * the game is parsed as JSON and dispatched on its "key" to Umeng level and event stats, ad
 * display or vibration. Lifecycle callbacks forward pause and resume to both the game runtime and
 * Umeng for session timing.
 */
package com.pelvovia.hzxx;

import android.app.Activity;
import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;
import java.util.Map;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
    /**
     * Static so ByteDanceAD can send the reward message back to the game. It is replaced each time
     * onCreate runs.
     */
    public static EgretNativeAndroid nativeAndroid;
    private Vibrator vibrator;
    private final String TAG = "MainActivity";
    public String egretMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nativeAndroid = new EgretNativeAndroid(this);

        /********Developer configuration********/
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            // Returning here skips the content view, vibrator lookup and ad setup, so none of the
            // later features are ready.
            return;
        }

        //获取系统震动服务
        vibrator = (Vibrator)getSystemService(Service.VIBRATOR_SERVICE);

        /**
         * Set the runtime parameters
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        /**
         * Set custom interfaces
         * It can be called by ExternalInterface.call("sendToNative",message) in your typescript code
         */
        setExternalInterfaces();
        /**
         * Load assets
         */
        if (!nativeAndroid.initialize("http://tool.egret-labs.org/Weiduan/game/index.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        setContentView(nativeAndroid.getRootFrameLayout());

        //友盟游戏统计对象初始化
        UMGameAgent.init(this);
        //字节广告初始化
        ByteDanceAD.Init(MainActivity.this);
        // Must follow Init, which creates the ad loader that LoadAD uses.
        ByteDanceAD.LoadAD();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
        //友盟游戏统计的项目要调用onPause的函数进行统计时长
        UMGameAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        //友盟游戏统计的项目要调用onResume的函数进行统计时长
        UMGameAgent.onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After asking the game to exit, the key is still passed to the default handling.
            nativeAndroid.exitGame();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册供egret调用的原生接口sendToNative
     */

    private void setExternalInterfaces() {
        nativeAndroid.setExternalInterface("sendToNative",new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                String str = "Native get message: ";
                str += message;
                Log.d(TAG, str);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // All three fields must be present, or getString throws and the catch below
                    // logs a format error without handling the message. Numeric values are
                    // accepted and read as strings.
                    String key = jsonObject.getString("key");
                    String levelId = jsonObject.getString("levelId");
                    // Stored before the switch, so every message, not only rewardVideoAd, replaces
                    // the payload that a later reward callback sends back.
                    ByteDanceAD.egretMsg = jsonObject.getString("msg");
                    // A fresh map per message. Each case clears it before use so keys never leak
                    // between the fall-through events.
                    Map<String,Object> map= new HashMap<>();
                    switch (key){
                        // There is no break here on purpose: a retry logs its own event and then
                        // falls into startLevel, so the start is recorded too.
                        case "retryLevel"://重新挑战，之后同样记录开始关卡
                            map.clear();
                            map.put("game_level", levelId);
                            MobclickAgent.onEventObject(MainActivity.this, "retryLevel", map);
                        case "startLevel"://开始关卡
                            map.clear();
                            map.put("game_level", levelId);
                            MobclickAgent.onEventObject(MainActivity.this, "startLevel", map);
                            UMGameAgent.startLevel(levelId);
                            // getInt is called after the stats are sent. A non-numeric levelId
                            // such as "a" throws here, so the event is already recorded but the
                            // log falls to the catch.
                            Log.d(TAG, "start,retry Level" + jsonObject.getInt("levelId"));
                            break;
                        case "failLevel"://关卡失败
                            UMGameAgent.failLevel(levelId);
                            Log.d(TAG, "failLevel" + jsonObject.getInt("levelId"));

                            map.clear();
                            map.put("game_level", levelId);
                            MobclickAgent.onEventObject(MainActivity.this, "failLevel", map);
                            break;
                        case "reliveLevel"://关卡复活
                            map.clear();
                            map.put("game_level", levelId);
                            MobclickAgent.onEventObject(MainActivity.this, "reliveLevel", map);
                            break;
                        case "passLevel"://通过关卡
                            UMGameAgent.finishLevel(levelId);
                            Log.d(TAG, "passLevel" + jsonObject.getInt("levelId"));
                            map.clear();
                            map.put("game_level", levelId);
                            MobclickAgent.onEventObject(MainActivity.this, "passLevel", map);
                            break;
                        case "rewardVideoAd"://看激励视频
                            // The call may only start loading an ad, yet the stats below are
                            // recorded whether or not an ad was shown.
                            ByteDanceAD.ShowRewardVideoAd(MainActivity.this);

                            UMGameAgent.buy("rewardVideo", 1, 1.0);

                            Log.d(TAG,"弹出激励视频");
                            MobclickAgent.onEvent(MainActivity.this,"看激励视频");

                            map.put("game_item", "rewardVideo");
                            map.put("game_amount", 1);
                            map.put("game_level", levelId);
                            MobclickAgent.onEventObject(MainActivity.this, "um_plus_game_use", map);
                            break;
                        case "videoAd"://弹出广告
                            ByteDanceAD.ShowVideoAd(MainActivity.this);

                            UMGameAgent.buy("showVideo", 1, 1.0);

                            Log.d(TAG,"弹出全屏视频");

                            map.clear();
                            map.put("game_level", levelId);
                            MobclickAgent.onEventObject(MainActivity.this, "showFullVdeoAd", map);
                            break;
                        case "vibrator"://震动
                            // Vibrates for 50 ms, using the service fetched in onCreate.
                            vibrator.vibrate(50);
                            break;
                        default:
                            // Unknown keys produce the same log as unparseable JSON, so the two
                            // cases cannot be told apart in the log.
                            Log.e(TAG,"Json数据格式出错！");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG,"Json数据格式出错！");
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
