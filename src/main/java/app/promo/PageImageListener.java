/*
 * Bridges each load that ImageHandler starts back to the ImageView it holds, so every slide
 * message ends by replacing the page image.
 */
package app.promo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sets the page's bitmap only when a load finishes; a cancelled or failed load keeps the previous
 * image.
 */
final class PageImageListener implements ImageLoadingListener {
    final ImageHandler handler;

    PageImageListener(ImageHandler handler) {
        this.handler = handler;
    }

    /**
     * Start, cancel and failure callbacks need no action here.
     */
    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A completed load can still report a null bitmap; that case leaves the current image in
        // place.
        if (bitmap != null) {
            handler.imageView.setImageBitmap(bitmap);
            // postInvalidate may be called from any thread, so the redraw request holds whichever
            // thread delivers this callback.
            handler.imageView.postInvalidate();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
}
