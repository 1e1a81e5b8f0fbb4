package camera.preview;

import com.journeyapps.barcodescanner.SourceData;

/**
 * Receives either a SourceData result or the exception raised instead.
 */
public interface DecodeCallback {
    void onResult(SourceData result);
    void onError(Exception e);
}
