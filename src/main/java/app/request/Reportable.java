/*
 * Invocable types that can also write their fields into a ParamBuilder.
 */
package app.request;

import app.client.Invocable;

public interface Reportable extends Invocable {
   <T> ParamBuilder<T> putFields(ParamBuilder<T> builder, boolean verbose, Integer listLimit);
}
