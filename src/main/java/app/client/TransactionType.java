/*
 * The kinds of transaction, each Named by its constant identifier. allValues returns a new array
 * in declaration order on every call, so changing that array does not touch the enum.
 */
package app.client;

import app.util.Named;

public enum TransactionType implements Named {
    PURCHASE,
    PURCHASE_LATE_AMOUNT,
    PURCHASE_POS_LINK,
    REFUND,
    REFUND_LATE_AMOUNT,
    CANCELLATION,
    STORE_CARD,
    GET_TRANSACTIONS,
    GET_TRANSACTIONS_REMOTE,
    LOGIN,
    CONFIG,
    CONFIG_ADMIN,
    CONFIG_ADMIN_REMOTE;

    /**
     * A mutable flag on each shared constant, false until set, so setting it affects every user of
     * that constant.
     */
    public boolean enabled;

    TransactionType() {
    }

    @Override
    public String getName() {
        return name();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public static final TransactionType[] allValues() {
        return new TransactionType[]{PURCHASE, PURCHASE_LATE_AMOUNT, PURCHASE_POS_LINK, REFUND, REFUND_LATE_AMOUNT, CANCELLATION, STORE_CARD, GET_TRANSACTIONS, GET_TRANSACTIONS_REMOTE, LOGIN, CONFIG, CONFIG_ADMIN, CONFIG_ADMIN_REMOTE};
    }
}
