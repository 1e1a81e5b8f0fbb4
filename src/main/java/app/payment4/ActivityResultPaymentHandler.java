package app.payment4;

import C2.E_2;

import O2.g_2;
import O2.m_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import app.viewmodel.ExtensionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ActivityResultPaymentHandler extends PaymentClient {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        private Companion(){
        }

        public Companion(g_2 marker){
            this();
        }
    }

    public ActivityResultPaymentHandler(Activity activity){
        super(activity);
    }

    private void launchIntent(Map<String, String> params){
        Intent intent = new Intent();
        String packageName = params.get("package");
        m_2.d(packageName);
        String className = params.get("class");
        m_2.d(className);
        ComponentName component = new ComponentName(packageName, className);
        intent.setComponent(component);
        Collection extras = new ArrayList(params.size());
        Set<Map.Entry<String, String>> entries = params.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            Intent extra = intent.putExtra(entry.getKey(), entry.getValue());
            extras.add(extra);
        }

        try {
            this.getHostActivity().startActivityForResult(intent, 76575);
        }
        catch(Exception e) {
            ExtensionsKt.logError(((Throwable)e), "startActivityForResult() threw exception.");
            this.getReceiver().deliverResult(false, E_2.e());
        }
    }

    @Override
    public void onResult(Map<String, String> params) {
        m_2.g(params, "params");
        this.launchIntent(params);
    }

    @Override
    public void onFailure(Map<String, String> params) {
        m_2.g(params, "params");
        throw new ClientStateException();
    }

    @Override
    public void onCancel(Map<String, String> params) {
        m_2.g(params, "params");
        this.launchIntent(params);
    }
}
