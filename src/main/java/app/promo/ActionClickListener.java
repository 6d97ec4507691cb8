/*
 * Handles the action button of a promo detail popup. Type 1 items start a download, type 2 items
 * open a web page, and then the popup's dialog is dismissed.
 */
package app.promo;

import android.view.View;

import app.download.DownloadReceiver;

final class ActionClickListener implements View.OnClickListener {
    final PromoPopup popup;

    ActionClickListener(PromoPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        if (popup.item.getType() == 1) {
            DownloadReceiver.startDownload(popup.activity, popup.item);
        } else if (popup.item.getType() == 2) {

            if (new StringBuilder().append("dV0M").append(4788).toString() == null) {
                System.out.println(DownloadReceiver.class);
            }

            DownloadReceiver.openWeb(popup.activity, popup.item);
        }
        // Runs for every type, including types with no action, so tapping the button always closes
        // the popup.
        popup.dialog.dismiss();
    }

}
