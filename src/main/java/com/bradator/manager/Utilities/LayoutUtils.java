/*
 * Measures the screen in density-independent pixels by dividing the raw pixel counts by the
 * display density. It reports the shorter side as width and the longer as height, so the results
 * do not change with rotation.
 */
package com.bradator.manager.Utilities;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;

public class LayoutUtils
{

	// Find screen width and height in density independent pixels
	public static void toast(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float widthDensityIndependent = metrics.widthPixels / metrics.density;
		float heightDensityIndependent = metrics.heightPixels / metrics.density;
		String message = "Width: " + widthDensityIndependent + "\nHeight: " + heightDensityIndependent;
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static float getLayoutWidth(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float widthDensityIndependent = metrics.widthPixels / metrics.density;
		float heightDensityIndependent = metrics.heightPixels / metrics.density;

		// For example, a 1080×1920 px screen at density 3.0 is 360×640 dp. In landscape the raw
		// values swap, yet this method still returns 360.
		if (widthDensityIndependent > heightDensityIndependent)
		{
			return heightDensityIndependent;
		}
		else
		{
			return widthDensityIndependent;
		}
	}

	public static float getLayoutHeight(Context context)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float widthDensityIndependent = metrics.widthPixels / metrics.density;
		float heightDensityIndependent = metrics.heightPixels / metrics.density;

		if (widthDensityIndependent > heightDensityIndependent)
		{
			return widthDensityIndependent;
		}
		else
		{
			return heightDensityIndependent;
		}
	}

}
