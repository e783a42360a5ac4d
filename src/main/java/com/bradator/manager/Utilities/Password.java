package com.bradator.manager.Utilities;

import android.content.Context;

import java.security.SecureRandom;

public class Password
{
	public static char lettersAndDigits[] = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
			'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u',
			'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9' };
	private static char[] allChars;
	
	public static void onStart(Context context)
	{
		allChars = SpecialChars.getAllChars(context);
	}	
	
	public static char[] generateAll(int digits)
	{
		char[] gen = new char[digits];
		int y;
		char x;
		for (int i = 1; i <= digits; i++)
		// for each digit in the password...
		{

			
			y = new SecureRandom().nextInt(allChars.length);

			// one of the characters
			x = allChars[y];

			if (Character.isLetter(x))
			{
				// its a letter; then decide its case
				// generate either 0 or 1. see which one
				if (new SecureRandom().nextInt(2) == 0)
					x = Character.toLowerCase(x);
				else
					x = Character.toUpperCase(x);
			}
			gen[i - 1] = x;
		}

		return gen;
	}
	
	public static char[] generateDigitsAndLetters(int digits)
	{
		char[] gen = new char[digits];
		int y;
		char x;
		
		for (int i = 1; i <= digits; i++)
		// for each digit in the password...
		{
			y = new SecureRandom().nextInt(allChars.length);
			while (isSpecialChar(allChars[y]))
			{
				y = new SecureRandom().nextInt(allChars.length);
			}
			// one of the characters
			x = allChars[y];

			gen[i - 1] = x;
		}

		return gen;
	}

	public static char[] generateLettersAndSpecials(int digits)
	{
		char[] gen = new char[digits];
		int y;
		char x;
		for (int i = 1; i <= digits; i++)
		// for each digit in the password...
		{
			y = new SecureRandom().nextInt(allChars.length);
			while (Character.isDigit(allChars[y]))
			{
				// generate another number as long as you don't want to.
				y = new SecureRandom().nextInt(allChars.length);
			}
			// one of the characters
			x = allChars[y];
			gen[i - 1] = x;
		}

		return gen;
	}

	public static char[] generateNumbersAndSpecials(int digits)
	{
		char[] gen = new char[digits];
		int y;
		char x;
		for (int i = 1; i <= digits; i++)
		// for each digit in the password...
		{
			y = new SecureRandom().nextInt(allChars.length);
			while (Character.isLetter(allChars[y]))
			{
				// generate another number as long as you don't want to.
				y = new SecureRandom().nextInt(allChars.length);
			}
			x = allChars[y];
			gen[i - 1] = x;
		}
		return gen;
	}

	public static char[] generateSpecialsOnly(int digits)
	{
		// Without a special character in the pool (e.g. an empty custom set) there is nothing to draw
		boolean anySpecial = false;
		for (char c : allChars)
			anySpecial |= isSpecialChar(c);
		if (!anySpecial)
			return new char[0];
		char[] gen = new char[digits];
		int y;
		char x;
		for (int i = 1; i <= digits; i++)
		// for each digit in the password...
		{
			y = new SecureRandom().nextInt(allChars.length);
			while (!isSpecialChar(allChars[y]))
			{
				// generate another number as long as you don't want to.
				y = new SecureRandom().nextInt(allChars.length);
			}
			x = allChars[y];
			gen[i - 1] = x;
		}
		return gen;
	}

	public static char[] generateDigitsOnly(int digits)
	{
		char[] gen = new char[digits];
		int y;
		char x;
		for (int i = 1; i <= digits; i++)
		// for each digit in the password...
		{
			y = new SecureRandom().nextInt(allChars.length);
			while (!Character.isDigit(allChars[y]))
			{
				// generate another number as long as you don't want to.
				y = new SecureRandom().nextInt(allChars.length);
			}
			x = allChars[y];
			gen[i - 1] = x;
		}
		return gen;
	}

	public static char[] generateLettersOnly(int digits)
	{
		char[] gen = new char[digits];
		int y;
		char x;
		for (int i = 1; i <= digits; i++)
		// for each digit in the password...
		{
			y = new SecureRandom().nextInt(allChars.length);
			while (!Character.isLetter(allChars[y]))
			{
				// generate another number as long as you don't want to.
				y = new SecureRandom().nextInt(allChars.length);
			}
			x = allChars[y];
			gen[i - 1] = x;
		}
		return gen;
	}
	
	private static boolean isSpecialChar(char x)
	{
		return (!Character.isDigit(x) && !Character.isLetter(x));
	}

}
