/*
 * Locks an activity to landscape on screens whose size class is large or extra large, and to
 * portrait otherwise. The check masks screenLayout down to its size bits and compares them with
 * SCREENLAYOUT_SIZE_LARGE, since the size constants increase from small to extra large.
 */
package com.bradator.manager.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

public class ScreenOrientation
{
	
	public static void adapt(Activity current, Context context)
	{
		if (deviceIsTablet(context))
		{
			// landscape mode on tablets
			current.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else
		{
			// do not allow landscape mode on phones
			current.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	private static boolean deviceIsTablet(Context context)
	{
		return ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
	}
}
