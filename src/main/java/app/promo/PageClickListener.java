package app.promo;

import android.view.View;

/**
 * Opens a dialog with every item of the builder when the page is tapped.
 */
final class PageClickListener implements View.OnClickListener {
    final PageViewBuilder builder;

    PageClickListener(PageViewBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        // Built on every tap, so it lists the builder's items as they are at that moment.
        PromoDialog dialog = new PromoDialog(builder.activity, builder.items);
        dialog.show();
    }
}
