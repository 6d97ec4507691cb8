package app.download;

/**
 * One request to the ad server: 100 asks for the list, 200 for a single item.
 */
public final class Invocation {
    /**
     * Declared first, so the JSON starts with method, which the test checks.
     */
    private int method;
    private Object object;

    public final void setMethod(int method) {
        this.method = method;
    }

    public final void setObject(Object object) {
        this.object = object;
    }
}
