package app.ui.colors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Static helpers for theme color lookup and alpha math; colors are packed ARGB ints.
 */
public class ColorUtils {
  /** Apply alpha to a color (0-255) */
  public static int withAlpha(int color, int alpha) {
    // Scales the color's own alpha instead of replacing it: base 128 with alpha 128 gives
    // 128*128/255 = 64 after integer division.
    int baseAlpha = Color.alpha(color);
    int newAlpha = baseAlpha * alpha / 255;
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, newAlpha);
  }

  /** Resolve a theme color with fallback */
  public static int resolveColor(Context context, int attr, int fallback) {
    TypedValue value = MaterialAttributes.resolve(context, attr);
    if (value != null) {
      return resolveTypedColor(context, value);
    }
    return fallback;
  }

  /** Resolve a theme color attribute, passing the string on to the attribute lookup */
  public static int resolveNamedColor(Context context, int attr, String name) {
    return resolveTypedColor(context, MaterialAttributes.resolveTypedValueOrThrow(context, attr, name));
  }

  /** Resolve a theme color through the view */
  public static int resolveViewColor(View view, int attr) {
    return resolveTypedColor(view.getContext(), MaterialAttributes.resolveTypedValueOrThrow(view, attr));
  }

  /**
   * Uses the view's context only, not the view-based lookup that resolveViewColor uses.
   */
  public static int resolveViewColorOr(View view, int attr, int fallback) {
    return resolveColor(view.getContext(), attr, fallback);
  }

  /** Resolve a color state list */
  public static ColorStateList resolveColorStateList(Context context, int attr) {
    TypedValue value = MaterialAttributes.resolve(context, attr);
    if (value == null) return null;

    // A resource reference wins over inline data. Zero data counts as absent, so a literal
    // transparent color gives null.
    if (value.resourceId != 0) {
      return ContextCompat.getColorStateList(context, value.resourceId);
    } else if (value.data != 0) {
      return ColorStateList.valueOf(value.data);
    }
    return null;
  }

  /** Check if a color is light */
  public static boolean isLightColor(int color) {
    // Zero (fully transparent black) is reported as not light without computing luminance.
    if (color == 0) return false;
    return androidx.core.graphics.ColorUtils.calculateLuminance(color) > 0.5;
  }

  /** Composite foreground over background */
  public static int compositeColor(int background, int foreground) {
    // The library takes the foreground first, so the arguments are passed in swapped order.
    return androidx.core.graphics.ColorUtils.compositeColors(foreground, background);
  }

  /** Layer the second color, with its alpha scaled by the ratio, over the first */
  public static int blendColors(int color1, int color2, float ratio) {
    // Only color2's alpha is scaled: an opaque color2 with ratio 0.5 gives round(127.5) = 128,
    // then it is layered over color1.
    int alpha = Math.round(Color.alpha(color2) * ratio);
    int blended = androidx.core.graphics.ColorUtils.setAlphaComponent(color2, alpha);
    return compositeColor(color1, blended);
  }

  /** Resolve a color for views with alpha blending */
  public static int blendViewColors(View view, int attr1, int attr2, float ratio) {
    return blendColors(resolveViewColor(view, attr1), resolveViewColor(view, attr2), ratio);
  }

  private static int resolveTypedColor(Context context, TypedValue value) {
    return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
  }
}
