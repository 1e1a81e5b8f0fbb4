/*
 * A log failure value made of a message, format arguments and an optional throwable, which can
 * travel through an Android Parcel. writeToParcel flattens the arguments to strings and the
 * throwable to its class name, message and stack-frame strings. The creator reads these back in
 * the same order and rebuilds a ReconstructedException whose frames are parsed with the two
 * regexes. Equality compares message, throwable and arguments, while the hash uses the message
 * alone.
 */
package app.log2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import app.log.LogFailure;

public class LogMessage implements LogFailure, Parcelable {
    public static final class LogMessageCreator implements Creator {
        public LogMessageCreator() {
        }

        public LogMessageCreator(kotlin.jvm.internal.DefaultConstructorMarker marker0) {
            this();
        }

        @Override
        public LogMessage createFromParcel(Parcel parcel0) {
            // The read order must match writeToParcel: message, arguments, class name, throwable
            // message, frames. Arguments come back as the strings that were written, not as their
            // original objects.
            String s = parcel0.readString();
            String[] arr_s = parcel0.createStringArray();
            String s2 = parcel0.readString();
            String s3 = parcel0.readString();
            String[] arr_s1 = parcel0.createStringArray();
            Throwable throwable0 = null;
            // A throwable is rebuilt only when both the class name and the message were written.
            // Its message is the throwable message s3, and its class name is s2.
            if(s2 != null && s3 != null) {
                throwable0 = new ReconstructedException(s3, s2);
                ArrayList arrayList0 = new ArrayList();
                if(arr_s1 != null && arr_s1.length != 0) {
                    Iterator iterator0 = kotlin.jvm.internal.ArrayIteratorKt.iterator(arr_s1);
                    while(iterator0.hasNext()) {
                        String s4 = (String)iterator0.next();
                        // A frame such as "com.a.B.run(B.java:12)" splits into class "com.a.B",
                        // method "run" and location "B.java:12". Lines that do not match this
                        // pattern are skipped.
                        kotlin.text.MatchResult match0 = LogMessage.STACK_METHOD_PATTERN.find(s4, 0);
                        if(match0 != null) {
                            try {
                                kotlin.text.MatchResult.Destructured groups0 = match0.getDestructured();
                                String s5 = (String)groups0.getMatch().getGroupValues().get(1);
                                String s6 = (String)groups0.getMatch().getGroupValues().get(2);
                                String s7 = (String)groups0.getMatch().getGroupValues().get(3);
                                kotlin.text.MatchResult match1 = LogMessage.STACK_FILE_PATTERN.find(s7, 0);
                                kotlin.Pair pair2 = match1 == null ? new kotlin.Pair(s7, (kotlin.text.StringsKt.contains(s7, "Native", false) ? -2 : -1)) : new kotlin.Pair(((String)match1.getDestructured().getMatch().getGroupValues().get(1)), Integer.parseInt(((String)match1.getDestructured().getMatch().getGroupValues().get(2))));
                                arrayList0.add(new StackTraceElement(s5, s6, ((String)pair2.component1()), ((Number)pair2.component2()).intValue()));
                            }
                            catch(Throwable throwable1) {
                                kotlin.Unit unit1 = kotlin.Unit.INSTANCE;
                            }
                        }
                    }
                    // Runs only when the frame array is non-empty. Otherwise the rebuilt exception
                    // keeps the trace captured where it was constructed in this method.
                    throwable0.setStackTrace(((StackTraceElement[])arrayList0.toArray(new StackTraceElement[0])));
                }
            }
            return new LogMessage(s, arr_s, throwable0);
        }

        @Override
        public Object[] newArray(int v) {
            return new LogMessage[v];
        }
    }

    public final Object[] args;
    public final Throwable cause;
    public final String message;

    /**
     * Parcelable looks up this static CREATOR field to read instances back.
     */
    public static final LogMessageCreator CREATOR = new LogMessageCreator(null);
    public static final kotlin.text.Regex STACK_METHOD_PATTERN = new kotlin.text.Regex("^(.+)\\.([^.]+)\\((.+)\\)$");
    public static final kotlin.text.Regex STACK_FILE_PATTERN = new kotlin.text.Regex("^([^:]+):(\\d+)$");

    public LogMessage(String s, Throwable throwable0) {
        this(s, new Object[0], throwable0);
    }

    /**
     * Default-argument constructor: bit 2 in v drops the throwable.
     */
    public LogMessage(String s, Throwable throwable0, int v, kotlin.jvm.internal.DefaultConstructorMarker marker0) {
        this(s, (v & 2) != 0 ? null : throwable0);
    }

    /**
     * A null message is stored as the text "null", so getMessage, hashCode and toString never see
     * null.
     */
    public LogMessage(String s, Object[] arr_object, Throwable throwable0) {
        this.args = arr_object;
        this.cause = throwable0;
        if(s == null) {
            s = "null";
        }
        this.message = s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object[] getArguments() {
        return this.args;
    }

    public static final kotlin.text.Regex getStackFilePattern() {
        return LogMessage.STACK_FILE_PATTERN;
    }

    public static final kotlin.text.Regex getStackMethodPattern() {
        return LogMessage.STACK_METHOD_PATTERN;
    }

    @Override
    public Throwable getThrowable() {
        return this.cause;
    }

    @Override
    public boolean equals(Object object0) {
        boolean z = object0 instanceof LogMessage;
        if(!z) {
            return false;
        }
        // Throwables are compared with equals through Intrinsics.areEqual, and arguments element
        // by element with Arrays.equals.
        return this == object0 ? true : kotlin.jvm.internal.Intrinsics.areEqual(this.getMessage(), ((LogMessage)object0).getMessage()) && kotlin.jvm.internal.Intrinsics.areEqual(this.getThrowable(), ((LogMessage)object0).getThrowable()) && Arrays.equals(this.getArguments(), ((LogMessage)object0).getArguments());
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        // Only the message is hashed. This stays consistent with equals, because equal objects
        // have equal messages.
        return this.getMessage().hashCode();
    }

    @Override
    public String toString() {
        return this.getMessage();
    }

    @Override
    public void writeToParcel(Parcel parcel0, int v) {
        String[] arr_s;
        parcel0.writeString(this.getMessage());
        Object[] arr_object = this.getArguments();
        // Each argument is written as its toString, and a null argument stays a null entry.
        ArrayList arrayList1 = new ArrayList(arr_object.length);
        for(int v1 = 0; v1 < arr_object.length; ++v1) {
            Object object0 = arr_object[v1];
            arrayList1.add((object0 == null ? null : object0.toString()));
        }
        parcel0.writeStringArray(((String[])arrayList1.toArray(new String[0])));
        Throwable throwable0 = this.getThrowable();
        parcel0.writeString((throwable0 == null ? null : throwable0.getClass().getName()));
        Throwable throwable1 = this.getThrowable();
        parcel0.writeString((throwable1 == null ? null : throwable1.getMessage()));
        Throwable throwable2 = this.getThrowable();
        // When there is no throwable, an empty frame array is written after the two null strings,
        // so the reader skips the rebuild.
        if(throwable2 == null) {
            arr_s = null;
        }
        else {
            Object[] arr_object1 = throwable2.getStackTrace();
            if(arr_object1 == null) {
                arr_s = new String[0];
            }
            else {
                ArrayList arrayList2 = new ArrayList(arr_object1.length);
                for(int v2 = 0; v2 < arr_object1.length; ++v2) {
                    arrayList2.add(arr_object1[v2].toString());
                }
                arr_s = (String[])arrayList2.toArray(new String[0]);
                if(arr_s == null) {
                    arr_s = new String[0];
                }
            }
        }
        if(arr_s == null) {
            arr_s = new String[0];
        }
        parcel0.writeStringArray(arr_s);
    }
}
