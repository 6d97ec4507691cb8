/*
 * Builds the rotating banner view from a list of promoted items and starts two background threads.
 * One thread cycles the displayed item, and the other stops the cycling once the view is no longer
 * shown. The threads, the handler and the click listeners all share this object's fields, which
 * are volatile because different threads write and read them.
 */
package app.promo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.download.AppBean;

import java.util.List;

/**
 * 推广应用横幅
 */
public final class BannerView {
    Activity activity;
    /**
     * Items shown in turn. The list must not be empty, because the slide timer takes the counter
     * modulo its size.
     */
    List<AppBean> items;
    View view;

    /**
     * Keeps the slide timer looping. The close button or the watchdog clears it.
     */
    volatile boolean running = true;
    /**
     * Increases once per slide, and index is derived from it.
     */
    volatile int counter = 0;
    volatile int index = 0;
    /**
     * Keeps the watchdog looping. Only the watchdog clears it.
     */
    volatile boolean active = true;

    public BannerView(Activity activity, List<AppBean> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Must run on a thread with a looper, normally the UI thread. The BannerHandler created here
     * binds to that looper, and its image updates run there.
     */
    public final View createView() {
        // Inflated by resource name with no parent, so the caller decides where the view goes.
        view = activity.getLayoutInflater().inflate(app.util.AppUtils.getResourceId("rjh15", "layout", activity), null);

        ImageView imageView = (ImageView) view.findViewById(app.util.AppUtils.getResourceId("image", "id", activity));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(new BannerClickListener(this));

        ImageView closeButton = (ImageView) view.findViewById(app.util.AppUtils.getResourceId("bclose", "id", activity));
        closeButton.setOnClickListener(new BannerCloseListener(this));

        // Resets both flags so a banner that was closed or hidden earlier slides again and is watched.
        running = true;
        active = true;

        ImageLoader loader = app.util.ImageLoaderFactory.getLoader(activity);
        Handler handler = new BannerHandler(this, loader, imageView);
        // The slide timer sends its first message at once, so the first item's image is requested
        // as soon as the handler's looper processes it.
        new Thread(new BannerSlideTimer(this, handler)).start();
        new Thread(new BannerWatchdog(this)).start();

        if ((new StringBuilder().append("b27V32").append("tN9E6G").toString()) == null) {
            System.out.println(handler);
        }

        return view;
    }

}
