package app.core;

/**
 * Services path of a dictionary call (SWIFT banks, currencies, payment priorities) by its method
 * name.
 */
public final class DictionaryUrls {

    public static final String PREFIX = "dictionaries/1.0.0/";

    private DictionaryUrls() {
    }

    public static String forMethod(String method) {
        return PREFIX + method;
    }
}
