package app.request;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;

/**
 * Type checks of call arguments (app.client.Action): a primitive class such as Boolean.TYPE accepts
 * its boxed values, as arguments only ever arrive boxed.
 */
public final class InstanceChecks {
    private InstanceChecks() {
    }

    public static final boolean isInstanceOf(Class<?> type, Object value) {
        return JvmClassMappingKt.getJavaObjectType(Reflection.getOrCreateKotlinClass(type)).isInstance(value);
    }
}
