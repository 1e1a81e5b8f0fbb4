package app.event;

/** Something with a terminal support level. */
public interface Supportable {
   app.client.LookupLevel getTerminalConfig();
}
