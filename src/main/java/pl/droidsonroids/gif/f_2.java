/*
 * Helpers for ImageView subclasses that load GIFs. c reads GifView style attributes and the
 * android src and background attributes, and e tries to install a GifDrawable for each raw,
 * drawable or mipmap resource. c then applies the loop count to the resulting drawables. d loads a
 * GifDrawable from a content Uri, and b computes a density scale. Load failures never throw out of
 * these helpers; they come back as false, or as a nonzero id in a_2.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

final class f_2 {

    /**
     * Returns display dpi divided by the resource density. TypedValue.DENSITY_DEFAULT maps to the
     * 160 dpi baseline, and DENSITY_NONE maps to 0, which, like any nonpositive density, yields
     * 1.0. Example: density 320 on a 480 dpi display gives 1.5; a default-density resource on that
     * display gives 3.0.
     */
    static float b(Resources res, int resourceId) {
        TypedValue value = new TypedValue();
        res.getValue(resourceId, value, true);
        int resDensity;
        switch (value.density) {
            case TypedValue.DENSITY_DEFAULT:
                resDensity = DisplayMetrics.DENSITY_DEFAULT;
                break;
            case TypedValue.DENSITY_NONE:
                resDensity = 0;
                break;
            default:
                resDensity = value.density;
                break;
        }
        int displayDensity = res.getDisplayMetrics().densityDpi;

        if (resDensity <= 0 || displayDensity <= 0) {
            return 1.0f;
        }

        return (float) displayDensity / resDensity;
    }

    // Resource types that may hold a GIF
    static final List<String> a = Arrays.asList("raw", "drawable", "mipmap");

    /**
     * Forwards the loop count only to a GifDrawable; any other drawable, including null, is left
     * as is.
     */
    static void a(int loopCount, Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).h(loopCount);
        }
    }

    /**
     * b is the loopCount attribute, -1 when absent or unread; a is the freezesAnimation flag,
     * false by default.
     */
    static class b_2 {
        final int b;
        boolean a;

        b_2() {
            b = -1;
            a = false;
        }

        b_2(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            TypedArray array = view.getContext().obtainStyledAttributes(attrs, R.styleable.GifView, defStyleAttr, defStyleRes);
            a = array.getBoolean(R.styleable.GifView_freezesAnimation, false);
            b = array.getInt(R.styleable.GifView_loopCount, -1);
            array.recycle();
        }
    }

    /**
     * c and d are the src and background ids that were GIF-capable types but failed to load; 0
     * otherwise.
     */
    static class a_2 extends b_2 {
        final int c;
        final int d;

        a_2() {
            super();
            c = 0;
            d = 0;
        }

        // Returns the resource id when it is a GIF-capable resource that could not be loaded as a GIF, otherwise 0
        private static int a(ImageView view, AttributeSet attrs, boolean src) {
            final int resourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", src ? "src" : "background", 0);
            // e runs only after the type check, and on success it already installs the
            // GifDrawable, so building a_2 changes the view.
            if (resourceId > 0
                    && f_2.a.contains(view.getResources().getResourceTypeName(resourceId))
                    && !f_2.e(view, src, resourceId)) {
                return resourceId;
            }
            return 0;
        }

        a_2(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(view, attrs, defStyleAttr, defStyleRes);
            c = a(view, attrs, true);
            d = a(view, attrs, false);
        }
    }

    /**
     * With null attrs or in edit mode, defaults are returned (b=-1, c=0, d=0). Otherwise a_2 is
     * built first, so any GifDrawable it installed also gets a loop count of 0 or more.
     */
    static a_2 c(ImageView view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs == null || view.isInEditMode()) {
            return new a_2();
        } else {
            final a_2 attributes = new a_2(view, attrs, defStyleAttr, defStyleRes);
            final int loopCount = attributes.b;
            if (loopCount >= 0) {
                a(loopCount, view.getDrawable());
                a(loopCount, view.getBackground());
            }
            return attributes;
        }
    }

    /**
     * A null uri, or an IOException from the GifDrawable constructor, returns false and keeps the
     * current image.
     */
    static boolean d(ImageView imageView, Uri uri) {
        if (uri != null) {
            try {
                imageView.setImageDrawable(new GifDrawable(imageView.getContext().getContentResolver(), uri));
                return true;
            } catch (IOException ignored) {
            }
        }
        return false;
    }

    /**
     * Sets the GifDrawable as the image when src is true, else as the background. It returns false
     * with the view untouched when Resources is null, the type is not listed, the id is unknown,
     * or loading throws IOException.
     */
    static boolean e(ImageView imageView, boolean src, int resourceId) {
        final Resources res = imageView.getResources();

        if (res == null) return false;
        try {
            String typeName = res.getResourceTypeName(resourceId);
            if (!a.contains(typeName)) {
                return false;
            }
            GifDrawable gifDrawable = new GifDrawable(res, resourceId);
            if (src) {
                imageView.setImageDrawable(gifDrawable);
            } else {
                imageView.setBackground(gifDrawable);
            }
            return true;
        } catch (IOException | Resources.NotFoundException ignored) {
            return false;
        }
    }
}
