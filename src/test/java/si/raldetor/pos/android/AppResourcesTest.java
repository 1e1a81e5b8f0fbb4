package si.raldetor.pos.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's resource apk and manifest are the ones Robolectric runs with. */
@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {

    @Test
    public void pinnedIdsResolveToTheirResourcesAndTheManifestNamesTheLauncher() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals("app_name", context.getResources().getResourceEntryName(AppResources.string.app_name));
        assertEquals(R.string.app_name, AppResources.string.app_name);
        assertEquals(context.getString(R.string.app_name), context.getApplicationInfo().loadLabel(context.getPackageManager()));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("si.raldetor.pos.android.MainActivity", launch.getComponent().getClassName());
    }
}
