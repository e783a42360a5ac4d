package com.bradator.manager.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bradator.manager.R;
import com.bradator.manager.Utilities.Password;
import com.bradator.manager.Utilities.PasswordDigits;
import com.bradator.manager.Utilities.ScreenOrientation;

import java.io.IOException;

/**
 * An activity that is used by the user to generate a password.
 */
public class GenerateActivity extends Activity {
    /**
     * These start as true and change only through the checkbox listeners, so they must match the
     * boxes' initial checked state in the layout.
     */
    boolean letters = true;
    boolean numbers = true;
    boolean specials = true;

    //Digit count to put into the field on the next start, if set
    public static Integer digitsToSet = null;

    CheckBox lettersBox;
    CheckBox numbersBox;
    CheckBox specialsBox;
    EditText pwDigits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate);

        //Screen orientation and pixel density adaption
        ScreenOrientation.adapt(this, this);

        //Set up click listeners
        findViewById(R.id.gen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GenerateActivity.this, MenuActivity.class));
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
            }
        });

        findViewById(R.id.gen_generate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    generatePassword();
                } catch (IOException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        //Checkboxes select the character groups of the password
        lettersBox = (CheckBox) findViewById(R.id.gen_check_letters);
        numbersBox = (CheckBox) findViewById(R.id.gen_check_numbers);
        specialsBox = (CheckBox) findViewById(R.id.gen_check_specials);
        lettersBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                letters = isChecked;
            }
        });
        numbersBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                numbers = isChecked;
            }
        });
        specialsBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                specials = isChecked;
            }
        });
        /**
         * Keyboard display should be hidden after accepting the entered text
         * For setting digit number of the previous password into field - see the digitsToSet attribute
         */
        pwDigits = (EditText) findViewById(R.id.gen_edit_digits);
        // The stored length is shown first; a handed-over digitsToSet below replaces it.
        String digitsText = "" + PasswordDigits.getDigits(this);
        pwDigits.setText(digitsText);
        pwDigits.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                // The event is null for soft keyboard action buttons, so only the Enter key hides
                // the keyboard and generates at once.
                if ((event != null) && (event.getKeyCode() == event.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(pwDigits.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    try {
                        generatePassword();
                    } catch (IOException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
        //If a digit count was handed over, it replaces the stored one
        if (digitsToSet != null) {
            digitsText = "" + digitsToSet;
            pwDigits.setText(digitsText);
            // Cleared after use so the handed-over count applies to this one start only.
            digitsToSet = null;
        }

        Password.onStart(this);
    }

    //Prepares everything for password generator
    private void generatePassword() throws IOException {
        // If all three boxes are unchecked, no branch matches and this empty array is passed on as
        // the password.
        char[] pw = new char[0];
        //Generates the password and binds it to GeneratedPwActivity
        if (letters && numbers && !specials) {
            pw = Password.generateDigitsAndLetters(getPasswordDigits());
        } else if (letters && numbers && specials) {
            pw = Password.generateAll(getPasswordDigits());
        } else if (letters && !numbers && !specials) {
            pw = Password.generateLettersOnly(getPasswordDigits());
        } else if (!letters && numbers && !specials) {
            pw = Password.generateDigitsOnly(getPasswordDigits());
        } else if (!letters && !numbers && specials) {
            pw = Password.generateSpecialsOnly(getPasswordDigits());
        } else if (letters && !numbers && specials) {
            pw = Password.generateLettersAndSpecials(getPasswordDigits());
        } else if (!letters && numbers && specials) {
            pw = Password.generateNumbersAndSpecials(getPasswordDigits());
        }
        // GeneratedPwActivity reads these statics in its onCreate, so they must all be set before
        // the startActivity call below.
        GeneratedPwActivity.letters = letters;
        GeneratedPwActivity.numbers = numbers;
        GeneratedPwActivity.specials = specials;
        GeneratedPwActivity.password = pw;
        //Length used by GeneratedPwActivity when regenerating
        GeneratedPwActivity.pwDigits = getPasswordDigits();
        //Saves the user's entered value for later reassigning
        PasswordDigits.set(this, getPasswordDigits());
        startActivity(new Intent(this, GeneratedPwActivity.class));
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }

    private int getPasswordDigits() {
        // The field must hold a decimal integer, e.g. "12" gives 12; an empty or non-numeric text
        // makes parseInt throw NumberFormatException, which the callers catch, so nothing opens.
        return Integer.parseInt(pwDigits.getText().toString());
    }

    @Override
    public void onBackPressed() {
        // Back always opens the menu instead of the default back behaviour.
        startActivity(new Intent(this, MenuActivity.class));
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
    }
}
