/*
 * Checks that the menu sizes its buttons from Dimen, that its three buttons open the generator,
 * the saved list and the settings, and that leaving takes two back presses within two seconds.
 */
package com.bradator.manager.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradator.manager.R;
import com.bradator.manager.ScreenTest;
import com.bradator.manager.Utilities.Dimen;

import org.junit.Test;

import java.time.Duration;

public class MenuTest extends ScreenTest {

    @Test
    public void buttonsAreSizedAndOpenTheirScreens() {
        MenuActivity menu = start(MenuActivity.class);
        assertEquals(Dimen.settingsBtnSize(menu), menu.findViewById(R.id.main_settings).getLayoutParams().width);
        assertEquals(Dimen.menuBtnsSize(menu), menu.findViewById(R.id.main_newpw).getLayoutParams().height);

        click(menu, R.id.main_newpw);
        // next consumes the intent the click started; the menu instance stays and takes the next
        // click.
        next(GenerateActivity.class);
        click(menu, R.id.main_viewsaved);
        next(PwListActivity.class);
        click(menu, R.id.main_settings);
        next(SettingsActivity.class);
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        MenuActivity menu = start(MenuActivity.class);
        menu.onBackPressed();
        assertEquals("Press back again to leave", toast());
        // Waiting the full 2000 ms ends the window, so the next press counts as a first press
        // again and the menu stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        menu.onBackPressed();
        assertFalse(menu.isFinishing());

        // This press falls within the window opened by the press before, so the menu finishes.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }
}
