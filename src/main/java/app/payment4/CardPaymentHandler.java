/*
 * Runs card charges and voids through a client built once per handler from the application
 * context, and turns each outcome into a result map for the receiver. onResult starts a charge and
 * onCancel a void, each by handing a ChargeCallback or VoidCallback plus a request-configuring
 * lambda to the config's execute; onFailure throws ClientStateException. The callbacks come back
 * through notifyResult to sendResult, which passes true to onClientResult in every case and
 * carries the outcome in the map's status field.
 */
package app.payment4;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import app.client.ClientScope;
import app.client.ConnectionMode;
import app.client.Request;

import app.event.Transaction2;

import app.config.ClientConfig;
import payment.request.RequestParams;

import app.renbeza.PosClientFactory;

import app.viewmodel.ClientResultReceiver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CardPaymentHandler extends PaymentClient {

    public static final Companion companion = new Companion(null);

    /**
     * Created in the constructor and asked for its config on every charge or void.
     */
    private final ClientScope client;

    public static final class Companion {
        /**
         * Its name() becomes the "type" value of each result map.
         */
        enum OperationType {
            CHARGE,
            VOID
        }
        private Companion(){
        }

        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }

    public CardPaymentHandler(Activity activity){
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        PosClientFactory factory = PosClientFactory.INSTANCE;
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        this.client = factory.createClient(applicationContext);
    }

    /**
     * Gives ChargeCallback and VoidCallback a way to reach the private sendResult.
     */
    public static final void notifyResult(CardPaymentHandler handler, boolean success, Companion.OperationType type, Transaction2 transaction){
        handler.sendResult(success, type, transaction);
    }

    /**
     * Sets LOCAL execution and a timeout of 1000 on the request's params before calling proceed;
     * configureVoidRequest below does the same for voids.
     */
    private static final void configureChargeRequest(ClientConfig manager, Request request) {
        RequestParams requestParams = manager.toRequestParams(request);
        requestParams.setExecutionTargetValue(ConnectionMode.LOCAL);
        requestParams.setTimeout(1000L);
        request.proceed();
    }

    /**
     * Collects seven transaction details under receipt keys, drops those whose value is null, and
     * turns the rest into strings with String.valueOf, keeping insertion order. For example, a
     * transaction whose terminal id is null yields six entries and no "terminalId" key.
     */
    private final Map<String, String> buildReceiptFields(Transaction2 transaction) {
        Map fields = MapsKt.mutableMapOf(TuplesKt.to("hostTransId", transaction.getDescription()), TuplesKt.to("aid", transaction.getFunction().getCategory()), TuplesKt.to("maskedPan", transaction.getReference()), TuplesKt.to("terminalId", transaction.getTerminalId()), TuplesKt.to("cardBrand", transaction.getFunction().getDisplayName()), TuplesKt.to("authCode", transaction.getChannel()), TuplesKt.to("timestamp", transaction.getDate()));
        Iterator fieldIterator = fields.entrySet().iterator();
        Map nonNullFields = new LinkedHashMap();
        while(fieldIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) fieldIterator.next();
            if(entry.getValue() != null) {
                nonNullFields.put(entry.getKey(), entry.getValue());
            }
        }

        Iterator nonNullIterator = nonNullFields.entrySet().iterator();
        Map receiptFields = new LinkedHashMap(MapsKt.mapCapacity(nonNullFields.size()));
        while(nonNullIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) nonNullIterator.next();
            receiptFields.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return receiptFields;
    }

    private final void sendResult(boolean success, Companion.OperationType type, Transaction2 transaction) {
        ClientResultReceiver receiver = this.getReceiver();
        // None of the receipt keys is "type" or "status", so the putAll below adds to these two
        // entries rather than replacing them.
        Map result = MapsKt.mutableMapOf(TuplesKt.to("type", type.name()), TuplesKt.to("status", success ? "SUCCESS" : "FAILURE"));
        // A null transaction leaves the map with only type and status.
        if(transaction != null) {
            result.putAll(this.buildReceiptFields(transaction));
        }

        receiver.onClientResult(true, result);
    }

    private static final void configureVoidRequest(ClientConfig manager, Request request) {
        RequestParams requestParams = manager.toRequestParams(request);
        requestParams.setExecutionTargetValue(ConnectionMode.LOCAL);
        requestParams.setTimeout(1000L);
        request.proceed();
    }

    @Override
    public void onResult(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        ClientConfig manager = this.client.getConfig();
        // ChargeCallback reads amount, currencyCode and transactionId from params in its
        // constructor, so missing or non-numeric values throw before execute is called.
        manager.execute(new ChargeCallback(params, this), request -> configureChargeRequest(manager, request));
    }

    @Override
    public void onFailure(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        throw new ClientStateException();
    }

    @Override
    public void onCancel(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        ClientConfig manager = this.client.getConfig();
        // VoidCallback takes hostTransId from params without checking it, so a void can start with
        // a null token.
        manager.execute(new VoidCallback(params, this), request -> configureVoidRequest(manager, request));
    }
}
