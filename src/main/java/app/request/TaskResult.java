package app.request;

import app.bridge.Version;
import app.bridge.Net;
import app.bridge.Version2;
import app.bundle2.BaseConstant;
import app.bundle2.ConstantUtilsKt;
import app.client.Listener;
import app.client.LookupLevel;
import app.client.TransactionType;
import kotlin.collections.CollectionsKt;
import app.event.CodedLabel;
import app.event.ExtendedMeasure;
import app.event.Money2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import app.log.LogFailure;
import app.log.Logger;
import kotlin.text.StringsKt;
import app.util.BitPackingKt;
import app.util.NameUtilKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.UUID;

/**
 * One call of a ParamSpec against a target. It holds up to six positional arguments, a private
 * copy of the spec's attributes that are still pending, and masks and privilege filters that are
 * built on first use. The check methods return a Pair with a numeric code first;
 * ClassUtils.getCache() is the value used for an argument that passes.
 */
public final class TaskResult<A extends Listener<?>> {
    public final A target;
    public final ParamSpec<A> spec;
    public final int ordinal;
    public final Map<Version, Object> pendingValues;
    public Version messageId;
    public final Object[] arguments;
    public final Lazy presenceMask$delegate;
    public final Lazy deprecations$delegate;
    public final Lazy typeMask$delegate;
    public final Lazy grantedPrivileges$delegate;
    public final Lazy requiredPrivileges$delegate;
    public Version2 protocol;

    public TaskResult(A a, ParamSpec<A> paramSpec, int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        Lazy a2;
        Lazy b;
        Lazy a3;
        Lazy a4;
        Lazy a5;
        this.target = a;
        this.spec = paramSpec;
        this.ordinal = i;
        // This is a copy, so takeValue and removePending remove entries here without touching the
        // spec's map. The copy keeps the spec's iteration order.
        this.pendingValues = new LinkedHashMap<>(paramSpec.getAttributes());
        // May be null until resolveMessageId fills it in.
        this.messageId = paramSpec.getKey();
        // There are always six slots, whatever the spec size. Trailing nulls count as absent.
        this.arguments = new Object[]{obj, obj2, obj3, obj4, obj5, obj6};
        // index of the last non-null argument, -1 when all are null
        int length = 5;
        while (true) {
            int previous = length - 1;
            if (this.arguments[length] != null) {
                break;
            }
            if (previous < 0) {
                length = -1;
                break;
            }
            length = previous;
        }
        // Turns the last index into a count. For example, (x, null, y, null, null, null) gives
        // index 2 and a length of 3, and all nulls give 0.
        length++;
        int size = this.spec.getSize();
        // Only trailing nulls are dropped. A null gap before a later argument still counts toward
        // the arity.
        if (length > size) {
            String sb = "arity and ordinal mismatch: " + length + " > " + size;
            Client client = ClientHolder.INSTANCE.getClient();
            throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalArgumentException(sb.toString(), null), client);
        }
        // Each supplier reads spec and arguments on first access. The deprecations delegate uses
        // the default mode; the others use LazyThreadSafetyMode.NONE.
        a2 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PresenceMaskSupplier());
        this.presenceMask$delegate = a2;
        b = LazyKt.lazy(new DeprecationsSupplier());
        this.deprecations$delegate = b;
        a3 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TypeMaskSupplier());
        this.typeMask$delegate = a3;
        a4 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new GrantedPrivilegesSupplier());
        this.grantedPrivileges$delegate = a4;
        a5 = LazyKt.lazy(LazyThreadSafetyMode.NONE, new RequiredPrivilegesSupplier());
        this.requiredPrivileges$delegate = a5;
    }

    public final A getTarget() {
        return this.target;
    }

    /**
     * Default-argument bridge. Bits 8 to 256 of i2 replace obj to obj6 with null; lower bits are
     * ignored. For example, i2 = 8|16 nulls the first two arguments.
     */
    public TaskResult(Listener listener, ParamSpec paramSpec, int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i2, DefaultConstructorMarker marker) {
        this((A) listener, paramSpec, i, (i2 & 8) != 0 ? null : obj, (i2 & 16) != 0 ? null : obj2, (i2 & 32) != 0 ? null : obj3, (i2 & 64) != 0 ? null : obj4, (i2 & 128) != 0 ? null : obj5, (i2 & 256) != 0 ? null : obj6);
    }

    public final Object[] getArguments() {
        return this.arguments;
    }

    public final String getPresenceMask() {
        return (String) this.presenceMask$delegate.getValue();
    }

    public final Map<Integer, Boolean> getDeprecations() {
        return (Map) this.deprecations$delegate.getValue();
    }

    public final ParamSpec<A> getSpec() {
        return this.spec;
    }

    public final boolean isStrict() {
        return this.spec.options.strict;
    }

    public final Version getMessageId() {
        return this.messageId;
    }

    public final int getOrdinal() {
        return this.ordinal;
    }

    public final Version2 getProtocol() {
        return this.protocol;
    }

    public final RequestFilter getRequiredPrivileges() {
        return (RequestFilter) this.requiredPrivileges$delegate.getValue();
    }

    /**
     * Checks positional arguments in parameter order, then the optional extra obj/param pair. It
     * returns the first failure as (code, (detail or value, param index)). For a
     * RequestTargetWrapper, a pending handler error or a set bit in the wrapper's mask is reported
     * before any parameter check.
     */
    public final Pair<Integer, Object> checkArguments(Logger logger, int i, Object obj, ParamSpec.Param param, Capabilities capabilities, LookupLevel lookupLevel) {
        if (this.target instanceof RequestTargetWrapper) {
            Throwable thrown = (Throwable) HandlerDispatcher.INSTANCE.takeExceptionHandler().getFirst();
            TaggedException taggedException = null;
            if (thrown != null) {
                if (thrown instanceof TaggedException) {
                    taggedException = (TaggedException) thrown;
                }
                Integer code;
                int intValue;
                if (taggedException != null && (code = taggedException.getCode()) != null) {
                    intValue = code;
                } else {
                    // Errors that are not a TaggedException, or that carry no code, report 1003.
                    intValue = 1003;
                }
                return new Pair<>(intValue, thrown);
            }
            Pair size = ((RequestTargetWrapper) this.target).getMaskAndSize();
            int intValue = ((Number) size.getFirst()).intValue();
            int intValue2 = ((Number) size.getSecond()).intValue();
            // The lowest set bit picks the slot to report. For example, a mask of 0b0110 gives bit
            // 1, which reports arguments[0] as "#1". Bit 0 gives 1005. A mask of 0 gives -1 and
            // falls through. A lone bit 31 also gives -1, because lowestOneBit is negative there.
            int lowestOneBit = Integer.lowestOneBit(intValue);
            int numberOfTrailingZeros = lowestOneBit <= 0 ? -1 : Integer.numberOfTrailingZeros(lowestOneBit);
            if (numberOfTrailingZeros >= 0) {
                if (numberOfTrailingZeros > 0) {
                    return new Pair<>(1002, new Pair<>("missing or invalid #" + numberOfTrailingZeros + ": " + this.arguments[numberOfTrailingZeros - 1], numberOfTrailingZeros));
                }
                return new Pair<>(1005, new Pair<>("ctor invariant broken (" + intValue2 + ")", null));
            }
        }
        Iterator<ParamSpec.Param> it = this.spec.getParameters().iterator();
        int i2 = 0;
        while (it.hasNext()) {
            ParamSpec.Param param2 = it.next();
            int i3 = i2 + 1;
            if (i2 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Parameter n is read from arguments[n], but the reported index is param.getIndex().
            Object obj2 = this.arguments[i2];
            Pair<Integer, Object> checkArgument = checkArgument(logger, obj2, param2, i, lookupLevel, capabilities);
            Integer a = checkArgument.getFirst();
            Object b = checkArgument.getSecond();
            if (a != null) {
                // A detail supplied by checkArgument replaces the raw value in the result.
                return new Pair<>(a, new Pair<>(b != null ? b : obj2, param2.getIndex()));
            }
            i2 = i3;
        }
        // The extra pair is checked only after every positional argument passes.
        if (param != null) {
            Pair<Integer, Object> checkArgument2 = checkArgument(logger, obj, param, i, lookupLevel, capabilities);
            Integer a2 = checkArgument2.getFirst();
            Object b2 = checkArgument2.getSecond();
            if (a2 != null) {
                return new Pair<>(a2, new Pair<>(b2 == null ? obj : b2, param.getIndex()));
            }
        }
        return ClassUtils.getCache();
    }

    /**
     * The param's value-type privileges are checked first, and only for a non-null value. After
     * that, the first matching branch decides. Logging of deprecated or unsupported values happens
     * afterwards and never changes the returned pair.
     */
    public final Pair<Integer, Object> checkArgument(Logger logger, Object obj, ParamSpec.Param param, int i, LookupLevel lookupLevel, Capabilities capabilities) {
        if (param != null) {
            RequestFilter valueType = param.getValueType();
            if (valueType != null && obj != null) {
                Failure checkPrivileges = checkPrivileges(logger, capabilities, valueType, i, obj);
                if (checkPrivileges != null) {
                    return new Pair<>(checkPrivileges.getCode(), checkPrivileges);
                }
            }
        }
        Pair<Integer, Object> pair;
        check:
        {
            if (param == null) {
                // With no param there is no slot, so any non-null value fails with 1001.
                if (obj != null) {
                    pair = new Pair<>(1001, "!" + obj);
                } else {
                    pair = ClassUtils.getCache();
                }
            } else if (obj == null) {
                // Null is accepted only when param.isAscending() is true.
                if (!param.isAscending()) {
                    pair = new Pair<>(1000, "!null");
                } else {
                    pair = ClassUtils.getCache();
                }
            } else if (obj instanceof Failure) {
                // A Failure keeps its own code because it is tested before the general Throwable
                // case (950).
                pair = new Pair<>(((Failure) obj).getCode(), obj);
            } else if (obj instanceof Throwable) {
                pair = new Pair<>(950, obj);
            } else {
                ErrorPredicate<app.util.Version> source;
                ErrorPredicate<Version2> target;
                // Only with FULL lookup and i != 1: a TRUE from the source or target predicate
                // rejects with 152. At i == 2 with any other lookup level, the same predicates
                // only log (see below).
                if (i != 1 && capabilities != null && lookupLevel == LookupLevel.FULL && (source = param.getSource()) != null
                        && Intrinsics.areEqual(source.test(obj, capabilities.getSdkContext().getVersion()), Boolean.TRUE)) {
                    pair = new Pair<>(152, "!version: " + capabilities.getSdkContext().getVersion() + NameUtilKt.formatName(param.getSource(), VersionRangeSuffix.INSTANCE) + ": " + obj);
                } else if (i != 1 && capabilities != null && lookupLevel == LookupLevel.FULL && (target = param.getTarget()) != null
                        && Intrinsics.areEqual(target.test(obj, capabilities.getAccountConfig()), Boolean.TRUE)) {
                    pair = new Pair<>(152, "!protocol: " + capabilities.getAccountConfig() + NameUtilKt.formatName(param.getTarget(), ProtocolRangeSuffix.INSTANCE) + ": " + obj);
                } else if (obj instanceof Net && !param.isRequired()) {
                    pair = new Pair<>(1010, "!chunkable: " + obj);
                } else if (param.getMinValue() == 2) {
                    if (!(obj instanceof String)) {
                        pair = new Pair<>(1040, "!" + obj.getClass().getSimpleName());
                    } else {
                        CharSequence sequence = (CharSequence) obj;
                        if (StringsKt.isBlank(sequence)) {
                            pair = new Pair<>(1000, "!empty");
                        } else if (ClassUtils.getAlphanumeric().containsMatchIn(sequence)) {
                            pair = new Pair<>(1041, "!" + obj + ": " + ClassUtils.getAlphanumeric().getPattern());
                        } else if (param.getMaxValue() != null && ((String) obj).length() > param.getMaxValue().intValue()) {
                            pair = new Pair<>(1042, "!" + obj + ": " + ((String) obj).length() + " > " + param.getMaxValue());
                        } else {
                            pair = ClassUtils.getCache();
                        }
                    }
                } else if (param.getMinValue() == 3) {
                    if (!(obj instanceof String)) {
                        pair = new Pair<>(1043, "!" + obj.getClass().getSimpleName());
                    } else {
                        CharSequence sequence = (CharSequence) obj;
                        if (StringsKt.isBlank(sequence)) {
                            pair = new Pair<>(1000, "!empty");
                        } else if (ClassUtils.getUrlSafe().containsMatchIn(sequence)) {
                            pair = new Pair<>(1044, "!" + obj + ": " + ClassUtils.getUrlSafe().getPattern());
                        } else if (param.getMaxValue() != null && ((String) obj).length() > param.getMaxValue().intValue()) {
                            pair = new Pair<>(1045, "!" + obj + ": " + ((String) obj).length() + " > " + param.getMaxValue());
                        } else {
                            pair = ClassUtils.getCache();
                        }
                    }
                } else if (param.getMinValue() == 1) {
                    if (!(obj instanceof CharSequence)) {
                        pair = new Pair<>(1046, "!" + obj.getClass().getSimpleName());
                    } else {
                        CharSequence sequence = (CharSequence) obj;
                        if (StringsKt.isBlank(sequence)) {
                            pair = new Pair<>(1000, "!empty");
                        } else if (param.getMaxValue() != null && sequence.length() > param.getMaxValue().intValue()) {
                            pair = new Pair<>(1047, "!" + obj + ": " + sequence.length() + " > " + param.getMaxValue());
                        } else {
                            pair = ClassUtils.getCache();
                        }
                    }
                } else if (param.getMinValue() == 5) {
                    if (!(obj instanceof UUID)) {
                        try {
                            // Any object whose toString() parses as a UUID passes; the parsed
                            // value is discarded.
                            UUID.fromString(obj.toString());
                            pair = ClassUtils.getCache();
                        } catch (Exception unused) {
                            pair = new Pair<>(1050, "!UUID: " + obj);
                        }
                    } else {
                        pair = ClassUtils.getCache();
                    }
                } else if (param.getMinValue() == 4) {
                    // Only values that resolve to something other than a BaseConstant pass: null
                    // gives 1009 and a BaseConstant gives 1008.
                    Object resolveInterface = ConstantUtilsKt.resolveInterface(obj);
                    if (resolveInterface == null) {
                        pair = new Pair<>(1009, "!type: " + obj);
                    } else if (resolveInterface instanceof BaseConstant) {
                        pair = new Pair<>(1008, "!unknown: " + obj);
                    } else {
                        pair = ClassUtils.getCache();
                    }
                } else if (obj instanceof Money2) {
                    Money2 money = (Money2) obj;
                    // Zero passes. The currency is checked only when capabilities are known.
                    if (money.getMinorUnits() < 0L) {
                        pair = new Pair<>(1013, obj + " < 0 " + money.getCurrency());
                    } else if (capabilities != null && !capabilities.getSupportedCurrencies().contains(money.getCurrency())) {
                        pair = new Pair<>(1020, obj + " != " + capabilities.getSupportedCurrencies());
                    } else {
                        pair = ClassUtils.getCache();
                    }
                } else if (obj instanceof CodedLabel) {
                    // With capabilities, labels match supported schemes by code, and UNSPECIFIED
                    // always passes. Without capabilities, only a negative code fails. Its detail
                    // is null, so checkArguments reports the label itself.
                    if (capabilities != null) {
                        if (!Intrinsics.areEqual(obj, CodedLabel.UNSPECIFIED)) {
                            Iterator<CodedLabel> it = capabilities.getSupportedSchemes().iterator();
                            CodedLabel obj3;
                            do {
                                if (!it.hasNext()) {
                                    obj3 = null;
                                    break;
                                }
                                obj3 = it.next();
                            } while (obj3.getCode() != ((CodedLabel) obj).getCode());
                            if (obj3 == null) {
                                pair = new Pair<>(1030, obj + " != " + capabilities.getSupportedSchemes());
                            } else {
                                pair = ClassUtils.getCache();
                            }
                        } else {
                            pair = ClassUtils.getCache();
                        }
                    } else if (((CodedLabel) obj).getCode() < 0) {
                        pair = new Pair<>(1030, null);
                    } else {
                        pair = ClassUtils.getCache();
                    }
                } else if (obj instanceof ExtendedMeasure) {
                    ExtendedMeasure extendedMeasure = (ExtendedMeasure) obj;
                    double amount = extendedMeasure.getAmount();
                    Collection presets = extendedMeasure.getPresets();
                    // An empty preset collection counts as none. The sorted set drops duplicates,
                    // so {10, 10, 20} counts as 2. The presets must number at most 3, must not all
                    // be zero, must lie within 0 to 100, and the largest must not exceed amount.
                    // For example, amount 15 with presets {5, 10, 20} gives 1062 "> 15.0".
                    if (presets != null) {
                        if (presets.isEmpty()) {
                            presets = null;
                        }
                        if (presets != null) {
                            SortedSet sorted = CollectionsKt.toSortedSet(presets);
                            if (sorted != null) {
                                if (sorted.size() > 3) {
                                    pair = new Pair<>(1061, sorted.size() + " > 3: " + sorted);
                                } else {
                                    ArrayList arrayList = new ArrayList<>();
                                    for (Object obj4 : sorted) {
                                        if (Intrinsics.areEqual((Double) obj4, 0.0)) {
                                            arrayList.add(obj4);
                                        }
                                    }
                                    // Equal sizes mean every preset is zero.
                                    if (arrayList.size() == sorted.size()) {
                                        pair = new Pair<>(1062, sorted + " == 0.0");
                                    } else if (((Number) sorted.last()).doubleValue() > 100.0d) {
                                        pair = new Pair<>(1062, sorted + " > 100.0");
                                    } else if (((Number) sorted.first()).doubleValue() < 0.0d) {
                                        pair = new Pair<>(1062, sorted + " < 0.0");
                                    } else if (((Number) sorted.last()).doubleValue() > amount) {
                                        pair = new Pair<>(1062, sorted + " > " + amount);
                                    } else {
                                        // Null means the presets passed, so amount is still
                                        // checked below. Every path below assigns pair.
                                        pair = null;
                                    }
                                }
                                if (pair != null) {
                                    break check;
                                }
                            }
                        }
                    }
                    // amount must lie in (0, 100].
                    if (amount <= 0.0d) {
                        pair = new Pair<>(1063, amount + " <= 0.0");
                    } else if (amount > 100.0d) {
                        pair = new Pair<>(1063, amount + " > 100.0");
                    } else if (capabilities != null) {
                        ErrorPredicate<app.util.Version> presetSource = param.getSource();
                        // A TRUE from the source predicate skips the tip-mode check.
                        if ((presetSource == null || !Intrinsics.areEqual(presetSource.test(obj, capabilities.getSdkContext().getVersion()), Boolean.TRUE))
                                && !capabilities.getSupportedTippingVariants().contains(extendedMeasure.getTipMode())) {
                            pair = new Pair<>(1060, extendedMeasure.getTipMode() + " !in " + capabilities.getSupportedTippingVariants());
                        } else {
                            pair = ClassUtils.getCache();
                        }
                    } else {
                        pair = ClassUtils.getCache();
                    }
                } else {
                    pair = ClassUtils.getCache();
                }
            }
        }
        // Deprecation is only logged, and only when i == 1.
        boolean deprecated = i == 1 && isActionDeprecated(param, obj);
        if (logger != null && deprecated && logger.isEnabled(5)) {
            LogFailure message = logger.messageFailure("Action parameter is deprecated: [%s]: %s -> %s",
                    param != null ? Integer.valueOf(param.getIndex()) : null, obj, this.target);
            if (message instanceof LogFailure) {
                logger.withTagAndFailure(logger.getTag(), 5, message);
            } else if (message != null) {
                logger.tagged(logger.getTag(), 5, message);
            }
        }
        // For a passing argument at i == 2 without FULL lookup, predicates that would reject under
        // FULL produce only a level-5 log.
        if (Intrinsics.areEqual(pair, ClassUtils.getCache()) && param != null && lookupLevel != LookupLevel.FULL && i == 2 && capabilities != null) {
            ErrorPredicate<app.util.Version> source2 = param.getSource();
            String reason;
            if (source2 != null && Intrinsics.areEqual(source2.test(obj, capabilities.getSdkContext().getVersion()), Boolean.TRUE)) {
                reason = "!version: " + capabilities.getSdkContext().getVersion() + NameUtilKt.formatName(param.getSource(), VersionSuffix.INSTANCE);
            } else {
                ErrorPredicate<Version2> target2 = param.getTarget();
                if (target2 != null && Intrinsics.areEqual(target2.test(obj, capabilities.getAccountConfig()), Boolean.TRUE)) {
                    reason = "!protocol: " + capabilities.getAccountConfig() + NameUtilKt.formatName(param.getTarget(), ProtocolSuffix.INSTANCE);
                } else {
                    reason = null;
                }
            }
            if (logger != null && reason != null && logger.isEnabled(5)) {
                LogFailure message = logger.messageFailure("Unsupported action parameter: [%s] %s: %s -> %s", param.getIndex(), reason, obj, this.target);
                if (message instanceof LogFailure) {
                    logger.withTagAndFailure(logger.getTag(), 5, message);
                } else if (message != null) {
                    logger.tagged(logger.getTag(), 5, message);
                }
            }
        }
        return pair;
    }

    /**
     * Checks the lazily built required privileges with no argument. A failure carries reason 110
     * or 111.
     */
    public final Failure checkDefaultPrivileges(Logger logger, Capabilities capabilities, int i) {
        return checkPrivileges(logger, capabilities, getRequiredPrivileges(), i, null);
    }

    /**
     * Returns null when allowed. With null capabilities or flag 1 set, nothing is checked. With no
     * filter, a strict spec passes and a non-strict one fails with 300. With a filter, any enabled
     * TransactionType in it gives 310 before the filter is evaluated; otherwise evaluation decides
     * between passing and 300.
     */
    public final Failure checkPrivileges(Logger logger, Capabilities capabilities, RequestFilter requestFilter, int i, Object obj) {
        String suffix = "";
        String str = obj == null ? "" : " argument ";
        Failure failure = null;
        Object privileges = null;
        Integer num;
        resolve:
        {
            if (capabilities != null && !capabilities.hasFlag(1)) {
                if (requestFilter == null) {
                    if (this.spec.options.strict) {
                        num = null;
                    } else {
                        num = 300;
                    }
                } else {
                    Set<TransactionType> collectSet = ConditionsKt.collectSet(requestFilter);
                    if (!collectSet.isEmpty()) {
                        Iterator<TransactionType> it = collectSet.iterator();
                        while (it.hasNext()) {
                            if (it.next().isEnabled()) {
                                num = 310;
                                break resolve;
                            }
                        }
                    }
                    if (ConditionsKt.evaluate(capabilities, requestFilter)) {
                        num = null;
                    } else {
                        num = 300;
                    }
                }
            } else {
                num = null;
            }
        }
        if (num != null) {
            Object context = requestFilter == null ? "privilege" : requestFilter;
            if (obj == null) {
                this.spec.getContext();
            } else {
                suffix = ": " + obj;
            }
            if (capabilities != null) {
                privileges = capabilities.getPrivileges();
            }
            String sb = "!" + context + suffix + " != " + privileges;
            if (logger != null) {
                logger.atLevel(6, "Insufficient %sprivileges for %s: %s", str, this, sb);
            }
            // 110 means no filter, 111 a filter without an argument, 112 a filter on an argument.
            // The next field is i + 70; for example, i = 2 gives 72.
            int reasonCode = requestFilter == null ? 110 : obj == null ? 111 : 112;
            failure = new Failure(null, null, null, null, num.intValue(), Integer.valueOf(reasonCode), i + 70, null, null, sb, null, null, 3471, null);
        }
        return failure;
    }

    /**
     * Returns FALSE when nothing is pending for the id. Otherwise it returns TRUE, or the pending
     * ParamSpec.Param itself. The entry is removed only when evaluatePredicate gives TRUE, so an
     * entry can be returned again.
     */
    public final Object takeValue(Request request, Version propertyId, Object obj) {
        Object obj2 = this.pendingValues.get(propertyId);
        if (obj2 == null) {
            return Boolean.FALSE;
        }
        if (Intrinsics.areEqual(ClassUtils.evaluatePredicate(obj2, obj), Boolean.TRUE)) {
            this.pendingValues.remove(propertyId);
        }
        return !(obj2 instanceof ParamSpec.Param) ? Boolean.TRUE : obj2;
    }

    public final Version resolveMessageId(Version2 version2) {
        // protocol is recorded before resolution, even if resolution then throws.
        this.protocol = version2;
        Version id = this.messageId;
        // Without a spec key, the parent resolver must supply an id, otherwise an
        // IllegalStateException is thrown. The first id found is kept in messageId.
        if (id == null) {
            ActionFactory resolver = this.spec.getParent();
            if (resolver != null) {
                id = resolver.create(this, version2);
            } else {
                id = null;
            }
            if (id == null) {
                Client client = ClientHolder.INSTANCE.getClient();
                throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException("!message id", null), client);
            }
        }
        Version current = this.messageId;
        if (current == null) {
            this.messageId = id;
        } else if (!Intrinsics.areEqual(current, id)) {
            throw Initializer.initialize(new Failure(null, null, null, null, 310, Integer.valueOf(127), 0, null, null, id + " != " + current + ": " + version2 + " - " + this, null, null, 3535, null), null, 1, null);
        }
        return id;
    }

    public final void putDeprecation(int i, Boolean bool) {
        getDeprecations().put(Integer.valueOf(i), bool);
    }

    public final void removePending(Version propertyId) {
        this.pendingValues.remove(propertyId);
    }

    @Override
    public String toString() {
        Version id = this.messageId;
        A a = this.target;
        // Wrapper targets and unresolved ids print the target alone. Angle brackets mark an
        // unresolved id, or a non-strict spec with no granted privileges. That second test forces
        // getGrantedPrivileges, which can throw.
        String valueOf = (a instanceof RequestTargetWrapper || id == null) ? String.valueOf(a) : a + "@" + id;
        return id == null || (!this.spec.options.strict && getGrantedPrivileges().getSize() <= 0) ? "<" + valueOf + ">" : valueOf;
    }

    /**
     * Matches by identity against the target or the object a RequestTargetWrapper wraps. Null
     * never matches.
     */
    public final boolean matchesTarget(Listener<?> listener) {
        if (listener != null) {
            if (this.target != listener) {
                RequestTargetWrapper requestTargetWrapper;
                if (this.target instanceof RequestTargetWrapper) {
                    requestTargetWrapper = (RequestTargetWrapper) this.target;
                } else {
                    requestTargetWrapper = null;
                }
                if ((requestTargetWrapper != null ? requestTargetWrapper.getWrapped() : null) != listener) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final boolean isActionDeprecated(ParamSpec.Param param, Object obj) {
        if (param != null && obj != null) {
            // An override set through putDeprecation wins over param.deprecated. A null value is
            // never deprecated.
            Boolean bool = getDeprecations().get(param.index);
            if (bool != null ? bool.booleanValue() : param.deprecated) {
                return true;
            }
        }
        return false;
    }

    public final String getTypeMask() {
        return (String) this.typeMask$delegate.getValue();
    }

    public final RequestFilter getGrantedPrivileges() {
        return (RequestFilter) this.grantedPrivileges$delegate.getValue();
    }

    public final class DeprecationsSupplier extends Lambda<HashMap<Integer, Boolean>> implements Function0<HashMap<Integer, Boolean>> {
        public DeprecationsSupplier() {
            super(0);
        }

        @Override
        public final HashMap<Integer, Boolean> invoke() {
            // A copy, so putDeprecation leaves spec.deprecations unchanged.
            return new HashMap<>(TaskResult.this.spec.deprecations);
        }
    }

    public final class GrantedPrivilegesSupplier extends Lambda<RequestFilter> implements Function0<RequestFilter> {
        public GrantedPrivilegesSupplier() {
            super(0);
        }

        @Override
        public final RequestFilter invoke() {
            // The spec context must equal the privileges ClassUtils derives for the target and
            // type. A non-empty mismatch throws on first access, which can happen from
            // getRequiredPrivileges or toString. An empty derived set only logs at level 4, and
            // the spec context is still returned.
            RequestFilter requestFilter = TaskResult.this.getSpec().getContext();
            Set privileges = ClassUtils.getPrivileges(TaskResult.this.getTarget(), TaskResult.this.getSpec().getType());
            if (!Intrinsics.areEqual(ConditionsKt.collectSet(requestFilter), privileges)) {
                Version key = TaskResult.this.getSpec().getKey();
                Logger transportMethod = null;
                if (!privileges.isEmpty()) {
                    String message = "privileges mismatch: " + key + " - " + privileges + " != " + requestFilter;
                    Client client = ClientHolder.INSTANCE.getClient();
                    throw AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), client);
                }
                String message = "privileges empty: " + key + " - " + privileges + " != " + requestFilter;
                Client client = ClientHolder.INSTANCE.getClient();
                IllegalStateException attachAppSwitchFrame = AppSwitchErrorsKt.attachAppSwitchFrame(new IllegalStateException(message, null), client);
                Object[] objArr = {key, requestFilter};
                Client client2 = ClientHolder.INSTANCE.getClient();
                if (client2 != null) {
                    transportMethod = client2.getLogger();
                }
                if (transportMethod != null && transportMethod.isEnabled(4)) {
                    LogFailure logFailure = transportMethod.throwableEntry(attachAppSwitchFrame, "Missing required privileges: %s -> %s", Arrays.copyOf(objArr, 2));
                    if (logFailure instanceof LogFailure) {
                        transportMethod.withTagAndFailure(transportMethod.getTag(), 4, logFailure);
                    } else if (logFailure != null) {
                        transportMethod.tagged(transportMethod.getTag(), 4, logFailure);
                    }
                }
            }
            return requestFilter;
        }
    }

    public final class PresenceMaskSupplier extends Lambda<String> implements Function0<String> {
        public PresenceMaskSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            // One flag per spec slot, set for a non-null argument. padStart restores the leading
            // zeros that toBinaryString drops, so short results are widened to size characters.
            int length = TaskResult.this.getSpec().getSize();
            boolean[] zArr = new boolean[length];
            for (int i = 0; i < length; i++) {
                zArr[i] = TaskResult.this.getArguments()[i] != null;
            }
            return "" + StringsKt.padStart(Integer.toBinaryString(BitPackingKt.packBits(Arrays.copyOf(zArr, length))), length, '0');
        }
    }

    public final class RequiredPrivilegesSupplier extends Lambda<RequestFilter> implements Function0<RequestFilter> {
        public RequiredPrivilegesSupplier() {
            super(0);
        }

        @Override
        public final RequestFilter invoke() {
            // Starts from the granted privileges. The spec transform may replace them; a null
            // result keeps the granted ones.
            RequestFilter requestFilter = TaskResult.this.getGrantedPrivileges();
            Function2<TaskResult<A>, RequestFilter, RequestFilter> transform = TaskResult.this.getSpec().getTransform();
            if (transform != null) {
                RequestFilter invoke = transform.invoke(TaskResult.this, requestFilter);
                if (invoke != null) {
                    requestFilter = invoke;
                }
            }
            return requestFilter;
        }
    }

    public final class TypeMaskSupplier extends Lambda<String> implements Function0<String> {
        public TypeMaskSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Same layout as the presence mask, with a flag for each deprecated parameter holding
            // a non-null value. The spec must list at least getSize() parameters.
            int length = TaskResult.this.getSpec().getSize();
            boolean[] zArr = new boolean[length];
            for (int i = 0; i < length; i++) {
                zArr[i] = TaskResult.this.isActionDeprecated(TaskResult.this.getSpec().getParameters().get(i), TaskResult.this.getArguments()[i]);
            }
            return "" + StringsKt.padStart(Integer.toBinaryString(BitPackingKt.packBits(Arrays.copyOf(zArr, length))), length, '0');
        }
    }
}
