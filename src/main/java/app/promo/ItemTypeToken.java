/*
 * TypeToken subclass whose getType() yields AppBean for Gson; the handler field is only stored.
 */
package app.promo;

import com.google.gson.reflect.TypeToken;

import app.download.AppBean;

final class ItemTypeToken extends TypeToken<AppBean> {
    final ItemMessageHandler handler;

    ItemTypeToken(ItemMessageHandler handler) {
        super();
        this.handler = handler;
    }
}
