/*
 * Shows one saved password in an editable field, with its name as the title. The name comes from
 * the static pwname, which the caller sets before starting this screen. The entry is loaded once
 * in onCreate through Storage. savePassword, copyPassword and regeneratePassword are public
 * methods taking a View, the form Android uses for onClick handlers named in a layout. Going back,
 * whether by the on-screen button, the system back key or after saving, starts PwListActivity anew
 * with a zoom transition rather than finishing this activity.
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

public class SavedPwDetailsActivity extends Activity
{

	/**
	 * Static so the list row can set it before startActivity. It must be set before onCreate runs,
	 * because both the load and the title read it.
	 */
	public static String pwname;
	
	private EditText pw;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_savedpwdetails);

		// orientation
		ScreenOrientation.adapt(this, this);

		pw = (EditText) findViewById(R.id.details_pw);

		try
		{
			pw.setText(Storage.getPassword(pwname, this));
		}
		catch (IOException e)
		{
			// On a failed load the field keeps its layout default, and only a toast reports the
			// error.
			Toast.makeText(this, "Error loading password", Toast.LENGTH_SHORT).show();
		}

		((TextView) findViewById(R.id.details_title)).setText(pwname);

		findViewById(R.id.details_back).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivity(new Intent(SavedPwDetailsActivity.this, PwListActivity.class));
				overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			}
		});
		
		pw.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only a key event carrying ENTER hides the keyboard. Editor actions that arrive
				// with a null event fall through and return false, so default handling applies.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
				{
					InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					in.hideSoftInputFromWindow(pw.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				}
				return false;
			}
		});
	}

	public void savePassword(View view) throws IOException
	{
		// IOException is declared, not caught, so a failed write propagates out of the click
		// handler and the toast and navigation below do not run.
		Storage.savePassword(pwname, pw.getText().toString(), this);
		Toast.makeText(this, "Password saved", Toast.LENGTH_SHORT).show();
		
		// go back to pwList
		startActivity(new Intent(this, PwListActivity.class));
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

	public void copyPassword(View view)
	{
		String pwText = pw.getText().toString();

		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);

		android.content.ClipData clip = android.content.ClipData.newPlainText("label", pwText);

		Toast.makeText(this, "Password copied", Toast.LENGTH_SHORT).show();
		clipboard.setPrimaryClip(clip);
	}

	public void regeneratePassword(View view)
	{
		GeneratedPwActivity.fromPwName = pwname;
		// Both values reach the generator screens through static fields. The current length
		// becomes the requested size, so a 12-character password asks for 12.
		GenerateActivity.digitsToSet = pw.getText().toString().toCharArray().length;
		startActivity(new Intent(this, GenerateActivity.class));
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}
	
	@Override
	public void onBackPressed()
	{
		// Overrides the default finish, so the back key starts the list screen just as the
		// on-screen back button does.
		startActivity(new Intent(this, PwListActivity.class));
		overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
	}

}
