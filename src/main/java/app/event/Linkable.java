package app.event;

/** Something with a card reader level. */
public interface Linkable {
   app.client.LookupLevel getReader();
}
