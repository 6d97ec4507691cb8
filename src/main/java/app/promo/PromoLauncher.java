/*
 * Entry point for the promo feature. It configures placement, margin and debug output, sends
 * requests to a server on a background thread, and places either a banner or a page view over the
 * host activity's content. register and sendStatus each build a Gson-serialized request holding a
 * method code, the channel id, the package name and the device id. Each hands that request to a
 * ConnectThread together with a response handler that receives this object and the activity.
 * setDebugFlag must run before either request method, because debugFlag has no default.
 */
package app.promo;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;

import app.download.ChannelConfig;
import app.download.Invocation;

import app.util.ConnectThread;

import java.util.List;

/**
 * 资源位对外服务接口类。
 */

public final class PromoLauncher {

    /**
     * Placement code. Values below 90 give a banner and the rest a page view, and 88 to 93 also
     * choose gravity and margin.
     */
    int position;
    /**
     * Margin in dp, converted to pixels in updateList.
     */
    int margin;
    /**
     * Null until setDebugFlag is called. register and sendStatus call equals on it, so they throw
     * NullPointerException before then.
     */
    String debugFlag;

    /**
     * Must run on the UI thread because it moves views in the activity's window. It moves every
     * child of the decor view into a new layout of the decor's own kind, wraps that layout in a
     * FrameLayout with the promo view, and adds the frame back to the decor.
     */
    final void updateList(Activity activity, List list) {
        FrameLayout container = new FrameLayout(activity);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup content = null;
        // The new content layout copies the decor view's kind: a vertical LinearLayout, a
        // RelativeLayout or a FrameLayout.
        if (decorView instanceof LinearLayout) {

            if ((new StringBuilder().append("m786B").append(2144).toString()) == null) {
                System.out.println(activity);
            }

            content = new LinearLayout(activity);
            ((LinearLayout) content).setOrientation(LinearLayout.VERTICAL);
        } else if (decorView instanceof RelativeLayout) {

            if ((new StringBuilder().append("yYCH7R").append(3344).toString()) == null) {
                System.out.println(activity);
            }

            content = new RelativeLayout(activity);
        } else if (decorView instanceof FrameLayout) {
            content = new FrameLayout(activity);
        }

        // 将原有内容移入新容器
        while (decorView.getChildCount() > 0) {
            View child = decorView.getChildAt(0);
            decorView.removeViewAt(0);
            content.addView(child);
        }
        container.addView(content);

        // 小于90为横幅，其它为页面
        View view = position < 90 ? new BannerView(activity, list).createView() : new PageViewBuilder(activity, list).createView();
        FrameLayout.LayoutParams params;
        // Only a portrait banner spans the full width. Landscape banners and all page views wrap
        // their content.
        if (app.util.AppUtils.isPortrait(activity) && position < 90) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Example: a margin of 10 dp becomes 20 px on a screen density of 2.0. Only the top or
        // bottom margin, chosen by position, uses it.
        int marginPx = app.util.AppUtils.dpToPx(activity, margin);
        switch (position) {
            case 88:
                // A portrait banner already fills the width, so only landscape also centers
                // horizontally.
                params.gravity = app.util.AppUtils.isPortrait(activity) ? Gravity.BOTTOM : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                params.bottomMargin = marginPx;
                break;
            case 89:
                params.gravity = app.util.AppUtils.isPortrait(activity) ? Gravity.TOP : Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                params.topMargin = marginPx;
                break;
            case 90:
                params.gravity = Gravity.TOP | Gravity.LEFT;
                params.topMargin = marginPx;
                break;
            case 91:
                params.gravity = Gravity.TOP | Gravity.RIGHT;
                params.topMargin = marginPx;
                break;
            case 92:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                params.bottomMargin = marginPx;
                break;
            case 93:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                params.bottomMargin = marginPx;
                break;
            default:
                // Other positions keep the default gravity and no margin.
                break;
        }
        container.addView(view, params);
        // The container is now the decor view's only child. It holds the original content, with
        // the promo view added after it and so drawn above it.
        decorView.addView(container);
    }

    public final void setPosition(int pos) {
        this.position = pos;
    }

    /**
     * Builds a request with method code 100 for this app's channel, package and device and
     * serializes it with Gson. It then starts a ConnectThread whose response goes to a
     * ListMessageHandler. The method returns at once, and the response arrives later on that
     * handler.
     */
    public final void register(final Activity activity) {
        Invocation invocation = new Invocation();
        invocation.setMethod(100);
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.setChannel(app.util.AppUtils.getChannelId());
        channelConfig.setPack(activity.getPackageName());

        channelConfig.setXid(app.util.AppUtils.getDeviceId(activity));
        invocation.setObject(channelConfig);

        if ((new StringBuilder().append("tCWW").append(3835).toString()) == null) {
            System.out.println(activity);
        }

        Gson gson = new Gson();
        String requestBody = gson.toJson(invocation);

        // In debug mode the request body is printed to standard output with a "b" prefix.
        if (debugFlag.equals("y")) {
            System.out.println("b" + requestBody);
        }

        ConnectThread thread = new ConnectThread(app.util.AppUtils.loadSecret(activity), requestBody, new ListMessageHandler(this, activity));
        thread.start();
        return;
    }

    public final void setDebugFlag(String flag) {
        // y为调试模式，其它为正式模式
        this.debugFlag = flag;
    }

    public final void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * Builds the same request as register but with method code 200, and sends the response to an
     * ItemMessageHandler instead.
     */
    public final void sendStatus(final Activity activity) {
        Invocation invocation = new Invocation();
        invocation.setMethod(200);
        ChannelConfig channelConfig = new ChannelConfig();
        channelConfig.setChannel(app.util.AppUtils.getChannelId());
        channelConfig.setPack(activity.getPackageName());

        channelConfig.setXid(app.util.AppUtils.getDeviceId(activity));
        invocation.setObject(channelConfig);

        Gson gson = new Gson();
        String requestBody = gson.toJson(invocation);

        // The "p" prefix tells these prints apart from register's.
        if (debugFlag.equals("y")) {
            System.out.println("p" + requestBody);
        }

        ConnectThread thread = new ConnectThread(app.util.AppUtils.loadSecret(activity), requestBody, new ItemMessageHandler(this, activity));
        thread.start();
        return;
    }

}
