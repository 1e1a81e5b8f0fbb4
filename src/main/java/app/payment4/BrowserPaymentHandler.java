package app.payment4;

import O2.m_2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public final class BrowserPaymentHandler extends PaymentClient {

    public BrowserPaymentHandler(Activity activity){
        super(activity);
        m_2.g(activity, "activity");
    }

    @Override
    public void onResult(Map<String, String> params) {
        m_2.g(params, "params");
        Activity activity = this.getHostActivity();
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("https://flikpos.mobilebankart.si/payment?amount=EUR" + (params.get("amount")) + "&extid=" + (params.get("transId")) + "&dlcb=https://payment-callback.example/result"));
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Map<String, String> params) {
        m_2.g(params, "params");
        throw new ClientStateException();
    }

    @Override
    public void onCancel(Map<String, String> params) {
        m_2.g(params, "params");
        throw new ClientStateException();
    }
}
