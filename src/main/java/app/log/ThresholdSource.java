/*
 * Optional minimum and maximum levels, where null means no bound. LoggerConfig overrides both.
 */
package app.log;

public interface ThresholdSource {
  default Integer getMinLevel() {
    return null;
  }

  default Integer getMaxLevel() {
    return null;
  }
}
