package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.google.android.material.R;

import app.ui.colors.ColorUtils;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Tints the theme surface color toward the overlay color by elevation. Only colors equal to the
 * surface color (ignoring alpha) are changed, and only while the overlay is enabled.
 */
public class ElevationOverlayProvider {

  /** The alpha of the accent color used in the surface color overlay. */
  private static final int OVERLAY_ALPHA = Math.round(255 * 0.02f);

  private final boolean enabled;
  private final int overlayColor;
  private final int surfaceColorValue;
  private final float displayDensity;
  private final int accentColor;

  /**
   * Attributes missing from the theme fall back to false and 0, which leaves the overlay disabled.
   */
  public ElevationOverlayProvider(Context context) {
    this(
        MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
        ColorUtils.resolveColor(context, R.attr.elevationOverlayColor, 0),
        ColorUtils.resolveColor(context, R.attr.elevationOverlayAccentColor, 0),
        ColorUtils.resolveColor(context, R.attr.colorSurface, 0),
        context.getResources().getDisplayMetrics().density);
  }

  /**
   * Only the input's alpha is forced to 255. If the stored surface color is itself translucent, no
   * color ever matches.
   */
  private boolean isSurfaceColor(@ColorInt int color) {
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255) == surfaceColorValue;
  }

  /**
   * Calculate overlay alpha for the given elevation.
   */
  public float calculateOverlayAlpha(float elevation) {
    // A density of zero or less would make the dp value infinite or NaN, so it and non-positive
    // elevations yield no overlay.
    if (displayDensity <= 0 || elevation <= 0) {
      return 0;
    }
    float dp = elevation / displayDensity;
    // Elevation arrives in pixels. For example, 16px at density 2 is 8dp: 4.5 * ln(9) + 2 ≈ 11.9,
    // giving an alpha of about 0.119.
    float alphaValue = (4.5f * (float) Math.log1p(dp) + 2f) / 100f;
    return Math.min(alphaValue, 1f);
  }

  /**
   * Returns the composited color of the overlay color on top of the given background color at
   * the given elevation. <br>
   * <br>
   * The opaque overlay color is applied first, then the accent color at alpha OVERLAY_ALPHA. The
   * alpha of the background color is put back on the result.
   */
  public int compositeOverlay(@ColorInt int backgroundColor, float elevation) {
    // This does not check enabled or the surface color; only applyOverlay applies those rules.
    float overlayAlphaFraction = calculateOverlayAlpha(elevation);
    int backgroundAlpha = Color.alpha(backgroundColor);

    // Composite opaque overlay color over background. Ignore alpha channel in input colors.
    int resultColor =
        ColorUtils.blendColors(
            androidx.core.graphics.ColorUtils.setAlphaComponent(backgroundColor, 255),
            overlayColor,
            overlayAlphaFraction);

    // Composite translucent accent color over opaque resultColor only if there is some accent
    // color available and if the resultColor has an overlayAlpha > 0.
    if (overlayAlphaFraction > 0f && accentColor != Color.TRANSPARENT) {
      // The accent is laid on at OVERLAY_ALPHA, which is 5 of 255, and only when some overlay
      // alpha was applied.
      resultColor =
          ColorUtils.compositeColor(
              resultColor,
              androidx.core.graphics.ColorUtils.setAlphaComponent(accentColor, OVERLAY_ALPHA));
    }

    // Apply the original background color's alpha to the result.
    return androidx.core.graphics.ColorUtils.setAlphaComponent(resultColor, backgroundAlpha);
  }

  /**
   * If elevation overlay is enabled and the provided color is the surface color, it returns a
   * new color which is the result of overlaying the overlay color onto the opaque surface color,
   * at the specified elevation. Otherwise, the input color is returned, not modified.
   */
  @ColorInt
  public int applyOverlay(@ColorInt int color, float elevation) {
    if (enabled && isSurfaceColor(color)) {
      return compositeOverlay(color, elevation);
    }
    return color;
  }

  /**
   * Returns overlaid surface color to be used as background color. When the elevation
   * overlay is disabled, the surface color is returned directly.
   */
  @ColorInt
  public int surfaceWithOverlay(float elevation) {
    // When the overlay is disabled, this returns surfaceColorValue unchanged, alpha included.
    return applyOverlay(surfaceColorValue, elevation);
  }

  /**
   * Returns whether elevation overlay is enabled or not. When it returns true, clients can expect
   * {@link #surfaceWithOverlay(float)} or {@link #applyOverlay(int, float)} to return a new
   * overlaid color based on the surface color. Otherwise, the input color is returned unchanged.
   */
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * The order is overlay, accent, surface; the theme constructor passes its colors in this same
   * order.
   */
  public ElevationOverlayProvider(
      boolean enabled,
      @ColorInt int overlayColor,
      @ColorInt int accentColor,
      @ColorInt int surfaceColorValue,
      float displayDensity) {
    this.enabled = enabled;
    this.overlayColor = overlayColor;
    this.accentColor = accentColor;
    this.surfaceColorValue = surfaceColorValue;
    this.displayDensity = displayDensity;
  }
}
