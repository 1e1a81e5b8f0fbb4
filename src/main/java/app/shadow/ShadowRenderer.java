/*
 * Paints soft shadow pieces on a Canvas: drawShadowArc fills a radial-gradient ring around a
 * pie-shaped arc, and drawShadowBar fills a vertical linear gradient over a rectangle. Both fade
 * one base color through three alphas set by setBaseColor, reuse static color and stop arrays that
 * all instances share and rewrite on each call, apply the caller's matrix inside save and restore,
 * and change the passed RectF in place.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {

    /**
     * Shared by every instance and refilled by each drawShadowBar call.
     */
    private static final int[] linearColors = new int[3];

    private static final float[] linearStops = {0f, .5f, 1f};

    private static final int[] radialColors = new int[4];

    /**
     * Entries 1 and 2 are overwritten on each drawShadowArc call; entries 0 and 3 stay at 0 and 1.
     */
    private static final float[] radialStops = {0f, 0f, .5f, 1f};

    private final Paint ambientPaint;

    private final Paint radialPaint;

    private final Paint linearPaint;

    private final Paint clipPaint = new Paint();

    private final Path arcPath = new Path();

    /**
     * Start, mid and end are the base color at alpha 68, 20 and 0, always set together by
     * setBaseColor.
     */
    private int startColor;

    private int midColor;

    private int endColor;

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        ambientPaint = new Paint();
        // Has to run after ambientPaint exists, because setBaseColor sets its color.
        setBaseColor(shadowColor);
        clipPaint.setColor(Color.TRANSPARENT);
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        // Copies radialPaint's dither flag and fill style, so it must follow the two lines above.
        linearPaint = new Paint(radialPaint);
    }

    public Paint getAmbientPaint() {
        return ambientPaint;
    }

    public void setBaseColor(int baseColor) {
        // With black, startColor is 0x44000000, midColor 0x14000000 and endColor fully
        // transparent.
        this.startColor = ColorUtils.setAlphaComponent(baseColor, 68);
        this.midColor = ColorUtils.setAlphaComponent(baseColor, 20);
        this.endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        this.ambientPaint.setColor(this.startColor);
    }

    public void drawShadowArc(
            Canvas canvas,
            Matrix scaleMatrix,
            RectF arcBounds,
            int shadowRadius,
            float angle,
            float sweep) {
        // A negative sweep selects the inverted ring: no wedge path, no clip, bounds not grown,
        // and the darkest start color at the outer edge.
        boolean isGradientInverted = sweep < 0;
        Path path = arcPath;
        final int[] colors;
        final float[] stops;
        final float radius;
        if (isGradientInverted) {
            colors = radialColors;
            colors[0] = 0;
            colors[1] = endColor;
            colors[2] = this.midColor;
            colors[3] = this.startColor;
        } else {
            // Builds a closed pie wedge from the center along the arc; only this branch fills
            // arcPath, and only this branch reads it later.
            path.rewind();
            path.moveTo(arcBounds.centerX(), arcBounds.centerY());
            path.arcTo(arcBounds, angle, sweep);
            path.close();

            // A negative inset grows the caller's rectangle outward by shadowRadius on every side.
            float inset = -shadowRadius;
            arcBounds.inset(inset, inset);
            colors = radialColors;
            colors[0] = 0;
            colors[1] = this.startColor;
            colors[2] = this.midColor;
            colors[3] = this.endColor;
        }

        radius = arcBounds.width() / 2f;
        // Returns before the division below, so a rectangle with zero or negative width draws
        // nothing.
        if (radius <= 0f) {
            return;
        }

        // Fraction of the radius where the shadow band starts: width 100 after growing and
        // shadowRadius 10 give radius 50 and scale 0.8.
        float scale = 1f - (shadowRadius / radius);

        stops = radialStops;
        stops[1] = scale;
        // The stops become {0, scale, midpoint, 1}; scale 0.8 gives {0, 0.8, 0.9, 1}.
        stops[2] = scale + ((1f - scale) / 2f);
        RadialGradient shader =
                new RadialGradient(
                        arcBounds.centerX(),
                        arcBounds.centerY(),
                        radius,
                        colors,
                        stops,
                        Shader.TileMode.CLAMP);
        radialPaint.setShader(shader);

        canvas.save();
        canvas.concat(scaleMatrix);
        // The caller's matrix applies first, then y is scaled by the height-to-width ratio;
        // restore undoes the matrix, the scale and the clip together.
        canvas.scale(1f, arcBounds.height() / arcBounds.width());

        if (!isGradientInverted) {
            // DIFFERENCE removes the wedge from the clip, so only the area outside the original
            // arc receives shadow.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clipPaint);
        }
        // useCenter true draws a filled pie slice with the radial paint.
        canvas.drawArc(arcBounds, angle, sweep, true, radialPaint);
        canvas.restore();
    }

    public void drawShadowBar(
            Canvas canvas, Matrix scaleMatrix, RectF arcBounds, int shadowRadius) {
        arcBounds.bottom += shadowRadius;
        // The net effect moves the top up by shadowRadius and keeps the bottom: top 10, bottom 20
        // and radius 4 become top 6, bottom 20.
        arcBounds.offset(0, -shadowRadius);

        // The top edge gets the transparent end color and the bottom the start color, with mid
        // halfway per linearStops.
        linearColors[0] = this.endColor;
        linearColors[1] = this.midColor;
        linearColors[2] = this.startColor;

        // Both points share the left x, so the gradient runs only vertically.
        LinearGradient shader =
                new LinearGradient(
                        arcBounds.left,
                        arcBounds.top,
                        arcBounds.left,
                        arcBounds.bottom,
                        linearColors,
                        linearStops,
                        Shader.TileMode.CLAMP);
        linearPaint.setShader(shader);

        canvas.save();
        canvas.concat(scaleMatrix);
        canvas.drawRect(arcBounds, linearPaint);
        canvas.restore();
    }
}
