package app.prefs.keys;

import app.bridge.Version;

/**
 * Message ids of the transaction requests (major 3: sale, refund, void, ...), of their flags (card
 * required, identity) and of the values the payment codec writes and reads during a transaction
 * (major 4).
 */
public final class MediumMetricCatalog {
    public static final MediumMetricCatalog INSTANCE = new MediumMetricCatalog();
    public static final Catalog CATALOG = new Catalog();

    public static final class Catalog {
        public final Version sale = new Version(3, 1);
        public final Version refund = new Version(3, 2);
        public final Version voidRequest = new Version(3, 3);
        public final Version auth = new Version(3, 4);
        public final Version paymentReference = new Version(3, 5);
        public final Version items = new Version(3, 6);
        public final Version balance = new Version(3, 7);
        public final Version error = new Version(3, 8);
        public final Version token = new Version(3, 9);
        public final Version cardRequired = new Version(3, 20);
        public final Version identity = new Version(3, 21);
        public final Version textMetric = new Version(4, 1);
        public final Version chargeMetric = new Version(4, 2);
        public final Version recordMetric = new Version(4, 3);
        public final Version valueMetric = new Version(4, 4);
        public final Version deferredMetric = new Version(4, 5);
        public final Version summaryMetric = new Version(4, 6);

        public final Version getSale() {
            return sale;
        }

        public final Version getRefund() {
            return refund;
        }

        public final Version getVoid() {
            return voidRequest;
        }

        public final Version getAuth() {
            return auth;
        }

        public final Version getPaymentReference() {
            return paymentReference;
        }

        public final Version getItems() {
            return items;
        }

        public final Version getBalance() {
            return balance;
        }

        public final Version getError() {
            return error;
        }

        public final Version getToken() {
            return token;
        }

        public final Version getCardRequired() {
            return cardRequired;
        }

        public final Version getIdentity() {
            return identity;
        }

        public final Version getTextMetric() {
            return textMetric;
        }

        public final Version getChargeMetric() {
            return chargeMetric;
        }

        public final Version getRecordMetric() {
            return recordMetric;
        }

        public final Version getValueMetric() {
            return valueMetric;
        }

        public final Version getDeferredMetric() {
            return deferredMetric;
        }

        public final Version getSummaryMetric() {
            return summaryMetric;
        }
    }
}
