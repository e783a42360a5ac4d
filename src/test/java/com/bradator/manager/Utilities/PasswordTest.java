/*
 * Checks each password generator against the special characters saved in the settings. Every
 * result has the asked length and uses only its own groups. With an empty special set, the
 * specials-only generator returns an empty password rather than never finishing.
 */
package com.bradator.manager.Utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradator.manager.ScreenTest;

import org.junit.Test;

public class PasswordTest extends ScreenTest {

    private static void assertMade(char[] password, String pattern) {
        assertEquals(40, password.length);
        assertTrue(String.valueOf(password), String.valueOf(password).matches(pattern));
    }

    @Test
    public void eachGeneratorGivesTheLengthFromOnlyItsGroups() {
        // onStart reads the saved set, so it must run after saving and before any generating.
        SpecialChars.saveSpecialChars(context(), "#!");
        Password.onStart(context());
        assertMade(Password.generateLettersOnly(40), "[a-z]+");
        assertMade(Password.generateDigitsOnly(40), "[0-9]+");
        assertMade(Password.generateSpecialsOnly(40), "[#!]+");
        assertMade(Password.generateDigitsAndLetters(40), "[a-z0-9]+");
        assertMade(Password.generateLettersAndSpecials(40), "[a-z#!]+");
        assertMade(Password.generateNumbersAndSpecials(40), "[0-9#!]+");
        assertMade(Password.generateAll(40), "[a-zA-Z0-9#!]+");
    }

    @Test
    public void specialsOnlyWithAnEmptySetGivesAnEmptyPassword() throws InterruptedException {
        SpecialChars.saveSpecialChars(context(), "");
        Password.onStart(context());
        // A one-slot array lets the lambda pass its result back out.
        final char[][] made = new char[1][];
        // A generator that never returns must fail the test, not hang the run.
        Thread generator = new Thread(() -> made[0] = Password.generateSpecialsOnly(8));
        generator.setDaemon(true);
        generator.start();
        // If the generator is still running after five seconds, made[0] stays null and the length
        // check fails; as a daemon, the thread then does not keep the JVM alive.
        generator.join(5000);
        assertEquals(0, made[0].length);
    }
}
