/*
 * Describes one request specification: a listener type, a key or parent factory, flags, timing
 * values, callbacks and up to six Param entries. The constructors ending in an int mask and a
 * DefaultConstructorMarker fill the selected arguments with defaults and delegate onward. The
 * key-based constructor derives the index from the key, and every path ends in the primary
 * constructor. That constructor checks key and owner, compacts the parameters and sets up two lazy
 * values: the attribute map built by DefaultsMapProvider and the toString text. Params are
 * normally made through ParamFactory, which fixes each kind's index at -1 or one of 1 to 6.
 */
package app.request;

import app.bridge.Version;
import app.bridge.Version2;
import app.client.Listener;
import app.client.TransactionType;
import app.client.ValueHandler;
import payment.request.Payload;
import store.ResultCallback;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * equals and hashCode look only at type, so two specs for the same class compare equal whatever
 * their key, flags or parameters.
 */
public final class ParamSpec<A extends Listener<?>> {
  public final int index;
  public final Class<? extends A> type;
  /**
   * May be null only when parent is set; the primary constructor refuses the case where both are
   * null.
   */
  public final Version key;
  public final ActionFactory parent;
  public final boolean enabled;
  /**
   * Nullable; the mask bridges fill it with Boolean.TRUE when its default bit is set.
   */
  public final Boolean optional;
  public final boolean suspending;
  public final boolean recursive;
  public final Options options;
  public final Long timeout;
  /**
   * When defaulted through a bridge, this is half the timeout, or 30000 / 2 = 15000 when the
   * timeout is null.
   */
  public final long deadline;
  public final RequestFilter context;
  public final Function2<TaskResult<A>, RequestFilter, RequestFilter> transform;
  public final Function1<Request, Unit> onSuccess;
  public final Function1<RequestOptions, Unit> onFailure;
  /**
   * True when the caller passed true or the type is a ChannelHandle subtype.
   */
  public final boolean kotlinClass;
  public final boolean flag;
  /**
   * Non-null Param arguments in slot order, at most six; size caches its length.
   */
  public final List<Param> parameters;
  public final Map<Integer, Boolean> deprecations;
  public final int size;
  /**
   * Lazy value holding a Map<Version, Object>, read through getAttributes.
   */
  public final Lazy attributes;
  public final Lazy description;

  public ParamSpec(
      int index,
      Class<? extends A> cls,
      boolean z,
      Version key,
      ActionFactory owner,
      boolean enabled,
      Boolean optional,
      boolean suspending,
      boolean recursive,
      Param param1,
      Param param2,
      Param param3,
      Param param4,
      Param param5,
      Param param6,
      Options options,
      Long timeout,
      long deadline,
      Pair<Version, Object>[] defaults,
      RequestFilter context,
      Function2<? super TaskResult<A>, ? super RequestFilter, ? extends RequestFilter> obj,
      Function1<? super Request, Unit> function1,
      Function1<? super RequestOptions, Unit> function12) {
    this.index = index;
    this.type = cls;
    this.key = key;
    this.parent = owner;
    this.enabled = enabled;
    this.optional = optional;
    this.suspending = suspending;
    this.recursive = recursive;
    this.options = options;
    this.timeout = timeout;
    this.deadline = deadline;
    this.context = context;
    // These casts only narrow the wildcard function types; with erasure nothing is checked here at
    // run time.
    this.transform = (Function2<TaskResult<A>, RequestFilter, RequestFilter>) (Function2) obj;
    this.onSuccess = (Function1<Request, Unit>) function1;
    this.onFailure = (Function1<RequestOptions, Unit>) function12;
    // Only the pair null key and null owner is refused; either one alone is enough.
    boolean valid = true;
    if (key == null && owner == null) {
      valid = false;
    }
    if (!valid) {
      // The exception goes with the current client through attachAppSwitchFrame, and whatever that
      // returns is thrown via rethrow.
      String msg = "!message id";
      Client client = ClientHolder.INSTANCE.getClient();
      IllegalArgumentException exception = new IllegalArgumentException(msg.toString(), null);
      throw rethrow(AppSwitchErrorsKt.attachAppSwitchFrame(exception, client));
    }
    // Short-circuits: with z true the ChannelHandle check is skipped.
    this.kotlinClass = z || ChannelHandle.class.isAssignableFrom(cls);
    // Always evaluated, and Class.isAssignableFrom throws NullPointerException on null, so a null
    // cls fails here; this keeps type non-null for hashCode.
    this.flag = ValueHandler.class.isAssignableFrom(cls);
    // Null slots are dropped and order is kept: (a, null, c, null, null, null) gives [a, c] and
    // size 2; the slot positions themselves are not recorded.
    List<Param> parameters = ArraysKt.filterNotNull(new Param[] {param1, param2, param3, param4, param5, param6});
    this.parameters = parameters;
    this.size = parameters.size();
    // Each parameter's deprecation by its index; a TaskResult copies it and may override entries.
    Map<Integer, Boolean> deprecations = new java.util.LinkedHashMap<>();
    // Keys are Param.index values, so two params sharing an index leave only the later one's
    // deprecated flag.
    for (Param param : parameters) {
      deprecations.put(param.index, param.deprecated);
    }
    this.deprecations = deprecations;
    // Without a mode argument LazyKt.lazy uses Kotlin's synchronized mode, so the provider runs at
    // most once; it gets this during construction but reads type and index only when first asked.
    this.attributes = LazyKt.lazy(new DefaultsMapProvider(defaults, this));

    // Lazily builds the "key: parameters: options" text returned by toString().
    final class Description extends Lambda<String> implements Function0<String> {
      public Description() {
        super(0);
      }

      @Override
      public final String invoke() {
        // The prefix is the key's string plus ": ", empty when key is null, and the list prints
        // each Param's toString; no key, one param with index 1, minValue 0, ascending false and
        // nothing else set, and Options(false, false) give "[1-0:false]: false".
        String prefix = ParamSpec.this.getKey() != null ? ParamSpec.this.getKey() + ": " : "";
        List list = ParamSpec.this.getParameters();
        Options opts = ParamSpec.this.getOptions();
        return prefix + list + ": " + opts;
      }
    }
    // NONE takes no lock, unlike the attributes value.
    this.description = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Description());
  }

  // Default-argument bridge: bits of i2 select which arguments take their default value.
  public ParamSpec(
      int i,
      Class cls,
      boolean z,
      Version version,
      ActionFactory actionFactory,
      boolean z2,
      Boolean bool,
      boolean z3,
      boolean z4,
      Param param1,
      Param param2,
      Param param3,
      Param param4,
      Param param5,
      Param param6,
      Options options,
      Long l,
      long j,
      Pair[] pairArr,
      RequestFilter requestFilter,
      Function2 function2,
      Function1 function1,
      Function1 function12,
      int i2,
      DefaultConstructorMarker defaultConstructorMarker) {
    // Bits 1, 2 and 4 are never tested, nor are bits 65536 and 524288, so index, cls, z, l and
    // requestFilter are always used as given. Bit 32 forces enabled true and bit 64 makes optional
    // TRUE; bits 128 and 256 set suspending and recursive from the type (Payload, ResultCallback)
    // only when the spec is not enabled. Bit 131072 gives the deadline from l: 10000 yields 5000,
    // null yields 15000. Setting both 8 and 16 nulls key and owner, which the primary constructor
    // rejects.
    this(
        i,
        cls,
        z,
        ((i2 & 8) != 0) ? null : version,
        ((i2 & 16) != 0) ? null : actionFactory,
        ((i2 & 32) != 0) || z2,
        ((i2 & 64) != 0) ? Boolean.TRUE : bool,
        ((i2 & 128) != 0)
            ? Payload.class.isAssignableFrom(cls) && !(((i2 & 32) != 0) || z2)
            : z3,
        ((i2 & 256) != 0)
            ? ResultCallback.class.isAssignableFrom(cls) && !(((i2 & 32) != 0) || z2)
            : z4,
        ((i2 & 512) != 0) ? null : param1,
        ((i2 & 1024) != 0) ? null : param2,
        ((i2 & 2048) != 0) ? null : param3,
        ((i2 & 4096) != 0) ? null : param4,
        ((i2 & 8192) != 0) ? null : param5,
        ((i2 & 16384) != 0) ? null : param6,
        ((i2 & 32768) != 0)
            ? Options.Builder.createDefault$default(Options.builder, false, false, 3, null)
            : options,
        l,
        ((i2 & 131072) != 0) ? (l != null ? l.longValue() : 30000L) / 2 : j,
        ((i2 & 262144) != 0) ? new Pair[0] : pairArr,
        requestFilter,
        ((i2 & 1048576) != 0) ? null : function2,
        ((i2 & 2097152) != 0) ? null : function1,
        ((i2 & 4194304) != 0) ? null : function12);
  }

  // Default-argument bridge: bits of i select which arguments take their default value.
  public ParamSpec(
      Class cls,
      boolean z,
      Version version,
      boolean z2,
      Boolean bool,
      boolean z3,
      boolean z4,
      Param param1,
      Param param2,
      Param param3,
      Param param4,
      Param param5,
      Param param6,
      Options options,
      Long l,
      long j,
      Pair[] pairArr,
      RequestFilter requestFilter,
      Function2 function2,
      Function1 function1,
      Function1 function12,
      int i,
      DefaultConstructorMarker defaultConstructorMarker) {
    // Same defaults one bit lower: enabled 8, optional 16, suspending 32, recursive 64, params 128
    // to 4096, options 8192, deadline 32768, defaults 65536, callbacks 262144 to 1048576. cls, z,
    // version, l and requestFilter are never masked, and the key-based constructor it calls needs
    // a non-null version.
    this(
        cls,
        z,
        version,
        ((i & 8) != 0) || z2,
        ((i & 16) != 0) ? Boolean.TRUE : bool,
        ((i & 32) != 0)
            ? Payload.class.isAssignableFrom(cls) && !(((i & 8) != 0) || z2)
            : z3,
        ((i & 64) != 0)
            ? ResultCallback.class.isAssignableFrom(cls) && !(((i & 8) != 0) || z2)
            : z4,
        ((i & 128) != 0) ? null : param1,
        ((i & 256) != 0) ? null : param2,
        ((i & 512) != 0) ? null : param3,
        ((i & 1024) != 0) ? null : param4,
        ((i & 2048) != 0) ? null : param5,
        ((i & 4096) != 0) ? null : param6,
        ((i & 8192) != 0)
            ? Options.Builder.createDefault$default(Options.builder, false, false, 3, null)
            : options,
        l,
        ((i & 32768) != 0) ? (l != null ? l.longValue() : 30000L) / 2 : j,
        ((i & 65536) != 0) ? new Pair[0] : pairArr,
        requestFilter,
        ((i & 262144) != 0) ? null : function2,
        ((i & 524288) != 0) ? null : function1,
        ((i & 1048576) != 0) ? null : function12);
  }

  public ParamSpec(
      Class<? extends A> cls,
      boolean z,
      Version version,
      boolean z2,
      Boolean bool,
      boolean z3,
      boolean z4,
      Param param1,
      Param param2,
      Param param3,
      Param param4,
      Param param5,
      Param param6,
      Options options,
      Long l,
      long j,
      Pair<Version, Object>[] pairArr,
      RequestFilter requestFilter,
      Function2<? super TaskResult<A>, ? super RequestFilter, ? extends RequestFilter> function2,
      Function1<? super Request, Unit> function1,
      Function1<? super RequestOptions, Unit> function12) {
    // No parent is passed and the index comes from version.getMinor(), so a null version throws
    // NullPointerException before the key and owner check can run.
    this(
        version.getMinor(),
        cls,
        z,
        version,
        null,
        z2,
        bool,
        z3,
        z4,
        param1,
        param2,
        param3,
        param4,
        param5,
        param6,
        options,
        l,
        j,
        pairArr,
        requestFilter,
        function2,
        function1,
        function12);
  }

  // Throws the given throwable without a checked-exception declaration.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the throwable leaves unchanged; the RuntimeException return type
    // is never produced and only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  public final Param findParameter(int value) {
    // Linear scan matching minValue, not index, returning the first hit or null; with minValues
    // [0, 3, 0], findParameter(0) returns the first entry and findParameter(7) returns null.
    Iterator<Param> it = this.parameters.iterator();
    while (it.hasNext()) {
      Param param = it.next();
      if (param.minValue == value) {
        return param;
      }
    }
    return null;
  }

  public final boolean getEnabled() {
    return this.enabled;
  }

  public final Version getKey() {
    return this.key;
  }

  public final boolean isKotlinClass() {
    return this.kotlinClass;
  }

  public final boolean isSuspending() {
    return this.suspending;
  }

  public final Function1<Request, Unit> getOnSuccess() {
    return this.onSuccess;
  }

  public final RequestFilter getContext() {
    return this.context;
  }

  public final Function2<TaskResult<A>, RequestFilter, RequestFilter> getTransform() {
    return this.transform;
  }

  public final boolean getFlag() {
    return this.flag;
  }

  public final long getDeadline() {
    return this.deadline;
  }

  public final Map<Version, Object> getAttributes() {
    // The first call runs DefaultsMapProvider.invoke; later calls return that same map.
    return (Map) this.attributes.getValue();
  }

  public final Function1<RequestOptions, Unit> getOnFailure() {
    return this.onFailure;
  }

  public final Long getTimeout() {
    return this.timeout;
  }

  public final int getIndex() {
    return this.index;
  }

  public final ActionFactory getParent() {
    return this.parent;
  }

  public final Boolean getOptional() {
    return this.optional;
  }

  public final List<Param> getParameters() {
    return this.parameters;
  }

  public final int getSize() {
    return this.size;
  }

  public final Class<? extends A> getType() {
    return this.type;
  }

  public final Options getOptions() {
    return this.options;
  }

  public final String getDescription() {
    return (String) this.description.getValue();
  }

  @Override
  public String toString() {
    return getDescription();
  }

  @Override
  public boolean equals(Object obj) {
    // instanceof runs before the identity test, so null gives false; otherwise only type is
    // compared, matching hashCode.
    if (!(obj instanceof ParamSpec)) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    return Intrinsics.areEqual(this.type, ((ParamSpec) obj).type);
  }

  @Override
  public int hashCode() {
    return this.type.hashCode();
  }

  /**
   * The constructor takes strict first and lenient second.
   */
  public static final class Options {
    public static final Builder builder = new Builder();
    public final boolean lenient;
    public final boolean strict;

    public Options(boolean z, boolean z2) {
      this.strict = z;
      this.lenient = z2;
    }

    @Override
    public String toString() {
      String str;
      // Strict is printed alone, with ":?" added when lenient: Options(true, true) gives "true:?"
      // and Options(false, false) gives "false".
      if (this.lenient) {
        str = this.strict + ":?";
      } else {
        str = String.valueOf(this.strict);
      }
      return str;
    }

    public final boolean isLenient() {
      return this.lenient;
    }

    public final boolean isStrict() {
      return this.strict;
    }

    public static final class Builder {

      /**
       * Mask bit 1 resets z and bit 2 resets z2 to false, so the mask 3 used by ParamSpec always
       * gives Options(false, false); builder.getClass() only throws NullPointerException on a null
       * builder.
       */
      public static Options createDefault$default(
          Builder builder, boolean z, boolean z2, int i, Object obj) {
        if ((i & 1) != 0) {
          z = false;
        }
        if ((i & 2) != 0) {
          z2 = false;
        }
        builder.getClass();
        return new Options(z, z2);
      }

      /**
       * Builds a new Options from the arguments alone; no builder state is read.
       */
      public final Options copy(boolean z, boolean z2) {
        return new Options(z, z2);
      }
    }
  }

  /**
   * index is -1 for ofCondition and ofFlag and 1 to 6 for the other factory methods; minValue
   * falls back to 0, and the indexed factories take valueType from ConditionBuilder.
   */
  public static final class Param {
    public final boolean ascending;
    public final ErrorPredicate<Boolean> condition;
    public final boolean deprecated;
    public final int index;
    public final Integer maxValue;
    public final int minValue;
    public final boolean required;
    public final ErrorPredicate<app.util.Version> source;
    public final ErrorPredicate<Version2> target;
    public final RequestFilter valueType;
    public static final ParamFactory factory = new ParamFactory();

    public Param(
        int i,
        Integer num,
        boolean z,
        boolean z2,
        ErrorPredicate<Boolean> errorPredicate,
        Integer num2,
        RequestFilter requestFilter,
        ErrorPredicate<app.util.Version> errorPredicate2,
        ErrorPredicate<Version2> errorPredicate3,
        boolean z3) {
      this.index = i;
      this.ascending = z;
      this.required = z2;
      this.condition = errorPredicate;
      this.maxValue = num2;
      this.valueType = requestFilter;
      this.source = errorPredicate2;
      this.target = errorPredicate3;
      this.deprecated = z3;
      // Only an upper bound is checked: 7 throws with the message "7 > 6", while 0 and negative
      // indexes such as -1 pass; six is also the number of Param slots in ParamSpec.
      if (i > 6) {
        String msg = i + " > 6";
        Client client = ClientHolder.INSTANCE.getClient();
        IllegalArgumentException exception = new IllegalArgumentException(msg.toString(), null);
        throw rethrow(AppSwitchErrorsKt.attachAppSwitchFrame(exception, client));
      }
      // A null minimum becomes 0, which findParameter(0) then matches.
      this.minValue = num != null ? num.intValue() : 0;
    }

    // Default-argument bridge: bits of i2 select which arguments take their default value.
    public Param(
        int i,
        Integer num,
        boolean z,
        boolean z2,
        ErrorPredicate<Boolean> errorPredicate,
        Integer num2,
        RequestFilter requestFilter,
        ErrorPredicate<app.util.Version> errorPredicate2,
        ErrorPredicate<Version2> errorPredicate3,
        boolean z3,
        int i2,
        DefaultConstructorMarker defaultConstructorMarker) {
      // Bit 1 is never tested, so the index is always used; bit 4 forces ascending true, bits 8
      // and 512 force required and deprecated false, and the other bits null out minimum,
      // condition, maximum, value type, source and target.
      this(
          i,
          (i2 & 2) != 0 ? null : num,
          ((i2 & 4) != 0) || z,
          ((i2 & 8) == 0) && z2,
          (i2 & 16) != 0 ? null : errorPredicate,
          (i2 & 32) != 0 ? null : num2,
          (i2 & 64) != 0 ? null : requestFilter,
          (i2 & 128) != 0 ? null : errorPredicate2,
          (i2 & 256) != 0 ? null : errorPredicate3,
          ((i2 & 512) == 0) && z3);
    }

    public Param(
        int i,
        Integer num,
        boolean z,
        boolean z2,
        boolean z3,
        Integer num2,
        RequestFilter requestFilter,
        app.util.Version sourceSpec,
        Version2 version2,
        boolean z4) {
      // z3 becomes a constant condition whose predicate ignores both inputs and returns z3; source
      // and target are each converted by ClassUtils.lessThan before storing.
      this(
          i,
          num,
          z,
          z2,
          (target, flag) -> _init_$lambda$12(z3, target, flag),
          num2,
          requestFilter,
          ClassUtils.lessThan(sourceSpec),
          ClassUtils.lessThan(version2),
          z4);
    }

    // Default-argument bridge: bits of i2 select which arguments take their default value.
    public Param(
        int i,
        Integer num,
        boolean z,
        boolean z2,
        boolean z3,
        Integer num2,
        RequestFilter requestFilter,
        app.util.Version sourceSpec,
        Version2 version2,
        boolean z4,
        int i2,
        DefaultConstructorMarker defaultConstructorMarker) {
      // Same layout as the other bridge, except bit 16 forces the constant condition to true; the
      // indexed factories pass mask 24, so their condition always returns TRUE and required is
      // false.
      this(
          i,
          (i2 & 2) != 0 ? null : num,
          ((i2 & 4) != 0) || z,
          ((i2 & 8) == 0) && z2,
          ((i2 & 16) != 0) || z3,
          (i2 & 32) != 0 ? null : num2,
          (i2 & 64) != 0 ? null : requestFilter,
          (i2 & 128) != 0 ? null : sourceSpec,
          (i2 & 256) != 0 ? null : version2,
          ((i2 & 512) == 0) && z4);
    }

    /**
     * Both inputs are ignored, so each call for one Param returns the same value.
     */
    public static final Boolean _init_$lambda$12(boolean value, Object target, boolean flag) {
      return value;
    }

    public final boolean isRequired() {
      return this.required;
    }

    public final boolean isAscending() {
      return this.ascending;
    }

    public final int getIndex() {
      return this.index;
    }

    public final RequestFilter getValueType() {
      return this.valueType;
    }

    public final ErrorPredicate<Version2> getTarget() {
      return this.target;
    }

    public final Integer getMaxValue() {
      return this.maxValue;
    }

    public final int getMinValue() {
      return this.minValue;
    }

    public final ErrorPredicate<app.util.Version> getSource() {
      return this.source;
    }

    @Override
    public String toString() {
      // Layout is index-minValue:ascending, then ":?" when required, ":<=max", then source, target
      // and value type; index 5, minValue 2, ascending true and max 10 with nothing else set give
      // "5-2:true:<=10".
      StringBuilder sb = new StringBuilder();
      int i = this.index;
      // Indexes of 0 or below get "~" and their absolute value, so -1 prints "~1" and 0 prints
      // "~0".
      if (i > 0) {
        sb.append(i);
      } else {
        sb.append("~");
        sb.append(Math.abs(i));
      }
      sb.append("-");
      sb.append(this.minValue);
      sb.append(":");
      sb.append(this.ascending);
      if (this.required) {
        sb.append(":?");
      }
      Integer num = this.maxValue;
      if (num != null) {
        sb.append(":<=");
        sb.append(num.intValue());
      }
      ErrorPredicate<app.util.Version> errorPredicate = this.source;
      if (errorPredicate != null) {
        sb.append(":");
        sb.append(errorPredicate);
      }
      ErrorPredicate<Version2> errorPredicate2 = this.target;
      if (errorPredicate2 != null) {
        sb.append(":");
        sb.append(errorPredicate2);
      }
      RequestFilter requestFilter = this.valueType;
      if (requestFilter != null) {
        sb.append(":");
        sb.append(requestFilter);
      }
      return sb.toString();
    }

    public static final class ParamFactory {

        /**
         * Bit 1 is not tested, so the predicate is always used; bit 2 forces ascending false, bit
         * 4 forces required true, and bits 8, 16 and 32 null out minimum, maximum and target.
         */
        public static Param ofCondition$default(
            ParamFactory paramFactory,
            ErrorPredicate errorPredicate,
            boolean z,
            boolean z2,
            Integer num,
            Integer num2,
            ErrorPredicate errorPredicate2,
            int i,
            Object obj) {
            return paramFactory.ofCondition(
                errorPredicate,
                ((i & 2) == 0) && z,
                ((i & 4) != 0) || z2,
                (i & 8) != 0 ? null : num,
                (i & 16) != 0 ? null : num2,
                (i & 32) != 0 ? null : errorPredicate2);
        }

        /**
         * Bit 1 forces the first flag, the constant condition, to true and bit 2 forces the
         * second, ascending, to false; bits 4 to 32 null out minimum, maximum, source and target.
         */
        public static Param ofFlag$default(
            ParamFactory paramFactory,
            boolean z,
            boolean z2,
            Integer num,
            Integer num2,
            app.util.Version sourceSpec,
            Version2 version2,
            int i,
            Object obj) {
            return paramFactory.ofFlag(
                ((i & 1) != 0) || z,
                ((i & 2) == 0) && z2,
                (i & 4) != 0 ? null : num,
                (i & 8) != 0 ? null : num2,
                (i & 16) != 0 ? null : sourceSpec,
                (i & 32) != 0 ? null : version2);
        }

        /**
         * Bit 1 is not tested, so ascending is taken as passed; bits 2 to 32 null out minimum,
         * maximum, transaction type, source and target, and bit 64 forces deprecated false.
         */
        public static Param ofLimit$default(
            ParamFactory paramFactory,
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2,
            int i,
            Object obj) {
            return paramFactory.ofLimit(
                z,
                (i & 2) != 0 ? null : num,
                (i & 4) != 0 ? null : num2,
                (i & 8) != 0 ? null : transactionType,
                (i & 16) != 0 ? null : sourceSpec,
                (i & 32) != 0 ? null : version2,
                ((i & 64) == 0) && z2);
        }

        /**
         * Same mask layout as ofLimit$default, delegating to ofMax.
         */
        public static Param ofMax$default(
            ParamFactory paramFactory,
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2,
            int i,
            Object obj) {
            return paramFactory.ofMax(
                z,
                (i & 2) != 0 ? null : num,
                (i & 4) != 0 ? null : num2,
                (i & 8) != 0 ? null : transactionType,
                (i & 16) != 0 ? null : sourceSpec,
                (i & 32) != 0 ? null : version2,
                ((i & 64) == 0) && z2);
        }

        /**
         * Same mask layout as ofLimit$default, delegating to ofNullable.
         */
        public static Param ofNullable$default(
            ParamFactory paramFactory,
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2,
            int i,
            Object obj) {
            return paramFactory.ofNullable(
                z,
                (i & 2) != 0 ? null : num,
                (i & 4) != 0 ? null : num2,
                (i & 8) != 0 ? null : transactionType,
                (i & 16) != 0 ? null : sourceSpec,
                (i & 32) != 0 ? null : version2,
                ((i & 64) == 0) && z2);
        }

        /**
         * Same mask layout as ofLimit$default, delegating to ofOptional.
         */
        public static Param ofOptional$default(
            ParamFactory paramFactory,
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2,
            int i,
            Object obj) {
            return paramFactory.ofOptional(
                z,
                (i & 2) != 0 ? null : num,
                (i & 4) != 0 ? null : num2,
                (i & 8) != 0 ? null : transactionType,
                (i & 16) != 0 ? null : sourceSpec,
                (i & 32) != 0 ? null : version2,
                ((i & 64) == 0) && z2);
        }

        /**
         * Same mask layout as ofLimit$default, delegating to ofRange.
         */
        public static Param ofRange$default(
            ParamFactory paramFactory,
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2,
            int i,
            Object obj) {
            return paramFactory.ofRange(
                z,
                (i & 2) != 0 ? null : num,
                (i & 4) != 0 ? null : num2,
                (i & 8) != 0 ? null : transactionType,
                (i & 16) != 0 ? null : sourceSpec,
                (i & 32) != 0 ? null : version2,
                ((i & 64) == 0) && z2);
        }

        /**
         * Same mask layout as ofLimit$default, delegating to ofSequence.
         */
        public static Param ofSequence$default(
            ParamFactory paramFactory,
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2,
            int i,
            Object obj) {
            return paramFactory.ofSequence(
                z,
                (i & 2) != 0 ? null : num,
                (i & 4) != 0 ? null : num2,
                (i & 8) != 0 ? null : transactionType,
                (i & 16) != 0 ? null : sourceSpec,
                (i & 32) != 0 ? null : version2,
                ((i & 64) == 0) && z2);
        }

        /**
         * Index -1; mask 704 sets bits 64, 128 and 512, so value type and source are null and
         * deprecated is false, while ascending, required, both bounds, the predicate and the
         * target are used as passed.
         */
        public final Param ofCondition(
            ErrorPredicate<Boolean> errorPredicate,
            boolean z,
            boolean z2,
            Integer num,
            Integer num2,
            ErrorPredicate<Version2> errorPredicate2) {
            return new Param(
                -1,
                num,
                z,
                z2,
                errorPredicate,
                num2,
                null,
                null,
                errorPredicate2,
                false,
                704,
                null);
        }

        /**
         * Arguments are reordered: z becomes the constant condition result and z2 the ascending
         * flag; mask 584 (bits 8, 64 and 512) makes required false, value type null and deprecated
         * false.
         */
        public final Param ofFlag(
            boolean z,
            boolean z2,
            Integer num,
            Integer num2,
            app.util.Version sourceSpec,
            Version2 version2) {
            return new Param(
                -1,
                num,
                z2,
                false,
                z,
                num2,
                null,
                sourceSpec,
                version2,
                false,
                584,
                null);
        }

        /**
         * Index 5; mask 24 sets bits 8 and 16 of the boolean-condition bridge, so required is
         * false and the condition is constant true even though false is passed for both.
         */
        public final Param ofLimit(
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2) {
            return new Param(
                5,
                num,
                z,
                false,
                false,
                num2,
                ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, transactionType, false, 2, null),
                sourceSpec,
                version2,
                z2,
                24,
                null);
        }

        /**
         * Index 6, the largest the Param constructor accepts; otherwise built like ofLimit.
         */
        public final Param ofMax(
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2) {
            return new Param(
                6,
                num,
                z,
                false,
                false,
                num2,
                ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, transactionType, false, 2, null),
                sourceSpec,
                version2,
                z2,
                24,
                null);
        }

        /**
         * Index 2, built like ofLimit; a null transaction type is still handed to
         * ConditionBuilder.wrap$default.
         */
        public final Param ofNullable(
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2) {
            return new Param(
                2,
                num,
                z,
                false,
                false,
                num2,
                ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, transactionType, false, 2, null),
                sourceSpec,
                version2,
                z2,
                24,
                null);
        }

        /**
         * Index 3, with the same mask 24 as the other indexed factories.
         */
        public final Param ofOptional(
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2) {
            return new Param(
                3,
                num,
                z,
                false,
                false,
                num2,
                ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, transactionType, false, 2, null),
                sourceSpec,
                version2,
                z2,
                24,
                null);
        }

        /**
         * Index 1, the lowest of the indexed factories.
         */
        public final Param ofRange(
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2) {
            return new Param(
                1,
                num,
                z,
                false,
                false,
                num2,
                ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, transactionType, false, 2, null),
                sourceSpec,
                version2,
                z2,
                24,
                null);
        }

        /**
         * Index 4; the six indexed factories use 1 to 6 once each, while ofCondition and ofFlag
         * share -1.
         */
        public final Param ofSequence(
            boolean z,
            Integer num,
            Integer num2,
            TransactionType transactionType,
            app.util.Version sourceSpec,
            Version2 version2,
            boolean z2) {
            return new Param(
                4,
                num,
                z,
                false,
                false,
                num2,
                ConditionBuilder.wrap$default(ConditionBuilder.INSTANCE, transactionType, false, 2, null),
                sourceSpec,
                version2,
                z2,
                24,
                null);
        }
    }
  }
}
