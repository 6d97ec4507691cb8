/*
 * Background loop that checks every 20 seconds whether the banner view is still shown. Once the
 * view is not shown, it clears both flags, so this loop and the slide timer both end.
 */
package app.promo;

final class BannerWatchdog implements Runnable {
    final BannerView owner;

    BannerWatchdog(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (true) {
            if (owner.active == false) {
                return;
            }

            try {
                Thread.sleep(20000);
            } catch (InterruptedException ie) {
                ie.printStackTrace();
            }

            // The check follows the sleep, so a banner hidden right after creation is noticed up
            // to 20 seconds later.
            if (owner.view.isShown() == false) {

                if ((new StringBuilder().append("j5AFO").append(6678).toString()) == null) {
                    System.out.println(owner);
                }

                owner.running = false;
                owner.active = false;
            }
        }

    }

}
