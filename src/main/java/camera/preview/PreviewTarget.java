/*
 * Wraps either a SurfaceHolder or a SurfaceTexture as the destination for a camera preview and
 * attaches it to a Camera.
 */
package camera.preview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

public class PreviewTarget {

    private SurfaceHolder surfaceHolder;
    private SurfaceTexture surfaceTexture;

    public PreviewTarget(SurfaceHolder holder) {
        if (holder == null) {
            throw new IllegalArgumentException("surfaceHolder may not be null");
        }
        this.surfaceHolder = holder;
    }

    public PreviewTarget(SurfaceTexture surfaceTexture) {
        if (surfaceTexture == null) {
            throw new IllegalArgumentException("surfaceTexture may not be null");
        }
        this.surfaceTexture = surfaceTexture;
    }

    /**
     * Each constructor sets exactly one field and rejects null, so the holder is used when present
     * and the texture otherwise; an IOException from the camera call propagates.
     */
    public void applyTo(final Camera camera) throws IOException {
        if (surfaceHolder != null) {
            camera.setPreviewDisplay(surfaceHolder);
        } else {
            camera.setPreviewTexture(surfaceTexture);
        }
    }
}
