package by.st.mbank_ui.views;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatternViewTest extends AppTest {

    private static void touch(PatternView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dotCrossedOnTheWayIsJoinedAndTheFinishedPatternReported() {
        PatternView view = new PatternView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        final List<PatternView.Cell> detected = new ArrayList<>();
        view.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override public void onPatternStart() { }

            @Override public void onPatternCleared() { }

            @Override public void onPatternCellAdded(List<PatternView.Cell> pattern) { }

            @Override public void onPatternDetected(List<PatternView.Cell> pattern) {
                detected.addAll(pattern);
            }
        });

        // top left, then straight to top right over the top middle dot, then down to the centre
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 50);
        touch(view, MotionEvent.ACTION_MOVE, 150, 150);
        touch(view, MotionEvent.ACTION_UP, 150, 150);

        assertEquals(Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 1)), detected);
    }
}
