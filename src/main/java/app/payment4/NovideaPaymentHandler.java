/*
 * Starts an external payment activity for a result, named by the "package" and "class" params,
 * with every param copied in as a string extra. Unlike the other launchers in this package, all
 * three callbacks, onFailure included, take this same launchIntent path. A launch that throws is
 * logged and reported to the receiver as a failure with an empty map.
 */
package app.payment4;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import app.viewmodel.ExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class NovideaPaymentHandler extends PaymentClient {

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion(){
        }

        public Companion(DefaultConstructorMarker marker){
            this();
        }
    }

    public NovideaPaymentHandler(Activity activity){
        super(activity);
    }

    /**
     * A missing "package" or "class" entry throws from checkNotNull before the try block and so
     * reaches the caller.
     */
    private void launchIntent(Map<String, String> params){
        Intent intent = new Intent();
        String packageName = params.get("package");
        Intrinsics.checkNotNull(packageName);
        String className = params.get("class");
        Intrinsics.checkNotNull(className);
        ComponentName component = new ComponentName(packageName, className);
        intent.setComponent(component);
        Collection extras = new ArrayList(params.size());
        Set<Map.Entry<String, String>> entries = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        // The "package" and "class" entries are copied as extras too, along with the rest of the
        // params.
        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            Intent extra = intent.putExtra(entry.getKey(), entry.getValue());
            extras.add(extra);
        }

        try {
            // The request code is the same one ActivityResultPaymentHandler uses for its launches.
            this.getHostActivity().startActivityForResult(intent, 76575);
        }
        catch(Exception e) {
            ExtensionsKt.logError(((Throwable)e), "Failed to start Novidea payment application");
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
        this.launchIntent(params);
    }

    @Override
    public void onCancel(Map<String, String> params) {
        Intrinsics.checkNotNullParameter(params, "params");
        this.launchIntent(params);
    }
}
