/*
 * Closes the banner: clearing running ends the slide timer loop at its next check, and GONE
 * removes the view from layout.
 */
package app.promo;

import android.view.View;

final class BannerCloseListener implements View.OnClickListener {
    final BannerView owner;

    BannerCloseListener(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.running = false;
        owner.view.setVisibility(View.GONE);
    }

}
