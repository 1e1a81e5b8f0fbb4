/*
 * Scores preview sizes by how close both dimensions and the aspect ratio are to the view, and
 * frames the preview over the whole view.
 */
package camera.preview;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

public class FillScreenSizer extends PreviewSizeStrategy {

    /**
     * Maps a ratio below 1 to its reciprocal so 0.5 and 2 count as equally far from 1.
     */
    private static float invertIfSmall(float value) {
        if (value < 1f) {
            return 1.0f / value;
        }
        return value;
    }

    @Override
    protected float scoreSize(final Size candidate, final Size desired) {
        if (candidate.width <= 0 || candidate.height <= 0) {
            return 0f;
        }

        float scaleX = (float) candidate.width / (float) desired.width;
        float scaleY = (float) candidate.height / (float) desired.height;

        // For 1280x720 against 1920x1080 both ratios are 0.667, inverted to 1.5, giving 1/2.25,
        // about 0.44; the equal aspect ratios leave matchingCrop at 1.
        float scaleCrop = 1.0f / invertIfSmall(scaleX) / invertIfSmall(scaleY);

        float matchingRatio = invertIfSmall((float) candidate.width / (float) candidate.height / ((float) desired.width / (float) desired.height));
        float matchingCrop = 1.0f / matchingRatio / matchingRatio / matchingRatio;

        // Value score higher if scale is closer to 1.0
        return scaleCrop * matchingCrop;
    }

    @Override
    public Rect getFramingRect(final Size size, final Size desired) {
        // The rectangle is the desired size at the origin, whatever the preview size.
        return new Rect(0, 0, desired.width, desired.height);
    }
}
