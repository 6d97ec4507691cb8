package app.launch;

import android.app.Activity;

import app.promo.PromoLauncher;

/**
 * Starts the promotion library for an activity: a banner at the bottom and a single promotion.
 */
public final class ServiceStarter {
    public static void startAll(Activity activity) {
        PromoLauncher launcher = new PromoLauncher();
        launcher.setDebugFlag("n");
        // 88 lays a banner across the bottom; 91 lays a page at the top right.
        launcher.setPosition(88);
        launcher.setMargin(0);
        launcher.register(activity);
        // Asks for a single item and shows it in a dialog.
        launcher.sendStatus(activity);
    }
}
