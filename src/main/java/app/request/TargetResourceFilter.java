/*
 * Accepts capabilities that support one fixed transaction type, reports a size of 1, and takes its
 * equality and hash code from that type.
 */
package app.request;

import app.client.TransactionType;

public final class TargetResourceFilter implements RequestFilter {

    public final TransactionType resource;
    public final int size = 1;

    public TargetResourceFilter(TransactionType transactionType) {
        this.resource = transactionType;
    }

    @Override
    public boolean accepts(Capabilities capabilities) {
        return capabilities.supports(this.resource);
    }

    public final TransactionType getResource() {
        return this.resource;
    }

    @Override
    public int getSize() {
        return this.size;
    }

    @Override
    public int hashCode() {
        return this.resource.hashCode();
    }

    @Override
    public String toString() {
        return this.resource.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Two filters are equal when they hold the same TransactionType instance.
        return (obj instanceof TargetResourceFilter) && (obj == this || this.resource == ((TargetResourceFilter) obj).resource);
    }
}
