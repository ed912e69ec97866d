/*
 * Clips a MaterialRippleLayout, ripple included, to a circle centred in the view. Each layout pass
 * rebuilds roundPath from the current size, and draw clips the canvas to that path before the
 * parent draws, so draw relies on a layout pass having run first.
 */
package by.st.bmobile.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.balysv.materialripple.MaterialRippleLayout;

public class RoundMaterialRippleLayout extends MaterialRippleLayout {

    public Path roundPath;

    public RoundMaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        // clip drawing to the circle built on layout
        canvas.clipPath(roundPath);
        super.draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        buildRoundPath();
    }

    public final void buildRoundPath() {
        roundPath = new Path();
        // The radius is half the shorter side so the circle fits inside the view; for example,
        // 200x120 gives a radius of 60.
        int radius = getHeight() < getWidth() ? getHeight() / 2 : getWidth() / 2;
        // Integer division gives the centre; for an odd size such as 121 the centre is 60, half a
        // pixel off true centre.
        roundPath.addCircle(getWidth() / 2, getHeight()/2, radius, Path.Direction.CW);
    }
}
