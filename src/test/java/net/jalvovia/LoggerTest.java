package net.jalvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lines logged through the facade by the running app (RaldeTorApplication from the manifest, which configures the
 * log in its onCreate) reach the app's file log: JSON lines under the no-backup files folder.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    private Application application;

    @Before
    public void startTheApplication() {
        application = ApplicationProvider.getApplicationContext();
    }

    @Test
    public void anInfoLineReachesTheFileLog() throws Exception {
        Logger.info(() -> "Background service started");

        JSONObject line = awaitLine("Background service started");
        assertEquals("info", line.getString("level"));
    }

    @Test
    public void anErrorIsWrittenWithItsCause() throws Exception {
        Logger.error("Init failed", new IllegalStateException("no terminal"));

        JSONObject line = awaitLine("Init failed");
        assertEquals("error", line.getString("level"));
        JSONObject exception = line.getJSONObject("values").getJSONObject("exception");
        assertEquals(IllegalStateException.class.getName(), exception.getString("type"));
        assertEquals("no terminal", exception.getString("message"));
    }

    /** The file writer runs on its own thread; flush wakes it. */
    private JSONObject awaitLine(String messageStart) throws Exception {
        File dir = new File(application.getNoBackupFilesDir(), "trace");
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Logger.flush();
            File[] files = dir.listFiles((d, name) -> name.endsWith(".log"));
            if (files != null) {
                for (File file : files) {
                    for (String text : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                        if (!text.endsWith("}")) {
                            continue; // the line the writer is still writing
                        }
                        JSONObject line = new JSONObject(text);
                        if (line.getString("message").startsWith(messageStart)) {
                            return line;
                        }
                    }
                }
            }
            Thread.sleep(50);
        }
        fail("no line starting with '" + messageStart + "' in " + dir);
        return null;
    }
}
