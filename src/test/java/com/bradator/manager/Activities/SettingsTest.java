/*
 * Checks the settings screen. Changing the master password first asks for the old one and only
 * then opens the set dialog, and the menu later accepts the new value. The special characters
 * dialog saves a set that the generator then uses, keeps the saved set when cancelled and restores
 * the default with its neutral button.
 */
package com.bradator.manager.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bradator.manager.R;
import com.bradator.manager.ScreenTest;
import com.bradator.manager.Utilities.SpecialChars;

import org.junit.Test;

public class SettingsTest extends ScreenTest {

    @Test
    public void masterPasswordChangesOnlyAfterTheOldOne() {
        // Puts an old master password straight into the preferences under the keys the app reads,
        // with the first start marked as done.
        preferences().edit().putString("MASTERPW", "old").putBoolean("FIRSTSTART", false).apply();
        SettingsActivity settings = start(SettingsActivity.class);

        click(settings, "Change Master Password");
        AlertDialog ask = dialog();
        field(ask).setText("guess");
        answer(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password wrong", toast());
        // A wrong old password leaves the ask dialog as the latest one, so no set dialog was
        // opened.
        assertSame(ask, dialog());

        click(settings, "Change Master Password");
        field(dialog()).setText("old");
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password correct", toast());
        AlertDialog set = dialog();
        assertEquals("What do you want to set as your master password for this app?", shadowOf(set).getMessage());
        field(set).setText("new");
        answer(set, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Password set", toast());
        assertFalse(preferences().getAll().containsValue("new"));

        // Going through the menu's splash check proves that the new password is the one now asked
        // for.
        MenuActivity.comesFromSplash = true;
        start(MenuActivity.class);
        field(dialog()).setText("new");
        enter(field(dialog()));
        assertEquals("Password correct", toast());
    }

    /**
     * Unchecking letters and numbers leaves specials only, so every one of the 30 characters must
     * come from the saved set.
     */
    private static String specialsOnlyPassword() {
        GenerateActivity generate = start(GenerateActivity.class);
        click(generate, R.id.gen_check_letters);
        click(generate, R.id.gen_check_numbers);
        type(generate, R.id.gen_edit_digits, "30");
        click(generate, R.id.gen_generate);
        return shown(next(GeneratedPwActivity.class));
    }

    @Test
    public void specialCharactersAreSavedKeptOnCancelAndRestored() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, "Special Characters");
        assertEquals(SpecialChars.getDefaultSpecials(), field(dialog()).getText().toString());
        field(dialog()).setText("%&");
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Settings saved", toast());
        assertTrue(specialsOnlyPassword().matches("[%&]{30}"));

        click(settings, "Special Characters");
        field(dialog()).setText("x");
        // Cancel discards the typed x, so the dialog shows the saved %& again.
        answer(dialog(), DialogInterface.BUTTON_NEGATIVE);
        click(settings, "Special Characters");
        assertEquals("%&", field(dialog()).getText().toString());

        // The neutral button puts back the default set.
        answer(dialog(), DialogInterface.BUTTON_NEUTRAL);
        click(settings, "Special Characters");
        assertEquals(SpecialChars.getDefaultSpecials(), field(dialog()).getText().toString());
    }
}
