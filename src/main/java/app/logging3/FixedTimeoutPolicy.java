/*
 * LogCatOptions whose getLimit always reports 3000, independent of the limit i passed to the
 * superclass constructor.
 */
package app.logging3;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import filelog.LogCatOptions;

public final class FixedTimeoutPolicy extends LogCatOptions {
  public final int timeoutMillis;

  public FixedTimeoutPolicy(Function0<Pair<Long, Long>> supplier, int i) {
    super(null, i, supplier, 1, null);
    timeoutMillis = 3000;
  }

  @Override
  public Integer getLimit() {
    return Integer.valueOf(this.timeoutMillis);
  }
}
