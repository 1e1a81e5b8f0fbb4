package transresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import app.transaction2.TransactionDetails;
import si.raldetor.pos.android.receiver.PositiveLaunchReceiver;
import com.brivaro.libpositive.events.PositiveEvent;
import com.brivaro.libpositive.events.PositiveTransEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The card app's {@code com.brivaro.TRANSACTION_RESULT} broadcast read into TransactionDetails (job 24). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransactionResultParserTest {

    private static Intent result(String originatingApp) {
        Intent intent = new Intent("com.brivaro.TRANSACTION_RESULT");
        intent.putExtra("ServiceEvent", new PositiveTransEvent(PositiveEvent.EventType.RUN_TRANS, false, 1250, "SALE", 0L,
                originatingApp, null, null, null));
        intent.putExtra("TransType", "SALE");
        intent.putExtra("TransResponse", true);
        intent.putExtra("Approved", true);
        intent.putExtra("Amount", 1250L);
        intent.putExtra("RRN", "123456789012");
        intent.putExtra("CardType", "CTLS");
        intent.putExtra("AID", "A0000000041010");
        intent.putExtra("Scheme", "MASTERCARD");
        intent.putExtra("Error", 0);
        return intent;
    }

    @Test
    public void anApprovedResultOfThisAppIsReadIntoTheDetailsTheReceiverPrints() {
        Context context = ApplicationProvider.getApplicationContext();
        TransactionDetails details = TransactionResultParser.parse(context, result(context.getPackageName()));

        assertEquals("SALE", details.getAuthToken());
        assertTrue(details.isApproved());
        assertTrue(details.isPrinted());
        assertEquals(1250L, details.getAmount());
        assertEquals("123456789012", details.getExpiry());
        assertEquals("CTLS", details.getReceipt());
        assertEquals("A0000000041010", details.getCardholder());
        assertEquals("MASTERCARD", details.getAid());
    }

    @Test
    public void aResultStartedByAnotherAppOrADeclinedOneCarriesNoCardDetails() {
        Context context = ApplicationProvider.getApplicationContext();
        assertNull(TransactionResultParser.parse(context, result("com.other.app")));

        Intent declined = result(context.getPackageName());
        declined.putExtra("TransResponse", false);
        TransactionDetails details = TransactionResultParser.parse(context, declined);
        assertFalse(details.isApproved());
        assertEquals(0L, details.getAmount());
        assertNull(details.getCardholder());
    }

    @Test
    public void theReceiverHandsAnApprovedResultToTheScreenThatWaitsForIt() {
        Context context = ApplicationProvider.getApplicationContext();
        java.util.Map<String, String>[] received = new java.util.Map[1];
        new PositiveLaunchReceiver((success, params) -> received[0] = success ? params : null).register(context);

        context.sendBroadcast(result(context.getPackageName()));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("SALE", received[0].get("Type"));
        assertEquals("1250", received[0].get("Amount"));
        assertEquals("true", received[0].get("Approved"));
    }
}
