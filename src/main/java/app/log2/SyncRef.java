package app.log2;

/**
 * Holds a value that is read under a lock.
 */
public final class SyncRef<T> {
    public final Object lock;
    /**
     * get() reads under the lock; direct reads of value do not.
     */
    public T value;

    public final T get() {
        synchronized (this.lock) {
            return this.value;
        }
    }

    public SyncRef(T value, Object lock) {
        this.lock = lock;
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
