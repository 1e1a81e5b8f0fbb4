package app.payment3;

import app.event.Tagged;
import app.util.Named;

import kotlin.jvm.internal.Intrinsics;

// The acquirer a card transaction went to: its processor, the name it shows, the acquirer's terminal and store ids
// and the id of the acquirer's key.
public final class AidKey implements Tagged {
    public final Named processor;
    public final String name;
    public final String acquirerTerminalId;
    public final String acquirerStoreId;
    public final String id;

    public AidKey(Named processor, String name, String acquirerTerminalId, String acquirerStoreId, String id) {
        this.processor = processor;
        this.name = name;
        this.acquirerTerminalId = acquirerTerminalId;
        this.acquirerStoreId = acquirerStoreId;
        this.id = id;
    }

    public final Named getProcessor() {
        return this.processor;
    }

    @Override
    public Named getTag() {
        return this.processor;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAcquirerTerminalId() {
        return this.acquirerTerminalId;
    }

    public final String getAcquirerStoreId() {
        return this.acquirerStoreId;
    }

    public final String getId() {
        return this.id;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AidKey)) {
            return false;
        }
        AidKey aidKey = (AidKey) other;
        return Intrinsics.areEqual(this.processor, aidKey.processor) && Intrinsics.areEqual(this.name, aidKey.name)
                && Intrinsics.areEqual(this.acquirerTerminalId, aidKey.acquirerTerminalId)
                && Intrinsics.areEqual(this.acquirerStoreId, aidKey.acquirerStoreId) && Intrinsics.areEqual(this.id, aidKey.id);
    }

    public int hashCode() {
        Named named = this.processor;
        int hashCode = (named == null ? 0 : named.hashCode()) * 31;
        String str = this.name;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.acquirerTerminalId;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.acquirerStoreId;
        int hashCode4 = (hashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.id;
        return hashCode4 + (str4 == null ? 0 : str4.hashCode());
    }

    public String toString() {
        return "AidKey(processor=" + this.processor + ", name=" + this.name + ", acquirerTerminalId=" + this.acquirerTerminalId
                + ", acquirerStoreId=" + this.acquirerStoreId + ", id=" + this.id + ")";
    }
}
