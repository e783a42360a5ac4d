/*
 * Keeps the master password as a salted PBKDF2 hash in the package-named private preferences, and
 * runs the prompt shown at launch. onStart asks for a new password while FIRSTSTART is unset or
 * true and stores it. After that it shows a check dialog that cannot be cancelled. When no salt is
 * stored, matches compares against a plain-text value under MASTERPW instead, and store removes
 * that value, so the first store moves the entry to the hashed form.
 */
package com.bradator.manager.Utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class MasterPassword
{
	/**
	 * Key of the plain-text entry. It is read only when no salt exists and is removed by every
	 * store.
	 */
	private static final String MASTERPW_KEY = "MASTERPW";
	private static final String MASTERPW_HASH_KEY = "MASTERPW_HASH";
	private static final String MASTERPW_SALT_KEY = "MASTERPW_SALT";
	private static final String FIRSTSTART_KEY = "FIRSTSTART";

	/**
	 * Stores a salted hash of the master password, never the password itself
	 */
	public static void store(SharedPreferences preferences, String password)
	{
		// A fresh 16-byte salt on every store means storing the same password twice gives
		// different hashes.
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		// Salt, hash and the removal of the plain value go through a single editor, so they are
		// applied together.
		preferences.edit().putString(MASTERPW_SALT_KEY, Base64.encodeToString(salt, Base64.NO_WRAP))
				.putString(MASTERPW_HASH_KEY, Base64.encodeToString(hash(password, salt), Base64.NO_WRAP))
				.remove(MASTERPW_KEY).apply();
	}

	/**
	 * Checks a password against the stored hash, or against the plain text that older versions kept
	 */
	public static boolean matches(SharedPreferences preferences, String password)
	{
		String salt = preferences.getString(MASTERPW_SALT_KEY, null);
		if (salt == null)
			return password.equals(preferences.getString(MASTERPW_KEY, "[null]"));
		// The stored hash is decoded and compared with MessageDigest.isEqual, which checks the
		// length and every byte.
		return MessageDigest.isEqual(hash(password, Base64.decode(salt, Base64.NO_WRAP)),
				Base64.decode(preferences.getString(MASTERPW_HASH_KEY, ""), Base64.NO_WRAP));
	}

	private static byte[] hash(String password, byte[] salt)
	{
		try
		{
			// With 10000 iterations and a 256-bit key length, the result is 32 bytes.
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
					.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
		}
		catch (GeneralSecurityException e)
		{
			// Rethrown unchecked, so callers need not handle a checked exception; it arises when
			// the algorithm is not available.
			throw new IllegalStateException(e);
		}
	}

	public static void onStart(final Context context)
	{
		final SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

		// A missing key counts as a first start, so a fresh install goes to the branch that sets a
		// password.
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

					store(preferences, edittext.getText().toString());
					// The flag is cleared only after a password is stored, so closing this dialog
					// any other way means the next launch asks to set one again.
					preferences.edit().putBoolean(FIRSTSTART_KEY, false).apply();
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
	
					// ENTER stores the password just as Go does, then dismisses the dialog that is
					// shown.
					if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)))
					{
						InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(edittext.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

						store(preferences, edittext.getText().toString());
						preferences.edit().putBoolean(FIRSTSTART_KEY, false).apply();
						Toast.makeText(context, "Password set", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
						return true;
					}
					return false;
				}
			});
		}
		else
		{
			final AlertDialog.Builder alert = new AlertDialog.Builder(context);
			final EditText edittext = new EditText(context);

			alert.setMessage("What's your password?");
			alert.setTitle("Master Password");

			// Not cancelable, so the back key cannot dismiss the check; only a button or ENTER
			// can.
			alert.setCancelable(false);
			
			alert.setView(edittext);
			alert.setPositiveButton("Go", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					if (matches(preferences, edittext.getText().toString()))
					{
						Toast.makeText(context, "Password correct", Toast.LENGTH_SHORT).show();
					}
					else
					{
						Toast.makeText(context, "Password wrong", Toast.LENGTH_SHORT).show();
						// A wrong entry through Go ends the process. Through ENTER, below, it only
						// shows a toast and leaves the dialog open for another try.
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

						if (matches(preferences, edittext.getText().toString()))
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
