package app.logging3;

import B2.n_2;
import filelog.LogCatOptions;

public final class FixedTimeoutPolicy extends LogCatOptions {
  public final int timeoutMillis;

  public FixedTimeoutPolicy(N2.a_2<n_2<Long, Long>> supplier, int i) {
    super(null, i, supplier, 1, null);
    timeoutMillis = 3000;
  }

  /**
   * Always reports 3000, whatever size the constructor passed to the superclass.
   */
  @Override
  public Integer getLimit() {
    return Integer.valueOf(this.timeoutMillis);
  }
}
