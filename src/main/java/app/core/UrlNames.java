package app.core;

/**
 * Paths of the SMS signing calls: the method name under the documents service.
 */
public class UrlNames {
    private static final String DOCUMENTS = "documents/";

    public static String getUrl(String method) {
        return DOCUMENTS + method;
    }
}
