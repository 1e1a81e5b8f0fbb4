package app.prefs.keys;

import app.bridge.Version;

/**
 * Message ids of the store and login requests (major 2). The companion holds the ids of the
 * requests and of the server's questions during a request (fetch stores, store by id, login state);
 * the instance holds the ids under which the codec (BundleMarshaller) reads such a question and
 * writes the SDK's answer to it: items, count and pair are the fetch-stores, store-by-id and
 * login-state ids (PaymentHandler.handleCallback takes their values), then text, version, nullable
 * and optional value.
 */
public final class MetricCatalog {
    public static final Companion Companion = new Companion();
    public static final MetricCatalog instance = new MetricCatalog();

    public final Version items = new Version(2, 12);
    public final Version count = new Version(2, 13);
    public final Version pair = new Version(2, 14);
    public final Version string = new Version(2, 23);
    public final Version version = new Version(2, 24);
    public final Version nullable = new Version(2, 25);
    public final Version optional = new Version(2, 26);

    public final Version getItems() {
        return items;
    }

    public final Version getCount() {
        return count;
    }

    public final Version getPair() {
        return pair;
    }

    public final Version getString() {
        return string;
    }

    public final Version getVersion() {
        return version;
    }

    public final Version getNullable() {
        return nullable;
    }

    public final Version getOptional() {
        return optional;
    }

    public static final class Companion {
        public final Version storeVersion = new Version(2, 1);
        public final Version storeListVersion = new Version(2, 2);
        public final Version storeSearchVersion = new Version(2, 3);
        public final Version storeIdListVersion = new Version(2, 4);
        public final Version passwordVersion = new Version(2, 5);
        public final Version storeFlagVersion = new Version(2, 6);
        public final Version loginRequestVersion = new Version(2, 7);
        public final Version loginFlagVersion = new Version(2, 8);
        public final Version storeUpdateVersion = new Version(2, 9);
        public final Version storeQueryVersion = new Version(2, 10);
        public final Version storeQueryAllVersion = new Version(2, 11);
        public final Version fetchStoresVersion = new Version(2, 12);
        public final Version storeByIdVersion = new Version(2, 13);
        public final Version loginStateVersion = new Version(2, 14);

        public final Version getStoreVersion() {
            return storeVersion;
        }

        public final Version getStoreListVersion() {
            return storeListVersion;
        }

        public final Version getStoreSearchVersion() {
            return storeSearchVersion;
        }

        public final Version getStoreIdListVersion() {
            return storeIdListVersion;
        }

        public final Version getPasswordVersion() {
            return passwordVersion;
        }

        public final Version getStoreFlagVersion() {
            return storeFlagVersion;
        }

        public final Version getLoginRequestVersion() {
            return loginRequestVersion;
        }

        public final Version getLoginFlagVersion() {
            return loginFlagVersion;
        }

        public final Version getStoreUpdateVersion() {
            return storeUpdateVersion;
        }

        public final Version getStoreQueryVersion() {
            return storeQueryVersion;
        }

        public final Version getStoreQueryAllVersion() {
            return storeQueryAllVersion;
        }

        public final Version getFetchStoresVersion() {
            return fetchStoresVersion;
        }

        public final Version getStoreByIdVersion() {
            return storeByIdVersion;
        }

        public final Version getLoginStateVersion() {
            return loginStateVersion;
        }
    }
}
