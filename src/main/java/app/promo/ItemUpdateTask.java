/*
 * Runnable posted to the UI thread by ItemMessageHandler; it builds a PromoPopup for the received
 * item, disables its margins and shows it.
 */
package app.promo;

import app.download.AppBean;

final class ItemUpdateTask implements Runnable {
    final ItemMessageHandler handler;
    final AppBean item;

    ItemUpdateTask(ItemMessageHandler handler, AppBean item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public final void run() {
        PromoPopup popup = new PromoPopup(handler.activity, item);
        popup.disableMargins();
        popup.show();
    }
}
