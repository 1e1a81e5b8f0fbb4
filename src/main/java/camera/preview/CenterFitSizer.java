package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

public class CenterFitSizer extends PreviewSizeStrategy {

    private static final String TAG = "l";

    @Override
    protected float scoreSize(final Size size, final Size desired) {
        // Candidates with width or height at zero or below score 0, so they sort last and never reach the
        // divisions.
        if (size.width <= 0 || size.height <= 0) {
            return 0f;
        }
        Size scaledPreview = size.scaleFit(desired);
        float scaleX = (float) scaledPreview.width / (float) size.width;
        if (scaleX > 1.0f) {
            // Ratios above 1 are penalised: 2 becomes 0.5^1.1, about 0.47, just under a plain 0.5.
            scaleX = (float) Math.pow(1.0f / scaleX, 1.1);
        }

        float scaleXrequired = (float) scaledPreview.width / (float) desired.width;
        float scaleYrequired = (float) scaledPreview.height / (float) desired.height;

        float zoom = scaleXrequired + scaleYrequired;
        // If both required ratios are 1, zoom is 2 and scaleCrop is 4.
        float scaleCrop = zoom * zoom;

        return scaleX * scaleCrop;
    }

    @Override
    public Rect getFramingRect(final Size size, final Size desired) {
        Size scaledPreview = size.scaleFit(desired);
        Log.i(TAG, "Preview: " + size + "; Scaled: " + scaledPreview + "; Want: " + desired);

        // Half the difference, truncated toward zero: 1200 against 1000 gives 100, so the rect
        // spans -100 to 1100.
        int dx = (scaledPreview.width - desired.width) / 2;
        int dy = (scaledPreview.height - desired.height) / 2;
        return new Rect(-dx, -dy, scaledPreview.width - dx, scaledPreview.height - dy);
    }
}
