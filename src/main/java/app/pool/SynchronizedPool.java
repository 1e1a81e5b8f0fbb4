/*
 * Guards SimplePool's acquire and release with one private lock so that several threads can share
 * a pool of at most maxPoolSize instances; acquire returns null when the pool is empty.
 */
package app.pool;

import androidx.core.util.Pools;

public class SynchronizedPool<T> extends Pools.SimplePool<T> {
    private final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        boolean released;
        synchronized (lock) {
            released = super.release(instance);
        }
        return released;
    }

    @Override
    public T acquire() {
        T acquired;
        synchronized (lock) {
            acquired = super.acquire();
        }
        return acquired;
    }
}
