/*
 * Background loop for PageViewBuilder. Every 5 seconds it sets the owner's index to the next item,
 * wrapping at the end, and signals the handler to show it, until sliding is cleared.
 */
package app.promo;

import android.os.Handler;

final class SlideTimer implements Runnable {
    final Handler handler;
    final PageViewBuilder owner;

    SlideTimer(PageViewBuilder owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        while (true) {
            // Stops the loop once the owner clears sliding.
            if (owner.sliding == false) {
                return;
            }

            // Example: offset 5 with 2 items gives index 1. An empty list makes this throw
            // ArithmeticException.
            owner.index = owner.offset % owner.items.size();
            handler.sendEmptyMessage(100);

            try {
                Thread.sleep(5000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            // The offset advances after the sleep, so the first item is shown immediately.
            owner.offset++;
        }
    }

}
