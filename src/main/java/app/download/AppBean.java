package app.download;

import java.util.List;

/**
 * One promoted item as the ad server sends it in JSON; type 0 saves the images, 1 opens the
 * popup, 2 the web page and 3 a download.
 */
public final class AppBean {
    /**
     * Gson fills these by field name from the server's JSON, so a renamed field stays null or 0.
     */
    private int type;
    private String title;
    private String desc;
    private String icon;
    private String show;
    private List<String> imgs;
    /**
     * For type 0 the test treats this as the folder name under external storage, not as a link.
     */
    private String url;

    public final int getType() {
        return type;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDesc() {
        return desc;
    }

    public final String getIcon() {
        return icon;
    }

    public final String getShow() {
        return show;
    }

    public final List<String> getImgs() {
        return imgs;
    }

    public final String getUrl() {
        return url;
    }
}
