/*
 * Draws its whole look from isChecked and mColorOn on every onDraw. setColorOn invalidates so the
 * new colour is drawn. setToggleOn goes through setChecked, so a checked-change listener fires
 * just as it does for a tap.
 */
package com.obmemex.money.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * An on/off switch drawn as a track in its on colour (grey when off) with a white knob. A tap
 * toggles it, as a CompoundButton does, before any click listener runs.
 */
public class SqqSwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mColorOn = Color.GREEN;

    public SqqSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToggleOn(boolean on) {
        setChecked(on);
    }

    public void setColorOn(int color) {
        mColorOn = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // Half the height as the radius gives fully rounded ends. In a 100x40 view the radius is
        // 20, so the knob centre is at x 20 when off or x 80 when on, with a knob radius of 16.
        float radius = h / 2;
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(isChecked() ? mColorOn : Color.LTGRAY);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(isChecked() ? getWidth() - radius : radius, radius, radius * 0.8f, mPaint);
    }
}
