/*
 * Draws a flat fill whose level changes only when setProgressValue is called, unlike the library
 * view, which animates a moving wave along the fill's surface.
 */
package com.fteambk.waveloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the WaveLoadingView library view, which no registry serves: it fills a circle up to
 * the progress value (0..100) and writes the value in its middle.
 */
public class WaveLoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progressValue;

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressValue(int progressValue) {
        this.progressValue = progressValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.rgb(187, 222, 251));
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.save();
        canvas.clipRect(0, cy + radius - 2 * radius * progressValue / 100f, getWidth(), getHeight());
        paint.setColor(Color.rgb(30, 136, 229));
        canvas.drawCircle(cx, cy, radius, paint);
        canvas.restore();
        paint.setColor(Color.BLACK);
        paint.setTextSize(radius / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(progressValue + "%", cx, cy + paint.getTextSize() / 3, paint);
    }
}
