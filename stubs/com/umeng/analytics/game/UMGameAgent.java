// Stand-in for Umeng's game statistics module (not served by any registry). It hands every call on
// to the real MobclickAgent: play time through onPause/onResume, levels and purchases as events
// under ids of its own.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMGameAgent {
    private static final String EVENT_LEVEL_START = "um_game_level_start";
    private static final String EVENT_LEVEL_FINISH = "um_game_level_finish";
    private static final String EVENT_LEVEL_FAIL = "um_game_level_fail";
    private static final String EVENT_BUY = "um_game_buy";

    private static Context context;

    public static void init(Context context) {
        UMGameAgent.context = context;
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void startLevel(String level) {
        MobclickAgent.onEvent(context, EVENT_LEVEL_START, level);
    }

    public static void finishLevel(String level) {
        MobclickAgent.onEvent(context, EVENT_LEVEL_FINISH, level);
    }

    public static void failLevel(String level) {
        MobclickAgent.onEvent(context, EVENT_LEVEL_FAIL, level);
    }

    public static void buy(String item, int amount, double price) {
        Map<String, Object> map = new HashMap<>();
        map.put("item", item);
        map.put("amount", amount);
        map.put("price", price);
        MobclickAgent.onEventObject(context, EVENT_BUY, map);
    }
}
