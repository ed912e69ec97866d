/*
 * Builds a relative path of the form news/1.0.0/ plus the given segment; for example, list gives
 * news/1.0.0/list.
 */
package app.core;

public class NewsUrlBuilder {
	public static String buildUrl(String append) {
		StringBuilder sb = new StringBuilder("news/");
		sb.append("1.0.0").append("/").append(append);
		return sb.toString();
	}
}
