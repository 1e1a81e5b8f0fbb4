/*
 * Function0 that builds the formatter map for LogSetup.ExtraContext, which runs it through a lazy
 * on the first getFormatters call. The store's source decides whether a ListFormatter or a
 * PlainValueFormatter is used. That one formatter serves Invocable values directly and
 * FailureException values through a ThrowableChainFormatter.
 */
package app.logging3;

import app.client.Callable;
import app.client.FailureException;
import app.client.Invocable;
import app.client.ScopedValue;
import app.log.LoggerUtils;
import app.log.ValueFormatter;

import java.util.Map;

/**
 * Builds the formatter map: defaults first, then the FailureException and Invocable entries, then
 * any extras through MapsKt.plus.
 */
public final class ContextMapFactory extends kotlin.jvm.internal.Lambda<Map<Class<? extends Object>, ? extends ValueFormatter>> implements kotlin.jvm.functions.Function0<Map<Class<? extends Object>, ? extends ValueFormatter>> {
  public final Map<Class<? extends Object>, ValueFormatter> extras;
  public final LogSetup setup;

  public ContextMapFactory(LogSetup setup2, Map<Class<? extends Object>, ? extends ValueFormatter> map) {
    // Arity 0 matches Function0, which takes no arguments.
    super(0);
    this.setup = setup2;
    this.extras = (Map<Class<? extends Object>, ValueFormatter>) map;
  }

  @Override
  public Map<Class<? extends Object>, ValueFormatter> invoke() {
    ValueFormatter valueFormatter;
    Map map = LoggerUtils.newFormatterMap();
    LoggerUtils.addDefaultFormatters(map);
    ScopedValue store = LogSetup.getConfig(this.setup).getOptions().getStore();
    Callable source = store != null ? store.getSource() : null;
    if (source != null) {
      valueFormatter = new ListFormatter(source);
    } else {
      valueFormatter = new PlainValueFormatter();
    }
    ValueFormatter valueFormatter2 = valueFormatter;
    map.put(FailureException.class, new ThrowableChainFormatter(valueFormatter2));
    map.put(Invocable.class, valueFormatter2);
    Map<Class<? extends Object>, ValueFormatter> map2 = this.extras;
    // With extras, MapsKt.plus returns a new map in which an extras entry replaces a default for
    // the same class; null extras return the base map.
    return map2 != null ? kotlin.collections.MapsKt.plus(map, map2) : map;
  }
}
