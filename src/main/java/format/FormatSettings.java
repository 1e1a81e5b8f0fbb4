package format;

/**
 * How a receipt shows the currency of amounts (LocaleFormatter.currencyDisplay): 1 by its code,
 * 2 by its symbol. A template carries one when its settings line sets a numeric display currency;
 * otherwise the locale formatter's own setting applies.
 */
public interface FormatSettings {
    int fractionDigits();
}
