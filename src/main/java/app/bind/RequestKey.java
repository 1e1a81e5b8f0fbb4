/*
 * Parcelable identity of a request: a key, a process scope and a tag, plus a priority, payload,
 * attempt, phase, timeout and resolved flag. Equality and hashing use only key, scope and tag, so
 * two keys that differ in priority or timeout compare equal. The inverted copy, process status,
 * cache key and display text are computed lazily on first use. withPriority and withTimeout return
 * new instances instead of changing fields. writeToParcel and the nested creator must keep the
 * same field order and the same null sentinels.
 */
package app.bind;

import app.util.Named;
import app.util.ProcessIdentity;
import app.util.ProcessInfosKt;
import app.util.ProcessScope;

import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class RequestKey implements Parcelable, Named {
   /**
    * Reads what writeToParcel writes, in the same order and with the same sentinels.
    */
   public static final RequestKeyCreator CREATOR = new RequestKeyCreator();
   public final int attempt;
   public final kotlin.Lazy cacheKeyLazy;
   public final kotlin.Lazy displayLazy;
   public final kotlin.Lazy invertedLazy;
   public final String key;
   public final BindPhase mode;
   public final Object payload;
   public final Integer priority;
   /**
    * The only non-final field; getTimeoutState reads it live, while the inverted copy captures its
    * value when first built.
    */
   public boolean resolved;
   public final String tag;
   public final Long timeoutMs;
   public final ProcessScope type;
   public final kotlin.Lazy statusLazy;

   public RequestKey(String key, ProcessScope type, String tag, Integer priority, Object payload, int attempt, BindPhase mode, Long timeoutMs, boolean resolved) {
      super();
      this.key = key;
      this.type = type;
      this.tag = tag;
      this.priority = priority;
      this.payload = payload;
      this.attempt = attempt;
      this.mode = mode;
      this.timeoutMs = timeoutMs;
      this.resolved = resolved;
      // NONE mode adds no locking; each lazy value is built on first access by whichever thread
      // reads it.
      LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;

      // Same request with the opposite scope and negated priority
      final class InvertedInitializer extends Lambda<RequestKey> implements kotlin.jvm.functions.Function0<RequestKey> {
         public InvertedInitializer() {
            super(0);
         }

         @Override
         public final RequestKey invoke() {
            Integer priority = RequestKey.this.priority;
            // The payload becomes TRUE or null, so the copy keeps only whether a payload existed;
            // priority 3 becomes -3 and the scope comes from opposite().
            return new RequestKey(RequestKey.this.key, RequestKey.this.type.opposite(), RequestKey.this.tag,
               priority != null ? Integer.valueOf(-priority.intValue()) : null,
               RequestKey.this.payload != null ? Boolean.TRUE : null, RequestKey.this.attempt, RequestKey.this.mode,
               RequestKey.this.timeoutMs, RequestKey.this.resolved);
         }
      }
      this.invertedLazy = kotlin.LazyKt.lazy(lazyMode, new InvertedInitializer());

      final class StatusInitializer extends Lambda<ProcessIdentity> implements kotlin.jvm.functions.Function0<ProcessIdentity> {
         public StatusInitializer() {
            super(0);
         }

         @Override
         public final ProcessIdentity invoke() {
            // Looked up for the current process from key and scope, once per instance.
            return ProcessInfosKt.forCurrentProcess(RequestKey.this.key, RequestKey.this.type);
         }
      }
      this.statusLazy = kotlin.LazyKt.lazy(lazyMode, new StatusInitializer());

      final class CacheKeyInitializer extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
         public CacheKeyInitializer() {
            super(0);
         }

         @Override
         public final String invoke() {
            // Mask 3 sets both default bits, so the cache key is buildKey(false, false).
            return RequestKey.buildKey$default(RequestKey.this, false, false, 3, null);
         }
      }
      this.cacheKeyLazy = kotlin.LazyKt.lazy(lazyMode, new CacheKeyInitializer());

      final class DisplayInitializer extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
         public DisplayInitializer() {
            super(0);
         }

         @Override
         public final String invoke() {
            String text;
            // Tag, then ":priority" when one is set, then "!" when a timeout is set; for example
            // tag "load", priority 2 and a timeout give "load:2!".
            if (RequestKey.this.getPriority() == null) {
               text = RequestKey.this.getTag();
            } else {
               text = RequestKey.this.getTag() + ":" + RequestKey.this.getPriority();
            }

            String display = text;
            if (RequestKey.getTimeoutMs(RequestKey.this) != null) {
               display = text + "!";
            }

            return display;
         }
      }
      this.displayLazy = kotlin.LazyKt.lazy(lazyMode, new DisplayInitializer());
   }

   public static final Long getTimeoutMs(RequestKey request) {
      return request.timeoutMs;
   }

   // Kotlin default-arguments bridge: set bits in mask select the default value
   public static String buildKey$default(RequestKey request, boolean asNonPriority, boolean asNoTag, int mask, Object unused) {
      // Bit 1 forces asNonPriority to false and bit 2 forces asNoTag to false; for example, mask 1
      // with asNoTag true calls buildKey(false, true).
      return request.buildKey((mask & 1) != 0 ? false : asNonPriority, (mask & 2) != 0 ? false : asNoTag);
   }

   public final ProcessScope getType() {
      return this.type;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      // Checked before identity, so a null argument returns false.
      if (!(other instanceof RequestKey)) {
         return false;
      }
      if (other == this) {
         return true;
      }
      RequestKey request = (RequestKey)other;
      // Only key, scope and tag are compared, matching hashCode; priority, payload, attempt,
      // phase, timeout and resolved do not count.
      return Intrinsics.areEqual(this.key, request.key) && this.type == request.type && Intrinsics.areEqual(this.tag, request.tag);
   }

   @Override
   public int hashCode() {
      return Objects.hash(new Object[]{this.key, this.type, this.tag});
   }

   public final String getCacheKey() {
      return (String)this.cacheKeyLazy.getValue();
   }

   public final String getDisplay() {
      return (String)this.displayLazy.getValue();
   }

   public final String getKey() {
      return this.key;
   }

   @Override
   public String getName() {
      return this.tag;
   }

   public final Integer getPriority() {
      return this.priority;
   }

   public ProcessIdentity getStatus() {
      return (ProcessIdentity)this.statusLazy.getValue();
   }

   public final String getTag() {
      return this.tag;
   }

   // (timeout pending, timeout in ms or 0)
   public final kotlin.Pair<Boolean, Long> getTimeoutState() {
      Long timeoutMs = this.timeoutMs;
      // For example, timeout 500 while unresolved gives (true, 500), the same timeout once
      // resolved gives (false, 500), and a null timeout gives (false, 0).
      return new kotlin.Pair<>(this.timeoutMs != null && !this.resolved, timeoutMs != null ? timeoutMs.longValue() : 0L);
   }

   public final RequestKey getInverted() {
      // Built on the first call, then the same instance is returned each time.
      return (RequestKey)this.invertedLazy.getValue();
   }

   public final String buildKey(boolean asNonPriority, boolean asNoTag) {
      String tagPart;
      // The tag is dropped only when asNoTag is set and the enabled flag is off.
      if (asNoTag && !MarkersKt.isEnabled()) {
         tagPart = "";
      } else {
         tagPart = ":" + this.tag;
      }

      String result;
      if (this.payload == null) {
         // A negative priority is appended as its absolute value unless asNonPriority is set; for
         // example key "k", tag "t" and priority -2 give "k:<scope>:t:2", while priority 2 gives
         // "k:<scope>:t".
         if (asNonPriority || this.priority == null || this.priority >= 0) {
            result = this.key + ":" + this.type + tagPart;
         } else {
            result = this.key + ":" + this.type + tagPart + ":" + -this.priority;
         }
      } else {
         // With a payload, the key is only the phase plus the tag part; key, scope and priority
         // are left out.
         result = this.mode + tagPart;
      }

      String output = result;
      if (MarkersKt.isEnabled()) {
         // When enabled, the text is replaced by the decimal form of its String hash code, so
         // different inputs can map to the same key.
         output = String.valueOf(result.hashCode());
      }

      return output;
   }

   @Override
   public String toString() {
      return this.getDisplay();
   }

   public final RequestKey withPriority(Integer priority) {
      // Returns this when the priority is unchanged, otherwise a copy that keeps every other
      // field, including resolved.
      return Intrinsics.areEqual(priority, this.priority)
         ? this
         : new RequestKey(this.key, this.type, this.tag, priority, this.payload, this.attempt, this.mode, this.timeoutMs, this.resolved);
   }

   public final RequestKey withTimeout(Long timeoutMs) {
      // Non-positive timeouts mean no timeout
      Long newTimeout;
      // For example, 0 or -5 becomes null; a timeout that actually changes yields a copy with
      // resolved reset to false.
      if (timeoutMs != null && timeoutMs.longValue() <= 0L) {
         newTimeout = null;
      } else {
         newTimeout = timeoutMs;
      }

      return Intrinsics.areEqual(newTimeout, this.timeoutMs)
         ? this
         : new RequestKey(this.key, this.type, this.tag, this.priority, this.payload, this.attempt, this.mode, newTimeout, false);
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Payload kind: 0 none, 1 boolean, 2 class name, 3 string form
      Object payload = this.payload;
      // Kinds 2 and 3 are both read back as a plain String, so a Class payload returns as its
      // canonical name.
      if (payload == null) {
         parcel.writeInt(0);
      } else if (payload instanceof Boolean) {
         parcel.writeInt(1);
         parcel.writeInt(Intrinsics.areEqual((Boolean)this.payload, Boolean.TRUE) ? 1 : 0);
      } else {
         String payloadText;
         if (payload instanceof Class) {
            parcel.writeInt(2);
            payloadText = ((Class)this.payload).getCanonicalName();
         } else {
            parcel.writeInt(3);
            payloadText = this.payload.toString();
         }

         parcel.writeString(payloadText);
      }

      parcel.writeString(this.key);
      // Enums travel by ordinal, so writer and reader must share the same constant order.
      parcel.writeInt(this.type.ordinal());
      parcel.writeString(this.tag);
      Integer priority = this.priority;
      int priorityValue;
      if (priority != null) {
         priorityValue = priority;
      } else {
         // Integer.MIN_VALUE stands for null, so a real priority of exactly that value reads back
         // as null.
         priorityValue = Integer.MIN_VALUE;
      }

      parcel.writeInt(priorityValue);
      parcel.writeInt(this.attempt);
      parcel.writeInt(this.mode.ordinal());
      Long timeoutMs = this.timeoutMs;
      long timeoutValue;
      if (timeoutMs != null) {
         timeoutValue = timeoutMs;
      } else {
         // Long.MIN_VALUE stands for null, so a timeout of exactly that value reads back as null.
         timeoutValue = Long.MIN_VALUE;
      }

      parcel.writeLong(timeoutValue);
      int resolvedValue = 0;
      if (this.resolved) {
         resolvedValue = 1;
      }

      parcel.writeInt(resolvedValue);
   }

   public static final class RequestKeyCreator implements Parcelable.Creator {
      @Override
      public RequestKey createFromParcel(Parcel parcel) {
         int payloadKind = parcel.readInt();
         Object payload;
         if (payloadKind != 0) {
            // Any kind other than 0 or 1 reads one string, which covers kinds 2 and 3.
            if (payloadKind != 1) {
               payload = parcel.readString();
            } else {
               boolean flag;
               if (parcel.readInt() == 1) {
                  flag = true;
               } else {
                  flag = false;
               }

               payload = flag;
            }
         } else {
            payload = null;
         }

         String key = parcel.readString();
         // The ordinal read from the parcel indexes the constants directly; an out-of-range value
         // throws ArrayIndexOutOfBoundsException.
         ProcessScope[] scopes = (ProcessScope[])ProcessScope.class.getEnumConstants();
         ProcessScope type;
         if (scopes != null) {
            type = scopes[parcel.readInt()];
         } else {
            type = null;
         }

         String tag = parcel.readString();
         int rawPriority = parcel.readInt();
         Integer priority;
         if (rawPriority == Integer.MIN_VALUE) {
            priority = null;
         } else {
            priority = rawPriority;
         }

         int attempt = parcel.readInt();
         BindPhase[] phases = (BindPhase[])BindPhase.class.getEnumConstants();
         BindPhase mode;
         if (phases != null) {
            mode = phases[parcel.readInt()];
         } else {
            mode = null;
         }

         long rawTimeout = parcel.readLong();
         Long timeoutMs;
         if (rawTimeout == Long.MIN_VALUE) {
            timeoutMs = null;
         } else {
            timeoutMs = rawTimeout;
         }

         boolean resolved;
         if (parcel.readInt() == 1) {
            resolved = true;
         } else {
            resolved = false;
         }

         // Lazy values are not transferred; they are rebuilt on demand from the fields read here.
         return new RequestKey(key, type, tag, priority, payload, attempt, mode, timeoutMs, resolved);
      }

      @Override
      public RequestKey[] newArray(int size) {
         return new RequestKey[size];
      }
   }
}
