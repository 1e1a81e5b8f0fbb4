/*
 * Transaction outcomes usable as section tags, where isTag reports each constant's mutable active
 * flag.
 */
package app.format;

import receipt.template.Section;

public enum TransactionStatus implements Section.Tagged {
    PROCESSING,
    COMPLETED,
    DECLINED,
    REJECTED,
    CANCELLED,
    FAILED,
    UNKNOWN;

    /**
     * The flag sits on the enum constant itself, so setting it affects every user of that status;
     * it starts false.
     */
    public boolean active;

    @Override
    public boolean isTag() {
        return active;
    }

    /**
     * Returns a new array on each call, so callers may change it freely.
     */
    public static final TransactionStatus[] all() {
        return new TransactionStatus[] {
                PROCESSING,
                COMPLETED,
                DECLINED,
                REJECTED,
                CANCELLED,
                FAILED,
                UNKNOWN
        };
    }

}
