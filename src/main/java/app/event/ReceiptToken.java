package app.event;

/**
 * The card a receipt names: its name and scheme.
 */
public interface ReceiptToken {
   String getName();

   CodedLabel getScheme();
}
