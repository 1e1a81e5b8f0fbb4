package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.y_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class PreviewSizeStrategy {
    private static final String TAG = "q";

    /**
     * Calculate score for the size to determine how good a match it is.
     */
    protected abstract float scoreSize(y_2 candidate, y_2 desired);
    public abstract Rect getFramingRect(final y_2 actualPreviewSize, final y_2 desired);

    /**
     * Sorts the given list in place, highest score first, and returns that same list. Equal scores
     * keep their input order because the sort is stable. A null desired size leaves the list
     * untouched.
     */
    public List<y_2> sortBySize(List<y_2> candidateSizes, final y_2 desired){
        if (desired == null) {
            return candidateSizes;
        }

        // Sort by descending score
        final y_2 desiredFinal = desired;
        Collections.sort(candidateSizes, new Comparator<y_2>() {
            @Override
            public int compare(y_2 a, y_2 b) {
                float aScore = scoreSize(a, desiredFinal);
                float bScore = scoreSize(b, desiredFinal);
                return Float.compare(bScore, aScore);
            }
        });
        return candidateSizes;
    }

    public y_2 chooseBestSize(List<y_2> candidateSizes, final y_2 desired) {
        List<y_2> preferredPreviewSizeOrder = sortBySize(candidateSizes, desired);
        Log.i(TAG, "Viewfinder size: " + desired);
        Log.i(TAG, "Preview in order of preference: " + preferredPreviewSizeOrder);
        // An empty candidate list throws IndexOutOfBoundsException here.
        return preferredPreviewSizeOrder.get(0);
    }
}
