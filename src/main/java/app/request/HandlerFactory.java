/*
 * Creates an AsyncHandler running on a new handler thread with the given name and priority,
 * passing through the background flag.
 */
package app.request;

import android.os.Handler;

public final class HandlerFactory {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    /**
     * Bit 4 of i2 marks priority as omitted, giving it 5.
     */
    public static Handler createHandler$default(HandlerFactory handlerFactory, String str, boolean z, int i, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            i = 5;
        }
        return handlerFactory.createHandler(str, z, i);
    }

    public final Handler createHandler(String name, boolean background, int priority) {
        return new AsyncHandler(HandlerThreads.newHandlerThread(name, priority), background);
    }
}
