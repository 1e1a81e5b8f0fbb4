package host;

import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import app.request.ClientHolder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's host loop, given `screen` then `quit`, shows the launcher activity around its start destination. */
@RunWith(RobolectricTestRunner.class)
public class StartHostTest {
    private static AutoCloseable standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartHost.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        standIns.close();
    }

    // The SDK's client of an earlier test is bound to that test's payment-server app; the host logs in anew.
    @Before
    public void forgetTheClientSdksClient() {
        ClientHolder.current = null;
    }

    // EventBus.getDefault() outlives the test's application; the next test's one registers anew.
    @After
    public void unregisterTheApplication() {
        EventBus.getDefault().unregister(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void screenPrintsTheLauncherActivityItsDestinationAndViews() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StartHost.run(new StringReader("screen\nquit\n"), new PrintStream(out, true));

        String screen = out.toString();
        assertTrue(screen, screen.contains("activity si.raldetor.pos.android.MainActivity destination "));
        assertTrue(screen, screen.contains(" DrawerLayout\n"));
        assertTrue(screen, screen.contains("Toolbar"));
    }
}
