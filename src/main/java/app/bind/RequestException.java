/*
 * Runtime exception for a failed request that carries the request key, a tag, display flags, a
 * cancelled state and an optional status code, and can be passed between processes as a
 * Parcelable. writeToParcel flattens the cause to its class name and message. The nested creator
 * reads the fields back in the same order and rebuilds the cause as a RemoteException. The status
 * code is also reported as the minimum level through ThresholdSource.
 */
package app.bind;

import app.log.ThresholdSource;

import kotlin.text.StringsKt;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.lang.reflect.Method;

public final class RequestException extends RuntimeException implements Parcelable, ThresholdSource {
   /**
    * Used by the platform to rebuild instances; it must read fields in exactly the order
    * writeToParcel writes them.
    */
   public static final RequestExceptionCreator CREATOR = new RequestExceptionCreator();
   public final boolean backgrounded;
   public final Boolean cancelled;
   public final RequestKey request;
   /**
    * When true and a request is set, toString puts the request's process status in front; the
    * Method-based constructor passes false, the parcel creator passes true.
    */
   public final boolean showRequest;
   public final Integer statusCode;
   public final String tag;

   public RequestException(String message, RequestKey request, String tag, Throwable cause, boolean showRequest, boolean backgrounded, Boolean cancelled, Integer statusCode) {
      super(message, cause);
      this.request = request;
      this.tag = tag;
      this.showRequest = showRequest;
      this.backgrounded = backgrounded;
      this.cancelled = cancelled;
      this.statusCode = statusCode;
   }

   public RequestException(String message, RequestKey request, String tag, Throwable cause, boolean showRequest, boolean backgrounded, Boolean cancelled, Integer statusCode, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this(message, request, tag, cause, showRequest, backgrounded, cancelled, statusCode);
   }

   /**
    * The tag is the method's name, or null when no method is given.
    */
   public RequestException(String message, RequestKey request, Method method, boolean backgrounded, Boolean cancelled, Throwable cause, Integer statusCode) {
      this(message, request, method != null ? method.getName() : null, cause, false, backgrounded, cancelled, statusCode);
   }

   // Kotlin default-arguments constructor: set bits in mask select the default value
   public RequestException(String message, RequestKey request, Method method, boolean backgrounded, Boolean cancelled, Throwable cause, Integer statusCode, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // For example, mask 0x24 passes null for both method and cause and keeps the other
      // arguments; bit 0x40 drops the status code, and bit 8 makes backgrounded false.
      this(message, (mask & 2) != 0 ? null : request, (mask & 4) != 0 ? null : method, (mask & 8) != 0 ? false : backgrounded,
         (mask & 0x10) != 0 ? null : cancelled, (mask & 0x20) != 0 ? null : cause, (mask & 0x40) == 0 ? statusCode : null);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public final Boolean getCancelled() {
      return this.cancelled;
   }

   @Override
   public Integer getMinLevel() {
      return this.statusCode;
   }

   public final boolean isBackgrounded() {
      return this.backgrounded;
   }

   @Override
   public String toString() {
      // For example, message "failed" with a request displaying "t:2" and showRequest set gives
      // "<status>: failed: t:2", and " (backgrounded)" is appended when backgrounded is set.
      String message;
      if (this.request != null) {
         message = this.getMessage() + ": " + this.request;
         if (this.showRequest) {
            message = this.request.getStatus() + ": " + message;
         }
      } else {
         message = this.getMessage();
      }

      if (this.backgrounded) {
         message = message + " (backgrounded)";
      }

      return message;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.getMessage());
      parcel.writeTypedObject(this.request, flags);
      parcel.writeString(this.tag);
      // Booleans travel as ints, 1 for true and 0 for false.
      parcel.writeInt(!this.backgrounded ? 0 : 1);
      Integer cancelledValue;
      if (this.cancelled != null) {
         cancelledValue = this.cancelled.booleanValue() ? 1 : 0;
      } else {
         cancelledValue = null;
      }

      // Integer.MIN_VALUE marks a null cancelled, so the reader can tell unknown apart from false.
      parcel.writeInt(cancelledValue != null ? cancelledValue.intValue() : Integer.MIN_VALUE);
      Throwable cause = this.getCause();
      String causeClass;
      if (cause != null) {
         causeClass = cause.getClass().getName();
      } else {
         causeClass = null;
      }

      // Only the cause's class name and message are written, not the cause object; both are null
      // when there is no cause.
      parcel.writeString(causeClass);
      cause = this.getCause();
      String causeMessage;
      if (cause != null) {
         causeMessage = cause.getMessage();
      } else {
         causeMessage = null;
      }

      parcel.writeString(causeMessage);
   }

   /**
    * Mirrors writeToParcel field by field: message, typed request, tag, backgrounded, cancelled,
    * cause class, cause message.
    */
   public static final class RequestExceptionCreator implements Parcelable.Creator {
      @Override
      public RequestException createFromParcel(Parcel parcel) {
         String message = parcel.readString();
         RequestKey request = (RequestKey)parcel.readTypedObject(RequestKey.CREATOR);
         String tag = parcel.readString();
         boolean backgrounded;
         // Any value other than 1 reads as false.
         if (parcel.readInt() == 1) {
            backgrounded = true;
         } else {
            backgrounded = false;
         }

         int rawCancelled = parcel.readInt();
         Integer cancelledValue;
         if (rawCancelled == Integer.MIN_VALUE) {
            cancelledValue = null;
         } else {
            cancelledValue = rawCancelled;
         }

         // 1 gives TRUE, any other value except the sentinel gives FALSE.
         Boolean cancelled = cancelledValue != null ? Boolean.valueOf(cancelledValue.intValue() == 1) : null;
         String causeClass = parcel.readString();
         String causeMessage = parcel.readString();
         // The original cause cannot cross the process boundary, so it is rebuilt as a RemoteException
         RemoteException cause = null;
         if (causeClass != null) {
            cause = new RemoteException(causeClass + ": " + causeMessage);
         }

         String fullMessage = message;
         // The cause message is added to the text as " - message" only when no cause class was
         // read and the message is not blank.
         if (cause == null && causeMessage != null && !StringsKt.isBlank(causeMessage)) {
            fullMessage = message + " - " + causeMessage;
         }

         // Rebuilt exceptions always show the request status and carry no status code.
         return new RequestException(fullMessage, request, tag, cause, true, backgrounded, cancelled, null, null);
      }

      @Override
      public RequestException[] newArray(int size) {
         return new RequestException[size];
      }
   }
}
