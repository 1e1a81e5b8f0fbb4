package app.event;

/** The processor a request went to. */
public interface Processor {
}
