/*
 * ValueFormatter that turns a FailureException into its failure chain when expand is set, and
 * hands every other value to an optional delegate, falling back to toString.
 */
package app.logging3;

import app.client.ErrorInfo;
import app.client.FailureException;
import app.log.LogFilter;
import app.log.ValueFormatter;
import app.util.ObjectDescriptionsKt;

import java.util.Locale;

public final class ThrowableChainFormatter implements ValueFormatter {
  public final ValueFormatter delegate;

  public ThrowableChainFormatter(ValueFormatter valueFormatter) {
    this.delegate = valueFormatter;
  }

  @Override
  public String format(Locale locale, LogFilter logFilter, int i, String str, Object obj, boolean expand, Integer num) {
    String obj2;
    // Only expand requests take the chain path; a FailureException without expand goes to the
    // delegate like any other value.
    if ((obj instanceof FailureException) && expand) {
      // One line per failure, following the chain of failure causes.
      ErrorInfo errorInfo = ((FailureException) obj).getFailure();
      StringBuilder sb = new StringBuilder();
      boolean isFirst = true;
      while (errorInfo != null) {
        if (isFirst) {
          isFirst = false;
        } else {
          sb.append("\n");
        }
        // Each ErrorInfo appears as its toString: a failure A whose error is a FailureException
        // carrying B gives "A\nB". The loop stops at the first error that is not a
        // FailureException, and a null first failure gives an empty string.
        sb.append(errorInfo);
        Throwable cause = errorInfo.getError();
        FailureException failure = cause instanceof FailureException ? (FailureException) cause : null;
        errorInfo = failure != null ? failure.getFailure() : null;
      }
      obj2 = sb.toString();
    } else {
      // A missing delegate or a null delegate result both give obj.toString().
      if (!(this.delegate != null)) {
        obj2 = obj.toString();
      } else {
        String format = this.delegate.format(locale, logFilter, i, str, obj, expand, num);
        obj2 = format;
        if (!(format != null)) {
          obj2 = obj.toString();
        }
      }
    }
    return obj2;
  }

  @Override
  public String toString() {
    return ObjectDescriptionsKt.describeWithDefaults(this, new Object[0], false, 2, null);
  }
}
