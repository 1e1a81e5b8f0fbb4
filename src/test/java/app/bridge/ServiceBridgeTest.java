package app.bridge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import android.os.RemoteException;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.bundle2.ClientConnector;
import app.prefs.keys.PersistableBundles;
import app.prefs.keys.SmallMetricCatalog;
import app.renbeza.PosClientFactory;
import app.request.Client;
import app.request.ClientHolder;
import kotlin.Unit;

/**
 * The client's bridge to the payment-server app, as its connector makes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceBridgeTest {

    @Test
    public void aReplyThatComesBackBeforeTheSendReturnsReachesItsCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        ClientHolder.current = null;
        Client client = (Client) PosClientFactory.INSTANCE.createClient(app);
        ClientConnector connector = ClientConnector.Companion.createWithDefaults(ClientConnector.Companion, client, null, 2, null);
        MessageRouter router = connector.router;
        ServiceBridge bridge = connector.bridge;

        // The other side answers at once, and its send returns only after the bridge has taken the answer in.
        HandlerThread otherSide = new HandlerThread("other side");
        otherSide.start();
        Handler answeringAtOnce = new Handler(otherSide.getLooper()) {
            @Override
            public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                // The reply to message n carries -n, and a header.
                Message reply = Message.obtain();
                reply.copyFrom(msg);
                reply.arg2 = -msg.arg2;
                PersistableBundle header = new PersistableBundle();
                header.putString("answer", "pong");
                reply.getData().putParcelable(PersistableBundles.KEYS.headerKey().getKey(), header);
                try {
                    msg.replyTo.send(reply);
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                }
                shadowOf(bridge.getLooper()).idle();
                return true;
            }
        };
        AtomicReference<Object> outcome = new AtomicReference<>();
        bridge.sendAndAwait(router.createMessage(SmallMetricCatalog.INSTANCE.pingKey(), Collections.emptyMap(), router.getRoute(), null),
                new Messenger(answeringAtOnce), 5000L, (b, reply, error) -> {
                    outcome.set(reply != null ? reply : error);
                    return Unit.INSTANCE;
                });
        shadowOf(bridge.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the reply, not " + outcome.get(), outcome.get() instanceof Envelope);
        otherSide.quit();
    }
}
