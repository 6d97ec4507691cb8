/*
 * Captures the generic type List of AppBean so Gson can deserialize list elements as AppBean; the
 * handler field is only stored.
 */
package app.promo;

import com.google.gson.reflect.TypeToken;

import app.download.AppBean;

import java.util.List;

final class ListTypeToken extends TypeToken<List<AppBean>> {
    final ListMessageHandler handler;

    ListTypeToken(ListMessageHandler handler) {
        super();
        this.handler = handler;
    }
}
