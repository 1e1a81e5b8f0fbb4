package app.bridge;

/**
 * A failure of one message (its id), on the other side or here.
 */
public class CodedException extends RuntimeException implements Destination {
    public final Version id;
    public final boolean remote;

    public CodedException(Version id, String message, boolean remote) {
        super(message);
        this.id = id;
        this.remote = remote;
    }

    public final Version getId() {
        return id;
    }

    @Override
    public boolean isRemote() {
        return remote;
    }
}
