/*
 * ThreeTenBP zone-rules initializer that reads TZDB data from a named app asset with a
 * TzdbZoneRulesProvider and registers that provider.
 */
package asset.loader;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

final class AssetReadTask extends ZoneRulesInitializer {
  private final Context context;
  private final String assetName;

  AssetReadTask(Context context, String assetName) {
    this.context = context;
    this.assetName = assetName;
  }

  @Override
  protected void initializeProviders() {
    InputStream stream = null;
    TzdbZoneRulesProvider reader;
    try {
      stream = context.getAssets().open(assetName);
      reader = new TzdbZoneRulesProvider(stream);
    } catch (IOException e) {
      // A missing or unreadable asset is rethrown unchecked with the asset name.
      throw new IllegalStateException(assetName + " missing from assets", e);
    } finally {
      // The stream is closed whether or not reading succeeded, and a failing close is ignored.
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ignore) {
        }
      }
    }
    ZoneRulesProvider.registerProvider(reader);
  }
}
