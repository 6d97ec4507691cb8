/*
 * Handles a tap on a row of the promo list dialog by acting on the item at that position. Type 1
 * opens a detail popup, type 2 opens a web page, and type 3 starts a download.
 */
package app.promo;

import android.view.View;
import android.widget.AdapterView;

import app.download.AppBean;
import app.download.DownloadReceiver;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final PromoDialog owner;

    ItemClickListener(PromoDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list that the adapter shows, so rows and items line up.
        AppBean item = owner.items.get(position);

        // Any other type does nothing.
        switch (item.getType()) {

            case 1: {
                // 图片详细页面
                PromoPopup promoPopup = new PromoPopup(owner.activity, item);
                promoPopup.show();
                break;
            }

            case 2: {
                // 打开网页
                DownloadReceiver.openWeb(owner.activity, item);
                break;
            }

            case 3: {
                // 下载
                DownloadReceiver.startDownload(owner.activity, item);
                break;
            }

        }
    }

}
