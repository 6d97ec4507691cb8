/*
 * Runs on the UI thread and passes the parsed list, together with the handler's activity, to
 * launcher.updateList.
 */
package app.promo;

import java.util.List;

final class ListUpdateTask implements Runnable {
    final ListMessageHandler handler;
    final List list;

    ListUpdateTask(ListMessageHandler handler, List list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public final void run() {
        handler.launcher.updateList(handler.activity, list);
    }
}
