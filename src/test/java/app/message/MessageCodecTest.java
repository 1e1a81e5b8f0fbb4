package app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.bridge.BundleKt;
import app.bridge.Envelope;
import app.bridge.FetchPolicy;
import app.bridge.MessageRouter;
import app.bridge.Net;
import app.bridge.ReadOnlyList;
import app.bridge.RequestConfig;
import app.bridge.SendException;
import app.bridge.Size;
import app.bridge.SnapshotKt;
import app.bridge.TypedKey;
import app.bridge.Version;
import app.bridge.Version2;
import app.log.Logger;
import app.log.LoggerConfig;
import app.log.LoggerFactory;
import app.prefs.keys.MetricCatalog;
import app.prefs.keys.PersistableBundles;
import app.prefs.keys.SecondaryKeys;
import filelog.LogCatLogDelegate;
import filelog.LogCatOptions;

/**
 * The message codec the SDK speaks to the payment-server app with: a request's id, route, sequence
 * number and parameters survive an android.os.Message, a reply keeps the request's number, and a
 * route the codec does not speak is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCodecTest {

    private final MessageRouter router = MessageRouter.FACTORY.create(30, "pos", new TestConfig(), null);

    @Test
    public void aRequestSurvivesTheMessageWithItsParameters() {
        UUID requestId = UUID.randomUUID();
        Version login = MetricCatalog.Companion.getLoginRequestVersion();
        Envelope request = router.createMessage(login, header(requestId, new ReadOnlyList.Node(2, 1, 5, false, false, Size.SMALL, true)),
                router.getRoute(), "login");

        Message message = router.buildMessage(request, new Messenger(new Handler(Looper.getMainLooper())));
        Envelope received = router.parseMessage(message);

        assertEquals(0, received.getPriority());
        assertEquals(login, received.getId());
        assertEquals(new Version2(30, 1), received.getPolicy());
        assertEquals(request.getState(), received.getState());
        assertFalse(received.getState().include);
        Net context = received.getContext();
        assertEquals(requestId, context.id);
        assertEquals("store", context.type);
        assertEquals(new ReadOnlyList.Node(2, 1, 5, false, false, Size.SMALL, true), context.node);
    }

    @Test
    public void aReplyKeepsTheRequestsNumberAndIsMarkedIncluded() {
        Envelope request = router.createMessage(MetricCatalog.Companion.getStoreVersion(), header(UUID.randomUUID(), null),
                router.getRoute(), null);
        Envelope reply = router.createReply(request, header(UUID.randomUUID(), null), router.getRoute(), null);

        Message message = router.buildMessage(reply, null);

        assertTrue(message.arg2 < 0);
        Envelope received = router.parseMessage(message);
        assertEquals(request.getState().bound, received.getState().bound);
        assertTrue(received.getState().include);
        // No messenger to answer to.
        assertEquals(1, received.getPriority() & 1);
    }

    @Test
    public void aRouteOfMajorZeroIsRefused() {
        Message message = Message.obtain();
        message.what = SnapshotKt.encodeKey(MetricCatalog.Companion.getStoreVersion());
        message.arg1 = 30;
        message.replyTo = new Messenger(new Handler(Looper.getMainLooper()));

        Envelope received = router.parseMessage(message);

        assertNotEquals(0, received.getPriority() & 2);
        assertNull(received.getContext());
        assertThrows(SendException.class, () -> router.buildMessage(received, null));
    }

    /** A header bundle holding the request's parameters, as the SDK's marshallers write it. */
    private static Map<TypedKey<PersistableBundle>, PersistableBundle> header(UUID id, ReadOnlyList.Node node) {
        PersistableBundle params = new PersistableBundle();
        BundleKt.putValueFor(params, SecondaryKeys.MixedFlagKeys.rootKey, "pos");
        BundleKt.putValueFor(params, SecondaryKeys.MixedFlagKeys.firstTextKey, id.toString());
        BundleKt.putValueFor(params, SecondaryKeys.MixedFlagKeys.secondTextKey, "store");
        BundleKt.putValueFor(params, SecondaryKeys.MixedFlagKeys.bundleKey, SnapshotKt.toBundle$default(node, null, null, 2, null));
        PersistableBundle header = new PersistableBundle();
        header.putPersistableBundle(SecondaryKeys.paramsBundleKey.getKey(), params);
        Map<TypedKey<PersistableBundle>, PersistableBundle> data = new LinkedHashMap<>();
        data.put(PersistableBundles.KEYS.headerKey(), header);
        return data;
    }

    /** Logs at every level; no formatters of its own. */
    private static final class QuietConfig implements LoggerConfig {
        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public LoggerConfig withFormatters(Map<Class<? extends Object>, ? extends app.log.ValueFormatter> formatters) {
            return this;
        }
    }

    private static final class TestConfig implements RequestConfig {
        private final Logger logger = new LoggerFactory(new LogCatLogDelegate(new LogCatOptions("-", Log.DEBUG, null)), "test", Log.DEBUG)
                .createLogger(new QuietConfig(), null, Log.DEBUG);

        @Override
        public Logger getLogger() {
            return logger;
        }

        @Override
        public Looper getLooper() {
            return null;
        }

        @Override
        public Version2 getMinVersion() {
            return null;
        }

        @Override
        public boolean getRetry() {
            return false;
        }

        @Override
        public boolean isCacheEnabled() {
            return false;
        }

        @Override
        public boolean isRetryable() {
            return false;
        }

        @Override
        public FetchPolicy policyFor(Version id) {
            return null;
        }
    }
}
