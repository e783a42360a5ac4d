package com.bradator.manager.Utilities;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves passwords as files in the app's files directory.
 */
public class Storage {

    /**
     * Check if given filename exists
     * @param filename Name of the password file
     * @param context Context
     * @return Boolean
     */
    public static boolean exists(String filename, Context context){
        File folder = context.getFilesDir();
        // The filename is the lookup key, resolved inside the app's files directory.
        File pwFile = new File(folder, filename);
        return pwFile.exists();
    }

    public static String getPassword(String filename, Context context) throws IOException {
        File folder = context.getFilesDir();
        File pwFile = new File(folder, filename);

        // A missing file returns this message as an ordinary string, not null or an exception.
        if (!pwFile.exists()) return "ERROR: A password for " + filename + " doesn't exist!";

        // The buffer is sized from the file length, cast to int.
        byte[] pwBytes = new byte[(int) pwFile.length()];
        FileInputStream fis = new FileInputStream(pwFile);
        try {
            fis.read(pwBytes);
        } catch (IOException e) {
            // A read failure is only printed; the buffer is still decoded and returned.
            e.printStackTrace();
        } finally {
            fis.close();
        }
        // Decodes with the platform default charset, matching getBytes() in savePassword.
        return new String(pwBytes);
    }

    /**
     * Save a password into a file
     * @param filename Name of the password file
     * @param password The password to write
     * @param context Context
     * @return boolean
     * @throws IOException
     */
    public static boolean savePassword(String filename, String password, Context context) throws IOException {
        File folder = context.getFilesDir();

        File pwFile = new File(folder, filename);
        // Deleting first means a save always replaces earlier content.
        if (pwFile.exists()){
            pwFile.delete();
        }
        pwFile.createNewFile();

        FileOutputStream fos = new FileOutputStream(pwFile);
        try {
            fos.write(password.getBytes());
        }finally {
            fos.close();
        }

        // Always true when reached; failures surface as IOException instead.
        return true;
    }

    /**
     * Retrieves a list of saved files (passwords)
     * @param context Context
     * @return String-List with all filenames in the files directory.
     */
    public static List<String> getList(Context context){
        File folder = context.getFilesDir();
        // Every entry in the files directory is listed, so any non-password file there shows up
        // too.
        File[] listOfFiles = folder.listFiles();
        List<String> list = new ArrayList();
        for (int i = 0; i < listOfFiles.length; i++) {
            list.add(listOfFiles[i].getName());
        }
        return list;
    }

    /**
     * Delete a password file
     * @param filename Name of the password file
     * @param context Context
     */
    public static void deletePassword(String filename, Context context) {
        File folder = context.getFilesDir();
        File pwFile = new File(folder, filename);
        // A missing file is ignored without error.
        if (pwFile.exists()) {
            pwFile.delete();
        }
    }
}
