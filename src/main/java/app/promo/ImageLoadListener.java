/*
 * Puts a loaded icon bitmap into a list row's icon view. Other load events are ignored, so a
 * failed load leaves whatever the view showed before.
 */
package app.promo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadListener implements ImageLoadingListener {
    final PromoAdapter adapter;
    final ViewHolder holder;

    ImageLoadListener(PromoAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // nothing to do
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // nothing to do
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap is skipped, so the view is not cleared.
        if (bitmap != null) {
            // The holder was captured when the row was bound, so the bitmap goes into that row's
            // icon view.
            holder.icon.setImageBitmap(bitmap);
            holder.icon.postInvalidate();
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // nothing to do
    }

}
