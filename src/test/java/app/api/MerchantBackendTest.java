package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import app.auth.AuthenticationApi;
import app.auth2.AuthHeaderProvider;
import client.ApiClient;
import client.PaymentConnector;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;
import org.threeten.bp.OffsetDateTime;

import si.raldetor.client.auth.model.AuthenticationRequest;
import si.raldetor.client.pos.model.AccountBalance;
import si.raldetor.client.pos.model.FailureReason;
import si.raldetor.client.pos.model.GratuityPercent;
import si.raldetor.client.pos.model.Merchant;
import si.raldetor.client.pos.model.PaymentMethod;
import si.raldetor.client.pos.model.PaymentRequest;
import si.raldetor.client.pos.model.PaymentResponse;
import si.raldetor.client.pos.model.PaymentState;
import si.raldetor.client.pos.model.RequestType;
import si.raldetor.client.pos.model.StoreRequest;
import si.raldetor.client.pos.model.TerminalConfiguration;
import si.raldetor.client.pos.model.TransactionReportResponse;
import si.raldetor.client.pos.model.UpdateStoredRequest;
import si.raldetor.pos.android.StandInBackend;

/**
 * The REST clients (client.ApiClient with the app.api and app.auth classes) against the merchant
 * backend stand-in (stubs/backend), started on a free port; the base URL and the configuration key
 * are the settings the app reads.
 */
@RunWith(RobolectricTestRunner.class)
// RaldeTorApplication is not compiled yet (build/not-compiled.txt): a plain Application stands in for it here.
@Config(application = Application.class)
public class MerchantBackendTest {
    private static final String TERMINAL = "T-0001";

    @Rule
    public final StandInBackend standIn = new StandInBackend();
    private ApiClient client;

    @Before
    public void setUp() {
        client = new ApiClient();
    }

    private void authenticate() {
        AuthenticationRequest request = new AuthenticationRequest();
        request.setSecret("terminal-secret-0001");
        String jwt = new AuthenticationApi(client).authenticate2(TERMINAL, request).getJwt();
        ((AuthHeaderProvider) client.getAuthentication("bearer")).setToken(jwt);
    }

    private static PaymentConnector failure(Runnable call) {
        try {
            call.run();
        } catch (Exception e) {
            if (e instanceof PaymentConnector) {
                return (PaymentConnector) e;
            }
            throw e;
        }
        fail("the call did not fail");
        return null;
    }

    private PaymentRequest charge(String methodId, String amount) {
        PaymentRequest request = new PaymentRequest();
        request.setMerchantTransactionId("local-1");
        request.setPaymentMethodId(methodId);
        request.setAmount(amount);
        request.setCurrency("EUR");
        request.setGratuity("1.00");
        request.setOperator("Ana");
        return request;
    }

    // The customer pays on the phone: the link behind the QR code.
    private void customerPays(String transactionId) throws Exception {
        Request request = new Request.Builder().url(standIn.getBackend().url() + "/pay/" + transactionId).post(RequestBody.create(new byte[0])).build();
        assertEquals(200, new OkHttpClient().newCall(request).execute().code());
    }

    @Test
    public void authenticatedTerminalReadsMerchantConfigurationAndPaymentMethods() {
        PaymentConnector unauthenticated = failure(() -> new MerchantApi(client).getMerchant3("en"));
        assertEquals(401, unauthenticated.getCode());

        authenticate();
        Merchant merchant = new MerchantApi(client).getMerchant3("en");
        assertEquals("M-1001", merchant.getId());
        assertEquals("Mon-Fri 8:00-16:00", merchant.getOfficeHoursText());
        assertEquals("EUR", merchant.getDefaultCurrency().getCode());
        assertEquals(Integer.valueOf(978), merchant.getDefaultCurrency().getNumericCode());
        Bitmap logotype = BitmapFactory.decodeByteArray(merchant.getLogotype().getImage(), 0, merchant.getLogotype().getImage().length);
        assertEquals(96, logotype.getWidth());

        TerminalConfiguration configuration = new TerminalConfigurationApi(client).getTerminalConfiguration2("sl");
        assertEquals("ENABLED", configuration.getGratuityState().getValue());
        assertEquals(List.of(5, 10, 15), configuration.getGratuity().getPercentValues().stream().map(GratuityPercent::getValue).collect(java.util.stream.Collectors.toList()));
        assertEquals(List.of("Ana", "Marko"), configuration.getOperators());

        List<PaymentMethod> voidable = new TerminalConfigurationApi(client).getPaymentMethods2("Void");
        assertTrue(voidable.stream().anyMatch(m -> m.getPaymentProvider().equals("CASH")));
        assertTrue(voidable.stream().noneMatch(m -> m.getPaymentProvider().equals("FLIK")));
        assertNotNull(voidable.get(0).getLogotypes().getLogotype().getImage());
    }

    @Test
    public void paymentIsCreatedPaidReadAndVoidedOnce() throws Exception {
        authenticate();
        PaymentApi payments = new PaymentApi(client);
        PaymentResponse created = payments.createPayment(charge("pm-paydoo", "12.50"));
        assertEquals(PaymentState.STARTED, created.getState());
        assertEquals(RequestType.CHARGE, created.getTransactionType());
        assertTrue(created.getExpiresOn().isAfter(OffsetDateTime.now()));
        assertNotNull(created.getProviderSpecificData().get("image"));

        customerPays(created.getTransactionId());
        PaymentResponse paid = payments.getPayment3(created.getTransactionId());
        assertEquals(PaymentState.SUCCESS, paid.getState());
        assertEquals("11.50", paid.getAmount()); // without its 1.00 gratuity
        assertEquals("EUR", paid.getCurrency().getCode());

        PaymentResponse voiding = payments.voidPayment2(paid.getTransactionId());
        assertEquals(RequestType.VOID, voiding.getTransactionType());
        assertEquals(PaymentState.SUCCESS, voiding.getState());
        assertEquals(paid.getTransactionId(), voiding.getReferencedTransactionId());
        assertEquals(409, failure(() -> payments.voidPayment2(paid.getTransactionId())).getCode());
    }

    @Test
    public void remotelyStartedPaymentIsAcceptedAndPaidByCard() throws Exception {
        authenticate();
        Request start = new Request.Builder().url(standIn.getBackend().url() + "/control/remote-payments")
                .post(RequestBody.create("{\"amount\":\"9.90\",\"currency\":\"EUR\"}", okhttp3.MediaType.parse("application/json"))).build();
        String transactionId = com.google.gson.JsonParser.parseString(new OkHttpClient().newCall(start).execute().body().string())
                .getAsJsonObject().get("transactionId").getAsString();

        PaymentApi payments = new PaymentApi(client);
        payments.acceptTransaction2(transactionId);
        assertEquals(PaymentState.ACCEPTED, payments.getPayment3(transactionId).getState());

        UpdateStoredRequest cardResult = new UpdateStoredRequest();
        cardResult.setMerchantTransactionId("local-9");
        cardResult.setStatus(PaymentState.FAILURE);
        cardResult.setFailureReason(FailureReason.PROVIDER_ERROR);
        cardResult.setCardBrand("VISA");
        PaymentResponse declined = payments.selectCardPaymentMethod2(transactionId, "pm-bankart", cardResult);
        assertEquals(PaymentState.FAILURE, declined.getState());
        assertEquals(FailureReason.PROVIDER_ERROR, declined.getFailureReason());
        assertEquals(409, failure(() -> payments.acceptTransaction2(transactionId)).getCode());
    }

    @Test
    public void cancelledPaymentFailsWithTheReasonSent() {
        authenticate();
        PaymentApi payments = new PaymentApi(client);
        PaymentResponse created = payments.createPayment(charge("pm-naka", "20.00"));
        payments.cancelPayment2(created.getTransactionId(), FailureReason.CANCELLED_BY_USER.getValue());
        PaymentResponse cancelled = payments.getPayment3(created.getTransactionId());
        assertEquals(PaymentState.FAILURE, cancelled.getState());
        assertEquals(FailureReason.CANCELLED_BY_USER, cancelled.getFailureReason());
    }

    @Test
    public void amountOverTheMethodsMaximumIsRefusedWithItsCodeInTheBody() {
        authenticate();
        PaymentConnector refused = failure(() -> new PaymentApi(client).createPayment(charge("pm-naka", "500.01")));
        assertEquals(400, refused.getCode());
        assertTrue(refused.getResponseBody().contains("\"code\":\"MaxAmountExceeded\""));
    }

    @Test
    public void storedPaymentHasSlipsAndIsInTheDailyReport() throws Exception {
        authenticate();
        StoreRequest store = new StoreRequest();
        store.setRequestType(RequestType.CHARGE);
        store.setMerchantTransactionId("local-7");
        store.setPaymentMethodId("pm-cash");
        store.setStatus(PaymentState.SUCCESS);
        store.setAmount("7.40");
        store.setCurrency("EUR");
        store.setOperator("Marko");
        store.setTransactionTime(OffsetDateTime.now());
        Map<String, String> details = new HashMap<>();
        details.put("auth_code", null);
        store.setProviderDetails(details);
        PaymentResponse stored = new PaymentApi(client).storePayment(store);
        assertEquals(PaymentState.SUCCESS, stored.getState());

        PaymentSlipApi slips = new PaymentSlipApi(client);
        File text = slips.getPaymentSlip2(stored.getTransactionId(), "en", true, "TEXT");
        String slip = new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8);
        assertTrue(slip, slip.contains("Kavarna Lipa d.o.o.") && slip.contains("7.40 EUR") && slip.contains("Marko") && slip.contains("*** COPY ***"));

        File image = slips.getPaymentSlip2(stored.getTransactionId(), "sl", false, "IMAGE");
        assertEquals(384, BitmapFactory.decodeFile(image.getAbsolutePath()).getWidth());

        TransactionReportResponse report = new PaymentApi(client).getTransactionReport2("en", LocalDate.now(), null);
        byte[] png = Base64.decode(report.getReportImage(), Base64.DEFAULT);
        assertEquals(384, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }

    @Test
    public void faqPageIsServedPerLanguage() {
        authenticate();
        assertTrue(new FaqApi(client).loadFaq2("sl").contains("Pomoč"));
        assertTrue(new FaqApi(client).loadFaq2("en").contains("How do I take a payment?"));
        assertEquals(404, failure(() -> new FaqApi(client).loadFaq2("de")).getCode());
    }

    @Test
    public void couponPaysFromItsBalanceAndAnUnknownCouponIsInvalid() {
        authenticate();
        AccountBalanceApi balances = new AccountBalanceApi(client);
        assertEquals("50.00", balances.getAccountBalance2("GIFT-1000", "pm-gifty").getBalance().get("EUR"));

        PaymentRequest request = charge("pm-gifty", "12.00");
        Map<String, String> details = new HashMap<>();
        details.put("token_id", "GIFT-1000");
        request.setProviderDetails(details);
        PaymentResponse paid = new PaymentApi(client).createPayment(request);
        assertEquals(PaymentState.SUCCESS, paid.getState());
        assertEquals("38.00", paid.getProviderSpecificData().get("current_balance"));
        AccountBalance after = balances.getAccountBalance2("GIFT-1000", "pm-gifty");
        assertEquals("38.00", after.getBalance().get("EUR"));

        assertTrue(failure(() -> balances.getAccountBalance2("GIFT-9999", "pm-gifty")).getResponseBody().contains("CardInvalid"));
    }

    @Test
    public void serverTimeNeedsNoTokenAndAnUnreachableServerGivesCodeZero() throws Exception {
        OffsetDateTime time = new CurrentTimeApi(client).getCurrentTime();
        assertTrue(Math.abs(time.toInstant().toEpochMilli() - System.currentTimeMillis()) < 60_000);

        int closedPort;
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ApiClient unreachable = new ApiClient("http://127.0.0.1:" + closedPort);
        assertEquals(0, failure(() -> new ApplicationMonitorApi(unreachable).ping()).getCode());
    }
}
