package com.bradator.manager.Utilities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that leave this app's screens.
 */
public class IntentUtils
{

	// Leaves the app, closing all of its screens
	public static void exit(Activity activity)
	{
		activity.finishAffinity();
	}

	// Opens this app's page in the store
	public static void rate(Context context)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
	}
}
