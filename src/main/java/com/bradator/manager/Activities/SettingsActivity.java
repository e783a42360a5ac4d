/*
 * Settings screen whose two actions run through dialogs. changeMasterPassword asks for the current
 * master password and checks it with MasterPassword.matches against the app's private preferences.
 * Only on a match does it open a second dialog, whose entry is saved with MasterPassword.store; a
 * mismatch just shows a toast. changeSpecialChars edits the set of special characters the
 * generator draws from, prefilled with the current set from SpecialChars, and saves either the
 * typed text or the default set. The back key, like the on-screen back button, starts
 * MenuActivity.
 */
package com.bradator.manager.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bradator.manager.R;
import com.bradator.manager.Utilities.MasterPassword;
import com.bradator.manager.Utilities.ScreenOrientation;
import com.bradator.manager.Utilities.SpecialChars;

public class SettingsActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_settings);

		// orientation
		ScreenOrientation.adapt(this, this);

		findViewById(R.id.settings_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(SettingsActivity.this, MenuActivity.class));
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			}

		});
	}

	public void changeMasterPassword(View view)
	{
		// Uses the same preferences file name as MasterPassword.onStart, the package name, so both
		// read and write the same salt and hash keys.
		final SharedPreferences preferences = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
		final AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText edittext = new EditText(this);

		alert.setMessage("What's your password?");
		alert.setTitle("Master Password");

		alert.setView(edittext);

		alert.setPositiveButton("Go", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int whichButton)
			{
				// The nested dialog is built only inside this branch, so a new password can never
				// be set without first passing the check.
				if (MasterPassword.matches(preferences, edittext.getText().toString()))
				{
					Toast.makeText(SettingsActivity.this, "Password correct", Toast.LENGTH_SHORT).show();
					alert.create().dismiss();

					// initialize
					final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
					final EditText text = new EditText(SettingsActivity.this);
					builder.setMessage("What do you want to set as your master password for this app?");
					builder.setTitle("Master Password");
					builder.setView(text);
					builder.setPositiveButton("Go", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// store replaces both salt and hash. The entry is stored without any
							// length or content check.
							MasterPassword.store(preferences, text.getText().toString());
							Toast.makeText(SettingsActivity.this, "Password set", Toast.LENGTH_SHORT).show();
							builder.create().dismiss();
						}
					});
					builder.show();
				}
				else
				{
					Toast.makeText(SettingsActivity.this, "Password wrong", Toast.LENGTH_SHORT).show();

					alert.create().dismiss();
				}
			}
		});

		alert.show();
	}

	public void changeSpecialChars(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
		// initialize
		final EditText edittext = new EditText(this);
		// copyValueOf turns the stored char array back into one string, so the whole set is edited
		// as a single line of text.
		edittext.setText(String.copyValueOf(SpecialChars.getSpecialsArray(this)));

		builder.setMessage("Change the characters to be used in password generation below");
		builder.setTitle("Special Characters");
		builder.setView(edittext);

		builder.setPositiveButton("Save Settings", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Toast.makeText(SettingsActivity.this, "Settings saved", Toast.LENGTH_SHORT).show();
				// The typed text is passed on exactly as entered.
				SpecialChars.saveSpecialChars(SettingsActivity.this, edittext.getText().toString());
			}
		});
		
		builder.setNeutralButton("Restore Default", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				Toast.makeText(SettingsActivity.this, "Settings saved;\nDefault special characters restored", Toast.LENGTH_SHORT).show();
				// The default is written into the field first and the field's text is then saved,
				// so the stored value equals the default set.
				edittext.setText(SpecialChars.getDefaultSpecials());
				SpecialChars.saveSpecialChars(SettingsActivity.this, edittext.getText().toString());
			}
		});
		
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Nothing to do here, because an AlertDialog closes itself after any of its
				// buttons is pressed.
				return;
			}
		});
		builder.show();
	}
	
	@Override
	public void onBackPressed()
	{
		startActivity(new Intent(this, MenuActivity.class));
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

}
