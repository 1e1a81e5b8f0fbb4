/*
 * Stateless StatusSource with no members besides its shared INSTANCE.
 */
package app.client;

public final class EmptyHolder implements StatusSource {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
