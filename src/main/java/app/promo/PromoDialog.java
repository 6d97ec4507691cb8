/*
 * Shows the promoted items as a list in a dialog that does not close on outside touches. Taps on
 * rows go to ItemClickListener, and taps on the close button go to DismissClickListener. Each call
 * to show builds a fresh dialog and adapter over the same list.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;

import app.download.AppBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广应用列表对话框
 */
public final class PromoDialog {

    Activity activity;

    String tag = "n430F1";
    int suffix = 6081;
    String key = tag + suffix;

    /**
     * Created in show. DismissClickListener dereferences it, so show must run before any tap.
     */
    Dialog dialog;

    /**
     * The constructor replaces this with its argument. The adapter and the item listener read this
     * same list instance, so row positions match items.
     */
    List<AppBean> items = new ArrayList<AppBean>();

    private ImageView closeButton;

    public PromoDialog(Activity activity, List<AppBean> items) {
        this.activity = activity;
        this.items = items;
    }

    public final void show() {

        // The style, the layout and the view ids are looked up by resource name at run time.
        dialog = new Dialog(activity, app.util.AppUtils.getResourceId("f27c", "style", activity));
        dialog.setContentView(app.util.AppUtils.getResourceId("dxts1y", "layout", activity));
        dialog.setCanceledOnTouchOutside(false);
        closeButton = (ImageView) dialog.findViewById(app.util.AppUtils.getResourceId("rwj3ax", "id", activity));
        closeButton.setOnClickListener(new DismissClickListener(this));

        ListView listview = (ListView) dialog.findViewById(app.util.AppUtils.getResourceId("appcenterlist", "id", activity));
        PromoAdapter adapter = new PromoAdapter(this, activity, items);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new ItemClickListener(this));

        // Any exception while showing is printed and swallowed, so the caller is not told whether
        // the dialog appeared.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
