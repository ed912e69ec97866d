/*
 * Feeds a ViewPager with one banner page per list entry. instantiateItem inflates a page, binds
 * ivContent to it, shows the decoded image at 625x625, wires a click that opens the banner URL,
 * adds the page to the container and returns the page view itself as its key. isViewFromObject and
 * destroyItem rely on that key being the view.
 */
package by.st.bmobile.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import by.st.bmobile.BMobileApp;
import by.st.vtb.business.R;

import app.core.Banner;

import java.util.List;

public class BannersPagerAdapter extends PagerAdapter {
    public final LayoutInflater inflater;
    /**
     * Rebound to the newest page on every instantiateItem, so it points only at the last page
     * built; per-page work must capture what it needs in locals, as the click listener does with
     * banner and parent.
     */
    @BindView(R.id.vb_image_content)
    public AppCompatImageView ivContent;
    public List<? extends Banner> banners;

    public BannersPagerAdapter(Context context, List<? extends Banner> banners) {
        this.inflater = LayoutInflater.from(context);
        this.banners = banners;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof View && view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.view_banner, parent, false);
        ButterKnife.bind(this, view);
        final Banner banner = banners.get(position);
        ivContent.setImageBitmap(decodeBitmap(banner.getImage()));
        ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (banner.getUrl() != null) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(banner.getUrl()));
                        // The context comes from the container captured when the page was built,
                        // looked up at click time.
                        parent.getContext().startActivity(i);
                    }
                } catch (Exception e) {
                    Toast.makeText(BMobileApp.requireInstance(), "Open URL Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
        parent.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero pages.
        return banners != null && !banners.isEmpty() ? banners.size() : 0;
    }

    /**
     * Same decode as BannerItem but with a fixed 625x625 output; undecodable data gives a blank
     * 625x625 bitmap.
     */
    public final Bitmap decodeBitmap(String encodedImg) {
        byte[] encodedBytes = Base64.decode(encodedImg, 0);
        Bitmap bitmap = BitmapFactory.decodeByteArray(encodedBytes, 0, encodedBytes.length);
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, 625, 625, false);
        } else {
            bitmap = Bitmap.createBitmap(625, 625, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }
}
