/*
 * Checks the rate prompt that the menu shows on start. It first appears on the sixth start; yes
 * opens the app's store page and no stop the prompt for good; later or cancelling brings it back
 * on the sixth start after that.
 */
package com.bradator.manager.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradator.manager.Configuration;
import com.bradator.manager.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class RateTest extends ScreenTest {

    /** Starts the menu as often as given; answers the rate prompt if the last start shows it. */
    private static AlertDialog menuStarts(int times) {
        // Forgets earlier dialogs so dialog() sees only what these starts show; the check before
        // each start proves the previous start showed no prompt.
        ShadowAlertDialog.reset();
        for (int i = 0; i < times; i++) {
            assertNull("asked on start " + (i + 1) + " of " + times, dialog());
            start(MenuActivity.class);
        }
        return dialog();
    }

    @Test
    public void yesOpensTheStorePageAndNeverAsksAgain() {
        AlertDialog prompt = menuStarts(6);
        assertEquals(Configuration.RATE_TITLE, shadowOf(prompt).getTitle());
        assertEquals(Configuration.RATE_ANSWER_YES, prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        answer(prompt, DialogInterface.BUTTON_POSITIVE);

        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's package name.
        assertEquals("market://details?id=com.bradator.manager", store.getDataString());
        assertNull(menuStarts(20));
    }

    @Test
    public void laterOrCancelAsksAgainAfterFiveMoreStarts() {
        AlertDialog prompt = menuStarts(6);
        assertEquals(Configuration.RATE_ANSWER_LATER, prompt.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        answer(prompt, DialogInterface.BUTTON_NEUTRAL);
        prompt = menuStarts(6);
        prompt.cancel();
        // A dialog's cancel listener runs from a posted message, so the looper must run before
        // counting starts again.
        idle();
        assertEquals(Configuration.RATE_TITLE, shadowOf(menuStarts(6)).getTitle());
    }

    @Test
    public void noNeverAsksAgain() {
        AlertDialog prompt = menuStarts(6);
        assertEquals(Configuration.RATE_ANSWER_NO, prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        answer(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertNull(menuStarts(20));
    }
}
