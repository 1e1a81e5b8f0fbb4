package camera.preview;

import com.journeyapps.barcodescanner.z_2;

/**
 * Receives either a z_2 result or the exception raised instead.
 */
public interface DecodeCallback {
    void onResult(z_2 result);
    void onError(Exception e);
}
