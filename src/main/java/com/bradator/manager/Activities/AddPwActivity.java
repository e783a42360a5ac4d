/*
 * Lets the user type a name and a password and passes both to Storage.savePassword, then opens the
 * saved-password list. Both fields are read only when the save button is clicked. An empty field
 * or an IOException from storage keeps the user on this screen with a "Failed" toast. The layout's
 * back button and the system back key both start PwListActivity with the zoom transition rather
 * than finishing this activity. Enter in either field only hides the soft keyboard.
 */
package com.bradator.manager.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bradator.manager.R;
import com.bradator.manager.Utilities.ScreenOrientation;
import com.bradator.manager.Utilities.Storage;

import java.io.IOException;

/**
 * An activity that allows the user to manually add a password to the storage.
 */
public class AddPwActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, otherwise those lookups
        // return null.
        setContentView(R.layout.activity_addpw);

        //Screen orientation and pixel density adaption
        ScreenOrientation.adapt(this, this);

        //Set up click listeners
        findViewById(R.id.pwadd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new PwListActivity instance, whose onCreate reads the list from storage
                // again.
                startActivity(new Intent(AddPwActivity.this, PwListActivity.class));
                // The animation applies to the startActivity call just before it, so it must come
                // right after that call.
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });

        findViewById(R.id.pwadd_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The texts are read at click time, so the latest edits are the ones saved.
                String pwname = ((EditText) findViewById(R.id.pwadd_name)).getText().toString();
                String password = ((EditText) findViewById(R.id.pwadd_pw)).getText().toString();
                //Both entries must be nonempty
                if (!pwname.equals("") && !password.equals("")) {
                    try {
                        // If this throws IOException, the toast and navigation below are skipped
                        // and the catch shows "Failed", so both fields keep their text.
                        Storage.savePassword(pwname, password, AddPwActivity.this);
                        Toast.makeText(AddPwActivity.this, "Password Saved", Toast.LENGTH_SHORT).show();
                        // Only reached after a save without an exception.
                        startActivity(new Intent(AddPwActivity.this, PwListActivity.class));
                        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
                    } catch (IOException e) {
                        Toast.makeText(AddPwActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // For example, the name "mail" with an empty password lands here, and nothing
                    // is stored.
                    Toast.makeText(AddPwActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //Keyboard display should be hidden after accepting the entered text
        final EditText nameField = (EditText) findViewById(R.id.pwadd_name);
        nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // Only an event carrying the Enter key code hides the keyboard. A null event
                // returns false, which leaves the action to the default handling.
                if ((event != null) && (event.getKeyCode() == event.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                    imm.hideSoftInputFromWindow(nameField.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Returning true marks the action as consumed.
                    return true;
                }
                return false;
            }
        });
        final EditText pwField = (EditText) findViewById(R.id.pwadd_pw);
        // This uses the same Enter handling as the name field, keyed to the password field's
        // window token.
        pwField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                if ((event != null) && (event.getKeyCode() == event.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwField.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key opens a new list screen instead of popping this one off the back
        // stack.
        startActivity(new Intent(this, PwListActivity.class));
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

}
