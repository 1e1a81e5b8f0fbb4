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
    public static final TypedKey<PersistableBundle> EXTRA = KeyFactory2.createTypedKey("BundleKeySet.EXTRA", keys, PersistableBundle.class);
    /** The single value of a plain answer (flag, count, text, ...). */
    public static final TypedKey<Object> valueKey = KeyFactory2.createTypedKey("BundleKeySet.valueKey", keys, Object.class);

    public static final class BatchKeys {
        public static final TypedKey<Object> currency = KeyFactory2.createTypedKey("BatchKeys.currency", keys, Object.class);
        public static final TypedKey<Object> amount = KeyFactory2.createTypedKey("BatchKeys.amount", keys, Object.class);
        public static final TypedKey<Object> tips = KeyFactory2.createTypedKey("BatchKeys.tips", keys, Object.class);
        public static final TypedKey<Object> surcharges = KeyFactory2.createTypedKey("BatchKeys.surcharges", keys, Object.class);
        public static final TypedKey<Object> batchNumber = KeyFactory2.createTypedKey("BatchKeys.batchNumber", keys, Object.class);
        public static final TypedKey<Object> timestamp = KeyFactory2.createTypedKey("BatchKeys.timestamp", keys, Object.class);
    }

    public static final class CardSchemeKeys {
        public static final TypedKey<Object> schemeName = KeyFactory2.createTypedKey("CardSchemeKeys.schemeName", keys, Object.class);
    }

    public static final class ChargeKeys {
        public static final TypedKey<Object> name = KeyFactory2.createTypedKey("ChargeKeys.name", keys, Object.class);
        public static final TypedKey<Object> reference = KeyFactory2.createTypedKey("ChargeKeys.reference", keys, Object.class);
    }

    public static final class CodedLabelKeys {
        public static final TypedKey<Object> code = KeyFactory2.createTypedKey("CodedLabelKeys.code", keys, Object.class);
        public static final TypedKey<Object> label = KeyFactory2.createTypedKey("CodedLabelKeys.label", keys, Object.class);
    }

    public static final class ContextKeys {
        public static final TypedKey<Object> language = KeyFactory2.createTypedKey("ContextKeys.language", keys, Object.class);
        public static final TypedKey<Object> codedLabel = KeyFactory2.createTypedKey("ContextKeys.codedLabel", keys, Object.class);
        public static final TypedKey<Object> store = KeyFactory2.createTypedKey("ContextKeys.store", keys, Object.class);
        public static final TypedKey<Object> status = KeyFactory2.createTypedKey("ContextKeys.status", keys, Object.class);
        public static final TypedKey<Object> locale = KeyFactory2.createTypedKey("ContextKeys.locale", keys, Object.class);
        public static final TypedKey<Object> rawBytes = KeyFactory2.createTypedKey("ContextKeys.rawBytes", keys, Object.class);
        public static final TypedKey<Object> options = KeyFactory2.createTypedKey("ContextKeys.options", keys, Object.class);
        public static final TypedKey<Object> channel = KeyFactory2.createTypedKey("ContextKeys.channel", keys, Object.class);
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
        public static final TypedKey<Object> secretKey = KeyFactory2.createTypedKey("CredentialKeys.secretKey", keys, Object.class);
        public static final TypedKey<Object> tagsKey = KeyFactory2.createTypedKey("CredentialKeys.tagsKey", keys, Object.class);
        public static final TypedKey<Object> charsKey = KeyFactory2.createTypedKey("CredentialKeys.charsKey", keys, Object.class);
    }

    public static final class EncryptionKeys {
        public static final TypedKey<Object> typeKey = KeyFactory2.createTypedKey("EncryptionKeys.typeKey", keys, Object.class);
        public static final TypedKey<Object> textKey = KeyFactory2.createTypedKey("EncryptionKeys.textKey", keys, Object.class);
        public static final TypedKey<Object> keyIdKey = KeyFactory2.createTypedKey("EncryptionKeys.keyIdKey", keys, Object.class);
        public static final TypedKey<Object> keyBytesKey = KeyFactory2.createTypedKey("EncryptionKeys.keyBytesKey", keys, Object.class);
    }

    public static final class ExtraKeys {
        public static final TypedKey<Object> extraKey = KeyFactory2.createTypedKey("ExtraKeys.extraKey", keys, Object.class);
    }

    public static final class FlagKeys {
        public static final TypedKey<Object> labelKey = KeyFactory2.createTypedKey("FlagKeys.labelKey", keys, Object.class);
        public static final TypedKey<Object> enabledKey = KeyFactory2.createTypedKey("FlagKeys.enabledKey", keys, Object.class);
    }

    public static final class IdentityKeys {
        public static final TypedKey<Object> money = KeyFactory2.createTypedKey("IdentityKeys.money", keys, Object.class);
        public static final TypedKey<Object> label = KeyFactory2.createTypedKey("IdentityKeys.label", keys, Object.class);
    }

    public static final class ItemKeys {
        public static final TypedKey<Object> innerKey = KeyFactory2.createTypedKey("ItemKeys.innerKey", keys, Object.class);
        public static final TypedKey<Object> indexKey = KeyFactory2.createTypedKey("ItemKeys.indexKey", keys, Object.class);
        public static final TypedKey<Object> fullKey = KeyFactory2.createTypedKey("ItemKeys.fullKey", keys, Object.class);
    }

    public static final class LabelKeys {
        public static final TypedKey<Object> labelKey = KeyFactory2.createTypedKey("LabelKeys.labelKey", keys, Object.class);
        public static final TypedKey<Object> acquirerKey = KeyFactory2.createTypedKey("LabelKeys.acquirerKey", keys, Object.class);
        public static final TypedKey<Object> nameKey = KeyFactory2.createTypedKey("LabelKeys.nameKey", keys, Object.class);
        public static final TypedKey<Object> displayKey = KeyFactory2.createTypedKey("LabelKeys.displayKey", keys, Object.class);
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
        public static final TypedKey<Object> timeZoneKey = KeyFactory2.createTypedKey("MerchantKeys.timeZoneKey", keys, Object.class);
        public static final TypedKey<Object> activeKey = KeyFactory2.createTypedKey("MerchantKeys.activeKey", keys, Object.class);
        public static final TypedKey<Object> itemsKey = KeyFactory2.createTypedKey("MerchantKeys.itemsKey", keys, Object.class);
    }

    public static final class ModeKeys {
        public static final TypedKey<Object> modeCode = KeyFactory2.createTypedKey("ModeKeys.modeCode", keys, Object.class);
        public static final TypedKey<Object> modeName = KeyFactory2.createTypedKey("ModeKeys.modeName", keys, Object.class);
    }

    public static final class MoneyKeys {
        public static final TypedKey<Object> minorUnits = KeyFactory2.createTypedKey("MoneyKeys.minorUnits", keys, Object.class);
        public static final TypedKey<Object> currency = KeyFactory2.createTypedKey("MoneyKeys.currency", keys, Object.class);
    }

    public static final class NameKeys {
        public static final TypedKey<Object> nameKey = KeyFactory2.createTypedKey("NameKeys.nameKey", keys, Object.class);
    }

    public static final class NamedProviderKeys {
        public static final TypedKey<Object> cardType = KeyFactory2.createTypedKey("NamedProviderKeys.cardType", keys, Object.class);
        public static final TypedKey<Object> name = KeyFactory2.createTypedKey("NamedProviderKeys.name", keys, Object.class);
    }

    public static final class NetworkKeys {
        public static final TypedKey<Object> network = KeyFactory2.createTypedKey("NetworkKeys.network", keys, Object.class);
        public static final TypedKey<Object> networkCode = KeyFactory2.createTypedKey("NetworkKeys.networkCode", keys, Object.class);
        public static final TypedKey<Object> processor = KeyFactory2.createTypedKey("NetworkKeys.processor", keys, Object.class);
        public static final TypedKey<Object> locale = KeyFactory2.createTypedKey("NetworkKeys.locale", keys, Object.class);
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
        public static final TypedKey<Object> indexKey = KeyFactory2.createTypedKey("PageKeys.indexKey", keys, Object.class);
        public static final TypedKey<Object> countKey = KeyFactory2.createTypedKey("PageKeys.countKey", keys, Object.class);
        public static final TypedKey<Object> totalKey = KeyFactory2.createTypedKey("PageKeys.totalKey", keys, Object.class);
        public static final TypedKey<Object> lastKey = KeyFactory2.createTypedKey("PageKeys.lastKey", keys, Object.class);
        public static final TypedKey<Object> partialKey = KeyFactory2.createTypedKey("PageKeys.partialKey", keys, Object.class);
        public static final TypedKey<Object> incrementingKey = KeyFactory2.createTypedKey("PageKeys.incrementingKey", keys, Object.class);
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
        public static final TypedKey<Object> activeKey = KeyFactory2.createTypedKey("ProcessorKeys.activeKey", keys, Object.class);
        public static final TypedKey<Object> processorKey = KeyFactory2.createTypedKey("ProcessorKeys.processorKey", keys, Object.class);
        public static final TypedKey<Object> labelKey = KeyFactory2.createTypedKey("ProcessorKeys.labelKey", keys, Object.class);
    }

    public static final class ProfileKeys {
        public static final TypedKey<Object> valueKey = KeyFactory2.createTypedKey("ProfileKeys.valueKey", keys, Object.class);
        public static final TypedKey<Object> textKey = KeyFactory2.createTypedKey("ProfileKeys.textKey", keys, Object.class);
        public static final TypedKey<Object> longKey = KeyFactory2.createTypedKey("ProfileKeys.longKey", keys, Object.class);
        public static final TypedKey<Object> longAltKey = KeyFactory2.createTypedKey("ProfileKeys.longAltKey", keys, Object.class);
        public static final TypedKey<Object> boolKey = KeyFactory2.createTypedKey("ProfileKeys.boolKey", keys, Object.class);
        public static final TypedKey<Object> nestedKey = KeyFactory2.createTypedKey("ProfileKeys.nestedKey", keys, Object.class);
    }

    public static final class PropertyKeys {
        public static final TypedKey<Object> category = KeyFactory2.createTypedKey("PropertyKeys.category", keys, Object.class);
        public static final TypedKey<Object> name = KeyFactory2.createTypedKey("PropertyKeys.name", keys, Object.class);
        public static final TypedKey<Object> label = KeyFactory2.createTypedKey("PropertyKeys.label", keys, Object.class);
    }

    public static final class ProviderKeys {
        public static final TypedKey<Object> providerIdKey = KeyFactory2.createTypedKey("ProviderKeys.providerIdKey", keys, Object.class);
        public static final TypedKey<Object> cacheKey = KeyFactory2.createTypedKey("ProviderKeys.cacheKey", keys, Object.class);
        public static final TypedKey<Object> provider = KeyFactory2.createTypedKey("ProviderKeys.provider", keys, Object.class);
    }

    public static final class RangeKeys {
        public static final TypedKey<Object> countKey = KeyFactory2.createTypedKey("RangeKeys.countKey", keys, Object.class);
        public static final TypedKey<Object> offsetKey = KeyFactory2.createTypedKey("RangeKeys.offsetKey", keys, Object.class);
        public static final TypedKey<Object> limitKey = KeyFactory2.createTypedKey("RangeKeys.limitKey", keys, Object.class);
        public static final TypedKey<Object> enabledKey = KeyFactory2.createTypedKey("RangeKeys.enabledKey", keys, Object.class);
        public static final TypedKey<Object> visibleKey = KeyFactory2.createTypedKey("RangeKeys.visibleKey", keys, Object.class);
        public static final TypedKey<Object> activeKey = KeyFactory2.createTypedKey("RangeKeys.activeKey", keys, Object.class);
        public static final TypedKey<Object> modeKey = KeyFactory2.createTypedKey("RangeKeys.modeKey", keys, Object.class);
    }

    public static final class RawBytesKeys {
        public static final TypedKey<Object> bytes = KeyFactory2.createTypedKey("RawBytesKeys.bytes", keys, Object.class);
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
        public static final TypedKey<Object> sourceKey = KeyFactory2.createTypedKey("ScheduleKeys.sourceKey", keys, Object.class);
        public static final TypedKey<Object> modeKey = KeyFactory2.createTypedKey("ScheduleKeys.modeKey", keys, Object.class);
        public static final TypedKey<Object> cutoffKey = KeyFactory2.createTypedKey("ScheduleKeys.cutoffKey", keys, Object.class);
    }

    public static final class StoreKeys {
        public static final TypedKey<Object> storeIdKey = KeyFactory2.createTypedKey("StoreKeys.storeIdKey", keys, Object.class);
        public static final TypedKey<Object> storeTypeKey = KeyFactory2.createTypedKey("StoreKeys.storeTypeKey", keys, Object.class);
        public static final TypedKey<Object> idKey = KeyFactory2.createTypedKey("StoreKeys.idKey", keys, Object.class);
        public static final TypedKey<Object> nameKey = KeyFactory2.createTypedKey("StoreKeys.nameKey", keys, Object.class);
        public static final TypedKey<Object> acquirerStoresKey = KeyFactory2.createTypedKey("StoreKeys.acquirerStoresKey", keys, Object.class);
        public static final TypedKey<Object> acquirerStoreKey = KeyFactory2.createTypedKey("StoreKeys.acquirerStoreKey", keys, Object.class);
        public static final TypedKey<Object> partnerKey = KeyFactory2.createTypedKey("StoreKeys.partnerKey", keys, Object.class);
        public static final TypedKey<Object> addressKey = KeyFactory2.createTypedKey("StoreKeys.addressKey", keys, Object.class);
        public static final TypedKey<Object> zipKey = KeyFactory2.createTypedKey("StoreKeys.zipKey", keys, Object.class);
        public static final TypedKey<Object> cityKey = KeyFactory2.createTypedKey("StoreKeys.cityKey", keys, Object.class);
        public static final TypedKey<Object> phoneKey = KeyFactory2.createTypedKey("StoreKeys.phoneKey", keys, Object.class);
        public static final TypedKey<Object> requirePinKey = KeyFactory2.createTypedKey("StoreKeys.requirePinKey", keys, Object.class);
        public static final TypedKey<Object> timeZoneIdKey = KeyFactory2.createTypedKey("StoreKeys.timeZoneIdKey", keys, Object.class);
        public static final TypedKey<Object> timeZoneKey = KeyFactory2.createTypedKey("StoreKeys.timeZoneKey", keys, Object.class);
        public static final TypedKey<Object> defaultStoreKey = KeyFactory2.createTypedKey("StoreKeys.defaultStoreKey", keys, Object.class);
    }

    public static final class TerminalKeys {
        public static final TypedKey<Object> ownerKey = KeyFactory2.createTypedKey("TerminalKeys.ownerKey", keys, Object.class);
        public static final TypedKey<Object> nameKey = KeyFactory2.createTypedKey("TerminalKeys.nameKey", keys, Object.class);
        public static final TypedKey<Object> labelKey = KeyFactory2.createTypedKey("TerminalKeys.labelKey", keys, Object.class);
        public static final TypedKey<Object> descriptionKey = KeyFactory2.createTypedKey("TerminalKeys.descriptionKey", keys, Object.class);
        public static final TypedKey<Object> defaultKey = KeyFactory2.createTypedKey("TerminalKeys.defaultKey", keys, Object.class);
        public static final TypedKey<Object> settingsKey = KeyFactory2.createTypedKey("TerminalKeys.settingsKey", keys, Object.class);
        public static final TypedKey<Object> limitKey = KeyFactory2.createTypedKey("TerminalKeys.limitKey", keys, Object.class);
        public static final TypedKey<Object> cardKey = KeyFactory2.createTypedKey("TerminalKeys.cardKey", keys, Object.class);
        public static final TypedKey<Object> scheduleKey = KeyFactory2.createTypedKey("TerminalKeys.scheduleKey", keys, Object.class);
    }

    public static final class TransactionKeys {
        public static final TypedKey<Object> transactionId = KeyFactory2.createTypedKey("TransactionKeys.transactionId", keys, Object.class);
        public static final TypedKey<Object> posId = KeyFactory2.createTypedKey("TransactionKeys.posId", keys, Object.class);
        public static final TypedKey<Object> channel = KeyFactory2.createTypedKey("TransactionKeys.channel", keys, Object.class);
        public static final TypedKey<Object> posReference = KeyFactory2.createTypedKey("TransactionKeys.posReference", keys, Object.class);
        public static final TypedKey<Object> terminalId = KeyFactory2.createTypedKey("TransactionKeys.terminalId", keys, Object.class);
        public static final TypedKey<Object> amount = KeyFactory2.createTypedKey("TransactionKeys.amount", keys, Object.class);
        public static final TypedKey<Object> batchType = KeyFactory2.createTypedKey("TransactionKeys.batchType", keys, Object.class);
        public static final TypedKey<Object> batchNumber = KeyFactory2.createTypedKey("TransactionKeys.batchNumber", keys, Object.class);
        public static final TypedKey<Object> auditNumber = KeyFactory2.createTypedKey("TransactionKeys.auditNumber", keys, Object.class);
        public static final TypedKey<Object> amountMinor = KeyFactory2.createTypedKey("TransactionKeys.amountMinor", keys, Object.class);
        public static final TypedKey<Object> schemeKey = KeyFactory2.createTypedKey("TransactionKeys.schemeKey", keys, Object.class);
        public static final TypedKey<Object> card = KeyFactory2.createTypedKey("TransactionKeys.card", keys, Object.class);
        public static final TypedKey<Object> wallet = KeyFactory2.createTypedKey("TransactionKeys.wallet", keys, Object.class);
        public static final TypedKey<Object> acquirer = KeyFactory2.createTypedKey("TransactionKeys.acquirer", keys, Object.class);
        public static final TypedKey<Object> money = KeyFactory2.createTypedKey("TransactionKeys.money", keys, Object.class);
        public static final TypedKey<Object> timestamp = KeyFactory2.createTypedKey("TransactionKeys.timestamp", keys, Object.class);
        public static final TypedKey<Object> identity = KeyFactory2.createTypedKey("TransactionKeys.identity", keys, Object.class);
        public static final TypedKey<Object> store = KeyFactory2.createTypedKey("TransactionKeys.store", keys, Object.class);
        public static final TypedKey<Object> charge = KeyFactory2.createTypedKey("TransactionKeys.charge", keys, Object.class);
        public static final TypedKey<Object> provider = KeyFactory2.createTypedKey("TransactionKeys.provider", keys, Object.class);
        public static final TypedKey<Object> cardStored = KeyFactory2.createTypedKey("TransactionKeys.cardStored", keys, Object.class);
        public static final TypedKey<Object> cardScheme = KeyFactory2.createTypedKey("TransactionKeys.cardScheme", keys, Object.class);
        public static final TypedKey<Object> label = KeyFactory2.createTypedKey("TransactionKeys.label", keys, Object.class);
        public static final TypedKey<Object> aid = KeyFactory2.createTypedKey("TransactionKeys.aid", keys, Object.class);
        public static final TypedKey<Object> aidHex = KeyFactory2.createTypedKey("TransactionKeys.aidHex", keys, Object.class);
        public static final TypedKey<Object> code = KeyFactory2.createTypedKey("TransactionKeys.code", keys, Object.class);
        public static final TypedKey<Object> transactionContext = KeyFactory2.createTypedKey("TransactionKeys.transactionContext", keys, Object.class);
        public static final TypedKey<Object> receipt = KeyFactory2.createTypedKey("TransactionKeys.receipt", keys, Object.class);
        public static final TypedKey<Object> stan = KeyFactory2.createTypedKey("TransactionKeys.stan", keys, Object.class);
        public static final TypedKey<Object> localeTag = KeyFactory2.createTypedKey("TransactionKeys.localeTag", keys, Object.class);
        public static final TypedKey<Object> processorName = KeyFactory2.createTypedKey("TransactionKeys.processorName", keys, Object.class);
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
