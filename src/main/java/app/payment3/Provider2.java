/*
 * Identifies a provider by id, with a name carried along; equality, hashCode and toString use the
 * id alone. ProviderFactory.create interns instances in a static ConcurrentHashMap, so callers
 * that go through it get one shared instance per id for the life of the process, and the name
 * given first for an id is the one kept.
 */
package app.payment3;

import app.client.PackageUtilsKt;
import app.event.Identifiable;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class Provider2 implements Identifiable {

    public static final ProviderFactory factory = new ProviderFactory();

    /**
     * Small initial table of 4 with load factor 1.0; nothing here ever removes entries.
     */
    public static final ConcurrentHashMap<String, Provider2> cache = new ConcurrentHashMap<>(4, 1.0f);
    public final String providerId;
    public final String name;

    public Provider2(String providerId, String name) {
        this.providerId = providerId;
        this.name = name;
    }

    public static final ConcurrentHashMap getCache() {
        return cache;
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (!(other instanceof Provider2)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return Intrinsics.areEqual(this.providerId, ((Provider2) other).providerId);
    }

    @Override
    public String getId() {
        return this.providerId;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.providerId.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return this.providerId;
    }

    public static final class ProviderFactory {
        public final Provider2 create(String id, String name) {
            ConcurrentHashMap<String, Provider2> map = Provider2.getCache();
            Provider2 provider2 = map.get(id);
            if (provider2 == null) {
                // Blank or null names are stored as null; if another thread stored an instance
                // first, putIfAbsent returns that one and the candidate built here is dropped.
                Provider2 created = new Provider2(id, PackageUtilsKt.isBlankOrNull(name) ? null : name);
                Provider2 existing = map.putIfAbsent(id, created);
                return existing == null ? created : existing;
            }
            return provider2;
        }
    }
}
