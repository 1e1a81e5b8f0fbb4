package app.event;

/** A schedule with its latest level, derived or stated, and an optional deadline. */
public interface Scheduled {
   boolean isDerived();

   app.client.LookupLevel getLatest();

   Object getDeadline();
}
