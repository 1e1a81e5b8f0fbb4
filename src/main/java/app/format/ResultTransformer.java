/*
 * Derives a new LocaleFormatter from a date config and the previous formatter.
 */
package app.format;

public interface ResultTransformer {

    LocaleFormatter transform(LocaleDateConfig config, LocaleFormatter lastTemplate);

}
