/*
 * Saves the chosen password length under PWDIGITS in the package-named private preferences.
 * getDigits returns 5 until set has been called, and set writes asynchronously through apply.
 */
package com.bradator.manager.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class PasswordDigits
{
	private static final String DIGITS_KEY = "PWDIGITS";

	public static int getDigits(Context context)
	{
		SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		return preferences.getInt(DIGITS_KEY, 5);
	}
	
	public static void set(Context context, int digits)
	{
		SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		preferences.edit().putInt(DIGITS_KEY, digits).apply();
	}

}
