/*
 * Opens a payment web page in whatever app handles VIEW intents, with the amount and transId
 * params placed in the query string; onFailure and onCancel throw ClientStateException.
 */
package app.payment4;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public final class BrowserPaymentHandler extends PaymentClient {

    public BrowserPaymentHandler(Activity activity){
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onResult(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        Activity activity = this.getHostActivity();
        Intent intent = new Intent("android.intent.action.VIEW");
        // The values are concatenated as they are, so a missing key appears in the address as the
        // text null.
        intent.setData(Uri.parse("https://flikpos.mobilebankart.si/payment?amount=EUR" + (params.get("amount")) + "&extid=" + (params.get("transId")) + "&dlcb=https://payment-callback.example/result"));
        // Unlike the launchers that use startActivityForResult, a failure to start is not caught
        // here and reaches the caller.
        activity.startActivity(intent);
    }

    @Override
    public void onFailure(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        throw new ClientStateException();
    }

    @Override
    public void onCancel(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        throw new ClientStateException();
    }
}
