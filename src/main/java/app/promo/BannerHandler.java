/*
 * Runs on the looper of the thread that created it. For each message it loads the image of the
 * item at the banner's current index into the banner image view.
 */
package app.promo;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.download.AppBean;

final class BannerHandler extends Handler {
    final BannerView owner;

    final ImageLoader imageLoader;
    final ImageView imageView;

    BannerHandler(BannerView owner, ImageLoader imageLoader, ImageView imageView) {
        this.owner = owner;
        this.imageLoader = imageLoader;
        this.imageView = imageView;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The message's contents are not read. The index the slide timer sets just before sending
        // is what selects the item.
        AppBean item = owner.items.get(owner.index);

        imageLoader.displayImage(item.getShow(), imageView, new BannerImageListener(this));
    }

}
