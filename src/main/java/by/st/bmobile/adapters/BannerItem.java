/*
 * Wraps one Banner as a list row: fromBanners turns a banner list into rows, and bind fills the
 * injected image view with the banner's decoded picture and sets a click that opens the banner's
 * URL. decodeBitmap sizes its output from the width and height fields, so bind must set them
 * before decoding. The click handler catches any failure to open the URL and shows a short toast
 * instead.
 */
package by.st.bmobile.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import by.st.bmobile.BMobileApp;
import by.st.vtb.business.R;

import app.core.Banner;
import app.core.BindableItem;
import app.core.ListItem;

import java.util.ArrayList;
import java.util.List;

public class BannerItem extends BindableItem {
    @BindView(R.id.vb_image_content)
    public AppCompatImageView ivContent;
    public Banner banner;
    public int height;
    public int width;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    /**
     * Keeps input order, one row per banner; an empty list gives an empty result.
     */
    public static List<ListItem> fromBanners(List<Banner> banners) {
        List<ListItem> items = new ArrayList<>();
        for (Banner transaction : banners) {
            items.add(new BannerItem(transaction));
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_banner_main;
    }

    @Override
    public void bind(Context parent, View rootView) {
        // Must come before decodeBitmap, which scales to these fields; at their default of 0 the
        // scaling call would reject the size.
        height = 250;
        width = 250;
        ivContent.setImageBitmap(decodeBitmap(banner.getImage()));
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A null URL makes the click do nothing; a URL that no app can open ends in
                    // the catch below.
                    if (banner.getUrl() != null) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(banner.getUrl()));
                        parent.startActivity(i);
                    }
                } catch (Exception e) {
                    Toast.makeText(BMobileApp.requireInstance(), "Open URL Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Base64-decodes with default flags, then scales to width x height without keeping aspect
     * ratio, e.g. a 500x300 image becomes 250x250; if the bytes are not an image, a blank
     * transparent bitmap of the same size is returned so the view still gets content.
     */
    public final Bitmap decodeBitmap(String encodedImg) {
        byte[] encodedBytes = Base64.decode(encodedImg, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(encodedBytes, 0, encodedBytes.length);
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        } else {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }
}
