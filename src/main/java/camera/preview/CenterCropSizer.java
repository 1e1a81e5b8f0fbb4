package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.y_2;

public class CenterCropSizer extends PreviewSizeStrategy {

    private static final String TAG = "n";

    @Override
    protected float scoreSize(final y_2 size, final y_2 desired) {
        // A zero or negative a or b scores 0 and avoids dividing by zero.
        if (size.a <= 0 || size.b <= 0) {
            return 0f;
        }

        y_2 scaledPreview = size.h(desired);
        float scaleX = (float) scaledPreview.a / (float) size.a;
        if (scaleX > 1.0f) {
            scaleX = (float) Math.pow(1.0f / scaleX, 1.1);
        }
        float scaleYVisible = (float) desired.a / (float) scaledPreview.a
                * ((float) desired.b / (float) scaledPreview.b);
        // Cubes the inverse of the visible product, so a product of 0.5 gives 8.
        float scaleCrop = 1.0f / scaleYVisible / scaleYVisible / scaleYVisible;

        return scaleX * scaleCrop;
    }

    @Override
    public Rect getFramingRect(final y_2 size, final y_2 desired) {
        y_2 scaledPreview = size.h(desired);
        Log.i(TAG, "Preview: " + size + "; Scaled: " + scaledPreview + "; Want: " + desired);

        // Centers the scaled result over the view. Odd differences truncate toward zero.
        int dx = (scaledPreview.a - desired.a) / 2;
        int dy = (scaledPreview.b - desired.b) / 2;
        return new Rect(-dx, -dy, scaledPreview.a - dx, scaledPreview.b - dy);
    }
}
