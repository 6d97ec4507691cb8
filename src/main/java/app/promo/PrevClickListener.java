/*
 * Shows the previous image of the popup gallery when the left arrow is tapped, and stays on the
 * first image at the start.
 */
package app.promo;

import android.view.View;

final class PrevClickListener implements View.OnClickListener {
    final PromoPopup popup;

    PrevClickListener(PromoPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.showPage(PromoPopup.DIRECTION_LEFT);
    }

}
