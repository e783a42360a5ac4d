package com.bradator.manager.Utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class MasterPassword
{
	private static final String MASTERPW_KEY = "MASTERPW";
	private static final String FIRSTSTART_KEY = "FIRSTSTART";

	public static void onStart(final Context context)
	{
		final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), 0);

		if (preferences.getBoolean(FIRSTSTART_KEY, true))
		{
			final AlertDialog.Builder alert = new AlertDialog.Builder(context);
			final EditText edittext = new EditText(context);
			alert.setMessage("What do you want to set as your master password for this app?");
			alert.setTitle("Master Password");
			alert.setView(edittext);
			alert.setPositiveButton("Go", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{

					preferences.edit().putString(MASTERPW_KEY, edittext.getText().toString()).apply();
					Toast.makeText(context, "Password set", Toast.LENGTH_SHORT).show();
					alert.create().dismiss();

				}
			});
			final AlertDialog dialog = alert.show();

			edittext.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
	
					if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
					{
						InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(edittext.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

						preferences.edit().putString(MASTERPW_KEY, edittext.getText().toString()).apply();
						Toast.makeText(context, "Password set", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
						return true;
					}
					return false;
				}
			});

			preferences.edit().putBoolean(FIRSTSTART_KEY, false).apply();
		}
		else
		{
			final AlertDialog.Builder alert = new AlertDialog.Builder(context);
			final EditText edittext = new EditText(context);

			alert.setMessage("What's your password?");
			alert.setTitle("Master Password");

			alert.setCancelable(false);
			
			alert.setView(edittext);
			alert.setPositiveButton("Go", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					if (edittext.getText().toString().equals(preferences.getString(MASTERPW_KEY, "[null]")))
					{
						Toast.makeText(context, "Password correct", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(context, "Password wrong", Toast.LENGTH_SHORT).show();
						System.exit(0);
					}
				}
			});
			final AlertDialog dialog = alert.show();

			edittext.setOnEditorActionListener(new TextView.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
				{
					if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
					{
						InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(edittext.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

						if (edittext.getText().toString().equals(preferences.getString(MASTERPW_KEY, "[null]")))
						{
							Toast.makeText(context, "Password correct", Toast.LENGTH_SHORT).show();
							dialog.dismiss();
						}
						else
						{
							Toast.makeText(context, "Password wrong", Toast.LENGTH_SHORT).show();
						}
						return true;
					}
					return false;
				}
			});

		}
	}
}
