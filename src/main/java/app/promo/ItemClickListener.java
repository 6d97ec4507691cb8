package app.promo;

import android.view.View;
import android.widget.AdapterView;

import app.download.AppBean;
import app.download.DownloadReceiver;

/**
 * Opens a list row's item according to its type.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final PromoDialog owner;

    private ItemClickListener(PromoDialog owner) {
        this.owner = owner;
    }

    /**
     * The byte argument is not used; it only selects this constructor.
     */
    ItemClickListener(PromoDialog owner, byte marker) {
        this(owner);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppBean n = owner.items.get(position);

        // Type 1 opens the image popup, 2 opens the web page and 3 starts a download; other types
        // are ignored.
        switch (n.getType()) {

            case 1: {
                // 图片详细页面
                PromoPopup promoPopup = new PromoPopup(owner.activity, n);
                promoPopup.show();
                break;
            }

            case 2: {
                // 打开网页
                DownloadReceiver.openWeb(owner.activity, n);
                break;
            }

            case 3: {
                // 下载
                DownloadReceiver.startDownload(owner.activity, n);
                break;
            }

        }
    }

}
