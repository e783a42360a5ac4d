package com.bradator.manager.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bradator.manager.R;
import com.bradator.manager.Utilities.Password;
import com.bradator.manager.Utilities.ScreenOrientation;
import com.bradator.manager.Utilities.Storage;

import java.io.IOException;

/**
 * Contains a generated password along with asking the user whether he/she wants to store it and a copy-button
 * to the clipboard.
 */
public class GeneratedPwActivity extends Activity {
    //True if the activity has just refreshed
    private boolean restart = false;
    //Password name and should be saved only if necessary (user's generating a new password)
    final String[] pwname = new String[1];

    //Return by the generator
    public static char[] password;
    //Return by the user
    public static int pwDigits = 5;

    public static String fromPwName = null;

    public static boolean letters;
    public static boolean numbers;
    public static boolean specials;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generatedpw);

        //Screen orientation and pixel density adaption
        ScreenOrientation.adapt(this, this);

        // password must be set before this activity starts; String.copyValueOf throws
        // NullPointerException on a null array.
        String string = "Password:\n" + String.copyValueOf(password);
        final TextView text = (TextView) findViewById(R.id.pwgen_pw);
        text.setText(string);

        //OnClick listener for back button
        findViewById(R.id.pwgen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GeneratedPwActivity.this, GenerateActivity.class));
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });

        // Each new instance starts with restart false, so only the instance that called
        // regeneratePassword keeps fromPwName on pause.
        restart = false;

        Password.onStart(this);
    }

    //Called from button in layout
    public void regeneratePassword(View view) {
        // With all flags false, no branch matches and the empty array becomes the shown password.
        char[] pw = new char[0];
        //Basically a copy of the previous activity's methods but the password is not stored here
        if (letters && numbers && !specials) {
            pw = Password.generateDigitsAndLetters(pwDigits);
        } else if (letters && numbers && specials) {
            pw = Password.generateAll(pwDigits);
        } else if (letters && !numbers && !specials) {
            pw = Password.generateLettersOnly(pwDigits);
        } else if (!letters && numbers && !specials) {
            pw = Password.generateDigitsOnly(pwDigits);
        } else if (!letters && !numbers && specials) {
            pw = Password.generateSpecialsOnly(pwDigits);
        } else if (letters && !numbers && specials) {
            pw = Password.generateLettersAndSpecials(pwDigits);
        } else if (!letters && numbers && specials) {
            pw = Password.generateNumbersAndSpecials(pwDigits);
        }
        // The new instance started below reads this static in onCreate to show the regenerated
        // password.
        password = pw;
        // Set before startActivity because launching the new instance pauses this one, and onPause
        // must not clear fromPwName then.
        restart = true;
        //Activity restart with new password - kind of ugly
        startActivity(new Intent(this, GeneratedPwActivity.class));
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    //Called from button in layout
    public void showPopup(View view) {
        // Without a preset name the user is asked for one; with fromPwName set, the password is
        // saved under it at once without a dialog.
        if (fromPwName == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            final EditText pwName = new EditText(this);
            alert.setMessage("Under what name do you want to save the generated password?");
            alert.setTitle("Password Name");
            alert.setView(pwName);
            alert.setPositiveButton("Save Password", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    pwname[0] = pwName.getText().toString();
                    //The name must be nonempty, as on the add screen
                    if (pwname[0].equals("")) {
                        Toast.makeText(GeneratedPwActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        savePassword();
                    } catch (IOException e) {
                        Toast.makeText(GeneratedPwActivity.this, "Failed", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            alert.show();
        }
        else {
            pwname[0] = fromPwName;
            try {
                savePassword();
            } catch (IOException e) {
                Toast.makeText(GeneratedPwActivity.this, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //Saves the password to the storage. Called when the user confirms the popup
    private void savePassword() throws IOException {
        // Runs either from the dialog's positive button or directly with fromPwName; after saving
        // it opens the menu.
        Storage.savePassword(pwname[0], String.copyValueOf(password), this);
        Toast.makeText(GeneratedPwActivity.this, "Password saved", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(GeneratedPwActivity.this, MenuActivity.class));
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);

    }

    //Called from layout button; adds the password to the clipboard
    public void copyPassword(View view) {
        String pw = String.copyValueOf(password);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip =
                ClipData.newPlainText("label", pw);
        Toast.makeText(GeneratedPwActivity.this, "Password copied", Toast.LENGTH_SHORT).show();
        clipboard.setPrimaryClip(clip);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving for any screen other than a regeneration clears the preset name, so a later save
        // asks for a name again.
        if (!restart) {
            fromPwName = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens the generator screen instead of the default back behaviour.
        startActivity(new Intent(this, GenerateActivity.class));
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
