package app.event;

/** A setting with the terminal support level it gives, derived or stated, and the processor it is for. */
public interface Configured {
   boolean isDerived();

   app.client.LookupLevel getTerminalConfig();

   Object getProcessor();
}
