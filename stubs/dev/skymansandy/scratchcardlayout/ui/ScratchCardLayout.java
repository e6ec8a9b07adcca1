/*
 * Stand-in for ScratchCardLayout (dev.skymansandy.scratchcardlayout, not served): a grey cover drawn
 * over the children, erased by touch. The scratched share is measured on a grid of cells, not from
 * bitmap pixels, so it also works without real graphics.
 */
package dev.skymansandy.scratchcardlayout.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

import dev.skymansandy.scratchcardlayout.listener.ScratchListener;

import java.util.Arrays;

public class ScratchCardLayout extends FrameLayout {

    private static final int GRID = 24;
    private static final int CELL_COUNT = GRID * GRID;
    private static final int COMPLETE_PERCENT = 50;
    private static final int COVER_COLOR = 0xFF9E9E9E;
    private static final float MIN_BRUSH_DP = 4f;

    private final boolean[] erased = new boolean[CELL_COUNT];
    private final Paint coverPaint = new Paint();
    private int erasedCount;
    private boolean started;
    private boolean completed;
    private float lastX;
    private float lastY;
    private ScratchListener listener;

    public ScratchCardLayout(Context context) {
        this(context, null);
    }

    public ScratchCardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only FrameLayout attributes from attrs take effect. The library's own scratch attributes,
     * such as the cover drawable and brush width, are not read, so cover colour, brush size and
     * the 50 percent completion mark stay fixed.
     */
    public ScratchCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        coverPaint.setColor(COVER_COLOR);
        coverPaint.setStyle(Paint.Style.FILL);
    }

    public void setScratchListener(ScratchListener listener) {
        this.listener = listener;
    }

    /** Restores the full cover and starts a new round. */
    public void resetScratch() {
        Arrays.fill(erased, false);
        erasedCount = 0;
        started = false;
        completed = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Each row is painted as runs of covered cells; integer edges make the cells tile exactly.
        for (int row = 0; row < GRID; row++) {
            int top = row * height / GRID;
            int bottom = (row + 1) * height / GRID;
            int col = 0;
            while (col < GRID) {
                if (erased[row * GRID + col]) {
                    col++;
                    continue;
                }
                int start = col;
                while (col < GRID && !erased[row * GRID + col]) {
                    col++;
                }
                canvas.drawRect(start * width / GRID, top, col * width / GRID, bottom, coverPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The cover lies over the children, so it takes the touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (!started) {
                    started = true;
                    if (listener != null) {
                        listener.onScratchStarted();
                    }
                }
                scratch(x, y, x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                scratch(lastX, lastY, x, y);
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Erases the cells the brush covers along the segment and reports the progress. */
    private void scratch(float fromX, float fromY, float toX, float toY) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float cellWidth = (float) width / GRID;
        float cellHeight = (float) height / GRID;
        // At least half a cell diagonal, so the cell under every point of the path is erased.
        float minBrush = Math.max(MIN_BRUSH_DP * getResources().getDisplayMetrics().density,
                (float) Math.hypot(cellWidth, cellHeight) / 2f);
        float radius = Math.max(Math.min(width, height) / 8f, minBrush);

        int firstCol = clampCell((Math.min(fromX, toX) - radius) / cellWidth);
        int lastCol = clampCell((Math.max(fromX, toX) + radius) / cellWidth);
        int firstRow = clampCell((Math.min(fromY, toY) - radius) / cellHeight);
        int lastRow = clampCell((Math.max(fromY, toY) + radius) / cellHeight);
        int newlyErased = 0;
        for (int row = firstRow; row <= lastRow; row++) {
            for (int col = firstCol; col <= lastCol; col++) {
                int cell = row * GRID + col;
                if (erased[cell]) {
                    continue;
                }
                float centerX = (col + 0.5f) * cellWidth;
                float centerY = (row + 0.5f) * cellHeight;
                if (distanceToSegment(centerX, centerY, fromX, fromY, toX, toY) <= radius) {
                    erased[cell] = true;
                    newlyErased++;
                }
            }
        }
        if (newlyErased == 0) {
            return;
        }
        erasedCount += newlyErased;
        invalidate();

        int percent = erasedCount * 100 / CELL_COUNT;
        if (listener != null) {
            listener.onScratchProgress(this, percent);
        }
        if (!completed && percent >= COMPLETE_PERCENT) {
            completed = true;
            if (listener != null) {
                listener.onScratchComplete();
            }
        }
    }

    private static int clampCell(float position) {
        return Math.max(0, Math.min(GRID - 1, (int) Math.floor(position)));
    }

    private static float distanceToSegment(float px, float py, float ax, float ay, float bx, float by) {
        float dx = bx - ax;
        float dy = by - ay;
        float lengthSquared = dx * dx + dy * dy;
        float t = lengthSquared == 0f ? 0f : ((px - ax) * dx + (py - ay) * dy) / lengthSquared;
        t = Math.max(0f, Math.min(1f, t));
        return (float) Math.hypot(px - (ax + t * dx), py - (ay + t * dy));
    }
}
