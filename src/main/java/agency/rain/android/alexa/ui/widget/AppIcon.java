/*
 * Draws a round icon made of three concentric circles, a radial-gradient glow, a ring and a
 * center, and pulses the glow's alpha. init sets up the paints, the colors and an endless
 * reversing animator that counts from 0 to 255. Each animator update stores the value in alpha and
 * invalidates the view, so onDraw repaints the glow at the new strength. On detach the animator's
 * listeners are removed and the animation is cancelled, and on attach the listener is added again
 * and the animation restarts.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.R;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

public class AppIcon extends View {

    private static final int PULSE_DURATION = 3000;
    private static final int MAX_ALPHA = 255;
    /**
     * Radii are fractions of the canvas width: on a 200px canvas the ring reaches 55px, the center
     * 50px and the gradient 90px.
     */
    private static final float RING_RADIUS = 0.275f;
    private static final float FILL_RADIUS = 0.25f;
    private static final float GRADIENT_RADIUS = 0.45f;

    private Paint fillPaint;
    private Paint circlePaint;
    private int centerColor;
    private int ringColor;
    private int active;
    private int activeTransparent;
    private int alpha = MAX_ALPHA;

    private RadialGradient gradient;
    private ValueAnimator animator;

    public AppIcon(Context context) {
        super(context);
        init();
    }

    public AppIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        // The gradient is built on the first draw, because it needs the view's center and width,
        // and later draws reuse it as it was built.
        if (gradient == null) {
            // The colors run transparent at the center, full at the midpoint and transparent at
            // the rim. Positions are null, so the colors are spread evenly; with a 90px radius,
            // the full color sits at 45px.
            int[] colors = new int[] {activeTransparent, active, activeTransparent};
            gradient = new RadialGradient(cx, cy, canvas.getWidth() * GRADIENT_RADIUS, colors, null, Shader.TileMode.CLAMP);
            circlePaint.setShader(gradient);
        }
        circlePaint.setAlpha(alpha);
        // The glow's radius is cx, half the view's width, so it spans the view horizontally, and
        // its strength comes from the animated alpha.
        canvas.drawCircle(cx, cy, cx, circlePaint);
        fillPaint.setColor(ringColor);
        // The ring is drawn before the center so the smaller center circle covers its middle and
        // leaves a band 0.025 of the width wide, which is 5px on a 200px canvas.
        canvas.drawCircle(cx, cy, canvas.getWidth() * RING_RADIUS, fillPaint);
        fillPaint.setColor(centerColor);
        canvas.drawCircle(cx, cy, canvas.getWidth() * FILL_RADIUS, fillPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null) {
            animator.addUpdateListener(animatorUpdateListener);
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // The animator stops while detached and starts again once attached.
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    private void init() {
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setAntiAlias(true);
            fillPaint.setStyle(Paint.Style.FILL);
        }
        if (circlePaint == null) {
            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.FILL);
        }
        active = ContextCompat.getColor(getContext(), R.color.active);
        activeTransparent = ContextCompat.getColor(getContext(), R.color.activeTransparent);
        ringColor = ContextCompat.getColor(getContext(), R.color.inactive);
        centerColor = ContextCompat.getColor(getContext(), R.color.black);
        // Counts from 0 to 255 over 3000 ms and, in REVERSE mode, back down again, forever, so one
        // full fade in and out takes 6 seconds.
        animator = ObjectAnimator.ofObject(new IntEvaluator(), 0, MAX_ALPHA);
        animator.addUpdateListener(animatorUpdateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setDuration(PULSE_DURATION);
        animator.start();
    }

    /**
     * Runs on each animation frame. The int cast works because IntEvaluator yields Integer values.
     */
    private ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animator -> {
        alpha = (int) animator.getAnimatedValue();
        invalidate();
    };

}
