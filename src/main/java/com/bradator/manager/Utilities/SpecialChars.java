package com.bradator.manager.Utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SpecialChars {
    /**
     * The order here is the order of the returned characters. '#' is listed twice, so it appears
     * twice in the result.
     */
    private final static char[] SPECIALS_DEFAULT = {'.', ' ', '#', '!', '?', '/', ',', ';', ':', '-', '_','#','+','*','~','=','"', '§','$','%','&',')','(','{','}','[',']','@','€','<','>'};
    private static String KEY_DEFAULT = "DEFAULTSPECIALS";
    private static String KEY_SPECIALS = "CUSTOMSPECIALS";

    /**
     * Add a custom string of special characters into  SharedPreferences
     * @param context Context
     * @param specials The string of special characters to save
     */
    public static void saveSpecialChars(Context context, String specials){
        // Both methods must use this file (named after the package, private mode) and these keys,
        // or the saved custom set is never read.
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE);
        sp.edit().putString(KEY_SPECIALS, specials).apply();
        // Clearing the flag makes getSpecialsArray return the custom string instead of the
        // defaults.
        sp.edit().putBoolean(KEY_DEFAULT, false).apply();
    }

    /**
     * Get either the default special characters array or a custom one stored in SharedPreferences
     * @param context Context
     * @return Returns the array of special characters
     */
    public static char[] getSpecialsArray(Context context){
        // if default, return default chars
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE);
        // The flag is true until saveSpecialChars has run, so a fresh install gets the defaults.
        Boolean usingDefault = sp.getBoolean(KEY_DEFAULT, true);
        if (usingDefault){
            return getDefaultSpecials().toCharArray();
        }
        // Falls back to the defaults only if the key is missing. A saved empty string yields an
        // empty array.
        String specials = sp.getString(KEY_SPECIALS, getDefaultSpecials());
        return specials.toCharArray();
    }

    /**
     * Get the default special characters array
     * @return The special characters as string
     */
    public static String getDefaultSpecials(){
        String result = "";
        for(char c : SPECIALS_DEFAULT){
            result += c;
        }
        return result;
    }

    /**
     * Returns an array of all characters supported by this password manager
     * @param context Context
     * @return Array of allowed characters
     */
    public static char[] getAllChars(Context context) {
        char[] specials = getSpecialsArray(context);
        // Specials come first, then Password.lettersAndDigits. Nothing is deduplicated, so a character in both
        // appears twice.
        String allChars = arrayToString(specials) + arrayToString(Password.lettersAndDigits);
        return allChars.toCharArray();
    }

    /**
     * Turns a char array into a string
     * @param array The array to convert into a string
     * @return Returns a string of the entered array
     */
    private static String arrayToString(char[] array){
        String result = "";
        for (char c : array){
            result += c;
        }
        return result;
    }
}
