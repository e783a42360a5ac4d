/*
 * Base class for screen tests, run under Robolectric. Tests start activities directly or from an
 * intent already started, tap views, type, press enter, answer dialogs, and read toasts,
 * preferences and stored passwords. Each action that can post work runs the main looper
 * afterwards, so its effects are in place before the next assertion. After each test the statics
 * that carry values between screens are cleared.
 */
package com.bradator.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradator.manager.Activities.GenerateActivity;
import com.bradator.manager.Activities.GeneratedPwActivity;
import com.bradator.manager.Activities.MenuActivity;
import com.bradator.manager.Utilities.Storage;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;

/** Drives the app's screens under Robolectric as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /** The app hands values between screens in statics, which outlive a test. */
    @After
    public void clearHandOvers() {
        // Left true, this flag would make the next test's menu show the master password dialog.
        MenuActivity.comesFromSplash = false;
        // A leftover length would replace the stored one in a later generator.
        GenerateActivity.digitsToSet = null;
        GeneratedPwActivity.fromPwName = null;
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPreferences preferences() {
        // The preferences file named after the package, private to the app; tests seed and inspect
        // the master password keys here.
        return context().getSharedPreferences(context().getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * setup takes the activity through create, start and resume and makes it visible; no intent is
     * given, so handed-over values come only from statics.
     */
    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen that was asked for last, from its intent, as Android would. */
    protected static <T extends Activity> T next(Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen is taken
        // once; if no intent is waiting, intent is null and the test fails here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views by their visible text, such as a button's label; the first match is
        // clicked, and an empty result throws.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void enter(TextView field) {
        // Only a key-down for enter is sent, straight to the field.
        field.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    protected static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static EditText field(AlertDialog dialog) {
        // The dialogs used here hold a single EditText as their custom view.
        return (EditText) shadowOf(dialog).getView();
    }

    protected static void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    protected static String shown(Activity screen) {
        String text = ((TextView) screen.findViewById(R.id.pwgen_pw)).getText().toString();
        // The generated screen puts a label line before the password; the label is checked and
        // then stripped.
        assertTrue(text.startsWith("Password:\n"));
        return text.substring("Password:\n".length());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String stored(String name) throws IOException {
        // For a missing name this returns an error text instead of throwing, as StorageTest shows.
        return Storage.getPassword(name, context());
    }

    protected static void idle() {
        // Runs the main-looper tasks due now without moving the clock, so delayed tasks stay
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
