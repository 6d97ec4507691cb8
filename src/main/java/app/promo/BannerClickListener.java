/*
 * Routes a tap on the rotating banner image to the action for the item whose index is current,
 * chosen by that item's type.
 */
package app.promo;

import android.view.View;

import app.download.AppBean;
import app.download.DownloadReceiver;

final class BannerClickListener implements View.OnClickListener {
    final BannerView owner;

    BannerClickListener(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Reads the index that the slide timer thread keeps updating, so the tap acts on the item
        // most recently scheduled for display, whether or not its image has finished loading.
        AppBean item = owner.items.get(owner.index);

        // Types other than 1, 2 and 3 fall through with no action.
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
