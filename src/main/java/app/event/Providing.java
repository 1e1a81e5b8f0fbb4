package app.event;

/**
 * A named payment provider.
 */
public interface Providing {
   String getName();

   Identifiable getProvider();
}
