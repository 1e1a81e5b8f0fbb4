package si.raldetor.pos.android.domain.model;

import B2.t_2;

import C2.E_2;

import O2.g_2;

import java.util.Map;

/**
 * Enumeration of remote operation types.
 */
public enum RemoteOperationType {
    VOID ("Void"),
    PRINT_SLIP ("PrintSlip"),
    REFUND ("Refund"),
    CHARGE("Charge");

    public static final RemoteOperationType.Companion Companion = new RemoteOperationType.Companion((g_2)null);
    private static final Map<Transaction.OperationType, RemoteOperationType> transToOpTypeMapper;

    /**
     * String form of the constant, e.g. PRINT_SLIP holds "PrintSlip".
     */
    private final String value;

    private RemoteOperationType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    static {
        // Only CHARGE, REFUND and VOID transaction operations map across. PRINT_SLIP has no entry,
        // and a lookup for any other key finds nothing.
        transToOpTypeMapper = E_2.g(
                t_2.a(Transaction.OperationType.CHARGE, CHARGE),
                t_2.a(Transaction.OperationType.REFUND, REFUND),
                t_2.a(Transaction.OperationType.VOID, VOID)
        );
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        public final Map<Transaction.OperationType, RemoteOperationType> getTransToOpTypeMapper() {
            return transToOpTypeMapper;
        }
    }
}
