package app.core;

/**
 * Services path of a contractor call by its method name (see ApiEndpoints).
 */
public final class Endpoints {

    private Endpoints() {
    }

    public static String getEndpoint(String method) {
        return ApiEndpoints.resolve(method);
    }
}
