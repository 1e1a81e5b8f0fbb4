/*
 * Passes every Sink call straight to a wrapped sink. A subclass overrides single methods, such as
 * write, to observe or alter data while the other methods keep delegating.
 */
package app.stream;

import okio.Buffer;
import okio.Timeout;

/**
 * Forwards calls to a delegate.
 */
public abstract class ForwardingSink implements Sink {
    private final Sink delegate;

    public ForwardingSink(Sink delegate) {
        // Rejects a null delegate at construction, so the forwarding calls never meet a null.
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    @Override public void write(Buffer source, long byteCount) {
        delegate.write(source, byteCount);
    }

    @Override public void flush() {
        delegate.flush();
    }

    @Override public Timeout timeout() {
        return delegate.timeout();
    }

    @Override public void close() {
        delegate.close();
    }

    @Override public String toString() {
        return getClass().getSimpleName() + "(" + delegate.toString() + ")";
    }
}
