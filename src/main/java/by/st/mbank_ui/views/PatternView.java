/*
 * Touch events are turned into a pattern and then painted from shared state. cellAt maps a touch
 * point to a dot only inside a hit circle. addCell appends the dot, plus a skipped middle dot, to
 * pattern and marks it in drawn. onDraw paints from those two fields, from inProgress and from the
 * last touch point. Each down event starts from a cleared pattern and moves extend it. Lifting the
 * finger reports the pattern but keeps it on screen until the next down event or clearPattern, so
 * the listener can still set the display mode.
 */
package by.st.mbank_ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3 x 3 grid of dots to draw a graphic key on: the finger joins dots into a pattern, each dot at
 * most once; a dot the line passes straight over is joined as well. The listener hears when a
 * pattern starts, grows, is finished (finger lifted) and is cleared. The display mode colours the
 * drawn pattern as correct or wrong.
 */
public class PatternView extends View {

    public static final int SIZE = 3;

    /** One dot of the grid; there is one instance per dot (Cell.of). */
    public static final class Cell {
        /**
         * Built once, so Cell.of hands out the same instance for a given row and column; Cell has
         * no equals, so lists of cells compare by identity.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int row = 0; row < SIZE; row++) {
                for (int column = 0; column < SIZE; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * A row or column outside 0..2 throws ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    static final int COLOR_DOT = 0xFFB0B7C3;
    static final int COLOR_CORRECT = 0xFF1F4E9C;
    static final int COLOR_WRONG = 0xFFD32F2F;

    /**
     * pattern keeps the joining order, and drawn marks the same cells for a constant-time
     * membership test; addCell and clearPattern keep the two in step.
     */
    private final List<Cell> pattern = new ArrayList<>();
    private final boolean[][] drawn = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener listener;
    /**
     * True from the first dot hit until the finger lifts; onDraw then extends the line to the
     * finger.
     */
    private boolean inProgress;
    private float touchX;
    private float touchY;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /** The pattern drawn so far, as a copy. */
    public List<Cell> getPattern() {
        // Callers get a copy, so they cannot change the view's state through it.
        return new ArrayList<>(pattern);
    }

    /**
     * Resets the mode to Correct but tells the listener nothing; onTouchEvent sends
     * onPatternCleared itself after calling this.
     */
    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : drawn) {
            java.util.Arrays.fill(row, false);
        }
        displayMode = DisplayMode.Correct;
        inProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the view square on its smaller side; if one side measured 0, the other is used,
        // for example 600 by 0 gives 600 by 600.
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (side == 0) {
            side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(side, side);
    }

    private float cellSize() {
        // A third of the smaller padded side, for example 600 by 600 with 30 padding all round
        // gives 540 / 3 = 180.
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /** The dot under the point, when the point is near enough to its centre; else null. */
    Cell cellAt(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        // With size 180 and padding 30, the point (300, 340) gives column 1 and row 1; dx 0, dy 40
        // lies within the hit radius 63, so the result is (1,1). A point just left of the padding
        // truncates to column 0, but it is then at least 90 from that centre and is rejected.
        int column = (int) ((x - getPaddingLeft()) / size);
        int row = (int) ((y - getPaddingTop()) / size);
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE) {
            return null;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        float hitRadius = size * 0.35f;
        return dx * dx + dy * dy <= hitRadius * hitRadius ? Cell.of(row, column) : null;
    }

    private void addCell(Cell cell) {
        if (!pattern.isEmpty()) {
            // A dot lying straight between the last one and this one is joined first.
            Cell last = pattern.get(pattern.size() - 1);
            int rowStep = cell.getRow() - last.getRow();
            int columnStep = cell.getColumn() - last.getColumn();
            // Only steps of 0 or ±2 on both axes pass, so (0,0) to (0,2) joins (0,1) and (0,0) to
            // (2,2) joins (1,1), while a knight-like step such as (0,0) to (1,2) joins nothing. A
            // middle dot that is already drawn is crossed without being added again.
            if (Math.abs(rowStep) != 1 && Math.abs(columnStep) != 1
                    && rowStep % 2 == 0 && columnStep % 2 == 0) {
                Cell middle = Cell.of(last.getRow() + rowStep / 2, last.getColumn() + columnStep / 2);
                if (!drawn[middle.getRow()][middle.getColumn()]) {
                    drawn[middle.getRow()][middle.getColumn()] = true;
                    pattern.add(middle);
                }
            }
        }
        drawn[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        if (listener != null) {
            listener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes no touches.
        if (!isEnabled()) {
            return false;
        }
        // Stored for every action, so the trailing segment in onDraw follows the finger.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The grid is cleared even when the down event misses every dot; the pattern then
                // starts from the first move onto a dot.
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                Cell first = cellAt(touchX, touchY);
                if (first != null) {
                    inProgress = true;
                    displayMode = DisplayMode.Correct;
                    if (listener != null) {
                        listener.onPatternStart();
                    }
                    addCell(first);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                Cell cell = cellAt(touchX, touchY);
                if (cell != null && !drawn[cell.getRow()][cell.getColumn()]) {
                    if (!inProgress) {
                        inProgress = true;
                        if (listener != null) {
                            listener.onPatternStart();
                        }
                    }
                    addCell(cell);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Only a started pattern is reported, as an unmodifiable copy; it is not cleared
                // here.
                if (inProgress && !pattern.isEmpty()) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(Collections.unmodifiableList(new ArrayList<>(pattern)));
                    }
                }
                invalidate();
                return true;
            // No invalidate is needed, since clearPattern already calls it.
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (listener != null) {
                    listener.onPatternCleared();
                }
                return true;
            // Any other action value is left unconsumed.
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = cellSize();
        // Animate is painted with the Correct colour.
        int patternColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        pathPaint.setColor(patternColor);
        // The stroke is 6% of a cell, for example 10.8 px for a 180 px cell.
        pathPaint.setStrokeWidth(size * 0.06f);
        if (!pattern.isEmpty()) {
            path.rewind();
            Cell first = pattern.get(0);
            path.moveTo(centerX(first.getColumn()), centerY(first.getRow()));
            for (int i = 1; i < pattern.size(); i++) {
                Cell cell = pattern.get(i);
                path.lineTo(centerX(cell.getColumn()), centerY(cell.getRow()));
            }
            // The segment to the finger is drawn only while the finger is down.
            if (inProgress) {
                path.lineTo(touchX, touchY);
            }
            canvas.drawPath(path, pathPaint);
        }
        // Dots are drawn after the path so they sit on top of it; joined dots take the pattern
        // colour and 12% of a cell as radius, the rest 8%.
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                dotPaint.setColor(drawn[row][column] ? patternColor : COLOR_DOT);
                canvas.drawCircle(centerX(column), centerY(row), size * (drawn[row][column] ? 0.12f : 0.08f), dotPaint);
            }
        }
    }
}
