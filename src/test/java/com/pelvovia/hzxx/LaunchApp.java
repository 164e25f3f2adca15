/*
 * Drives one cold start of the app under Robolectric and prints a running transcript of it. The
 * transcript covers the launcher's agreement dialog, a button press chosen by the press property,
 * and the activity that starts next. It then sends each line of an optional messages file to the
 * game activity as if the game sent it. After every step, printNews prints only the runtime and
 * app log lines and the toast that are new since its last call. The run stops early when nothing
 * is started after the dialog.
 */
package com.pelvovia.hzxx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.widget.Button;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here, with Robolectric as Android: it does the host's and the device's part and
 * nothing of the app's own work. Each run is a fresh install with fresh app data.
 * Run: mvn -q test -Dtest=LaunchApp [-Dpress=agree|refuse] [-Dmessages=FILE]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    /**
     * How many log entries and toasts were already printed; printNews prints only what comes after
     * these counts.
     */
    private int logsShown;
    private int toastsShown;

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device that reports OpenGL ES 2.0.
        ConfigurationInfo gl = new ConfigurationInfo();
        // The runtime's checkGlEsVersion needs at least this value, so anything lower would keep
        // the game screen from starting.
        gl.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);

        // The launcher activity that the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // start takes the activity through setup and drains the main Looper, so any dialog shown
        // during creation already exists when it is read next.
        ActivityController<? extends Activity> privacy = start(launch);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when the launcher showed no dialog; the run still reports whatever was started.
        if (dialog == null) {
            System.out.println("dialog: none");
        } else {
            Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            System.out.println("dialog: " + shadowOf(dialog).getTitle());
            // Only the first line of the message is printed, which keeps a long agreement text to
            // one line.
            System.out.println("message: " + shadowOf(dialog).getMessage().toString().split("\n")[0]);
            System.out.println("buttons: " + positive.getText() + " " + negative.getText());
            String press = System.getProperty("press", "");
            // Maps the press property to the label to look for; any other value, including the
            // empty default, presses nothing and leaves the dialog open.
            String text = press.equals("agree") ? "同意" : press.equals("refuse") ? "拒绝" : null;
            if (text != null) {
                System.out.println("press: " + text);
                (positive.getText().toString().equals(text) ? positive : negative).performClick();
                // Idling runs the work the click posted, such as starting the next activity,
                // before the started intent is read.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // getNextStartedActivity removes the intent from Robolectric's queue, so only the first
        // activity started is taken.
        Intent started = shadowOf(app).getNextStartedActivity();
        System.out.println("started: " + (started == null ? "nothing" : started.getComponent().getClassName()));
        // true means the launcher closed itself right after the press.
        System.out.println("PrivacyActivity finished: " + privacy.get().isFinishing());
        printNews();
        if (started == null) {
            return;
        }
        // The launcher is paused and stopped, as Android would do when a new activity covers it,
        // but it is not destroyed.
        privacy.pause().stop();
        // Robolectric only records startActivity and launches nothing, so the recorded intent is
        // built into a new activity here.
        start(started);
        printNews();
        String messages = System.getProperty("messages", "");
        // Each line of the file is one message as the game would send it; with no messages
        // property, nothing is sent.
        List<String> lines = messages.isEmpty() ? List.of() : Files.readAllLines(Paths.get(messages), StandardCharsets.UTF_8);
        for (String line : lines) {
            System.out.println("game sends: " + line);
            // nativeAndroid is the static runtime the game activity set up, and the message goes
            // to whatever it registered as sendToNative; with nothing registered under that name,
            // the call does nothing.
            MainActivity.nativeAndroid.callFromGame("sendToNative", line);
            // Runs the replies and ad callbacks posted to the main Looper before the news for this
            // message is printed.
            shadowOf(Looper.getMainLooper()).idle();
            printNews();
        }
    }

    private ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        // The intent must name its component; the class is loaded by that name and must be an
        // Activity, or asSubclass throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** What the app logged and sent to the game, and its latest toast, since the last call. */
    private void printNews() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // ShadowLog keeps every entry since the run began, so slicing from logsShown skips what
        // was already printed; only the runtime tag and the two app tags are shown.
        for (ShadowLog.LogItem item : logs.subList(logsShown, logs.size())) {
            if (item.tag.equals(EgretNativeAndroid.TAG)) {
                System.out.println("  runtime: " + item.msg);
            } else if (item.tag.equals("MainActivity") || item.tag.equals("ByteDanceAD")) {
                System.out.println("  app log: " + item.tag + ": " + item.msg);
            }
        }
        logsShown = logs.size();
        // Only the latest toast is printed, so two toasts in one step appear as a single line.
        if (ShadowToast.shownToastCount() > toastsShown) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        toastsShown = ShadowToast.shownToastCount();
    }
}
