package asset.loader;

import X3.c_2;
import X3.h_2;
import X3.i_2;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

final class AssetReadTask extends h_2 {
  private final Context context;
  private final String assetName;

  AssetReadTask(Context context, String assetName) {
    this.context = context;
    this.assetName = assetName;
  }

  @Override
  protected void b() {
    InputStream stream = null;
    c_2 reader;
    try {
      stream = context.getAssets().open(assetName);
      reader = new c_2(stream);
    } catch (IOException e) {
      throw new IllegalStateException(assetName + " missing from assets", e);
    } finally {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ignore) {
        }
      }
    }
    i_2.f(reader);
  }
}
