/*
 * Scores preview sizes for a centre-crop layout, favouring sizes that need little upscaling and
 * little cropping, and builds the rectangle that centres the scaled preview over the view.
 */
package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

public class CenterCropSizer extends PreviewSizeStrategy {

    private static final String TAG = "n";

    @Override
    protected float scoreSize(final Size size, final Size desired) {
        // A zero or negative width or height scores 0 and avoids dividing by zero.
        if (size.width <= 0 || size.height <= 0) {
            return 0f;
        }

        // scaleX is how far scaleCrop stretched the candidate's width to cover the desired size.
        Size scaledPreview = size.scaleCrop(desired);
        float scaleX = (float) scaledPreview.width / (float) size.width;
        if (scaleX > 1.0f) {
            // Upscaling is penalised: a factor of 2 becomes 0.5 to the power 1.1, about 0.47.
            scaleX = (float) Math.pow(1.0f / scaleX, 1.1);
        }
        float scaleYVisible = (float) desired.width / (float) scaledPreview.width
                * ((float) desired.height / (float) scaledPreview.height);
        // Cubes the visible product, so a product of 0.5 gives 0.125.
        float scaleCrop = scaleYVisible * scaleYVisible * scaleYVisible;

        return scaleX * scaleCrop;
    }

    @Override
    public Rect getFramingRect(final Size size, final Size desired) {
        Size scaledPreview = size.scaleCrop(desired);
        Log.i(TAG, "Preview: " + size + "; Scaled: " + scaledPreview + "; Want: " + desired);

        // Half the overflow on each axis centres the rectangle: scaled 1200x1920 in a 1080x1920
        // view gives dx 60, dy 0 and Rect(-60, 0, 1140, 1920).
        int dx = (scaledPreview.width - desired.width) / 2;
        int dy = (scaledPreview.height - desired.height) / 2;
        return new Rect(-dx, -dy, scaledPreview.width - dx, scaledPreview.height - dy);
    }
}
