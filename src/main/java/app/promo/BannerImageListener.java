/*
 * Receives image load results for the banner. On success it scales the bitmap so its width matches
 * the image view before showing it, and failures and cancellations leave the previous image in
 * place.
 */
package app.promo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class BannerImageListener implements ImageLoadingListener {
    final BannerHandler handler;

    BannerImageListener(BannerHandler handler) {
        this.handler = handler;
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
        // Example: a 720 px wide view and a 360 px wide bitmap give a scale of 2.0, so the shown
        // bitmap is 720 px wide.
        float scale = (float) handler.imageView.getWidth() / (float) bitmap.getWidth();

        Bitmap scaleImage = app.util.AppUtils.scaleBitmap(bitmap, scale);
        handler.imageView.setImageBitmap(scaleImage);
        // postInvalidate requests a redraw and may be called from any thread.
        handler.imageView.postInvalidate();
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        // nothing to do
    }

}
