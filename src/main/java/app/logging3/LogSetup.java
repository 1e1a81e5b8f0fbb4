/*
 * Sets up logging for a Client. The constructor builds a LoggerFactory whose target combines two
 * delegates: a file delegate that adds a visibility extra and a nested failure JSON object, and a
 * logcat delegate that prefixes tags with a lifecycle state label. createLogger wraps that factory
 * in a DelegatingLogger configured with an ExtraContext, whose formatter map is built lazily. One
 * TimestampSupplier feeds both delegates' policies with server and local time. The inner classes
 * reach the shared Client through getConfig, and withExtras writes the last-seen timestamp back
 * into it.
 */
package app.logging3;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.bundle2.SdkConfig;
import app.client.ClientOptions;
import app.client.ConnectionMode;
import app.client.EmptyHolder;
import app.client.ErrorInfo;
import app.client.FailureException;
import app.client.ScopedValue;
import app.log.JsonStrings;
import app.log.LazyLogger;
import app.log.LogContextsKt;
import app.log.LogFilter;
import app.log.LogRecord;
import app.log.LogTarget;
import app.log.LoggerConfig;
import app.log.LoggerFactory;
import app.log.ValueFormatter;
import app.request.AppSwitchErrorsKt;
import app.request.Client;
import app.request.ClientManager;
import app.request.ForegroundTracker;
import app.request.IntegerFormatter;
import app.request.ThreadLabels;
import app.util.CollectionEqualsKt;
import app.util.ObjectDescriptionsKt;
import app.util.ServerTimestamp;
import app.util.StackTraceKt;
import app.util.Toggleable;
import android.app.Application;
import android.os.Environment;
import filelog.FileLogDelegate;
import filelog.FileLogOptions;
import filelog.LogCatLogDelegate;
import filelog.LogCatOptions;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

public final class LogSetup extends LazyLogger {
  public final Client config;
  public final LoggerFactory logger;

  public final LogCatOptions createPolicy(Integer limit, Function0<Pair<Long, Long>> timestamps) {
    // A null limit falls back to 5; the value becomes the superclass limit of FixedTimeoutPolicy.
    int size = limit != null ? limit : 5;
    return new FixedTimeoutPolicy(timestamps, size);
  }

  public LogSetup(Client config) {
    this.config = config;
    // config is assigned first because createLogger2 reads it for session, options and version
    // name.
    this.logger = createLogger2();
  }

  @Override
  public DelegatingLogger createLogger() {
    // ExtraContext(null, 1, null) sets bit 0 of its mask, so the context starts with no extra
    // formatters.
    return new DelegatingLogger(LoggerFactory.createLogger$default(logger, new ExtraContext(null, 1, null), null, 0, 6, null));
  }

  public final LoggerFactory createLogger2() {
    File file;
    ClientManager manager = this.config.getSession();
    ClientOptions options = this.config.getOptions();
    final TimestampSupplier supplier = new TimestampSupplier();
    ScopedValue store = options.getStore();
    // The store's count, or 5 when there is no store or count, sizes the policy that the logcat
    // delegate keeps.
    LogCatOptions policy = createPolicy(store != null ? store.getCount() : null, (Function0) supplier);
    LogFilter filter = LogContextsKt.contextOf(policy, null, 1, (Object) null);
    Application application = options.getApplication();
    ScopedValue store2 = options.getStore();
    // The directory comes from the store when it names a file, otherwise from the app's external
    // files directory, which getExternalFilesDir may return as null.
    if (store2 == null || (file = store2.getFile()) == null) {
      file = application.getExternalFilesDir((String) null);
    }
    // Emulated external storage is not used; the default log directory is taken instead.
    if (file != null && Environment.isExternalStorageEmulated(file)) {
      file = null;
    }
    LogCatOptions fallbackPolicy = policy;
    // mergeLevel combines the filter's level with 5 and is handed to the LoggerFactory.
    int mergeLevel = filter.mergeLevel(filter.getLevel(), 5);
    // The file delegate uses a filter enabled for level 2, narrowing with withLimit(2) when the
    // filter is not.
    LogFilter mapper = filter.isEnabled(2) ? filter : filter.withLimit(2);
    // Only when that changes the level does the file delegate get its own policy limited to the
    // new level; the logcat delegate keeps the original policy.
    if (mapper.getLevel() != filter.getLevel()) {
      fallbackPolicy = createPolicy(mapper.getLevel(), (Function0) supplier);
    }
    // A null directory falls back to FileLogDelegate.fileNames.getLogDirectory, and the file
    // delegate is joined to the logcat delegate through combineWith.
    LogTarget target = new FailureFileLogDelegate(application, mapper, this, manager, new FileLogOptions(config.getSession().getSessionInfo().getConfig().getVersionName(), "app-switch", file != null ? file : new File(FileLogDelegate.fileNames.getLogDirectory(application, "acme")), "acme", 0, 0, false, 0, false, fallbackPolicy, 496, (DefaultConstructorMarker) null)).combineWith(new VisibilityLogCatDelegate(policy, manager));
    // The app id is built from the client's credentials.
    return new LoggerFactory(target, SdkConfig.buildAppId(options.getCredentials()), mergeLevel);
  }

  /**
   * File delegate that adds a visibility extra to every record and appends failure details from a
   * FailureException found in a logged throwable.
   */
  public static final class FailureFileLogDelegate extends FileLogDelegate {
    /**
     * The level-2 filter chosen in createLogger2; it decides which records update the last-seen
     * time.
     */
    public final LogFilter activeFilter;
    public final LogSetup setup;
    public final ClientManager manager;

    public FailureFileLogDelegate(Application application, LogFilter logFilter, LogSetup logSetup, ClientManager clientManager, FileLogOptions fileLogOptions) {
      super(application, fileLogOptions);
      this.activeFilter = logFilter;
      this.setup = logSetup;
      this.manager = clientManager;
    }

    @Override
    public boolean writeExtras(BufferedWriter writer, boolean isWriteComma, LoggerConfig loggerConfig, LogRecord logRecord, String message, Throwable throwable, Object[] args, Map<String, ? extends Object> map) throws IOException {
      boolean writeComma = super.writeExtras(writer, isWriteComma, loggerConfig, logRecord, message, throwable, args, map);
      // Returns true when a failure object was written, and otherwise the base result. A throwable
      // for which findCause finds no FailureException, or one whose failure is null, adds nothing.
      if (throwable != null) {
        FailureException exception = StackTraceKt.findCause(throwable, FailureException.class);
        ErrorInfo failureInfo = exception != null ? exception.getFailure() : null;
        if (failureInfo != null) {
          // The base result decides whether the failure object needs a leading comma.
          writeFailure(writer, failureInfo, writeComma);
          return true;
        }
      }
      return writeComma;
    }

    // Writes the failure as a nested JSON object, following chained failures in the cause.
    public final void writeFailure(BufferedWriter writer, ErrorInfo errorInfo, boolean isWriteComma) throws IOException {
      // The flag adds a comma separating this object from a field written before it.
      if (isWriteComma) {
        writer.write(",");
      }
      writer.write("\"failure\":{");
      Integer code = errorInfo.getCode();
      writer.write("\"");
      writer.write("code");
      writer.write("\":");
      // code is always written first, which is why every later field starts with a comma.
      writer.write(code.toString());
      Integer detailedCode = errorInfo.getDetailedCode();
      if (detailedCode != null) {
        writer.write(",\"");
        writer.write("detailedCode");
        writer.write("\":");
        writer.write(detailedCode.toString());
      }
      // Readable names are written only for recoverable failures, and a name is skipped when
      // Intrinsics.areEqual matches it with the number's digits.
      if (AppSwitchErrorsKt.isRecoverableFailure(errorInfo)) {
        String codeName = AppSwitchErrorsKt.formatStatus$default(EmptyHolder.INSTANCE, errorInfo.getCode(), false, 2, (Object) null);
        // For code 7 a name of "7" is skipped, while any other non-null name is written.
        if (!(codeName == null || Intrinsics.areEqual(codeName, String.valueOf(errorInfo.getCode())))) {
          writer.write(",\"");
          writer.write("codeName");
          writer.write("\":");
          // Each string field below follows one pattern: Number or Boolean values and values that
          // JsonStrings.isJsonObject accepts are written as they are, anything else through
          // FileLogDelegate.writeEscapedString.
          if (((Object) codeName instanceof Number) || ((Object) codeName instanceof Boolean)) {
            writer.write(codeName.toString());
          } else if (JsonStrings.isJsonObject(codeName)) {
            writer.write(codeName.toString());
          } else {
            FileLogDelegate.writeEscapedString(this, writer, codeName.toString());
          }
        }
        // The detailed name is derived from the code and the detailed code together.
        String detailedCodeName = IntegerFormatter.formatDefault$default(IntegerFormatter.INSTANCE, errorInfo.getCode(), errorInfo.getDetailedCode(), false, 4, (Object) null);
        if (detailedCodeName != null) {
          Integer detailedCode2 = errorInfo.getDetailedCode();
          // A null detailed code compares against null, so any non-null detailed name is written.
          if (!Intrinsics.areEqual(detailedCodeName, detailedCode2 != null ? detailedCode2.toString() : null)) {
            writer.write(",\"");
            writer.write("detailedCodeName");
            writer.write("\":");
            if (((Object) detailedCodeName instanceof Number) || ((Object) detailedCodeName instanceof Boolean)) {
              writer.write(detailedCodeName.toString());
            } else if (JsonStrings.isJsonObject(detailedCodeName)) {
              writer.write(detailedCodeName.toString());
            } else {
              FileLogDelegate.writeEscapedString(this, writer, detailedCodeName.toString());
            }
          }
        }
      }
      String message = errorInfo.getMessage();
      if (message != null) {
        writer.write(",\"");
        writer.write("message");
        writer.write("\":");
        if (((Object) message instanceof Number) || ((Object) message instanceof Boolean)) {
          writer.write(message.toString());
        } else if (JsonStrings.isJsonObject(message)) {
          writer.write(message.toString());
        } else {
          FileLogDelegate.writeEscapedString(this, writer, message.toString());
        }
      }
      // The request name is written under the key requestId.
      String requestId = errorInfo.getRequestName();
      if (requestId != null) {
        writer.write(",\"");
        writer.write("requestId");
        writer.write("\":");
        if (((Object) requestId instanceof Number) || ((Object) requestId instanceof Boolean)) {
          writer.write(requestId.toString());
        } else if (JsonStrings.isJsonObject(requestId)) {
          writer.write(requestId.toString());
        } else {
          FileLogDelegate.writeEscapedString(this, writer, requestId.toString());
        }
      }
      // requestCode is a Long and is written as a bare number.
      Long requestCode = errorInfo.getRequestCode();
      if (requestCode != null) {
        writer.write(",\"");
        writer.write("requestCode");
        writer.write("\":");
        writer.write(requestCode.toString());
      }
      // origin is an object, not a string, and is written through its toString in the raw or
      // escaped branch.
      ConnectionMode origin = errorInfo.getOrigin();
      if (origin != null) {
        writer.write(",\"");
        writer.write("origin");
        writer.write("\":");
        if (((Object) origin instanceof Number) || ((Object) origin instanceof Boolean)) {
          writer.write(origin.toString());
        } else if (JsonStrings.isJsonObject(origin)) {
          writer.write(origin.toString());
        } else {
          FileLogDelegate.writeEscapedString(this, writer, origin.toString());
        }
      }
      String version = errorInfo.getVersion();
      if (version != null) {
        writer.write(",\"");
        writer.write("version");
        writer.write("\":");
        if (((Object) version instanceof Number) || ((Object) version instanceof Boolean)) {
          writer.write(version.toString());
        } else if (JsonStrings.isJsonObject(version)) {
          writer.write(version.toString());
        } else {
          FileLogDelegate.writeEscapedString(this, writer, version.toString());
        }
      }
      // fullVersion is considered only when Intrinsics.areEqual does not match it with version.
      if (!Intrinsics.areEqual(errorInfo.getFullMessage(), errorInfo.getVersion())) {
        // The full message is written under the key fullVersion; when it and version are both null
        // the check above already skips it.
        String fullVersion = errorInfo.getFullMessage();
        if (fullVersion != null) {
          writer.write(",\"");
          writer.write("fullVersion");
          writer.write("\":");
          if (((Object) fullVersion instanceof Number) || ((Object) fullVersion instanceof Boolean)) {
            writer.write(fullVersion.toString());
          } else if (JsonStrings.isJsonObject(fullVersion)) {
            writer.write(fullVersion.toString());
          } else {
            FileLogDelegate.writeEscapedString(this, writer, fullVersion.toString());
          }
        }
      }
      // The value stored in the ErrorInfo under Object.class is written as value.
      Object value = errorInfo.get(Object.class);
      if (value != null) {
        writer.write(",\"");
        writer.write("value");
        writer.write("\":");
        if ((value instanceof Number) || (value instanceof Boolean)) {
          writer.write(value.toString());
        } else if (JsonStrings.isJsonObject(value)) {
          writer.write(value.toString());
        } else {
          FileLogDelegate.writeEscapedString(this, writer, value.toString());
        }
      }
      // The cause is written as its toString, not as a nested object; a FailureException cause is
      // also expanded below.
      Throwable cause = errorInfo.getError();
      if (cause != null) {
        writer.write(",\"");
        writer.write("error");
        writer.write("\":");
        if (((Object) cause instanceof Number) || ((Object) cause instanceof Boolean)) {
          writer.write(cause.toString());
        } else if (JsonStrings.isJsonObject(cause)) {
          writer.write(cause.toString());
        } else {
          FileLogDelegate.writeEscapedString(this, writer, cause.toString());
        }
      }
      // callbackId and its label are written only when the ErrorInfo has a callback id.
      if (errorInfo.getCallbackId() != null) {
        Integer callbackId = errorInfo.getCallbackId();
        if (callbackId != null) {
          writer.write(",\"");
          writer.write("callbackId");
          writer.write("\":");
          writer.write(callbackId.toString());
        }
        String callbackIdName = ThreadLabels.formatLabel$default(ThreadLabels.INSTANCE, errorInfo.getCallbackId(), false, 2, (Object) null);
        if (callbackIdName != null) {
          Integer callbackId2 = errorInfo.getCallbackId();
          // As with the detailed code, a label equal to the id's digits is skipped.
          if (!Intrinsics.areEqual(callbackIdName, callbackId2 != null ? callbackId2.toString() : null)) {
            writer.write(",\"");
            writer.write("callbackIdName");
            writer.write("\":");
            if (((Object) callbackIdName instanceof Number) || ((Object) callbackIdName instanceof Boolean)) {
              writer.write(callbackIdName.toString());
            } else if (JsonStrings.isJsonObject(callbackIdName)) {
              writer.write(callbackIdName.toString());
            } else {
              FileLogDelegate.writeEscapedString(this, writer, callbackIdName.toString());
            }
          }
        }
      }
      Throwable cause2 = errorInfo.getError();
      // Any other cause type ends the chain here.
      if (!(cause2 instanceof FailureException)) {
        cause2 = null;
      }
      FailureException failureException = (FailureException) cause2;
      ErrorInfo failure = failureException != null ? failureException.getFailure() : null;
      if (failure != null) {
        // A failing cause nests its own failure object inside this one, always after a comma since
        // code was written, giving {"code":1,...,"failure":{"code":2,...}}.
        writeFailure(writer, failure, true);
      }
      // This brace closes the object after any nested failures, so braces balance at every depth.
      writer.write("}");
    }

    @Override
    public Map<String, Object> withExtras(LoggerConfig loggerConfig, LogRecord logRecord, String message, Throwable throwable, Map<String, Object> extra, Object[] args) {
      // Records loggable at level 5 for the delegate's filter update the client's last-seen time
      // with their timestamp.
      if (this.activeFilter.isLoggable(logRecord, 5)) {
        LogSetup.getConfig(this.setup).setLastSeen(logRecord.getTimestamp());
      }
      // The label comes from the session lifecycle at the moment of writing.
      String visibility = ForegroundTracker.stateLabel$default(this.manager.getLifecycle(), (String) null, 1, (Object) null);
      // A null map is replaced by one built with MapsKt.mutableMapOf. A given map is modified in place, so
      // the caller's map gains the visibility entry.
      if (extra == null) {
        extra = MapsKt.mutableMapOf(TuplesKt.to("visibility", visibility));
      } else {
        extra.put("visibility", visibility);
      }
      return extra;
    }
  }

  /**
   * Logcat delegate whose tags are prefixed with the lifecycle's state label.
   */
  public static final class VisibilityLogCatDelegate extends LogCatLogDelegate {
    public final ClientManager manager;

    public VisibilityLogCatDelegate(LogCatOptions logCatOptions, ClientManager clientManager) {
      super(logCatOptions);
      this.manager = clientManager;
    }

    @Override
    public String formatTag(LoggerConfig loggerConfig, LogRecord logRecord, Object... args) {
      // The tag is the label, a slash, then the base tag: label L and base tag T give "L/T"; the
      // base receives a copy of args.
      return ForegroundTracker.stateLabel$default(this.manager.getLifecycle(), (String) null, 1, (Object) null) + '/' + super.formatTag(loggerConfig, logRecord, (Object[]) Arrays.copyOf(args, args.length));
    }
  }

  /**
   * Accessor used by the inner classes and ContextMapFactory to reach the shared Client.
   */
  public static final Client getConfig(LogSetup setup) {
    return setup.config;
  }

  /**
   * Supplies the time pair handed to both log policies.
   */
  public final class TimestampSupplier extends Lambda<Pair<? extends Long, ? extends Long>> implements Function0<Pair<? extends Long, ? extends Long>> {
    public TimestampSupplier() {
      super(0);
    }

    @Override
    public Pair<Long, Long> invoke() {
      // The pair is (server time or null, local time): the local clock reading is converted
      // through the client's ServerTimestamp, and the first element is null when getState returns
      // null.
      long now = System.currentTimeMillis();
      ServerTimestamp state = LogSetup.getConfig(LogSetup.this).getState();
      return new Pair<>(state != null ? Long.valueOf(state.toServerTime(now)) : null, now);
    }
  }

  /**
   * Logger config whose formatter map is built on first use by ContextMapFactory. active starts
   * false, so isEnabled reports false until it is set.
   */
  public final class ExtraContext implements Toggleable, LoggerConfig {
    public boolean active;
    public final Lazy lazyMap;

    @Override
    public boolean isEnabled() {
      return this.active;
    }

    public ExtraContext(Map<Class<? extends Object>, ? extends ValueFormatter> extras) {
      // NONE makes the lazy unsynchronized, so the first getFormatters call should not happen on
      // two threads at once.
      this.lazyMap = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ContextMapFactory(LogSetup.this, extras));
    }

    @Override
    public LoggerConfig withFormatters(Map<Class<? extends Object>, ? extends ValueFormatter> formatterMap) {
      // An empty map, or one equal to the current formatters, returns this, and the comparison
      // builds the lazy map. Any other map becomes the extras of a new context, merged over the
      // defaults, whose active flag starts false again.
      return (formatterMap.isEmpty() || CollectionEqualsKt.mapsEqual(formatterMap, getFormatters())) ? this : new ExtraContext(formatterMap);
    }

    @Override
    public Map<Class<? extends Object>, ValueFormatter> getFormatters() {
      // The first call runs ContextMapFactory.invoke; later calls return the same map.
      return (Map) this.lazyMap.getValue();
    }

    @Override
    public String toString() {
      return ObjectDescriptionsKt.describeWithDefaults(this, (Object[]) new Object[0], false, 2, (Object) null);
    }

    // Default-argument constructor: bit 0 of the mask leaves the extras out.
    public ExtraContext(Map extras, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? null : extras);
    }
  }
}
