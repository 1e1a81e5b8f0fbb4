package camera.preview;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

import java.util.List;

/**
 * Ties a camera id and viewfinder size to a size strategy. The strategy is CenterCropSizer unless
 * setSizeStrategy replaces it.
 */
public class CameraPreviewParams {

    private int cameraId;
    private boolean opened = false;
    private PreviewSizeStrategy sizeStrategy = new CenterCropSizer();
    private Size viewfinderSize;


    public CameraPreviewParams(int cameraId, Size viewSize) {
        this.cameraId = cameraId;
        this.viewfinderSize = viewSize;
    }

    /**
     * Choose the best preview size for the viewfinder according to the size strategy.
     *
     * @param isRotated Whether the preview is rotated 90 degrees relative to the natural camera orientation.
     */
    public Size getBestPreviewSize(List<Size> supportedPreviewSizes, boolean isRotated) {
        // With no viewfinder size the target is null. The list then stays unsorted and its first
        // entry wins, and an empty list throws.
        Size viewfinderSize = getTargetSize(isRotated);
        Size bestPreview = sizeStrategy.chooseBestSize(supportedPreviewSizes, viewfinderSize);
        return bestPreview;
    }

    public Size getTargetSize(final boolean isRotated) {
        Size viewfinderSize = this.viewfinderSize;

        if (viewfinderSize == null) {
            return null;
        } else if (isRotated) {
            // Invert them to match the camera and not the screen orientation
            return viewfinderSize.rotate();
        } else {
            return viewfinderSize;
        }
    }

    public int getCameraId() {
        return cameraId;
    }

    public Rect getFramingRect(final Size previewSize) {
        // Uses the stored viewfinder size as given, without the rotation handling in
        // getTargetSize.
        return sizeStrategy.getFramingRect(previewSize, viewfinderSize);
    }

    public void setSizeStrategy(final PreviewSizeStrategy sizeStrategy) {
        this.sizeStrategy = sizeStrategy;
    }
}
