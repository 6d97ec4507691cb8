/*
 * Opens the web page of a list row's item when the row's button is tapped. The adapter uses it
 * only for type 2 items.
 */
package app.promo;

import android.view.View;

import app.download.AppBean;
import app.download.DownloadReceiver;

final class OpenWebClickListener implements View.OnClickListener {
    final PromoAdapter adapter;
    final AppBean item;

    OpenWebClickListener(PromoAdapter adapter, AppBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        DownloadReceiver.openWeb(adapter.activity, item);
    }

}
