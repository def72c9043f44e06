package com.todddavies.components.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ProgressWheel library view, which no registry serves: a ring with an arc of
 * the given degrees (0..360) and its text in the middle; d() spins a short arc, c() stops it.
 */
public class ProgressWheel extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean spinning;
    private int spinStart;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int degrees) {
        progress = degrees;
        invalidate();
    }

    /** Starts spinning. */
    public void d() {
        spinning = true;
        invalidate();
    }

    /** Stops spinning. */
    public void c() {
        spinning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        RectF ring = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(224, 224, 224));
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(30, 136, 229));
        if (spinning) {
            canvas.drawArc(ring, spinStart, 90, false, paint);
            spinStart = (spinStart + 10) % 360;
            postInvalidateDelayed(40);
        } else {
            canvas.drawArc(ring, -90, progress, false, paint);
        }
        super.onDraw(canvas);
    }
}
