/*
 * Names the operations sent to the remote payment service, each with the string label used for it.
 * The companion exposes a fixed map from Transaction.OperationType to these constants, so a caller
 * can translate a local transaction operation into its remote counterpart.
 */
package si.raldetor.pos.android.domain.model;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Map;

/**
 * Enumeration of remote operation types.
 */
public enum RemoteOperationType {
    VOID ("Void"),
    PRINT_SLIP ("PrintSlip"),
    REFUND ("Refund"),
    CHARGE("Charge");

    public static final RemoteOperationType.Companion Companion = new RemoteOperationType.Companion((DefaultConstructorMarker)null);
    private static final Map<Transaction.OperationType, RemoteOperationType> transToOpTypeMapper;

    private final String value;

    private RemoteOperationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    static {
        // Only CHARGE, REFUND and VOID are mapped. PRINT_SLIP has no source operation, and a
        // lookup for any other Transaction.OperationType returns null. This runs after the enum
        // constants exist, because enum constants are initialized first.
        transToOpTypeMapper = MapsKt.mapOf(
                TuplesKt.to(Transaction.OperationType.CHARGE, CHARGE),
                TuplesKt.to(Transaction.OperationType.REFUND, REFUND),
                TuplesKt.to(Transaction.OperationType.VOID, VOID)
        );
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Map<Transaction.OperationType, RemoteOperationType> getTransToOpTypeMapper() {
            return transToOpTypeMapper;
        }
    }
}
