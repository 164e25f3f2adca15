/*
 * Checks the launcher's agreement flow under Robolectric: the dialog on first launch, what
 * agreeing or refusing stores in the localPrefs preferences, which activity starts, and when the
 * launcher finishes. press clicks a button by its label. startedActivity takes the next started
 * intent off the queue, so each call sees one start. bEnterEgretActivity is a static that can
 * outlive a test, so it is reset before each one.
 */
package com.pelvovia.hzxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    /**
     * Same preferences name and mode as the launcher, so the test reads what the activity wrote.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("localPrefs", Context.MODE_PRIVATE);

    @Before
    public void freshProcess() {
        // Stands for a fresh process: a true left over from another test's agreement would change
        // how the launcher behaves.
        PrivacyActivity.bEnterEgretActivity = false;
    }

    private ActivityController<PrivacyActivity> launch() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup();
    }

    private void press(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        (positive.getText().toString().equals(text) ? positive : dialog.getButton(AlertDialog.BUTTON_NEGATIVE)).performClick();
        // Runs what the click posted, such as starting the game activity, before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String startedActivity() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // start or null.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsAgreementAndStoresFirstRun() {
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私协议", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("温馨提示\n"));
        // The first-run flag is already written false while the dialog is still open, before any
        // answer.
        assertFalse(prefs.getBoolean("isFirstRun", true));
    }

    @Test
    public void agreeStoresAgreementAndEntersGame() {
        ActivityController<PrivacyActivity> privacy = launch();
        press("同意");
        assertTrue(prefs.getBoolean("isOkPrivacy", false));
        assertEquals("com.pelvovia.hzxx.MainActivity", startedActivity());
        // Agreeing starts the game, but the launcher stays open until it returns to the front and
        // finishes on that next resume.
        assertFalse(privacy.get().isFinishing());
        privacy.pause().resume();
        assertTrue(privacy.get().isFinishing());
    }

    @Test
    public void refuseStoresRefusalFinishesAndNextLaunchAsksAgain() {
        ActivityController<PrivacyActivity> privacy = launch();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        press("拒绝");
        // Default true in getBoolean proves that refusing writes false rather than leaving the key
        // unset.
        assertFalse(prefs.getBoolean("isOkPrivacy", true));
        assertTrue(privacy.get().isFinishing());
        assertNull(startedActivity());

        launch();
        // A different dialog object shows that a refusal is asked again on the next launch, not
        // remembered as final.
        assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void launchAfterAgreeingEntersGameWithoutDialog() {
        // commit writes at once, so the launch below already sees both flags.
        prefs.edit().putBoolean("isFirstRun", false).putBoolean("isOkPrivacy", true).commit();
        ActivityController<PrivacyActivity> privacy = launch();
        // With both flags set there is no dialog at all; the launcher goes straight to the game
        // and finishes.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("com.pelvovia.hzxx.MainActivity", startedActivity());
        assertTrue(privacy.get().isFinishing());
    }

    @Test
    public void onClickPositiveIsRememberedAtNextLaunch() {
        // onClick is called directly, with no dialog involved; the positive answer must still be
        // stored for the next launch.
        launch().get().onClick(null, DialogInterface.BUTTON_POSITIVE);
        assertEquals("com.pelvovia.hzxx.MainActivity", startedActivity());

        // Resets the static as a new process would before the second launch.
        PrivacyActivity.bEnterEgretActivity = false;
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        launch();
        // The latest dialog is still the old one, which shows that the second launch showed none.
        assertEquals(asked, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("com.pelvovia.hzxx.MainActivity", startedActivity());
    }

    @Test
    public void onClickNegativeFinishesAndOtherValuesDoNothing() {
        PrivacyActivity privacy = launch().get();
        // A value that is neither positive nor negative does nothing: no finish and no start.
        privacy.onClick(null, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(privacy.isFinishing());
        assertNull(startedActivity());

        privacy.onClick(null, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(privacy.isFinishing());
        assertNull(startedActivity());
        // Calling onClick directly with negative stores nothing, unlike pressing 拒绝 in the dialog,
        // which stores false.
        assertFalse(prefs.contains("isOkPrivacy"));
    }
}
