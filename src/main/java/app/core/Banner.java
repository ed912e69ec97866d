package app.core;

/**
 * One home-screen banner: the picture as Base64 text and the link it opens, which may be null.
 */
public class Banner {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
