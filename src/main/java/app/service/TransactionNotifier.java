package app.service;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import app.payment2.PaymentManager;

import org.greenrobot.eventbus.EventBus;

import net.jalvovia.Logger;

import events.TransactionCancelEvent;
import events.TransactionStartEvent;

import si.raldetor.pos.android.MainActivity;

public final class TransactionNotifier {
    private final Context context;
    /**
     * Only the most recent id is kept, so an id seen again after a different one is processed
     * again.
     */
    private String lastTransactionId;

    public TransactionNotifier(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    private final void processTransaction(String transactionId) {
        // Requested, resumed and updated share this check; repeating the last id only logs.
        if (Intrinsics.areEqual(this.lastTransactionId, transactionId)) {
            Logger.log(DuplicateRequestNotice.INSTANCE);
        } else {
            this.lastTransactionId = transactionId;
            startMainActivity(transactionId);
        }
    }

    private final void startMainActivity(String transactionId) {
        Intent intent = new Intent(this.context, (Class<?>) MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK. NEW_TASK is required when starting
        // from a non-activity context.
        intent.addFlags(268468224);
        intent.putExtra("remoteTransId", transactionId);
        this.context.startActivity(intent);
    }

    public final void onTransactionStarted(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        try {
            PaymentManager companion = PaymentManager.Companion.getInstance();
            companion.checkStandBy();
        } catch (Exception e) {
            // A stand-by failure is only logged; the start event is still posted.
            Logger.logError("Payment controller failed to stand by", e);
        }
        EventBus.getDefault().post(new TransactionStartEvent(transactionId));
    }

    public final void onTransactionRequested(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        processTransaction(transactionId);
    }

    public final void onTransactionResumed(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        processTransaction(transactionId);
    }

    public final void onTransactionCancelled(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // Cancel and start skip the duplicate check and leave lastTransactionId unchanged.
        EventBus.getDefault().post(new TransactionCancelEvent(transactionId));
    }

    public final void onTransactionUpdated(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        processTransaction(transactionId);
    }
}
