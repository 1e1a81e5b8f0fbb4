package app.bridge;

import java.util.UUID;

import app.util.ObjectDescriptionsKt;

/**
 * Where a request comes from and what part of a paged answer it asks for: the root ("pos"), the
 * message id it answers, its id and type, the time range (from, upTo), a count, the page node and how
 * full the answer should be. Carried in the params bundle of a message (DefaultMessage) and of a
 * failure (Marshaller), written by BundleMarshaller.
 */
public final class Net {
    public final String rootId;
    public final Version version;
    public final UUID id;
    public final String type;
    public final Long from;
    public final Integer count;
    public final ReadOnlyList.Node node;
    public final Long upTo;
    public final Fill fill;

    public Net(String rootId, Version version, UUID id, String type, Long from, Integer count, ReadOnlyList.Node node,
            Long upTo, Fill fill) {
        this.rootId = rootId;
        this.version = version;
        this.id = id;
        this.type = type;
        this.from = from;
        this.count = count;
        this.node = node;
        this.upTo = upTo;
        this.fill = fill;
    }

    /** The request's name: its id as it is sent. */
    public final String getName() {
        return id.toString();
    }

    /** When the request was made (epoch milliseconds). */
    public final Long getCreatedAt() {
        return from;
    }

    public final String getRootId() {
        return rootId;
    }

    public final Version getVersion() {
        return version;
    }

    public final UUID getId() {
        return id;
    }

    public final String getSecondText() {
        return type;
    }

    public final Long getSecondLong() {
        return from;
    }

    public final Integer getIntTwo() {
        return count;
    }

    public final ReadOnlyList.Node getStamp() {
        return node;
    }

    public final ReadOnlyList.Node getNode() {
        return node;
    }

    /** This request with another page node. */
    public final Net withNode(ReadOnlyList.Node node) {
        return new Net(rootId, version, id, type, from, count, node, upTo, fill);
    }

    public final Net withScope(Fill fill) {
        return new Net(rootId, version, id, type, from, count, node, upTo, fill);
    }

    public final Long getTerminal() {
        return upTo;
    }

    public final Fill getFill() {
        return fill;
    }

    /**
     * One request at one page: the same id and page node, whatever else a message carries with it (PendingRequest.
     * markSent matches a message's context with it; TimedRequest compares the version apart).
     */
    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof Net && id.equals(((Net) other).id) && java.util.Objects.equals(node, ((Net) other).node);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return ObjectDescriptionsKt.describeWithDefaults(this, new Object[]{rootId, version, id, type, from, count, node, upTo, fill}, false, 2, null);
    }
}
