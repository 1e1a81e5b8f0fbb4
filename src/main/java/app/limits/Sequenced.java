/*
 * Items that compare against each other and carry a long sequence number, plus a nested interface
 * with an id, a name and two flags.
 */
package app.limits;

import app.client.Invocable;

public interface Sequenced extends Invocable, Comparable<Sequenced> {
    long getSequenceNumber();

    public interface ThreadSnapshot {
        boolean isMain();

        boolean isFlagged();

        long getId();

        String getName();
    }
}
