/*
 * Holds the child views of one promo list row. They are found once by resource name when the row
 * is inflated, so rebinding a recycled row skips the lookups.
 */
package app.promo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    final PromoAdapter adapter;
    public ImageView icon;
    public TextView title;
    public TextView desc;
    public Button downloadButton;

    public ViewHolder(PromoAdapter adapter, View v) {
        this.adapter = adapter;
        // Resolves names to ids with the adapter's activity. A view not found in the row leaves
        // its field null.
        icon = (ImageView) v.findViewById(app.util.AppUtils.getResourceId("icon", "id", adapter.activity));
        title = (TextView) v.findViewById(app.util.AppUtils.getResourceId("name", "id", adapter.activity));
        desc = (TextView) v.findViewById(app.util.AppUtils.getResourceId("desc", "id", adapter.activity));
        downloadButton = (Button) v.findViewById(app.util.AppUtils.getResourceId("downbtn", "id", adapter.activity));
    }
}
