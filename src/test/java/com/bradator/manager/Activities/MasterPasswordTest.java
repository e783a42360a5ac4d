/*
 * Checks the master password dialog that the menu shows when it is reached from the splash. On the
 * first start the dialog sets the password, which must not appear as plain text among the
 * preferences. On later starts it asks for the password: it cannot be cancelled, it stays open on
 * a wrong entry, and it closes on the right one, whether by the OK button or the enter key.
 */
package com.bradator.manager.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bradator.manager.ScreenTest;

import org.junit.Test;

public class MasterPasswordTest extends ScreenTest {

    /**
     * The splash flag is what makes the menu show the dialog; the latest dialog is returned so the
     * test can fill it in.
     */
    private static AlertDialog menuAfterSplash() {
        MenuActivity.comesFromSplash = true;
        start(MenuActivity.class);
        return dialog();
    }

    @Test
    public void firstStartSetsItAndLaterStartsAskForIt() {
        AlertDialog set = menuAfterSplash();
        field(set).setText("s3cret");
        answer(set, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password set", toast());
        // This checks only that the typed text is not itself among the stored values; how the
        // password is kept is not checked.
        assertFalse(preferences().getAll().containsValue("s3cret"));

        AlertDialog ask = menuAfterSplash();
        assertEquals("What's your password?", shadowOf(ask).getMessage());
        assertFalse(shadowOf(ask).isCancelable());
        field(ask).setText("wrong");
        enter(field(ask));
        assertEquals("Password wrong", toast());
        assertTrue(ask.isShowing());

        field(ask).setText("s3cret");
        enter(field(ask));
        assertEquals("Password correct", toast());
        assertFalse(ask.isShowing());
    }

    @Test
    public void enterOnFirstStartSetsItAndClosesTheDialog() {
        AlertDialog set = menuAfterSplash();
        field(set).setText("s3cret");
        enter(field(set));
        assertEquals("Password set", toast());
        assertFalse(set.isShowing());

        AlertDialog ask = menuAfterSplash();
        field(ask).setText("s3cret");
        answer(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password correct", toast());
    }

    @Test
    public void cancellingTheFirstStartAsksToSetItAgain() {
        // Cancelling the set dialog stores nothing, so the next start asks again for a password to
        // set.
        menuAfterSplash().cancel();
        AlertDialog again = menuAfterSplash();
        assertEquals("What do you want to set as your master password for this app?", shadowOf(again).getMessage());
    }

    @Test
    public void menuStartedAgainDoesNotAsk() {
        menuAfterSplash();
        AlertDialog first = dialog();
        // No new dialog shows without setting the flag again, even though ScreenTest clears it
        // only after the test, so the menu must reset the flag once it has asked.
        start(MenuActivity.class);
        assertSame(first, dialog());
    }
}
