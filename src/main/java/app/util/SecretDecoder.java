package app.util;

/**
 * Stand-in: the real decoder of the ad server's address is not part of this project. This one
 * returns its first argument unchanged, so the asset a3X3S holds the address in plain text.
 */
public final class SecretDecoder {
    /**
     * The key is ignored, so any text comes back as given.
     */
    public static String decode(String text, String key) {
        return text;
    }
}
