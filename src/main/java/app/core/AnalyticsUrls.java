/*
 * Prefixes a path with a fixed base; for example "x" gives "analytic/1.0.1/x".
 */
package app.core;

public class AnalyticsUrls {
    public static String buildAnalyticsPath(String str) {
        return "analytic/1.0.1/" + str;
    }
}
