package app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Acts on an item's url: Android's DownloadManager fetches it, or a view intent opens it.
 */
public final class DownloadReceiver {
    public static void startDownload(Activity activity, AppBean item) {
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request sets no destination or title, so DownloadManager's defaults apply.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(item.getUrl()));
        manager.enqueue(request);
    }

    public static void openWeb(Activity activity, AppBean item) {
        // If no app handles the url, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
    }
}
