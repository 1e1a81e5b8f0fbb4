/*
 * Wraps an Okio Timeout and forwards every query and setter to it. setDelegate swaps the wrapped
 * timeout at runtime and returns this wrapper for chaining.
 */
package app.stream;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Timeout;

public class ForwardingTimeout extends Timeout {
    /**
     * Not final, so the wrapped timeout can change between calls; setDelegate applies the same
     * null rule as the constructor.
     */
    private Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
    }

    public final Timeout getDelegate() {
        return delegate;
    }

    public final ForwardingTimeout setDelegate(Timeout delegate) {
        if (delegate == null) throw new IllegalArgumentException("delegate == null");
        this.delegate = delegate;
        return this;
    }

    /**
     * The setters return whatever the delegate returns, not this wrapper, so a chained call
     * continues on the delegate.
     */
    @Override
    public Timeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public Timeout clearDeadline() {
        return delegate.clearDeadline();
    }

    @Override
    public long deadlineNanoTime() {
        return delegate.deadlineNanoTime();
    }

    @Override
    public Timeout deadlineNanoTime(long timeout) {
        return delegate.deadlineNanoTime(timeout);
    }

    @Override
    public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public void throwIfReached() throws IOException {
        delegate.throwIfReached();
    }

    @Override
    public Timeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return delegate.timeoutNanos();
    }

}
