/*
 * Opens screens of a separately installed terminal app by sending an explicit Intent to its main
 * activity. Each public open method funnels into launchOperation, which logs the operation,
 * targets the fixed component and attaches a JSON extra holding the operation and a fresh
 * transaction id. isPosInstalled lets callers check for the package first, since startActivity
 * throws when the target component cannot be found.
 */
package app.renbeza;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

import net.jalvovia.Logger;

import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class PosTerminalLauncher {
    private final Context context;

    public PosTerminalLauncher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * The log text is built only when invoke is called, not when the message object is created.
     */
    static final class LaunchMessage extends Lambda<String> implements Function0<String> {
        final String operation;
        @Override

        public final String invoke() {
            return "Executing Mpas operation(" + operation + " }";
        }

        LaunchMessage(String str)
        {
            super(0);
            this.operation = str;
        }

    }

    private final void launchOperation(String op) {
        Logger.log(new LaunchMessage(op));

        Intent intent = new Intent();
        intent.setComponent(new ComponentName(
                "sk.co.lorvolor.posterminal",
                "sk.co.lorvolor.posterminal.MainActivity"
        ));
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK discards any
        // existing task of the target so each launch starts fresh.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        // A new random UUID on every call gives repeated launches of the same operation distinct
        // TransactionID values.
        Map<String, String> data = MapsKt.mapOf(
                TuplesKt.to("Operation", op),
                TuplesKt.to("TransactionID", UUID.randomUUID().toString())
        );
        intent.putExtra("POS_EMULATOR_EXTRA", new JSONObject(data).toString());

        context.startActivity(intent);
    }

    public final void openPosMain() {
        launchOperation("");
    }

    public final void openPosReports() {
        launchOperation("");
    }

    public final void openPosSettings() {
        launchOperation("");
    }

    /**
     * Flag 0 requests no extra package details, and any exception, including the one thrown for an
     * unknown package, counts as not installed.
     */
    public final boolean isPosInstalled() {
        try {
            context.getPackageManager()
                    .getPackageInfo("sk.co.lorvolor.posterminal", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void openPosStart() {
        launchOperation("");
    }

}
