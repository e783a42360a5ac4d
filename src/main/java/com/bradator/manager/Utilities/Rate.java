/*
 * Counts app launches in the given preferences. When the count equals timesToBeLaunched, it shows
 * a rating prompt instead of counting. Rate now and No set the don't-show flag for good. Later or
 * cancelling resets the count to 0, so the prompt returns after that many further launches.
 */
package com.bradator.manager.Utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public class Rate
{
	private final static String KEY_TIMESLAUNCHED = "times_launched";	
	private final static String KEY_DONTSHOW = "dont_show_again";

	/**
	 * Static and shared, so configure must be called before onStart to take effect for that
	 * launch.
	 */
	private static int timesToBeLaunched = 10;	

	/**
	 * Will set what times the App needs to be launched in order for a Rate
	 * Dialog to appear again.
	 */
	public static void configure(int launched)
	{
		timesToBeLaunched = launched;
	}

	/**
	 * Should be called at Activity.onStart() or similar
	 */
	public static void onStart(final Context context, final SharedPreferences preferences, String askRating, String msgRating,
			String btnRatenow, String btnLater, String btnNo)
	{				
		if (preferences.getBoolean(KEY_DONTSHOW, false))
			return;

		int timesLaunched = preferences.getInt(KEY_TIMESLAUNCHED, 0);
		
		// Tested for equality, not >=. If configure lowers the threshold below a count already
		// stored, the count keeps rising past it and the prompt is not shown.
		if (timesLaunched == timesToBeLaunched)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(askRating);
			builder.setMessage(msgRating);
			builder.setPositiveButton(btnRatenow, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					IntentUtils.rate(context);
					preferences.edit().putBoolean(KEY_DONTSHOW, true).apply();
				}
			});
			builder.setNeutralButton(btnLater, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					preferences.edit().putInt(KEY_TIMESLAUNCHED, 0).apply();
				}
			});
			builder.setNegativeButton(btnNo, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					preferences.edit().putBoolean(KEY_DONTSHOW, true).apply();
				}
			});

			// If cancelled, it will behave like the Neutral Button
			builder.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				@Override
				public void onCancel(DialogInterface dialog)
				{
					preferences.edit().putInt(KEY_TIMESLAUNCHED, 0).apply();
				}
			});

			builder.create().show();
		}
		else
		{
			// The prefix increment stores the new count. For example, 9 becomes 10, and with the
			// default threshold the next launch shows the dialog.
			preferences.edit().putInt(KEY_TIMESLAUNCHED, ++timesLaunched).apply();
		}
	}

}
