/*
 * Supplies the rows of the promo list dialog. Each row shows an item's icon, title and
 * description, plus one button whose background and listener depend on the item's type: type 2
 * opens a web page, and every other type starts a download. Row views are recycled through a
 * ViewHolder stored in the view's tag, so child lookups happen once per inflated row.
 */
package app.promo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.download.AppBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

final class PromoAdapter extends BaseAdapter {
    final PromoDialog owner;

    /**
     * Obtained from the shared factory once per adapter and reused for every row.
     */
    private ImageLoader imageLoader;
    Activity activity;
    /**
     * The constructor replaces this empty list with its argument, and the adapter then reads that
     * list directly.
     */
    private List<AppBean> items = new ArrayList<AppBean>();

    /**
     * Accepts a raw List and assigns it to a typed field. The elements must be AppBean, or getView
     * fails with ClassCastException when it reads them.
     */
    public PromoAdapter(PromoDialog owner, Activity activity, List items) {
        this.owner = owner;
        this.activity = activity;
        this.imageLoader = app.util.ImageLoaderFactory.getLoader(this.activity);
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        if ((new StringBuilder().append("s7R5").append("p871").toString()) == null) {
            System.out.println(position);
        }
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        if ((new StringBuilder().append("tPLJR5").append("sTE01X").toString()) == null) {
            System.out.println(position);
        }
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    @Override
    final public View getView(final int position, View convertView, ViewGroup parent) {

        /* A ViewHolder keeps references to children views to avoid unneccessary calls
         * to findViewById() on each row. */
        ViewHolder holder;

        /* When convertView is not null, we can reuse it directly, there is no need
         * to re-inflate it. We only inflate a new View when the convertView supplied
         * by ListView is null. */
        if (convertView == null) {

            if ((new StringBuilder().append("l739").append(3792).toString()) == null) {
                System.out.println(parent);
            }

            convertView = activity.getLayoutInflater().inflate(app.util.AppUtils.getResourceId("w7z14", "layout", activity), null);
            // The holder finds the row's child views once, at inflation.
            holder = new ViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {

            // A recycled view always carries a holder, because the holder is set as the tag when
            // the view is inflated above.
            holder = (ViewHolder) convertView.getTag();
        }

        final AppBean item = items.get(position);
        // The icon loads asynchronously, and ImageLoadListener sets the bitmap when it arrives.
        imageLoader.displayImage(item.getIcon(), holder.icon, new ImageLoadListener(this, holder));
        holder.title.setText(item.getTitle());
        holder.desc.setText(item.getDesc());
        // Re-enabled on each bind, because the download listener disables the button and the view
        // may come from a row whose button was tapped.
        holder.downloadButton.setEnabled(true);

        // Every type except 2, including types 1 and 3, gets the download look and action.
        if (item.getType() != 2) {
            // 下载
            holder.downloadButton.setBackgroundResource(app.util.AppUtils.getResourceId("d5il4", "drawable", activity));
            // A new listener is set on each bind and replaces the one left from the view's
            // previous item.
            holder.downloadButton.setOnClickListener(new DownloadClickListener(this, item, holder));
        } else {
            // 打开网页
            holder.downloadButton.setBackgroundResource(app.util.AppUtils.getResourceId("zq5t", "drawable", activity));
            holder.downloadButton.setOnClickListener(new OpenWebClickListener(this, item));
        }

        return convertView;
    }

}
