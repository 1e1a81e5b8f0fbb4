package app.renbeza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import renbeza.PaymentServerStandIn;
import renbeza.PaymentServerStandIn.Frame;
import renbeza.PaymentServerStandIn.Wire;

/**
 * The payment-server stand-in, bound as the SDK binds it and spoken to in the SDK's wire format:
 * login with the encrypted password, store configuration, an approved and a declined sale.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PaymentServerStandInTest {
    private final BlockingQueue<Frame> received = new LinkedBlockingQueue<>();
    private Messenger server;
    private Messenger client;

    @Test
    public void loginAndSaleAreAnsweredInTheSdkWireFormat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PaymentServerStandIn standIn = PaymentServerStandIn.install(app);
        connect(app);

        // Login: the server asks for the credentials with its public key, the password goes back encrypted.
        send(Wire.LOGIN, 1, payload(b -> b.putBoolean(Wire.LOGIN_DEFAULT, false)));
        Frame prompt = next();
        assertEquals(Wire.LOGIN_STATE, prompt.what);
        assertEquals(Wire.LOGIN_ENTER_CREDENTIALS, prompt.payload.getInt(Wire.VALUE));
        int[] secret = encrypt((byte[]) prompt.payload.get(Wire.KEY_BYTES), PaymentServerStandIn.PASSWORD);
        send(Wire.LOGIN_STATE, -prompt.sequence, payload(b -> {
            b.putString(Wire.CREDENTIAL_USER, PaymentServerStandIn.USER);
            b.putIntArray(Wire.CREDENTIAL_SECRET, secret);
        }));
        Frame login = next();
        assertEquals(Wire.LOGIN, login.what);
        assertEquals(1, login.sequence);
        assertTrue(login.reply);
        assertEquals("SUCCEEDED", login.header.getPersistableBundle(Wire.STATE).getString(Wire.OUTCOME));
        assertTrue(login.payload.getBoolean(Wire.VALUE));

        // Store configuration: the app picks the second store offered.
        send(Wire.STORE_UPDATE, 2, null);
        Frame stores = next();
        assertEquals(Wire.FETCH_STORES, stores.what);
        assertEquals(2, stores.payload.getInt(Wire.ITEM_COUNT));
        String storeId = stores.payload.getPersistableBundle("1").getString(Wire.STORE_ID);
        send(Wire.FETCH_STORES, -stores.sequence, payload(b -> b.putString(Wire.SELECTED_STORE_ID, storeId)));
        assertEquals("Maribor", next().payload.getString(Wire.STORE_NAME));

        send(Wire.SALE, 3, payload(b -> {
            b.putLong(Wire.MINOR_UNITS, 1250L);
            b.putString(Wire.CURRENCY, "EUR");
        }));
        Frame sale = next();
        assertTrue(sale.reply);
        assertEquals(3, sale.sequence);
        assertEquals("COMPLETED", sale.payload.getString(Wire.STATUS));
        assertEquals(1250L, sale.payload.getPersistableBundle(Wire.MONEY).getLong(Wire.MINOR_UNITS));
        assertEquals("12.50", sale.payload.getString(Wire.AMOUNT));

        // Minor units ending in 13 are declined: a failure next to the DECLINED transaction.
        send(Wire.SALE, 4, payload(b -> {
            b.putLong(Wire.MINOR_UNITS, 1013L);
            b.putString(Wire.CURRENCY, "EUR");
        }));
        Frame declined = next();
        assertEquals("FAILED", declined.header.getPersistableBundle(Wire.STATE).getString(Wire.OUTCOME));
        assertEquals(Wire.DECLINED, declined.failure.getInt(Wire.FAILURE_CODE));
        assertEquals(Wire.DECLINED_SUB_CODE, declined.failure.getInt(Wire.FAILURE_SUB_CODE));
        assertEquals("DECLINED", declined.payload.getString(Wire.STATUS));
        assertEquals("Maribor", standIn.configuredStore());
    }

    /** Resolves and binds io.renbeza/io.renbeza.ServerService as ServiceIntents and ServiceBinder do. */
    private void connect(Application app) {
        Intent intent = new Intent().setComponent(new ComponentName(PaymentServerStandIn.PACKAGE, PaymentServerStandIn.SERVICE));
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        assertEquals(PaymentServerStandIn.PACKAGE, services.get(0).serviceInfo.packageName);
        IBinder[] bound = new IBinder[1];
        boolean binding = app.bindService(new Intent(intent).setPackage(PaymentServerStandIn.PACKAGE), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        assertTrue(binding);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(bound[0]);
        server = new Messenger(bound[0]);
        HandlerThread thread = new HandlerThread("sdk-client");
        thread.start();
        client = new Messenger(new Handler(thread.getLooper(), message -> received.add(new Frame(message))));
    }

    private interface Filler {
        void fill(PersistableBundle bundle);
    }

    private static PersistableBundle payload(Filler filler) {
        PersistableBundle bundle = new PersistableBundle();
        filler.fill(bundle);
        return bundle;
    }

    private void send(int what, int sequence, PersistableBundle payload) throws Exception {
        Message message = Message.obtain(null, what, Wire.ROUTE, sequence);
        message.replyTo = client;
        Bundle data = message.getData();
        PersistableBundle header = new PersistableBundle();
        header.putPersistableBundle(Wire.STATE, payload(b -> b.putString("request", "R" + Math.abs(sequence))));
        data.putParcelable(Wire.HEADER, header);
        if (payload != null) {
            data.putParcelable(Wire.PAYLOAD, payload);
        }
        server.send(message);
    }

    private Frame next() throws InterruptedException {
        Frame frame = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("no answer from the payment-server stand-in", frame);
        return frame;
    }

    private static int[] encrypt(byte[] key, String password) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key)));
        byte[] encrypted = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
        int[] ints = new int[encrypted.length];
        for (int i = 0; i < encrypted.length; i++) {
            ints[i] = encrypted[i];
        }
        return ints;
    }
}
