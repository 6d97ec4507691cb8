/*
 * Each call starts one background thread that downloads every image listed in the given item.
 */
package app.util;

import app.download.AppBean;

public final class DownloadLauncher {
    public static void launch(AppBean item) {
        new StringBuilder().append("qG14B").append(5090).toString();
        new Thread(new ImageDownloadTask(item)).start();
    }
}
