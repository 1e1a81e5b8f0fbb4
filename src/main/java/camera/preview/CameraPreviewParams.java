package camera.preview;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.y_2;

import java.util.List;

/**
 * Ties a camera id and viewfinder size to a size strategy. The strategy is CenterCropSizer unless
 * setSizeStrategy replaces it.
 */
public class CameraPreviewParams {

    private int cameraId;
    private boolean opened = false;
    private PreviewSizeStrategy sizeStrategy = new CenterCropSizer();
    private y_2 viewfinderSize;


    public CameraPreviewParams(int cameraId, y_2 viewSize) {
        this.cameraId = cameraId;
        this.viewfinderSize = viewSize;
    }

    /**
     * Choose the best preview size for the viewfinder according to the size strategy.
     *
     * @param isRotated Whether the preview is rotated 90 degrees relative to the natural camera orientation.
     */
    public y_2 getBestPreviewSize(List<y_2> supportedPreviewSizes, boolean isRotated) {
        // With no viewfinder size the target is null. The list then stays unsorted and its first
        // entry wins, and an empty list throws.
        y_2 viewfinderSize = getTargetSize(isRotated);
        y_2 bestPreview = sizeStrategy.chooseBestSize(supportedPreviewSizes, viewfinderSize);
        return bestPreview;
    }

    public y_2 getTargetSize(final boolean isRotated) {
        y_2 viewfinderSize = this.viewfinderSize;

        if (viewfinderSize == null) {
            return null;
        } else if (isRotated) {
            // Invert them to match the camera and not the screen orientation
            return viewfinderSize.e();
        } else {
            return viewfinderSize;
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public Rect getFramingRect(final y_2 previewSize) {
        // Uses the stored viewfinder size as given, without the rotation handling in
        // getTargetSize.
        return sizeStrategy.getFramingRect(previewSize, viewfinderSize);
    }

    public void setSizeStrategy(final PreviewSizeStrategy sizeStrategy) {
        this.sizeStrategy = sizeStrategy;
    }
}
