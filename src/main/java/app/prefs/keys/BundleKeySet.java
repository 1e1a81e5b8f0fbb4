package app.prefs.keys;

import android.os.PersistableBundle;

import java.util.HashSet;

import app.bridge.TypedKey;

/**
 * The bundle keys of the SDK's model objects (stores, merchants, terminals, transactions, ...), one
 * group per kind of bundle. Each key is named after its group and field, so every key is distinct.
 * The list groups read the entries of a page node (NodeKeys) under their own names.
 */
public final class BundleKeySet {
    public static final HashSet<String> keys = new HashSet<>();

    /** The main bundle of a message (what the server answers a ping with). */
    public static final TypedKey<PersistableBundle> DEFAULT = KeyFactory2.createTypedKey("BundleKeySet.DEFAULT", keys, PersistableBundle.class);
    /** The extra bundle of a request. */
    public static final TypedKey<Object> EXTRA = KeyFactory2.createTypedKey("BundleKeySet.EXTRA", keys, Object.class);
    /** The single value of a plain answer (flag, count, text, ...). */
    public static final TypedKey<Object> valueKey = KeyFactory2.createTypedKey("BundleKeySet.valueKey", keys, Object.class);

    public static final class BatchKeys {
        public static final TypedKey<String> currency = KeyFactory2.createTypedKey("BatchKeys.currency", keys, String.class);
        public static final TypedKey<Object> amount = KeyFactory2.createTypedKey("BatchKeys.amount", keys, Object.class);
        public static final TypedKey<Long> tips = KeyFactory2.createTypedKey("BatchKeys.tips", keys, Long.class);
        public static final TypedKey<Long> surcharges = KeyFactory2.createTypedKey("BatchKeys.surcharges", keys, Long.class);
        public static final TypedKey<String> batchNumber = KeyFactory2.createTypedKey("BatchKeys.batchNumber", keys, String.class);
        public static final TypedKey<Object> timestamp = KeyFactory2.createTypedKey("BatchKeys.timestamp", keys, Object.class);
    }

    public static final class CardSchemeKeys {
        public static final TypedKey<String> schemeName = KeyFactory2.createTypedKey("CardSchemeKeys.schemeName", keys, String.class);
    }

    public static final class ChargeKeys {
        public static final TypedKey<String> name = KeyFactory2.createTypedKey("ChargeKeys.name", keys, String.class);
        public static final TypedKey<String> reference = KeyFactory2.createTypedKey("ChargeKeys.reference", keys, String.class);
    }

    public static final class CodedLabelKeys {
        public static final TypedKey<Integer> code = KeyFactory2.createTypedKey("CodedLabelKeys.code", keys, Integer.class);
        public static final TypedKey<Object> label = KeyFactory2.createTypedKey("CodedLabelKeys.label", keys, Object.class);
    }

    public static final class ContextKeys {
        public static final TypedKey<String> language = KeyFactory2.createTypedKey("ContextKeys.language", keys, String.class);
        public static final TypedKey<PersistableBundle> codedLabel = KeyFactory2.createTypedKey("ContextKeys.codedLabel", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> store = KeyFactory2.createTypedKey("ContextKeys.store", keys, PersistableBundle.class);
        public static final TypedKey<String> status = KeyFactory2.createTypedKey("ContextKeys.status", keys, String.class);
        public static final TypedKey<Object> locale = KeyFactory2.createTypedKey("ContextKeys.locale", keys, Object.class);
        public static final TypedKey<PersistableBundle> rawBytes = KeyFactory2.createTypedKey("ContextKeys.rawBytes", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> options = KeyFactory2.createTypedKey("ContextKeys.options", keys, PersistableBundle.class);
        public static final TypedKey<String> channel = KeyFactory2.createTypedKey("ContextKeys.channel", keys, String.class);
    }

    public static final class CouponStatusSubcomponentBuilder {
        public static final TypedKey<Integer> minKey = app.prefs.keys.node.NodeKeys.depthKey;
        public static final TypedKey<Integer> actualKey = app.prefs.keys.node.NodeKeys.minDepthKey;
        public static final TypedKey<Integer> maxKey = app.prefs.keys.node.NodeKeys.maxDepthKey;
        public static final TypedKey<Boolean> canReverseKey = app.prefs.keys.node.NodeKeys.expandableKey;
        public static final TypedKey<Boolean> canFilterKey = app.prefs.keys.node.NodeKeys.fixedLimitKey;
        public static final TypedKey<Boolean> canSearchKey = app.prefs.keys.node.NodeKeys.activeKey;
        public static final TypedKey<Integer> sourceKey = app.prefs.keys.node.NodeKeys.sizeKey;
    }

    public static final class CredentialKeys {
        public static final TypedKey<Object> flagKey = KeyFactory2.createTypedKey("CredentialKeys.flagKey", keys, Object.class);
        public static final TypedKey<String> secretKey = KeyFactory2.createTypedKey("CredentialKeys.secretKey", keys, String.class);
        public static final TypedKey<Object> tagsKey = KeyFactory2.createTypedKey("CredentialKeys.tagsKey", keys, Object.class);
        public static final TypedKey<String> charsKey = KeyFactory2.createTypedKey("CredentialKeys.charsKey", keys, String.class);
    }

    public static final class EncryptionKeys {
        public static final TypedKey<String> typeKey = KeyFactory2.createTypedKey("EncryptionKeys.typeKey", keys, String.class);
        public static final TypedKey<String> textKey = KeyFactory2.createTypedKey("EncryptionKeys.textKey", keys, String.class);
        public static final TypedKey<Long> keyIdKey = KeyFactory2.createTypedKey("EncryptionKeys.keyIdKey", keys, Long.class);
        public static final TypedKey<byte[]> keyBytesKey = KeyFactory2.createTypedKey("EncryptionKeys.keyBytesKey", keys, byte[].class);
    }

    public static final class ExtraKeys {
        public static final TypedKey<String> extraKey = KeyFactory2.createTypedKey("ExtraKeys.extraKey", keys, String.class);
    }

    public static final class FlagKeys {
        public static final TypedKey<Object> labelKey = KeyFactory2.createTypedKey("FlagKeys.labelKey", keys, Object.class);
        public static final TypedKey<Boolean> enabledKey = KeyFactory2.createTypedKey("FlagKeys.enabledKey", keys, Boolean.class);
    }

    public static final class IdentityKeys {
        public static final TypedKey<PersistableBundle> money = KeyFactory2.createTypedKey("IdentityKeys.money", keys, PersistableBundle.class);
        public static final TypedKey<String> label = KeyFactory2.createTypedKey("IdentityKeys.label", keys, String.class);
    }

    public static final class ItemKeys {
        public static final TypedKey<PersistableBundle> innerKey = KeyFactory2.createTypedKey("ItemKeys.innerKey", keys, PersistableBundle.class);
        public static final TypedKey<Object> indexKey = KeyFactory2.createTypedKey("ItemKeys.indexKey", keys, Object.class);
        public static final TypedKey<Boolean> fullKey = KeyFactory2.createTypedKey("ItemKeys.fullKey", keys, Boolean.class);
    }

    public static final class LabelKeys {
        public static final TypedKey<String> labelKey = KeyFactory2.createTypedKey("LabelKeys.labelKey", keys, String.class);
        public static final TypedKey<String> acquirerKey = KeyFactory2.createTypedKey("LabelKeys.acquirerKey", keys, String.class);
        public static final TypedKey<String> nameKey = KeyFactory2.createTypedKey("LabelKeys.nameKey", keys, String.class);
        public static final TypedKey<String> displayKey = KeyFactory2.createTypedKey("LabelKeys.displayKey", keys, String.class);
    }

    public static final class ListKeys {
        public static final TypedKey<Integer> startKey = app.prefs.keys.node.NodeKeys.depthKey;
        public static final TypedKey<Integer> offsetKey = app.prefs.keys.node.NodeKeys.minDepthKey;
        public static final TypedKey<Integer> limitKey = app.prefs.keys.node.NodeKeys.maxDepthKey;
        public static final TypedKey<Boolean> exhaustedKey = app.prefs.keys.node.NodeKeys.expandableKey;
        public static final TypedKey<Boolean> reversedKey = app.prefs.keys.node.NodeKeys.fixedLimitKey;
        public static final TypedKey<Boolean> orderedKey = app.prefs.keys.node.NodeKeys.activeKey;
        public static final TypedKey<Integer> sizeKey = app.prefs.keys.node.NodeKeys.sizeKey;
    }

    public static final class MerchantKeys {
        public static final TypedKey<Object> enabledKey = KeyFactory2.createTypedKey("MerchantKeys.enabledKey", keys, Object.class);
        public static final TypedKey<Object> countKey = KeyFactory2.createTypedKey("MerchantKeys.countKey", keys, Object.class);
        public static final TypedKey<Object> storeCodeKey = KeyFactory2.createTypedKey("MerchantKeys.storeCodeKey", keys, Object.class);
        public static final TypedKey<Object> idKey = KeyFactory2.createTypedKey("MerchantKeys.idKey", keys, Object.class);
        public static final TypedKey<Object> tokenKey = KeyFactory2.createTypedKey("MerchantKeys.tokenKey", keys, Object.class);
        public static final TypedKey<Object> countryKey = KeyFactory2.createTypedKey("MerchantKeys.countryKey", keys, Object.class);
        public static final TypedKey<Object> nameKey = KeyFactory2.createTypedKey("MerchantKeys.nameKey", keys, Object.class);
        public static final TypedKey<Object> regionKey = KeyFactory2.createTypedKey("MerchantKeys.regionKey", keys, Object.class);
        public static final TypedKey<Object> channelKey = KeyFactory2.createTypedKey("MerchantKeys.channelKey", keys, Object.class);
        public static final TypedKey<Object> merchantIdKey = KeyFactory2.createTypedKey("MerchantKeys.merchantIdKey", keys, Object.class);
        public static final TypedKey<Object> locationKey = KeyFactory2.createTypedKey("MerchantKeys.locationKey", keys, Object.class);
        public static final TypedKey<Object> addressKey = KeyFactory2.createTypedKey("MerchantKeys.addressKey", keys, Object.class);
        public static final TypedKey<Object> currencyKey = KeyFactory2.createTypedKey("MerchantKeys.currencyKey", keys, Object.class);
        public static final TypedKey<String> timeZoneKey = KeyFactory2.createTypedKey("MerchantKeys.timeZoneKey", keys, String.class);
        public static final TypedKey<Boolean> activeKey = KeyFactory2.createTypedKey("MerchantKeys.activeKey", keys, Boolean.class);
        public static final TypedKey<PersistableBundle> itemsKey = KeyFactory2.createTypedKey("MerchantKeys.itemsKey", keys, PersistableBundle.class);
    }

    public static final class ModeKeys {
        public static final TypedKey<Object> modeCode = KeyFactory2.createTypedKey("ModeKeys.modeCode", keys, Object.class);
        public static final TypedKey<String> modeName = KeyFactory2.createTypedKey("ModeKeys.modeName", keys, String.class);
    }

    public static final class MoneyKeys {
        public static final TypedKey<Object> minorUnits = KeyFactory2.createTypedKey("MoneyKeys.minorUnits", keys, Object.class);
        public static final TypedKey<Object> currency = KeyFactory2.createTypedKey("MoneyKeys.currency", keys, Object.class);
    }

    public static final class NameKeys {
        public static final TypedKey<Boolean> nameKey = KeyFactory2.createTypedKey("NameKeys.nameKey", keys, Boolean.class);
    }

    public static final class NamedProviderKeys {
        public static final TypedKey<Object> cardType = KeyFactory2.createTypedKey("NamedProviderKeys.cardType", keys, Object.class);
        public static final TypedKey<String> name = KeyFactory2.createTypedKey("NamedProviderKeys.name", keys, String.class);
    }

    public static final class NetworkKeys {
        public static final TypedKey<String> network = KeyFactory2.createTypedKey("NetworkKeys.network", keys, String.class);
        public static final TypedKey<String> networkCode = KeyFactory2.createTypedKey("NetworkKeys.networkCode", keys, String.class);
        public static final TypedKey<PersistableBundle> processor = KeyFactory2.createTypedKey("NetworkKeys.processor", keys, PersistableBundle.class);
        public static final TypedKey<String> locale = KeyFactory2.createTypedKey("NetworkKeys.locale", keys, String.class);
    }

    public static final class NodeKeys {
        public static final TypedKey<Integer> depth = app.prefs.keys.node.NodeKeys.depthKey;
        public static final TypedKey<Integer> minDepth = app.prefs.keys.node.NodeKeys.minDepthKey;
        public static final TypedKey<Integer> maxDepth = app.prefs.keys.node.NodeKeys.maxDepthKey;
        public static final TypedKey<Boolean> frozen = app.prefs.keys.node.NodeKeys.expandableKey;
        public static final TypedKey<Boolean> expandable = app.prefs.keys.node.NodeKeys.fixedLimitKey;
        public static final TypedKey<Boolean> terminal = app.prefs.keys.node.NodeKeys.activeKey;
        public static final TypedKey<Integer> size = app.prefs.keys.node.NodeKeys.sizeKey;
    }

    public static final class PageKeys {
        public static final TypedKey<Integer> indexKey = KeyFactory2.createTypedKey("PageKeys.indexKey", keys, Integer.class);
        public static final TypedKey<Integer> countKey = KeyFactory2.createTypedKey("PageKeys.countKey", keys, Integer.class);
        public static final TypedKey<Integer> totalKey = KeyFactory2.createTypedKey("PageKeys.totalKey", keys, Integer.class);
        public static final TypedKey<Boolean> lastKey = KeyFactory2.createTypedKey("PageKeys.lastKey", keys, Boolean.class);
        public static final TypedKey<Boolean> partialKey = KeyFactory2.createTypedKey("PageKeys.partialKey", keys, Boolean.class);
        public static final TypedKey<Boolean> incrementingKey = KeyFactory2.createTypedKey("PageKeys.incrementingKey", keys, Boolean.class);
        public static final TypedKey<Object> sizeKey = KeyFactory2.createTypedKey("PageKeys.sizeKey", keys, Object.class);
    }

    public static final class PairKeys {
        public static final TypedKey<Object> firstKey = KeyFactory2.createTypedKey("PairKeys.firstKey", keys, Object.class);
        public static final TypedKey<Object> secondKey = KeyFactory2.createTypedKey("PairKeys.secondKey", keys, Object.class);
        public static final TypedKey<Object> extraKey = KeyFactory2.createTypedKey("PairKeys.extraKey", keys, Object.class);
    }

    public static final class ProcessorKeys {
        public static final TypedKey<Object> nameKey = KeyFactory2.createTypedKey("ProcessorKeys.nameKey", keys, Object.class);
        public static final TypedKey<Object> valueKey = KeyFactory2.createTypedKey("ProcessorKeys.valueKey", keys, Object.class);
        public static final TypedKey<Boolean> activeKey = KeyFactory2.createTypedKey("ProcessorKeys.activeKey", keys, Boolean.class);
        public static final TypedKey<String> processorKey = KeyFactory2.createTypedKey("ProcessorKeys.processorKey", keys, String.class);
        public static final TypedKey<String> labelKey = KeyFactory2.createTypedKey("ProcessorKeys.labelKey", keys, String.class);
    }

    public static final class ProfileKeys {
        public static final TypedKey<String> valueKey = KeyFactory2.createTypedKey("ProfileKeys.valueKey", keys, String.class);
        public static final TypedKey<Object> textKey = KeyFactory2.createTypedKey("ProfileKeys.textKey", keys, Object.class);
        public static final TypedKey<Object> longKey = KeyFactory2.createTypedKey("ProfileKeys.longKey", keys, Object.class);
        public static final TypedKey<Object> longAltKey = KeyFactory2.createTypedKey("ProfileKeys.longAltKey", keys, Object.class);
        public static final TypedKey<Object> boolKey = KeyFactory2.createTypedKey("ProfileKeys.boolKey", keys, Object.class);
        public static final TypedKey<PersistableBundle> nestedKey = KeyFactory2.createTypedKey("ProfileKeys.nestedKey", keys, PersistableBundle.class);
    }

    public static final class PropertyKeys {
        public static final TypedKey<String> category = KeyFactory2.createTypedKey("PropertyKeys.category", keys, String.class);
        public static final TypedKey<Object> name = KeyFactory2.createTypedKey("PropertyKeys.name", keys, Object.class);
        public static final TypedKey<Object> label = KeyFactory2.createTypedKey("PropertyKeys.label", keys, Object.class);
    }

    public static final class ProviderKeys {
        public static final TypedKey<String> providerIdKey = KeyFactory2.createTypedKey("ProviderKeys.providerIdKey", keys, String.class);
        public static final TypedKey<String> cacheKey = KeyFactory2.createTypedKey("ProviderKeys.cacheKey", keys, String.class);
        public static final TypedKey<String> provider = KeyFactory2.createTypedKey("ProviderKeys.provider", keys, String.class);
    }

    public static final class RangeKeys {
        public static final TypedKey<Integer> countKey = KeyFactory2.createTypedKey("RangeKeys.countKey", keys, Integer.class);
        public static final TypedKey<Integer> offsetKey = KeyFactory2.createTypedKey("RangeKeys.offsetKey", keys, Integer.class);
        public static final TypedKey<Integer> limitKey = KeyFactory2.createTypedKey("RangeKeys.limitKey", keys, Integer.class);
        public static final TypedKey<Boolean> enabledKey = KeyFactory2.createTypedKey("RangeKeys.enabledKey", keys, Boolean.class);
        public static final TypedKey<Boolean> visibleKey = KeyFactory2.createTypedKey("RangeKeys.visibleKey", keys, Boolean.class);
        public static final TypedKey<Boolean> activeKey = KeyFactory2.createTypedKey("RangeKeys.activeKey", keys, Boolean.class);
        public static final TypedKey<Integer> modeKey = KeyFactory2.createTypedKey("RangeKeys.modeKey", keys, Integer.class);
    }

    public static final class RawBytesKeys {
        public static final TypedKey<byte[]> bytes = KeyFactory2.createTypedKey("RawBytesKeys.bytes", keys, byte[].class);
    }

    public static final class ResultKeys {
        public static final TypedKey<Object> description = KeyFactory2.createTypedKey("ResultKeys.description", keys, Object.class);
        public static final TypedKey<Object> status = KeyFactory2.createTypedKey("ResultKeys.status", keys, Object.class);
        public static final TypedKey<Object> code = KeyFactory2.createTypedKey("ResultKeys.code", keys, Object.class);
        public static final TypedKey<Object> tipMode = KeyFactory2.createTypedKey("ResultKeys.tipMode", keys, Object.class);
        public static final TypedKey<Object> presets = KeyFactory2.createTypedKey("ResultKeys.presets", keys, Object.class);
        public static final TypedKey<Object> amount = KeyFactory2.createTypedKey("ResultKeys.amount", keys, Object.class);
    }

    public static final class ScheduleKeys {
        public static final TypedKey<Boolean> sourceKey = KeyFactory2.createTypedKey("ScheduleKeys.sourceKey", keys, Boolean.class);
        public static final TypedKey<Long> modeKey = KeyFactory2.createTypedKey("ScheduleKeys.modeKey", keys, Long.class);
        public static final TypedKey<Long> cutoffKey = KeyFactory2.createTypedKey("ScheduleKeys.cutoffKey", keys, Long.class);
    }

    public static final class StoreKeys {
        public static final TypedKey<Object> storeIdKey = KeyFactory2.createTypedKey("StoreKeys.storeIdKey", keys, Object.class);
        public static final TypedKey<Object> storeTypeKey = KeyFactory2.createTypedKey("StoreKeys.storeTypeKey", keys, Object.class);
        public static final TypedKey<String> idKey = KeyFactory2.createTypedKey("StoreKeys.idKey", keys, String.class);
        public static final TypedKey<String> nameKey = KeyFactory2.createTypedKey("StoreKeys.nameKey", keys, String.class);
        public static final TypedKey<PersistableBundle> acquirerStoresKey = KeyFactory2.createTypedKey("StoreKeys.acquirerStoresKey", keys, PersistableBundle.class);
        public static final TypedKey<String> acquirerStoreKey = KeyFactory2.createTypedKey("StoreKeys.acquirerStoreKey", keys, String.class);
        public static final TypedKey<String> partnerKey = KeyFactory2.createTypedKey("StoreKeys.partnerKey", keys, String.class);
        public static final TypedKey<String> addressKey = KeyFactory2.createTypedKey("StoreKeys.addressKey", keys, String.class);
        public static final TypedKey<String> zipKey = KeyFactory2.createTypedKey("StoreKeys.zipKey", keys, String.class);
        public static final TypedKey<String> cityKey = KeyFactory2.createTypedKey("StoreKeys.cityKey", keys, String.class);
        public static final TypedKey<String> phoneKey = KeyFactory2.createTypedKey("StoreKeys.phoneKey", keys, String.class);
        public static final TypedKey<Boolean> requirePinKey = KeyFactory2.createTypedKey("StoreKeys.requirePinKey", keys, Boolean.class);
        public static final TypedKey<String> timeZoneIdKey = KeyFactory2.createTypedKey("StoreKeys.timeZoneIdKey", keys, String.class);
        public static final TypedKey<String> timeZoneKey = KeyFactory2.createTypedKey("StoreKeys.timeZoneKey", keys, String.class);
        public static final TypedKey<String> defaultStoreKey = KeyFactory2.createTypedKey("StoreKeys.defaultStoreKey", keys, String.class);
    }

    public static final class TerminalKeys {
        public static final TypedKey<String> ownerKey = KeyFactory2.createTypedKey("TerminalKeys.ownerKey", keys, String.class);
        public static final TypedKey<String> nameKey = KeyFactory2.createTypedKey("TerminalKeys.nameKey", keys, String.class);
        public static final TypedKey<String> labelKey = KeyFactory2.createTypedKey("TerminalKeys.labelKey", keys, String.class);
        public static final TypedKey<String> descriptionKey = KeyFactory2.createTypedKey("TerminalKeys.descriptionKey", keys, String.class);
        public static final TypedKey<Boolean> defaultKey = KeyFactory2.createTypedKey("TerminalKeys.defaultKey", keys, Boolean.class);
        public static final TypedKey<PersistableBundle> settingsKey = KeyFactory2.createTypedKey("TerminalKeys.settingsKey", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> limitKey = KeyFactory2.createTypedKey("TerminalKeys.limitKey", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> cardKey = KeyFactory2.createTypedKey("TerminalKeys.cardKey", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> scheduleKey = KeyFactory2.createTypedKey("TerminalKeys.scheduleKey", keys, PersistableBundle.class);
    }

    public static final class TransactionKeys {
        public static final TypedKey<String> transactionId = KeyFactory2.createTypedKey("TransactionKeys.transactionId", keys, String.class);
        public static final TypedKey<String> posId = KeyFactory2.createTypedKey("TransactionKeys.posId", keys, String.class);
        public static final TypedKey<String> channel = KeyFactory2.createTypedKey("TransactionKeys.channel", keys, String.class);
        public static final TypedKey<String> posReference = KeyFactory2.createTypedKey("TransactionKeys.posReference", keys, String.class);
        public static final TypedKey<String> terminalId = KeyFactory2.createTypedKey("TransactionKeys.terminalId", keys, String.class);
        public static final TypedKey<String> amount = KeyFactory2.createTypedKey("TransactionKeys.amount", keys, String.class);
        public static final TypedKey<String> batchType = KeyFactory2.createTypedKey("TransactionKeys.batchType", keys, String.class);
        public static final TypedKey<String> batchNumber = KeyFactory2.createTypedKey("TransactionKeys.batchNumber", keys, String.class);
        public static final TypedKey<String> auditNumber = KeyFactory2.createTypedKey("TransactionKeys.auditNumber", keys, String.class);
        public static final TypedKey<Object> amountMinor = KeyFactory2.createTypedKey("TransactionKeys.amountMinor", keys, Object.class);
        public static final TypedKey<String> schemeKey = KeyFactory2.createTypedKey("TransactionKeys.schemeKey", keys, String.class);
        public static final TypedKey<String> card = KeyFactory2.createTypedKey("TransactionKeys.card", keys, String.class);
        public static final TypedKey<Object> wallet = KeyFactory2.createTypedKey("TransactionKeys.wallet", keys, Object.class);
        public static final TypedKey<PersistableBundle> acquirer = KeyFactory2.createTypedKey("TransactionKeys.acquirer", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> money = KeyFactory2.createTypedKey("TransactionKeys.money", keys, PersistableBundle.class);
        public static final TypedKey<Long> timestamp = KeyFactory2.createTypedKey("TransactionKeys.timestamp", keys, Long.class);
        public static final TypedKey<PersistableBundle> identity = KeyFactory2.createTypedKey("TransactionKeys.identity", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> store = KeyFactory2.createTypedKey("TransactionKeys.store", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> charge = KeyFactory2.createTypedKey("TransactionKeys.charge", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> provider = KeyFactory2.createTypedKey("TransactionKeys.provider", keys, PersistableBundle.class);
        public static final TypedKey<Boolean> cardStored = KeyFactory2.createTypedKey("TransactionKeys.cardStored", keys, Boolean.class);
        public static final TypedKey<PersistableBundle> cardScheme = KeyFactory2.createTypedKey("TransactionKeys.cardScheme", keys, PersistableBundle.class);
        public static final TypedKey<String> label = KeyFactory2.createTypedKey("TransactionKeys.label", keys, String.class);
        public static final TypedKey<PersistableBundle> aid = KeyFactory2.createTypedKey("TransactionKeys.aid", keys, PersistableBundle.class);
        public static final TypedKey<String> aidHex = KeyFactory2.createTypedKey("TransactionKeys.aidHex", keys, String.class);
        public static final TypedKey<PersistableBundle> code = KeyFactory2.createTypedKey("TransactionKeys.code", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> transactionContext = KeyFactory2.createTypedKey("TransactionKeys.transactionContext", keys, PersistableBundle.class);
        public static final TypedKey<PersistableBundle> receipt = KeyFactory2.createTypedKey("TransactionKeys.receipt", keys, PersistableBundle.class);
        public static final TypedKey<String> stan = KeyFactory2.createTypedKey("TransactionKeys.stan", keys, String.class);
        public static final TypedKey<PersistableBundle> localeTag = KeyFactory2.createTypedKey("TransactionKeys.localeTag", keys, PersistableBundle.class);
        public static final TypedKey<String> processorName = KeyFactory2.createTypedKey("TransactionKeys.processorName", keys, String.class);
        public static final TypedKey<Object> flag = KeyFactory2.createTypedKey("TransactionKeys.flag", keys, Object.class);
    }

    public static final class VersionKeys {
        public static final TypedKey<Object> majorKey = KeyFactory2.createTypedKey("VersionKeys.majorKey", keys, Object.class);
        public static final TypedKey<Object> minorKey = KeyFactory2.createTypedKey("VersionKeys.minorKey", keys, Object.class);
        public static final TypedKey<Object> resultKey = KeyFactory2.createTypedKey("VersionKeys.resultKey", keys, Object.class);
        public static final TypedKey<Object> ordinal = KeyFactory2.createTypedKey("VersionKeys.ordinal", keys, Object.class);
    }

    private BundleKeySet() {
    }
}
