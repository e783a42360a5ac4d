/*
 * Drives the generator screen through its check boxes, length field and generate button, and
 * checks the generated-password screen it opens. The checks cover which character groups appear,
 * the length, that the chosen length is stored and shown on the next start, that a handed-over
 * length takes its place, and that regenerate, copy and save work.
 */
package com.bradator.manager.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.bradator.manager.R;
import com.bradator.manager.ScreenTest;

import org.junit.Test;

public class GenerateTest extends ScreenTest {

    @Test
    public void checkedGroupsAndLengthMakeThePasswordAndTheLengthIsStored() {
        GenerateActivity generate = start(GenerateActivity.class);
        // With no length stored yet, the field shows 5.
        assertEquals("5", ((EditText) generate.findViewById(R.id.gen_edit_digits)).getText().toString());
        // Clicks toggle the boxes: unchecking letters and specials leaves digits only, which gives
        // the eight-digit pattern below.
        click(generate, R.id.gen_check_letters);
        click(generate, R.id.gen_check_specials);
        type(generate, R.id.gen_edit_digits, "8");
        click(generate, R.id.gen_generate);
        assertTrue(shown(next(GeneratedPwActivity.class)).matches("[0-9]{8}"));

        generate = start(GenerateActivity.class);
        assertEquals("8", ((EditText) generate.findViewById(R.id.gen_edit_digits)).getText().toString());
        // An empty length makes generate do nothing, so no screen is started.
        type(generate, R.id.gen_edit_digits, "");
        click(generate, R.id.gen_generate);
        assertNull(shadowOf(generate).getNextStartedActivity());
    }

    @Test
    public void handedOverLengthReplacesTheStoredOneAndEnterGenerates() {
        // A length handed over through this static fills the field, and generating stores it, so a
        // plain later start shows 12 as well.
        GenerateActivity.digitsToSet = 12;
        GenerateActivity generate = start(GenerateActivity.class);
        // The enter key in the length field generates, just as the button does.
        enter((EditText) generate.findViewById(R.id.gen_edit_digits));
        assertEquals(12, shown(next(GeneratedPwActivity.class)).length());
        EditText digits = start(GenerateActivity.class).findViewById(R.id.gen_edit_digits);
        assertEquals("12", digits.getText().toString());
    }

    @Test
    public void generatedPasswordRegeneratesCopiesAndSaves() throws Exception {
        GenerateActivity generate = start(GenerateActivity.class);
        click(generate, R.id.gen_check_letters);
        type(generate, R.id.gen_edit_digits, "20");
        click(generate, R.id.gen_generate);
        GeneratedPwActivity generated = next(GeneratedPwActivity.class);
        String first = shown(generated);

        // Regenerate opens a fresh generated screen with the same settings: still 20 characters,
        // still no letters, but a different result.
        click(generated, "Regenerate");
        generated = next(GeneratedPwActivity.class);
        String second = shown(generated);
        assertNotEquals(first, second);
        assertEquals(20, second.length());
        assertFalse(second.matches(".*[a-zA-Z].*"));

        click(generated, "Copy");
        ClipboardManager clipboard = (ClipboardManager) generated.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(second, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Save asks for a name in a dialog, stores the password under that name and then returns
        // to the menu.
        click(generated, "Save");
        field(dialog()).setText("mail");
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(second, stored("mail"));
        next(MenuActivity.class);
    }
}
