package app.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Hands out the one Universal Image Loader, initialised on first use.
 */
public final class ImageLoaderFactory {
    /**
     * synchronized, so two first callers can't both run init. The application context keeps the
     * loader from holding on to an activity.
     */
    public static synchronized ImageLoader getLoader(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        return loader;
    }
}
