/*
 * Dismisses the promo list dialog when its close button is tapped. The dialog must already have
 * been created by show.
 */
package app.promo;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final PromoDialog owner;

    DismissClickListener(PromoDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dialog.dismiss();
    }

}
