/*
 * Shows one promoted item in a dialog with its title, an image gallery, a close button and an
 * action button. The gallery shows dot indicators in portrait and arrow buttons in landscape.
 * pageIndex tracks the shown image, and showPage moves it by one in the given direction, clamped
 * at both ends, then updates the image and the dots. The arrow, swipe, close and action listeners
 * all call back into this object or its dialog, so show must run before them. Items of type 0 skip
 * the dialog and go to DownloadLauncher.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import app.download.AppBean;

/**
 * 推广应用具体页面
 */
public final class PromoPopup {
    Activity activity;
    AppBean item;

    /**
     * Created in show. The close and action listeners dismiss it.
     */
    Dialog dialog;

    /**
     * One dot per image, created in show. showPage indexes into this array.
     */
    private ImageView[] dots;
    /**
     * downX and downY hold where the current touch gesture started, and upX and upY its latest
     * position. SwipeTouchListener writes all four.
     */
    float downX = 0f;
    float downY = 0f;
    float upX = 0f;
    float upY = 0f;
    /**
     * Index of the shown image, kept between 0 and the last image by the clamping in showPage.
     */
    private int pageIndex = 0;
    /**
     * Always equals pageIndex, since pageIndex never leaves the image range.
     */
    private int imageIndex = 0;
    private ImageView mainImage;
    /**
     * Passed to showPage. showPage compares only with DIRECTION_LEFT, so any other value moves
     * forward.
     */
    static int DIRECTION_LEFT = 1;
    static int DIRECTION_RIGHT = -1;
    /**
     * Set by disableMargins before show to skip the 5 dp margin around the dialog's root layout.
     */
    private boolean marginsDisabled = false;

    public PromoPopup(Activity activity, AppBean item) {
        this.activity = activity;
        this.item = item;
    }

    /**
     * Requires show to have set mainImage and dots. The placeholder drawable is set first, so the
     * previous image doesn't stay visible while the new one loads.
     */
    final void showPage(int direction) {
        // 设置默认背景图片
        mainImage.setImageResource(app.util.AppUtils.getResourceId("g56fc2", "drawable", activity));

        if (direction == DIRECTION_LEFT) {

            if (new StringBuilder().append("cUAZ30").append(8317).toString() == null) {
                System.out.println(mainImage);
            }

            // Clamped at the first image: at index 0, LEFT keeps 0. That is how show displays the
            // first image.
            if (pageIndex > 0) {
                pageIndex--;
            }
        } else {

            if (new StringBuilder().append("p2A9").append(9141).toString() == null) {
                System.out.println(mainImage);
            }

            // Example: with 3 images, RIGHT from index 1 goes to 2, and RIGHT from index 2 stays
            // at 2.
            if (pageIndex < item.getImgs().size() - 1) {
                pageIndex++;
            }
        }

        // An empty image list makes this modulo throw ArithmeticException.
        imageIndex = pageIndex % item.getImgs().size();
        ImageLoader imageLoader = app.util.ImageLoaderFactory.getLoader(activity);
        // Loaded asynchronously with no listener. The image replaces the placeholder when it
        // arrives.
        imageLoader.displayImage(item.getImgs().get(imageIndex), mainImage);
        // Exactly one dot, the one at imageIndex, gets the selected drawable.
        for (int i = 0; i < dots.length; i++) {
            if (i == imageIndex) {
                dots[i].setImageResource(app.util.AppUtils.getResourceId("hnt43", "drawable", activity));
            } else {
                dots[i].setImageResource(app.util.AppUtils.getResourceId("z4io89", "drawable", activity));
            }
        }
    }

    public final void disableMargins() {
        this.marginsDisabled = true;
    }

    /**
     * Must run on the UI thread. Each call builds a new dialog and resets the gallery to its first
     * image.
     */
    public final void show() {
        // Type 0 items are handed to DownloadLauncher and no dialog is built.
        if (item.getType() == 0) {
            app.util.DownloadLauncher.launch(item);
            return;
        }

        pageIndex = 0;
        imageIndex = 0;

        dialog = new Dialog(activity, app.util.AppUtils.getResourceId("f27c", "style", activity));
        dialog.setContentView(app.util.AppUtils.getResourceId("eupt", "layout", activity));
        dialog.setCanceledOnTouchOutside(false); // Sets whether this dialog is canceled when touched outside the window's bounds. If setting to true, the dialog is set to be cancelable if not already set.

        // With margins enabled, the root layout gets 5 dp on every side. Its layout params must be
        // FrameLayout's, or the cast fails.
        if (marginsDisabled == false) {
            LinearLayout allLayout = (LinearLayout) dialog.findViewById(app.util.AppUtils.getResourceId("layout", "id", activity));
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) allLayout.getLayoutParams();
            int margin = app.util.AppUtils.dpToPx(activity, 5);
            params.setMargins(margin, margin, margin, margin);
            allLayout.setLayoutParams(params);
        }

        TextView textTitle = (TextView) dialog.findViewById(app.util.AppUtils.getResourceId("title", "id", activity));
        textTitle.setText(item.getTitle());

        ImageView closeButton = (ImageView) dialog.findViewById(app.util.AppUtils.getResourceId("dclose", "id", activity));
        closeButton.setOnClickListener(new CloseClickListener(this));

        Button downloadOrWebButton = (Button) dialog.findViewById(app.util.AppUtils.getResourceId("dowb", "id", activity));
        downloadOrWebButton.setOnClickListener(new ActionClickListener(this));

        mainImage = (ImageView) dialog.findViewById(app.util.AppUtils.getResourceId("image", "id", activity));

        ImageButton leftButton = (ImageButton) dialog.findViewById(app.util.AppUtils.getResourceId("left", "id", activity));
        ImageButton rightButton = (ImageButton) dialog.findViewById(app.util.AppUtils.getResourceId("right", "id", activity));
        final LinearLayout dotLayout = (LinearLayout) dialog.findViewById(app.util.AppUtils.getResourceId("dotlayout", "id", activity));

        // Portrait hides the arrows and shows the dots. Landscape does the reverse, and swiping
        // works in both.
        if (app.util.AppUtils.isPortrait(activity)) {
            // 竖屏
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);

            dotLayout.setVisibility(View.VISIBLE);
        } else {
            // 横屏
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);

            dotLayout.setVisibility(View.GONE);
        }

        // Listeners are set even on hidden arrows, so they work if the arrows become visible.
        leftButton.setOnClickListener(new PrevClickListener(this));
        rightButton.setOnClickListener(new NextClickListener(this));

        // 获取图片数量
        dots = new ImageView[item.getImgs().size()];
        // Each dot is a 30 dp square.
        int dotWidth = app.util.AppUtils.dpToPx(activity, 30);
        for (int i = 0; i < dots.length; i ++) {
            dots[i] = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotWidth);
            dots[i].setLayoutParams(params);
            // The first dot starts selected, matching pageIndex 0.
            if (i == 0) {
                dots[i].setImageResource(app.util.AppUtils.getResourceId("hnt43", "drawable", activity));
            } else {
                dots[i].setImageResource(app.util.AppUtils.getResourceId("z4io89", "drawable", activity));
            }

            dotLayout.addView(dots[i]);
        }

        // showPage(DIRECTION_LEFT) below runs at index 0, stays at 0, and loads the first image.
        mainImage.setOnTouchListener(new SwipeTouchListener(this));

        /* Show default image */
        showPage(DIRECTION_LEFT);

        // Any exception while showing is printed and swallowed.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
