/*
 * Checks that each sub-screen's back button and the system back key both start that screen's
 * parent. The generator, the saved list and the settings lead to the menu, the generated password
 * leads to the generator, and adding and details lead to the list.
 */
package com.bradator.manager.Activities;

import android.app.Activity;

import com.bradator.manager.R;
import com.bradator.manager.ScreenTest;

import org.junit.Test;

public class BackTest extends ScreenTest {

    /**
     * One activity serves both checks; the first next consumes the button's intent, so the second
     * next sees only the one started by the back key.
     */
    private static void backOpens(Class<? extends Activity> screen, int backButton, Class<? extends Activity> parent) {
        Activity activity = start(screen);
        click(activity, backButton);
        next(parent);
        activity.onBackPressed();
        next(parent);
    }

    @Test
    public void backButtonAndBackKeyOpenTheParentScreen() {
        // These two screens read handed-over statics when they are created, so the statics are
        // filled before either screen starts.
        GeneratedPwActivity.password = "abc".toCharArray();
        SavedPwDetailsActivity.pwname = "mail";
        backOpens(GenerateActivity.class, R.id.gen_back, MenuActivity.class);
        backOpens(GeneratedPwActivity.class, R.id.pwgen_back, GenerateActivity.class);
        backOpens(PwListActivity.class, R.id.saved_back, MenuActivity.class);
        backOpens(AddPwActivity.class, R.id.pwadd_back, PwListActivity.class);
        backOpens(SavedPwDetailsActivity.class, R.id.details_back, PwListActivity.class);
        backOpens(SettingsActivity.class, R.id.settings_back, MenuActivity.class);
    }
}
