/*
 * Starts the download for a list row's item and disables that row's button so it can't be tapped
 * again. The adapter re-enables the button whenever the row is bound again.
 */
package app.promo;

import android.view.View;

import app.download.AppBean;
import app.download.DownloadReceiver;

final class DownloadClickListener implements View.OnClickListener {
    final PromoAdapter adapter;
    final AppBean item;
    final ViewHolder holder;

    DownloadClickListener(PromoAdapter adapter, AppBean item, ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        DownloadReceiver.startDownload(adapter.activity, item);
        holder.downloadButton.setEnabled(false);
    }

}
