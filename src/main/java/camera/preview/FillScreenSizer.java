package camera.preview;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.y_2;

public class FillScreenSizer extends PreviewSizeStrategy {

    /**
     * Folds a ratio onto 1 or more, so 0.5 and 2 count as the same distance from a match.
     */
    private static float invertIfSmall(float value) {
        if (value < 1f) {
            return 1.0f / value;
        }
        return value;
    }

    @Override
    protected float scoreSize(final y_2 candidate, final y_2 desired) {
        if (candidate.a <= 0 || candidate.b <= 0) {
            return 0f;
        }

        float scaleX = (float) candidate.a / (float) desired.a;
        float scaleY = (float) candidate.b / (float) desired.b;

        float scaleCrop = 1.0f / invertIfSmall(scaleX) / invertIfSmall(scaleY);

        // Aspect mismatch is cubed, so a ratio of 2 divides the score by 8. An exact size match
        // scores 1.
        float matchingRatio = invertIfSmall((float) candidate.a / (float) candidate.b / ((float) desired.a / (float) desired.b));
        float matchingCrop = 1.0f / matchingRatio / matchingRatio / matchingRatio;

        // Value score higher if scale is closer to 1.0
        return scaleCrop * matchingCrop;
    }

    @Override
    public Rect getFramingRect(final y_2 size, final y_2 desired) {
        // There is no offset: the frame is always the whole desired area.
        return new Rect(0, 0, desired.a, desired.b);
    }
}
