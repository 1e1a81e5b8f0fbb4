/*
 * Binds to the print I/O service found through an intent action and keeps its AIDL proxy in static
 * fields shared by the whole process. bindRemoteService resolves the action to one explicit
 * component and registers a single ServiceConnection. The proxy is filled in only when
 * onServiceConnected is called later, so getiMyAidlInterface returns null until then.
 * unbindRemoteService drops the connection and the proxy so the cycle can repeat.
 */
package com.calmefen.sdk.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.util.Log;

import java.util.List;

import app.printer2.PrintService;

public class ServiceUtilIOPrint {

    /**
     * Stays null until the service connects and after unbinding; a disconnect callback does not
     * reset it.
     */
    private static PrintService iMyAidlInterface;

    public static PrintService getiMyAidlInterface() {
        return iMyAidlInterface;
    }

    /**
     * Acts as the bound-or-binding marker: while non-null, further bind calls only log.
     */
    private static ServiceConnection connection;
    private static final String TAG = "ServiceUtil";

    /**
     * The explicit intent is resolved on every call, before the check for an existing connection.
     */
    public static void bindRemoteService(Context context) {
        Intent remoteService = new Intent();
        remoteService.setAction("sagereal.intent.action.CONN_PRINTIO_SERVICE_AIDL");
        Intent eintent = new Intent(createExplicitFromImplicitIntent(context, remoteService));
        if (connection == null) {
            Log.e(TAG, "");
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className,
                                               IBinder service) {
                    Log.e(TAG, "Connected!!! connection = " + connection);
                    iMyAidlInterface = PrintService.Stub.asInterface(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName className) {
                }
            };
            context.bindService(eintent, connection, 0x0001);
        } else {
            Log.e(TAG, "已经连接上了");
        }
    }

    /**
     * Returns null when the query yields no list, no match or more than one match. Otherwise it
     * copies the implicit intent with its extras and sets the single match's package and class as
     * the component.
     */
    public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
        // Retrieve all services that can match the given intent.
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(implicitIntent, 0);

        // Make sure only one match was found.
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return null;
        }

        // Get component info and create ComponentName.
        ResolveInfo serviceInfo = resolveInfo.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);

        // Create a new intent. Use the old one for extras and such reuse.
        Intent explicitIntent = new Intent(implicitIntent);

        // Set the component to be explicit.
        explicitIntent.setComponent(component);

        return explicitIntent;
    }

    /**
     * Unbinding and nulling both statics together keeps the marker and proxy consistent for the
     * next bind.
     */
    public static void unbindRemoteService(Context context) {
        if (connection != null) {
            Log.e(TAG, "断开连接 connection = null");
            context.unbindService(connection);
            connection = null;
            iMyAidlInterface = null;
        } else
            Log.e(TAG, "已经断开了连接");
    }
}
