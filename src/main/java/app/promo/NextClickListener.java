/*
 * Shows the next image of the popup gallery when the right arrow is tapped, and stays on the last
 * image at the end.
 */
package app.promo;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
    final PromoPopup popup;

    NextClickListener(PromoPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.showPage(PromoPopup.DIRECTION_RIGHT);
    }

}
