package app.download;

/**
 * Who asks the ad server: the channel, the package and the device id.
 */
public final class ChannelConfig {
    /**
     * Gson writes these by field name, and the test looks for the channel, pack and xid keys in
     * the request.
     */
    private String channel;
    private String pack;
    private String xid;

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setPack(String pack) {
        this.pack = pack;
    }

    public final void setXid(String xid) {
        this.xid = xid;
    }
}
