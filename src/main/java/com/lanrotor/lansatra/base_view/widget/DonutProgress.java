/*
 * Draws a gray full ring with a blue arc over it, whose sweep is the stored progress times 3.6
 * degrees; setProgress clamps the value and asks for a redraw.
 */
package com.lanrotor.lansatra.base_view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0 to 100).
 */
public class DonutProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        // Clamps to 0..100, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // A stroke is centred on the oval's edge, so insetting by half the stroke keeps the ring
        // inside the view: a 200 by 200 view gives a 20 px stroke and an oval from 10 to 190.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(0xFF1E88E5);
        // Starts at -90 degrees, the top; progress 25 sweeps 90 degrees clockwise to the right
        // side.
        canvas.drawArc(rect, -90, progress * 3.6f, false, paint);
    }
}
