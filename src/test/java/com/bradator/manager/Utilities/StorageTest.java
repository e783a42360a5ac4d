/*
 * Checks the password store round trip: a shorter password fully replaces a longer one, non-ASCII
 * text survives, the list holds every name, deleting twice does no harm, and reading a missing
 * name gives an error string.
 */
package com.bradator.manager.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradator.manager.ScreenTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

public class StorageTest extends ScreenTest {

    @Test
    public void savesOverwritesListsAnswersMissingAndDeletes() throws Exception {
        // The long value comes first so that reading back "short" shows nothing of it is left
        // after the overwrite.
        assertTrue(Storage.savePassword("mail", "a much longer first password", context()));
        assertTrue(Storage.savePassword("mail", "short", context()));
        assertTrue(Storage.savePassword("bank", "ünïcode €", context()));
        assertEquals("short", stored("mail"));
        assertEquals("ünïcode €", stored("bank"));
        // Compared as sets, since the test does not rely on the order of the list.
        assertEquals(new HashSet<>(Arrays.asList("bank", "mail")), new HashSet<>(Storage.getList(context())));

        Storage.deletePassword("mail", context());
        Storage.deletePassword("mail", context());
        assertFalse(Storage.exists("mail", context()));
        assertEquals("ERROR: A password for mail doesn't exist!", stored("mail"));
    }
}
