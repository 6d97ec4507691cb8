package app.promo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.download.AppBean;

import app.util.AppUtils;
import app.util.ImageLoaderFactory;

import java.util.List;

/**
 * Builds the rotating page view for a list of items; index chooses which item's icon is shown.
 */
public final class PageViewBuilder {
    boolean running;
    View view;
    int offset;
    int index;
    List<AppBean> items;
    Activity activity;
    boolean sliding;
    /**
     * The items list is shared with the image handler and the click dialog and is not copied.
     */
    public PageViewBuilder(Activity activity, List<AppBean> items) {
        offset = 0;
        running = true;
        sliding = true;
        index = 0;
        this.activity = activity;
        this.items = items;
    }
    public final View createView() {
        view = activity.getLayoutInflater().inflate(
                AppUtils.getResourceId(
                        "x1jjh",
                        "layout",
                        activity),
                        null
                        );
        ImageView imageView
        = (ImageView)view.findViewById(AppUtils.getResourceId("image", "id", activity));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A tap opens the full list in a dialog, whichever item is shown at the time.
        imageView.setOnClickListener(new PageClickListener(this));
        sliding = true;
        running = true;

        ImageHandler handler = new ImageHandler(this, ImageLoaderFactory.getLoader(activity), imageView);
        // Each call starts two new background threads, which read the sliding and running flags.
        new Thread(new SlideTimer(this, handler)).start();
        new Thread(new WatchdogTimer(this)).start();

        return view;
    }
}
