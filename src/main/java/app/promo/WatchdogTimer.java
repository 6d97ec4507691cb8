/*
 * Background loop that checks every 20 seconds whether the PageViewBuilder's view is still shown.
 * Once it is not, the loop clears sliding and running, which ends both this loop and the slide
 * timer.
 */
package app.promo;

final class WatchdogTimer implements Runnable {
    final PageViewBuilder owner;

    WatchdogTimer(PageViewBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // running is checked only before each sleep, so the loop ends up to 20 seconds after the
        // flag is cleared.
        while (owner.running) {
            try {
                Thread.sleep(20000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            if (owner.view.isShown() == false) {
                owner.sliding = false;
                owner.running = false;
            }
        }

    }

}
