package camera.preview;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.y_2;

public class CenterFitSizer extends PreviewSizeStrategy {

    private static final String TAG = "l";

    @Override
    protected float scoreSize(final y_2 size, final y_2 desired) {
        // Candidates with a or b at zero or below score 0, so they sort last and never reach the
        // divisions.
        if (size.a <= 0 || size.b <= 0) {
            return 0f;
        }
        y_2 scaledPreview = size.f(desired);
        float scaleX = (float) scaledPreview.a / (float) size.a;
        if (scaleX > 1.0f) {
            // Ratios above 1 are penalised: 2 becomes 0.5^1.1, about 0.47, just under a plain 0.5.
            scaleX = (float) Math.pow(1.0f / scaleX, 1.1);
        }

        float scaleXrequired = (float) scaledPreview.a / (float) desired.a;
        float scaleYrequired = (float) scaledPreview.b / (float) desired.b;

        float zoom = scaleXrequired + scaleYrequired;
        // If both required ratios are 1, zoom is 2 and scaleCrop is 0.25.
        float scaleCrop = 1.0f / zoom / zoom;

        return scaleX * scaleCrop;
    }

    @Override
    public Rect getFramingRect(final y_2 size, final y_2 desired) {
        y_2 scaledPreview = size.f(desired);
        Log.i(TAG, "Preview: " + size + "; Scaled: " + scaledPreview + "; Want: " + desired);

        // Half the difference, truncated toward zero: 1200 against 1000 gives 100, so the rect
        // spans -100 to 1100.
        int dx = (scaledPreview.a - desired.a) / 2;
        int dy = (scaledPreview.b - desired.b) / 2;
        return new Rect(-dx, -dy, scaledPreview.a - dx, scaledPreview.b - dy);
    }
}
