/*
 * Starts the app from the launch intent the package manager gives, as the launcher would, and
 * checks the hand-over timing. Nothing is started until SPLASH_DURATION has passed since the
 * splash was created. Then the menu is started, the splash finishes, and the menu shows a dialog.
 */
package com.bradator.manager.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.bradator.manager.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenMenuAsksForMasterPassword() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the launch intent rather than named, so the test follows
        // whatever the manifest declares.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Taken before setup, because the delay is posted during onCreate and counts from that
        // moment.
        long shown = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // Showing the splash moves the clock on a little; it stays up until SPLASH_DURATION
        long left = shown + Configuration.SPLASH_DURATION - SystemClock.uptimeMillis();
        // One millisecond short of the delay, nothing may have started; peek leaves the queue
        // untouched for the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(left - 1));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built after the splash has set its static flag, so this menu asks for the master
        // password.
        Robolectric.buildActivity(MenuActivity.class, next).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
