/*
 * Holds a Banner list that this class reads out but never assigns.
 */
package app.core;

import java.util.List;

public class BannerHolder {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
