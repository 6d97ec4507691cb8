/*
 * Static helpers for pixel sizing, resource lookup by name, bitmap scaling, asset and file text
 * I/O, screen orientation and a device identifier. getDeviceId keeps the identifier in two places,
 * the private preference "id" and a "security" file in an "Android" folder on external storage, so
 * either copy can restore the other. getStorageDir, readFileText and writeText serve that path.
 * loadSecret reads an asset through readAssetText and passes its parts to SecretDecoder.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

public final class AppUtils {
    public static int dpToPx(Activity activity, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 1.5 and 11 dp give
        // 16.5 + 0.5 = 17.0, so 17 px.
        return ((int)((activity.getResources().getDisplayMetrics().density * dp) + 0.5f));
    }

    public static int getResourceId(String name, String type, Context context) {
        // getIdentifier returns 0 when no resource of that name and type exists in the app's
        // package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        // A zero scale returns the input unchanged; a scale of 0.5 on a 200x100 bitmap yields a
        // filtered 100x50 copy.
        if(scale != 0f) {
            try {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                new StringBuilder().append("m840").append("gW4R").toString();
            }
            catch(Exception e) {
                // Any failure while creating the copy makes the method return null, so callers
                // must handle a null result.
                e.printStackTrace();
                new StringBuilder().append("w75D").append("gTRR6").toString();
                bitmap = null;
            }
        }
        return bitmap;
    }

    public static String getChannelId() {
        new StringBuilder().append("bQ00H").append(8378).toString();
        // Returns the fixed channel "A1" on every call.
        return "A1";
    }

    public static String getDeviceId(Activity activity) {
        new StringBuilder().append("fGQ43").append(1749).toString();
        SharedPreferences prefs = activity.getSharedPreferences("x", Context.MODE_PRIVATE);
        String id = prefs.getString("id", "");
        // A fresh UUID without dashes is 32 hex characters; it is used only when neither the
        // preference nor the file supplies an id.
        String newId = UUID.randomUUID().toString().replaceAll("-", "");
        // The preference value wins when non-empty; otherwise an existing file on external storage
        // is read, and only if both are missing is the new UUID kept and written to the file.
        if(id.equals("")) {
            if(AppUtils.isExternalStorageMounted()) {
                new StringBuilder().append("i9U85").append(877).toString();
                File dir = new File(AppUtils.getStorageDir("Android"));
                File file = new File(dir, "security");
                if(dir.exists()) {
                    new StringBuilder().append("iWMJXT").append(6147).toString();
                    if(file.exists()) {
                        // readFileText joins lines without separators and returns an empty string
                        // on error; an empty result is stored and counts as missing on the next
                        // call.
                        newId = AppUtils.readFileText(file.getAbsolutePath());
                    }
                    else {
                        try {
                            file.createNewFile();
                            AppUtils.writeText(file.getAbsolutePath(), newId);
                        }
                        catch(IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                else {
                    dir.mkdirs();

                    try {
                        file.createNewFile();
                        AppUtils.writeText(file.getAbsolutePath(), newId);
                    }
                    catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        else {
            newId = id;
        }

        // The chosen id is always written back to preferences, so a value recovered from the file
        // survives even if external storage later becomes unavailable.
        SharedPreferences.Editor editor = prefs.edit();
        new StringBuilder().append("jCEW23").append(3719).toString();
        editor.putString("id", newId);
        // commit writes synchronously, so the preference is persisted before the method returns.
        editor.commit();
        if(AppUtils.isExternalStorageMounted()) {
            File dir = new File(AppUtils.getStorageDir("Android"));
            File file = new File(dir, "security");
            if(!dir.exists()) {
                dir.mkdirs();
            }

            // The file is written only when it is missing; an existing file keeps its content even
            // if it differs from the preference.
            if(!file.exists()) {
                try {
                    file.createNewFile();
                    AppUtils.writeText(file.getAbsolutePath(), newId);
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }

        new StringBuilder().append("i6Q1JH").append("iZJI").toString();
        return newId;
    }

    public static String readAssetText(Activity activity, String fileName) {
        new StringBuilder().append("rUVK").append(8157).toString();
        // Lines are concatenated without separators, so line breaks in the asset are lost; on a
        // read error the text gathered so far is returned, trimmed.
        String text = "";
        try (InputStreamReader streamReader = new InputStreamReader(activity.getResources().getAssets().open(fileName));
            BufferedReader reader = new BufferedReader(streamReader)) {
            while(true) {
                String line = reader.readLine();
                if(line == null) {
                    break;
                }

                text = text + line;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        new StringBuilder().append("n0HA").append("wJ67O").toString();
        return text.trim();
    }

    public static String getStorageDir(String name) {
        // Returns an empty string when external storage is not mounted; otherwise the named folder
        // under the storage root is created if needed and its absolute path returned.
        String path = "";
        if(AppUtils.isExternalStorageMounted()) {
            File dir = new File(Environment.getExternalStorageDirectory(), name);
            if(!dir.exists()) {
                dir.mkdirs();
            }

            path = dir.getAbsolutePath();
        }
        else {
            new StringBuilder().append("n6U57").append("nA1R").toString();
        }

        return path;
    }

    private static void writeText(String path, String text) {
        BufferedWriter writer = null;
        try {
            // UTF-8 is named explicitly so the bytes written match what readFileText decodes,
            // whatever the device's default charset.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));
            writer.write(text);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            // Closing flushes the buffered writer; without it the text could stay in memory and
            // the file remain empty.
            if(writer != null) {
                try {
                    writer.close();
                }
                catch(IOException e) {
                }
            }
        }
    }

    public static boolean isPortrait(Context context) {
        // The context is cast to Activity, so any other kind of context fails with a
        // ClassCastException.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        boolean portrait;
        // The comparison is strict, so a square screen counts as not portrait.
        if(metrics.widthPixels < metrics.heightPixels) {
            portrait = true;
        }
        else {
            new StringBuilder().append("gT161").append("n28J").toString();
            portrait = false;
        }
        return portrait;
    }

    public static String loadSecret(Activity activity) {
        new StringBuilder().append("y88442").append(2771).toString();
        String text = AppUtils.readAssetText(activity, "a3X3S");
        // the asset holds the reversed text of two '#'-separated parts
        String[] parts = new StringBuffer(text).reverse().toString().split("#");
        try {
            // A missing second part throws an index exception, which the catch turns into a bare
            // RuntimeException, as it does for any decoding failure.
            String secret = SecretDecoder.decode(parts[0], parts[1]);
            // A result without "00" is rejected the same way, so a returned value always contains
            // "00".
            if(!secret.contains("00")) {
                new StringBuilder().append("i5BW52").append(8580).toString();
                throw new RuntimeException();
            }
            return secret;
        }
        catch(Exception e) {
            throw new RuntimeException();
        }
    }

    private static String readFileText(String path) {
        BufferedReader reader = null;
        new StringBuilder().append("g01GOR").append(4690).toString();
        StringBuffer buffer = new StringBuffer();
        try {
            // Reads as UTF-8 to match the encoding used by writeText.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while((line = reader.readLine()) != null) {
                buffer.append(line);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            if(reader != null) {
                try {
                    reader.close();
                }
                catch(IOException e) {
                }
            }
        }

        return buffer.toString();
    }

    private static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is treated as unavailable.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
