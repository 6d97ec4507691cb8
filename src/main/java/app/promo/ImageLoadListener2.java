package app.promo;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Sets the banner bitmap only when a load finishes; a cancelled or failed load keeps the previous
 * image.
 */
final class ImageLoadListener2 implements ImageLoadingListener {
    final ImageHandler holder;

    ImageLoadListener2(ImageHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap leaves the current image in place rather than clearing it.
        if (bitmap != null) {
            holder.imageView.setImageBitmap(bitmap);
            holder.imageView.postInvalidate();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }
}
