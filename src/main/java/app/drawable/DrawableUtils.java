/*
 * Static helpers for drawables and outlines. They layer one drawable centered over another at a
 * fitted size, tint a drawable from a color state list, add the checked state to a state array,
 * set an outline from a path according to the platform level, and build a PorterDuff filter from a
 * drawable's current state. The methods share no state and can be called in any order.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import java.util.Arrays;

public final class DrawableUtils {
	/**
	 * If either drawable is null, the other one is returned as it is, and no layer is built.
	 */
	public static Drawable stackDrawables(Drawable drawable0, Drawable drawable1) {
		if(drawable0 == null) {
			return drawable1;
		}
		if(drawable1 == null) {
			return drawable0;
		}
		LayerDrawable layerDrawable0 = new LayerDrawable(new Drawable[]{drawable0, drawable1});
		int v;
		int v1;
		// A top drawable with no intrinsic size (-1) takes the bottom's size. A top drawable that
		// fits inside the bottom keeps its own size. Otherwise it is scaled down to fit and keeps
		// its aspect ratio. For example, a 200x100 top (ratio 2) over a 100x100 bottom (ratio 1)
		// gets width 100 and height 100/2 = 50.
		if(drawable1.getIntrinsicWidth() == -1 || drawable1.getIntrinsicHeight() == -1) {
			v = drawable0.getIntrinsicWidth();
			v1 = drawable0.getIntrinsicHeight();
		}
		else if(drawable1.getIntrinsicWidth() <= drawable0.getIntrinsicWidth() && drawable1.getIntrinsicHeight() <= drawable0.getIntrinsicHeight()) {
				v = drawable1.getIntrinsicWidth();
				v1 = drawable1.getIntrinsicHeight();
		}
		else {
			float f = ((float)drawable1.getIntrinsicWidth()) / ((float)drawable1.getIntrinsicHeight());
			if(f >= ((float)drawable0.getIntrinsicWidth()) / ((float)drawable0.getIntrinsicHeight())) {
				v = drawable0.getIntrinsicWidth();
				v1 = (int)(((float)v) / f);
			}
			else {
				v1 = drawable0.getIntrinsicHeight();
				v = (int)(f * ((float)v1));
			}
		}
		layerDrawable0.setLayerSize(1, v, v1);
		// 0x11 is Gravity.CENTER, so the top layer sits in the middle of the bottom one.
		layerDrawable0.setLayerGravity(1, 0x11);
		return layerDrawable0;
	}

	public static Drawable tintDrawable(Drawable drawable0, ColorStateList colorStateList0, PorterDuff.Mode mode0) {
		return DrawableUtils.applyTint(drawable0, colorStateList0, mode0, false);
	}

	/**
	 * With a null tint list, the drawable comes back unchanged and is mutated only when z is set.
	 * Otherwise it is wrapped and mutated so that the tint does not reach other drawables that
	 * share its constant state. The mode is applied only when non-null.
	 */
	private static Drawable applyTint(Drawable drawable0, ColorStateList colorStateList0, PorterDuff.Mode mode0, boolean z) {
		if(drawable0 == null) {
			return null;
		}
		if(colorStateList0 == null) {
			if(z) {
				drawable0.mutate();
			}
			return drawable0;
		}
		Drawable drawable1 = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable0).mutate();
		androidx.core.graphics.drawable.DrawableCompat.setTintList(drawable1, colorStateList0);
		if(mode0 != null) {
			androidx.core.graphics.drawable.DrawableCompat.setTintMode(drawable1, mode0);
		}
		return drawable1;
	}

	/**
	 * If the array already holds state_checked before any 0 entry, the same array is returned. The
	 * first 0 slot in a clone is filled with state_checked, so {a, 0} becomes {a, checked}. With
	 * no 0 slot, a copy one longer is made, so {a} becomes {a, checked}. The scan stops at the
	 * first 0, so entries after it are not examined.
	 */
	public static int[] addCheckedState(int[] arr_v) {
		for(int v = 0; v < arr_v.length; ++v) {
			int v1 = arr_v[v];
			if(v1 == android.R.attr.state_checked) {
				return arr_v;
			}
			if(v1 == 0) {
				int[] arr_v1 = (int[])arr_v.clone();
				arr_v1[v] = android.R.attr.state_checked;
				return arr_v1;
			}
		}
		int[] arr_v2 = Arrays.copyOf(arr_v, arr_v.length + 1);
		arr_v2[arr_v.length] = android.R.attr.state_checked;
		return arr_v2;
	}

	public static void setOutlinePath(Outline outline0, Path path0) {
		// API 30 and up accept any path. API 29 uses setConvexPath, and when that throws
		// IllegalArgumentException the outline is left unchanged. Older levels set the path only
		// when it is convex.
		if(Build.VERSION.SDK_INT >= 30) {
			outline0.setPath(path0);
			return;
		}
		if(Build.VERSION.SDK_INT >= 29) {
			try {
				outline0.setConvexPath(path0);
				return;
			}
			catch(IllegalArgumentException unused_ex) {
				return;
			}
		}
		if(path0.isConvex()) {
			outline0.setConvexPath(path0);
		}
	}

	/**
	 * Returns null unless both the tint list and the mode are given. The color falls back to 0
	 * when no entry matches the drawable's current state.
	 */
	public static PorterDuffColorFilter createTintFilter(Drawable drawable0, ColorStateList colorStateList0, PorterDuff.Mode mode0) {
		if(colorStateList0 == null || mode0 == null) {
			return null;
		}
		return new PorterDuffColorFilter(colorStateList0.getColorForState(drawable0.getState(), 0), mode0);
	}
}
