package app.event;

/** A card reader link with its level, derived or stated, and the processor it is for. */
public interface ReaderLinked {
   boolean isDerived();

   app.client.LookupLevel getReader();

   Object getProcessor();
}
