/*
 * Describes one routed message through getters: route policy, bundle payload, priority, tag,
 * state, settings, reply messenger, context and identity. isEnabled is derived from the state, and
 * toBundle and get read payload parts addressed by typed keys.
 */
package app.bridge;

import android.os.Messenger;
import android.os.PersistableBundle;

import app.util.Named;

public interface Envelope extends Named {

    final class Holder {
        public static final Holder INSTANCE = new Holder();
    }


    Version2 getPolicy();


    PersistableBundle getBundle();


    int getPriority();


    String getTag();


    RangeEdge getState();


    FetchPolicy getSettings();


    /**
     * Reads the state's include field directly, so a null state throws NullPointerException.
     */
    default boolean isEnabled(){
        return getState().include;
    }


    Messenger getMessenger();


    boolean isActive();


    Net getContext();


    PersistableBundle toBundle(TypedKey<PersistableBundle> key);


    <T> T get(TypedKey<PersistableBundle> route, TypedKey<T> key);


    @Override
    String getName();


    Version getId();


    Holder DEFAULT = Holder.INSTANCE;
}
