/*
 * Base for preview-size choosers: subclasses supply scoreSize and getFramingRect, and
 * chooseBestSize sorts candidates by score through sortBySize, logs the order and returns the
 * first.
 */
package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class PreviewSizeStrategy {
    private static final String TAG = "q";

    /**
     * Calculate score for the size to determine how good a match it is.
     */
    protected abstract float scoreSize(Size candidate, Size desired);
    public abstract Rect getFramingRect(final Size actualPreviewSize, final Size desired);

    /**
     * Sorts the given list in place by descending score and returns that same list; a null desired
     * size leaves the order untouched.
     */
    public List<Size> sortBySize(List<Size> candidateSizes, final Size desired){
        if (desired == null) {
            return candidateSizes;
        }

        // Sort by descending score
        final Size desiredFinal = desired;
        Collections.sort(candidateSizes, new Comparator<Size>() {
            @Override
            public int compare(Size a, Size b) {
                float aScore = scoreSize(a, desiredFinal);
                float bScore = scoreSize(b, desiredFinal);
                return Float.compare(bScore, aScore);
            }
        });
        return candidateSizes;
    }

    public Size chooseBestSize(List<Size> candidateSizes, final Size desired) {
        List<Size> preferredPreviewSizeOrder = sortBySize(candidateSizes, desired);
        Log.i(TAG, "Viewfinder size: " + desired);
        Log.i(TAG, "Preview in order of preference: " + preferredPreviewSizeOrder);
        // The list must hold at least one size, because get(0) on an empty list throws.
        return preferredPreviewSizeOrder.get(0);
    }
}
