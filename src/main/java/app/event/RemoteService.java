package app.event;

/**
 * Where Country.Lookup.find turns for a country it does not know.
 */
public interface RemoteService {
    Country fallback();
}
