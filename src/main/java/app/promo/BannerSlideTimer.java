/*
 * Background loop that advances the banner. Every 4.5 seconds it picks the next item index and
 * asks the handler to show it, until the banner's running flag is cleared.
 */
package app.promo;

import android.os.Handler;

final class BannerSlideTimer implements Runnable {
    final Handler handler;
    final BannerView owner;

    BannerSlideTimer(BannerView owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        while (true) {
            if (owner.running == false) {
                return;
            }

            // The modulo wraps around: counter 7 with 3 items gives index 1. An empty list makes
            // this throw ArithmeticException.
            owner.index = owner.counter % owner.items.size();
            handler.sendEmptyMessage(100);

            try {
                Thread.sleep(4500);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }
            // The counter advances after the sleep, so the first item is shown immediately.
            owner.counter++;
        }
    }

}
