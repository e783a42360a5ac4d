/*
 * Sizes in density-independent pixels, as fractions of the screen's longer or shorter side from
 * LayoutUtils. For example, a 360×640 dp screen gives a splash of 457, menu buttons of 313 and a
 * settings button of 138.
 */
package com.bradator.manager.Utilities;

import android.content.Context;

/**
 * Calculate the size of dimensions in different screens
 */
public class Dimen
{

	public static int splashSize(Context context)
	{
		double basedOnHeight = LayoutUtils.getLayoutHeight(context);
		return (int) (basedOnHeight / 1.4);
	}

	public static int menuBtnsSize(Context context)
	{
		double basedOnWidth = LayoutUtils.getLayoutWidth(context);
		return (int) (basedOnWidth / 1.15);

	}

	public static int settingsBtnSize(Context context)
	{
		return (int) (LayoutUtils.getLayoutWidth(context) / 2.6);
	}
}
