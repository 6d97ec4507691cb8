package app.promo;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Created on the calling thread's Looper; each message redraws the page with the icon of the
 * current index.
 */
final class ImageHandler extends Handler {
    final PageViewBuilder builder;
    final ImageLoader loader;
    final ImageView imageView;

    ImageHandler(PageViewBuilder builder, ImageLoader loader, ImageView imageView) {
        super();
        this.builder = builder;
        this.loader = loader;
        this.imageView = imageView;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // The index must be within items, or get() throws on the handler thread.
        loader.displayImage(
                builder.items.get(builder.index).getIcon(),
                imageView,
                new PageImageListener(this));
    }
}
