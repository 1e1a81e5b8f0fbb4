/*
 * Hands a URI from the "uri" param to an app that handles SENDTO intents, started for a result.
 * onResult and onCancel both launch it and onFailure throws ClientStateException; a launch that
 * throws is logged and reported to the receiver as a failure with an empty map.
 */
package app.payment4;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.viewmodel.ExtensionsKt;

import java.util.Map;

public final class MailtoHandler extends PaymentClient {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion(){
        }

        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }

    public MailtoHandler(Activity activity){
        super(activity);
    }

    private void launchIntent(Map<String, String> params){
        // A missing "uri" entry fails checkNotNull before the try block, so that error goes to the
        // caller rather than the receiver.
        String uriText = params.get("uri");
        Intrinsics.checkNotNull(uriText);
        Uri uri = Uri.parse(uriText);
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        try {
            // The fixed request code is returned with the result to the host activity, identifying
            // this launch.
            this.getHostActivity().startActivityForResult(intent, 16259);
        }
        catch(Exception e) {
            ExtensionsKt.logError(((Throwable)e), "startActivityForResult() threw exception.");
            this.getReceiver().onClientResult(false, MapsKt.emptyMap());
        }
    }

    @Override
    public void onResult(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.launchIntent(params);
    }

    @Override
    public void onFailure(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        throw new ClientStateException();
    }

    @Override
    public void onCancel(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.launchIntent(params);
    }
}
