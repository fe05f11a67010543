/*
 * Custom View that draws a round indicator whose look follows the PlaybackState passed to setMode.
 * Each mode change cancels the previous animator, starts one for the new mode and redraws. The
 * animators feed onDraw through shared state: the view's rotation for thinking,
 * listeningGradientDegree for listening, and speakingColor and inactiveColor for speaking and
 * idle. onSizeChanged must run before drawing, since it builds the radius, gradients and clip
 * circle that onDraw reads.
 */
package agency.rain.android.alexa.ui.widget;

import agency.rain.android.alexa.R;
import agency.rain.android.alexa.voice.controller.PlaybackState;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Provides graphics for the current playback state, drawn as an LED ring.
 */
public class LedRing extends View {
    /**
     * These are π/2 and 3π/2 radians, so the listening animation sweeps half a turn.
     */
    private static final float LISTENING_START_RADIAN = 1.5707964F;
    private static final float LISTENING_STOP_RADIAN = 4.712389F;
    /**
     * Thirteen stops, one per entry of sweepColors; the transparent entries sit at 0.125, 0.375,
     * 0.625 and 0.875, giving four evenly spaced gaps in the highlight ring.
     */
    private static final float[] SWEEP_POSITIONS = {0.05F, 0.125F, 0.2F, 0.3F, 0.375F, 0.45F, 0.55F, 0.625F, 0.7F, 0.8F, 0.875F, 0.95F, 1.0F};
    private static final int ROTATE_ANIMATION_DURATION = 1000;
    private static final int SPEAKING_ANIMATION_DURATION = ROTATE_ANIMATION_DURATION;
    private static final float LISTENING_CONVERSION = 3.0F;
    /**
     * Stops one degree short of a full turn, so restarting from 0 does not draw the same angle
     * twice in a row.
     */
    private static final int MAX_ROTATION = 359;
    /**
     * Default duration in milliseconds for the listening sweep when setMode is called without one.
     */
    private static final int LISTENING_ANIMATION_DURATION = 250;

    /**
     * Target of the listening ObjectAnimator, which finds it by the property name
     * "listeningGradientDegree"; renaming either the method or that string breaks the animation
     * only at runtime.
     */
    public void setListeningGradientDegree(float listeningGradientDegree) {
        this.listeningGradientDegree = listeningGradientDegree;
        invalidate();
    }

    /**
     * Starts as IDLE, so an initial setMode(IDLE) returns early and no idle fade runs.
     */
    private PlaybackState mode = PlaybackState.IDLE;
    private Paint backgroundPaint;
    private int activeColor;
    private int inactiveColor;
    private int highlightColor;
    private Paint ledPaint;
    private float ringRadius;
    private Path clipPath;
    private float listeningGradientDegree;
    private RadialGradient listeningGradient;
    private int speakingColor;
    /**
     * Holds the single running animator; setMode cancels it before starting the next one.
     */
    private ValueAnimator objectAnimator;
    private SweepGradient sweepGradient;
    private int[] sweepColors;

    public LedRing(Context context) {
        this(context, null);
    }

    public LedRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LedRing(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Missing attributes fall back to the app's primary, primary dark and accent colours;
        // recycling in finally releases the TypedArray even if a read throws.
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LedRing, 0, 0);

        try {
            activeColor = styledAttributes.getColor(R.styleable.LedRing_activeColor, ContextCompat.getColor(context, R.color.colorPrimary));
            inactiveColor = styledAttributes.getColor(R.styleable.LedRing_inactiveColor, ContextCompat.getColor(context, R.color.colorPrimaryDark));
            highlightColor = styledAttributes.getColor(R.styleable.LedRing_highlightColor, ContextCompat.getColor(context, R.color.colorAccent));
        } finally {
            styledAttributes.recycle();
        }

        // Built after the colours are read so the sweep uses the themed highlight; 0 is a fully
        // transparent colour.
        sweepColors = new int[] {
                highlightColor, 0, highlightColor, highlightColor, 0, highlightColor, highlightColor,
                0, highlightColor, highlightColor, 0, highlightColor, highlightColor
        };

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(inactiveColor);

        ledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public void setMode(PlaybackState mode) {
        setMode(mode, LISTENING_ANIMATION_DURATION);
    }

    public void setMode(PlaybackState mode, long listeningAnimationLength) {
        // A repeated mode is ignored, so the running animation is not restarted.
        if (mode != this.mode) {
            this.mode = mode;

            if (objectAnimator != null) {
                objectAnimator.cancel();
                // Clears any rotation left by the thinking spin, which turns the whole view.
                setRotation(0);
            }

            switch (mode) {
                case THINKING:
                    setThinking();
                    break;
                case LISTENING:
                    setListening(listeningAnimationLength);
                    break;
                case SPEAKING:
                    setSpeaking();
                    break;
                default:
                    setIdle();
                    break;
            }
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int xPad = getPaddingLeft();
        int yPad = getPaddingTop();
        float ww = w - (xPad + getPaddingRight());
        float hh = h - (yPad + getPaddingBottom());
        // Half the smaller padded side: a 200 by 100 view with 10 pixels of padding on every side
        // gives 180 by 80 and a radius of 40, centred at (50, 50), so the ring hugs the top-left
        // padding rather than the view centre.
        ringRadius = Math.min(ww, hh) / 2;

        // The sweep is centred on the view itself, unlike the other shapes, which are centred on
        // the padded ring.
        sweepGradient = new SweepGradient(getWidth() / 2f, getHeight() / 2f, sweepColors, SWEEP_POSITIONS);
        listeningGradient = new RadialGradient(
                ringRadius + xPad,
                ringRadius + yPad,
                ringRadius,
                highlightColor,
                0,
                Shader.TileMode.CLAMP
        );

        clipPath = new Path();
        clipPath.addCircle(
                ringRadius + xPad,
                ringRadius + yPad,
                ringRadius,
                Path.Direction.CW
        );
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every mode but THINKING is clipped to the ring circle; the thinking circle, sized from
        // the view width, is left unclipped.
        if (mode != PlaybackState.THINKING)
            canvas.clipPath(clipPath, Region.Op.REPLACE);

        switch (mode) {
            case THINKING:
                drawThinking(canvas);
                break;
            case LISTENING:
                drawListening(canvas);
                break;
            case SPEAKING:
                drawSpeaking(canvas);
                break;
            default:
                drawIdle(canvas);
                break;
        }
    }

    private void drawListening(Canvas canvas) {
        drawBackground(canvas, activeColor);

        ledPaint.setShader(listeningGradient);

        int xPad = getPaddingLeft();
        int yPad = getPaddingTop();

        float ringX = ringRadius + xPad;
        float ringY = ringRadius + yPad;

        // Point on the ring at the animated angle; the translations below offset a glow circle by
        // its distance from the ring radius, the second one mirrored left to right. With radius
        // 50, no padding and angle π, the point is (0, 50), dx is 50 and dy 0, so the glows are
        // centred at (100, 50) and (0, 50); at π/2 dy is -50 and both sit at (50, 0).
        float x = (float) (ringRadius * Math.cos(listeningGradientDegree) + ringX);
        float y = (float) (ringRadius * Math.sin(listeningGradientDegree) + ringY);

        float dx = ringRadius - x;
        float dy = ringRadius - y;

        canvas.translate(dx, dy);
        canvas.drawCircle(
                ringRadius + xPad,
                ringRadius + yPad,
                ringRadius,
                ledPaint
        );
        // Each translate is undone before the next, so the canvas ends where it started.
        canvas.translate(-dx, -dy);

        canvas.translate(-dx, dy);
        canvas.drawCircle(
                ringRadius + xPad,
                ringRadius + yPad,
                ringRadius,
                ledPaint
        );
        canvas.translate(dx, -dy);
    }

    private void setThinking() {
        objectAnimator = ObjectAnimator.ofFloat(
                this,
                "rotation",
                0f,
                MAX_ROTATION
        ).setDuration(ROTATE_ANIMATION_DURATION);

        objectAnimator.setInterpolator(new LinearInterpolator());
        // Spins forever at one turn per second with linear timing, so the speed stays constant
        // across repeats.
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.start();
    }

    private void setListening(long animationLength) {
        objectAnimator = ObjectAnimator.ofFloat(
                this,
                "listeningGradientDegree",
                LISTENING_START_RADIAN,
                LISTENING_STOP_RADIAN
        ).setDuration(animationLength);

        // Runs once without repeating, so the glow stays at the final angle until the mode
        // changes.
        objectAnimator.start();
    }

    private void setSpeaking() {
        // Reset so the first speaking frame uses the active colour before any animator update
        // arrives.
        speakingColor = activeColor;
        // No target object: the update listener below copies each blended colour into
        // speakingColor, and the reverse repeat pulses from active to highlight and back, one
        // second each way.
        objectAnimator = ObjectAnimator.ofObject(
                new ArgbEvaluator(),
                activeColor,
                highlightColor
        );
        objectAnimator.setDuration(SPEAKING_ANIMATION_DURATION);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                speakingColor = (int) animator.getAnimatedValue();
                invalidate();
            }
        });
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
    }

    private void setIdle() {
        objectAnimator = ObjectAnimator.ofObject(
                new ArgbEvaluator(),
                backgroundPaint.getColor(),
                ContextCompat.getColor(getContext(), android.R.color.white)
        );

        // Writes each step into inactiveColor, so once this fade finishes the idle ring stays
        // white and the themed inactive colour is not used again.
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                inactiveColor = (int) animator.getAnimatedValue();
                invalidate();
            }
        });
        objectAnimator.start();
    }

    private void drawThinking(Canvas canvas) {
        drawBackground(canvas, activeColor);

        ledPaint.setShader(sweepGradient);
        // Centred on the view with half its width as radius; the spin comes from the view
        // rotation, not from the gradient.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getWidth() / 2f, ledPaint);
    }

    private void drawSpeaking(Canvas canvas) {
        drawBackground(canvas, speakingColor);
    }

    private void drawIdle(Canvas canvas) {
        drawBackground(canvas, inactiveColor);
    }

    /**
     * The colour set here is also where setIdle starts its fade.
     */
    private void drawBackground(Canvas canvas, int color) {
        backgroundPaint.setColor(color);
        canvas.drawCircle(
                ringRadius + getPaddingLeft(),
                ringRadius + getPaddingTop(),
                ringRadius,
                backgroundPaint
        );
    }


}
