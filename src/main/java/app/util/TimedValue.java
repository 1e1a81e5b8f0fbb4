/*
 * Pairs an optional timestamp with a value and exposes both through the getters of Occurrence,
 * passing null to its constructor.
 */
package app.util;

public final class TimedValue<T> extends Occurrence<T> {
   public final Long time;
   public final T value;

   public TimedValue(Long time, T value) {
      super(null);
      this.time = time;
      this.value = value;
   }

   @Override
   public Long getTimestamp() {
      return this.time;
   }

   @Override
   public T getPayload() {
      return this.value;
   }
}
