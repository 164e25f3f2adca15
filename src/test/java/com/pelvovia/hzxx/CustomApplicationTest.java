/*
 * Checks that the application's onCreate starts Umeng with SdkConfig's ids and channel, turns on
 * automatic page collection and process events, and starts the ad SDK with SdkConfig's ByteDance
 * settings, all with those statics mocked.
 */
package com.pelvovia.hzxx;

import static org.mockito.Mockito.mockStatic;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomApplicationTest {

    @Test
    public void startInitialisesUmengAndAds() {
        CustomApplication app = (CustomApplication) RuntimeEnvironment.getApplication();
        // The static mocks exist only inside this try block and replace every static call on those
        // classes with one that does nothing, so onCreate must run in here for its calls to be
        // recorded.
        try (MockedStatic<UMConfigure> umeng = mockStatic(UMConfigure.class);
             MockedStatic<MobclickAgent> agent = mockStatic(MobclickAgent.class);
             MockedStatic<TTAdSdk> ads = mockStatic(TTAdSdk.class)) {
            // Robolectric already ran onCreate with the real statics before the test began; this
            // second call is the one the mocks record.
            app.onCreate();
            umeng.verify(() -> UMConfigure.init(app, SdkConfig.UmengAppId, SdkConfig.ChannelName,
                    UMConfigure.DEVICE_TYPE_PHONE, SdkConfig.UmengPushId));
            agent.verify(() -> MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO));
            umeng.verify(() -> UMConfigure.setProcessEvent(true));
            ads.verify(() -> TTAdSdk.init(app, SdkConfig.ByteDanceAppId, SdkConfig.ByteDanceAppName,
                    SdkConfig.ByteDanceIsDubug));
        }
    }
}
