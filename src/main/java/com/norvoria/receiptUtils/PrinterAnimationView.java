/*
 * Draws a printer whose scale, paper length, highlight and tick come from four public float
 * fields, read again on each onDraw. startPrinting runs two animators at once: a 1.8 s linear 0 to
 * 1 animator whose update handler gets this view, and an endless 600 ms bob on translationY. Only
 * the end of the print animator calls onDone. The bob is stored in floatAnimator because nothing
 * in this class stops it. Both colors can be changed through setters, which redraw the view.
 */
package com.norvoria.receiptUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.animation.AnimatorUpdateHandler;
import kotlin.jvm.functions.Function0;

/**
 * A small printer drawn while a receipt is rendered: the paper comes out (printProgress), a tick
 * is drawn on it (finishProgress), and the printer bobs while it works. The progress values are
 * set by AnimatorUpdateHandler from the print animator.
 */
public final class PrinterAnimationView extends View {
    /**
     * Uniform scale applied about the view's center; 1 draws at natural size.
     */
    public float bounceScale = 1.0f;
    /**
     * Runs from 0 to 1; at 1 the paper reaches half the view height below the printer body.
     */
    public float printProgress;
    /**
     * From 0 to 0.5 the short stroke of the tick is drawn, from 0.5 to 1 the long stroke; 0 draws
     * no tick.
     */
    public float finishProgress;
    /**
     * Alpha of a white overlay on the printer body; 0 skips the overlay.
     */
    public float highlightAlpha;
    public ValueAnimator floatAnimator;
    private int printerColor = Color.parseColor("#4D954D");
    private int accentColor = Color.parseColor("#FE7804");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path tick = new Path();

    public PrinterAnimationView(Context context) {
        super(context);
    }

    public PrinterAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrinterColor(int color) {
        this.printerColor = color;
        // invalidate makes the next frame use the new color.
        invalidate();
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        invalidate();
    }

    /** Plays the print once (1.8 s) and then calls onDone; the printer bobs until it is stopped. */
    public void startPrinting(Function0 onDone) {
        ValueAnimator print = ValueAnimator.ofFloat(0.0f, 1.0f);
        print.setDuration(1800L);
        print.setInterpolator(new LinearInterpolator());
        print.addUpdateListener(new AnimatorUpdateHandler(8, this));
        print.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onDone.invoke();
            }
        });
        // REVERSE makes each repeat run from -6 back to 0, and INFINITE keeps the bob going until
        // floatAnimator is cancelled.
        ValueAnimator bob = ValueAnimator.ofFloat(0.0f, -6.0f);
        bob.setDuration(600L);
        bob.setRepeatCount(ValueAnimator.INFINITE);
        bob.setRepeatMode(ValueAnimator.REVERSE);
        bob.addUpdateListener(animation -> setTranslationY((Float) animation.getAnimatedValue()));
        this.floatAnimator = bob;
        bob.start();
        // The bob starts first so both run together. onAnimationEnd also fires after a cancel, so
        // onDone runs then too.
        print.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float cx = w / 2.0f;
        // Together with restore at the end, this keeps the scale from affecting later drawing on
        // the same canvas.
        canvas.save();
        canvas.scale(this.bounceScale, this.bounceScale, cx, h / 2.0f);
        // Caps the width so the body fits both ways: a 200 x 100 view gives min(120, 90) = 90.
        float bodyW = Math.min(w * 0.6f, h * 0.9f);
        float bodyTop = h * 0.15f;
        float bodyBottom = h * 0.45f;
        // Paper: slides out below the printer as printProgress grows.
        float paperW = bodyW * 0.7f;
        // Example: with h = 100, bodyBottom is 45, and printProgress 0.5 gives paperBottom = 45 +
        // 50 * 0.5 = 70.
        float paperBottom = bodyBottom + (h * 0.5f) * this.printProgress;
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.WHITE);
        // The paper starts at bodyTop, and the body drawn afterwards covers its top, so only the
        // part below bodyBottom shows. Drawing them in the other order would hide the paper.
        this.rect.set(cx - paperW / 2.0f, bodyTop, cx + paperW / 2.0f, paperBottom);
        canvas.drawRect(this.rect, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2.0f);
        this.paint.setColor(Color.LTGRAY);
        canvas.drawRect(this.rect, this.paint);
        // Printer body.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.printerColor);
        this.rect.set(cx - bodyW / 2.0f, bodyTop, cx + bodyW / 2.0f, bodyBottom);
        canvas.drawRoundRect(this.rect, 16.0f, 16.0f, this.paint);
        if (this.highlightAlpha > 0.0f) {
            this.paint.setColor(Color.WHITE);
            // Example: highlightAlpha 0.4 gives alpha 102. setAlpha comes after setColor because
            // setColor replaces the alpha.
            this.paint.setAlpha((int) (255 * this.highlightAlpha));
            canvas.drawRoundRect(this.rect, 16.0f, 16.0f, this.paint);
            // Restores full opacity so later fills are not faded.
            this.paint.setAlpha(255);
        }
        // Tick on the paper, drawn stroke by stroke with finishProgress.
        if (this.finishProgress > 0.0f) {
            float size = paperW * 0.35f;
            float tx = cx - size / 2.0f;
            // The tick's box is placed relative to paperBottom, so it moves down with the paper's
            // edge.
            float ty = paperBottom - size * 1.2f;
            // The path object is reused, so it is cleared on every frame.
            this.tick.reset();
            this.tick.moveTo(tx, ty + size * 0.5f);
            float p = this.finishProgress;
            if (p < 0.5f) {
                // Rescales each half of the progress to 0 to 1; p = 0.25 gives f = 0.5, halfway
                // along the short stroke.
                float f = p / 0.5f;
                this.tick.lineTo(tx + size * 0.35f * f, ty + size * (0.5f + 0.35f * f));
            } else {
                float f = (p - 0.5f) / 0.5f;
                this.tick.lineTo(tx + size * 0.35f, ty + size * 0.85f);
                // The long stroke goes from the corner at (0.35, 0.85) of the box to (1.0, 0.0)
                // when f reaches 1.
                this.tick.lineTo(tx + size * (0.35f + 0.65f * f), ty + size * (0.85f - 0.85f * f));
            }
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(6.0f);
            this.paint.setColor(this.accentColor);
            canvas.drawPath(this.tick, this.paint);
        }
        canvas.restore();
    }
}
