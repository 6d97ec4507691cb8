/*
 * Dismisses the promo detail popup's dialog when its close button is tapped, and does nothing
 * else.
 */
package app.promo;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final PromoPopup popup;

    CloseClickListener(PromoPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dialog.dismiss();
    }

}
