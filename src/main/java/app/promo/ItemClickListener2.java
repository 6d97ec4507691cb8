package app.promo;

import android.view.View;

/**
 * Opens a dialog with every item of the builder when the banner is tapped.
 */
final class ItemClickListener2 implements View.OnClickListener {
    final PageViewBuilder builder;

    ItemClickListener2(PageViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        PromoDialog dialog = new PromoDialog(builder.activity, builder.items);
        dialog.show();
    }
}
