/*
 * Runs camera tasks on one shared, lazily started HandlerThread whose lifetime is
 * reference-counted: openAndPost opens and queues, post queues, and release closes and quits the
 * thread at zero. LOCK guards all of this state.
 */
package camera.preview;

import android.os.Handler;
import android.os.HandlerThread;

class CameraThread {
    private static CameraThread instance;

    public static CameraThread getInstance() {
        if (instance == null) {
            instance = new CameraThread();
        }
        return instance;
    }

    private Handler handler;
    private HandlerThread handlerThread;
    private int openCount = 0;
    private final Object LOCK = new Object();

    private CameraThread() {
    }

    /**
     * With no handler and a count of zero or below this throws IllegalStateException, so post
     * needs a prior openAndPost.
     */
    private void ensureStarted() {
        synchronized (LOCK) {
            if (handler == null) {
                if (openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }
                handlerThread = new HandlerThread("CameraThread");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
        }
    }

    private void stopThread() {
        synchronized (LOCK) {
            handlerThread.quit();
            handlerThread = null;
            handler = null;
        }
    }


    /**
     * Each openAndPost needs a matching release; at zero the fields are cleared, so the next
     * openAndPost starts a new thread.
     */
    protected void release() {
        synchronized (LOCK) {
            --openCount;
            if (openCount == 0) {
                stopThread();
            }
        }
    }

    protected void post(Runnable runnable) {
        synchronized (LOCK) {
            ensureStarted();
            handler.post(runnable);
        }
    }

    /**
     * Raising the count first lets ensureStarted pass, and the nested lock in post is reentrant.
     */
    protected void openAndPost(Runnable runnable) {
        synchronized (LOCK) {
            openCount++;
            post(runnable);
        }
    }
}
