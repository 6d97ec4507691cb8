/*
 * Downloads each URL in item.getImgs() into a folder named by item.getUrl() under external
 * storage, using the last path segment of the image URL as the file name. Two containment checks
 * guard each path: the folder must resolve inside the storage root, and the file inside that
 * folder. A failed check skips that image, and an exception during a download is printed before
 * the loop moves on.
 */
package app.util;

import android.os.Environment;

import app.download.AppBean;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ImageDownloadTask implements Runnable {
    final AppBean item;

    ImageDownloadTask(AppBean item) {
        this.item = item;
    }

    @Override
    public final void run() {
        for (String img : item.getImgs()) {
            String url = item.getUrl();
            new StringBuilder().append("vO87").append(3885).toString();
            File root = Environment.getExternalStorageDirectory();
            // Canonical paths resolve ".." segments, so a url that leads outside the storage root
            // is skipped.
            if (!isWithin(root, new File(root, url))) {
                continue;
            }
            String dir = AppUtils.getStorageDir(url);
            File file = new File(dir + img.substring(img.lastIndexOf("/")));
            if (!isWithin(new File(dir), file)) {
                continue;
            }
            try {
                URL imageUrl = new URL(img);
                HttpURLConnection connection = (HttpURLConnection)imageUrl.openConnection();
                try (InputStream input = connection.getInputStream();
                        FileOutputStream output = new FileOutputStream(file)) {
                    byte[] buffer = new byte[256];
                    int read = 0;
                    connection.connect();
                    if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        while(true) {
                            read = input.read(buffer);
                            // read returns -1 at end of stream; a return of 0 also ends the copy.
                            if(read <= 0) {
                                break;
                            }

                            if(input != null) {
                                output.write(buffer, 0, read);
                            }
                        }
                    }
                }
                finally {
                    // disconnect runs after try-with-resources has closed both streams.
                    connection.disconnect();
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isWithin(File base, File target) {
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Adding the separator stops a sibling such as /sdcard/foo2 from matching the base
            // /sdcard/foo; a base that already ends in a separator, such as a filesystem root, is
            // used as it is.
            return targetPath.equals(basePath)
                    || targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        }
        catch(IOException e) {
            // A path that cannot be resolved counts as outside the base, so the image is skipped.
            e.printStackTrace();
            return false;
        }
    }
}
