package app.payment4;

import C2.E_2;

import B2.t_2;

import O2.g_2;
import O2.m_2;

import android.app.Activity;
import android.content.Context;

import app.client.ClientScope;
import app.client.ConnectionMode;
import app.client.Request;

import app.event.Transaction2;

import app.pos.PointsSummary;
import app.pos.RequestParams;

import app.renbeza.PosClientFactory;

import app.viewmodel.PaymentReceiver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CardPaymentHandler extends PaymentClient {

    public static final Companion companion = new Companion(null);

    private final ClientScope client;

    public static final class Companion {
        enum OperationType {
            CHARGE,
            VOID
        }
        private Companion(){
        }

        public Companion(g_2 marker){
            this();
        }
    }

    public CardPaymentHandler(Activity activity){
        super(activity);
        m_2.g(activity, "activity");
        PosClientFactory factory = PosClientFactory.INSTANCE;
        Context applicationContext = activity.getApplicationContext();
        m_2.f(applicationContext, "activity.applicationContext");
        this.client = factory.createClient(applicationContext);
    }

    public static final void notifyResult(CardPaymentHandler handler, boolean success, Companion.OperationType type, Transaction2 transaction){
        handler.sendResult(success, type, transaction);
    }

    private static final void configureChargeRequest(PointsSummary manager, Request request) {
        RequestParams requestParams = manager.getParams(request);
        requestParams.setConnectionMode(ConnectionMode.LOCAL);
        requestParams.setTimeoutMillis(1000L);
        request.proceed();
    }

    private final Map<String, String> buildReceiptFields(Transaction2 transaction) {
        Map fields = E_2.h(t_2.a("hostTransId", transaction.getDescription()), t_2.a("aid", transaction.getFunction().getAid()), t_2.a("maskedPan", transaction.getMaskedPan()), t_2.a("terminalId", transaction.getTerminalId()), t_2.a("cardBrand", transaction.getFunction().getCardBrand()), t_2.a("authCode", transaction.getChannel()), t_2.a("timestamp", transaction.getDate()));
        Iterator fieldIterator = fields.entrySet().iterator();
        Map nonNullFields = new LinkedHashMap();
        while(fieldIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) fieldIterator.next();
            if(entry.getValue() != null) {
                nonNullFields.put(entry.getKey(), entry.getValue());
            }
        }

        Iterator nonNullIterator = nonNullFields.entrySet().iterator();
        Map receiptFields = new LinkedHashMap(E_2.b(nonNullFields.size()));
        while(nonNullIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) nonNullIterator.next();
            receiptFields.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        return receiptFields;
    }

    private final void sendResult(boolean success, Companion.OperationType type, Transaction2 transaction) {
        PaymentReceiver receiver = this.getReceiver();
        Map result = E_2.h(t_2.a("type", type.name()), t_2.a("status", success ? "SUCCESS" : "FAILURE"));
        if(transaction != null) {
            result.putAll(this.buildReceiptFields(transaction));
        }

        receiver.deliverResult(true, result);
    }

    private static final void configureVoidRequest(PointsSummary manager, Request request) {
        RequestParams requestParams = manager.getParams(request);
        requestParams.setConnectionMode(ConnectionMode.LOCAL);
        requestParams.setTimeoutMillis(1000L);
        request.proceed();
    }

    @Override
    public void onResult(Map<String, String> params) {
        m_2.g(params, "params");
        PointsSummary manager = this.client.getConfig();
        manager.submit(new ChargeCallback(params, this), request -> configureChargeRequest(manager, request));
    }

    @Override
    public void onFailure(Map<String, String> params) {
        m_2.g(params, "params");
        throw new ClientStateException();
    }

    @Override
    public void onCancel(Map<String, String> params) {
        m_2.g(params, "params");
        PointsSummary manager = this.client.getConfig();
        manager.submit(new VoidCallback(params, this), request -> configureVoidRequest(manager, request));
    }
}
