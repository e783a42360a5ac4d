/*
 * Drives the saved-password list and the screens it opens. The list shows stored names sorted, and
 * a row's delete icon asks before deleting. The add screen saves only when both fields are filled.
 * The details screen shows, edits, copies and saves a password, and it can hand its name and
 * length to the generator so the new password replaces the stored one.
 */
package com.bradator.manager.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradator.manager.R;
import com.bradator.manager.ScreenTest;
import com.bradator.manager.Utilities.Storage;

import org.junit.Test;

public class SavedPasswordsTest extends ScreenTest {

    /**
     * Rows come straight from the list's adapter, without laying out the ListView.
     */
    private static ListAdapter rows(PwListActivity list) {
        return ((ListView) list.findViewById(R.id.saved_list)).getAdapter();
    }

    private static View row(PwListActivity list, int position) {
        // Passing no view to recycle makes the adapter build a fresh row, so clicks on it reach
        // the listeners the adapter attaches.
        return rows(list).getView(position, null, (ListView) list.findViewById(R.id.saved_list));
    }

    private static String rowName(PwListActivity list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textView1)).getText().toString();
    }

    /**
     * The icon only opens the confirmation dialog; idle runs whatever the click posted.
     */
    private static void delete(PwListActivity list, int position) {
        row(list, position).findViewById(R.id.imageView1).performClick();
        idle();
    }

    @Test
    public void listShowsNamesSortedAndDeletesAfterYes() throws Exception {
        // The names are saved out of order to show that the list sorts by name.
        Storage.savePassword("zoo", "1", context());
        Storage.savePassword("bank", "2", context());
        PwListActivity list = start(PwListActivity.class);
        assertEquals(2, rows(list).getCount());
        assertEquals("bank", rowName(list, 0));
        assertEquals("zoo", rowName(list, 1));

        delete(list, 1);
        // No keeps the entry.
        answer(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Storage.exists("zoo", context()));

        delete(list, 1);
        assertEquals("Delete 'zoo'?", shadowOf(dialog()).getTitle());
        answer(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(Storage.exists("zoo", context()));
        assertEquals("Password deleted", toast());
        // After a delete the list starts itself again, now with one row.
        assertEquals(1, rows(next(PwListActivity.class)).getCount());
    }

    @Test
    public void addSavesBothFieldsOrFailsOnAnEmptyOne() throws Exception {
        click(start(PwListActivity.class), R.id.saved_add);
        AddPwActivity add = next(AddPwActivity.class);
        type(add, R.id.pwadd_name, "mail");
        // With the password field still empty, saving fails with a toast and stores nothing.
        click(add, R.id.pwadd_go);
        assertEquals("Failed", toast());
        assertFalse(Storage.exists("mail", context()));

        type(add, R.id.pwadd_pw, "s3cret");
        click(add, R.id.pwadd_go);
        assertEquals("s3cret", stored("mail"));
        assertEquals("mail", rowName(next(PwListActivity.class), 0));
    }

    @Test
    public void detailsShowEditCopyAndRegenerateUnderTheSameName() throws Exception {
        Storage.savePassword("mail", "s3cret", context());
        row(start(PwListActivity.class), 0).performClick();
        SavedPwDetailsActivity details = next(SavedPwDetailsActivity.class);
        EditText pw = details.findViewById(R.id.details_pw);
        assertEquals("mail", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        assertEquals("s3cret", pw.getText().toString());

        // Copy and save take the field's current text, not the stored value.
        pw.setText("n3w-secret");
        click(details, "Copy");
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("n3w-secret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(details, "Save");
        assertEquals("n3w-secret", stored("mail"));
        next(PwListActivity.class);

        // Regenerate opens the generator with the stored password's length, 10 for "n3w-secret",
        // and with its name. Saving then replaces "mail" without asking for a name and returns to
        // the menu.
        click(details, "Regenerate");
        GenerateActivity generate = next(GenerateActivity.class);
        assertEquals("10", ((EditText) generate.findViewById(R.id.gen_edit_digits)).getText().toString());
        click(generate, R.id.gen_generate);
        click(next(GeneratedPwActivity.class), "Save");
        next(MenuActivity.class);
        String regenerated = stored("mail");
        assertEquals(10, regenerated.length());
        assertFalse(regenerated.equals("n3w-secret"));
    }
}
