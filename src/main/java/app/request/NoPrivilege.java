/*
 * A request filter that accepts no capability set at all, shared as a single instance, with size
 * zero and the label !privilege.
 */
package app.request;

public final class NoPrivilege implements RequestFilter {
    public static final NoPrivilege INSTANCE = new NoPrivilege();
    public static final int size = 0;

    public int getSize() {
        return size;
    }

    @Override
    public boolean accepts(Capabilities statuses) {
        return false;
    }

    public String toString() {
        return "!privilege";
    }
}
