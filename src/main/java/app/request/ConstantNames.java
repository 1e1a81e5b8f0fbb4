package app.request;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The names of the constants of one type that the given objects' classes declare (their static final fields),
 * for thread labels and dispatch tags: a value is shown by the name of the first constant holding it.
 */
public final class ConstantNames<T> {
    public final Class<T> type;
    public final Map<T, String> names;

    public ConstantNames(Class<T> type, Object... holders) {
        this.type = type;
        this.names = new LinkedHashMap<>();
        for (Object holder : holders) {
            if (holder == null) {
                continue;
            }
            for (Field field : holder.getClass().getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers)) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (fieldType != type && !(fieldType.isPrimitive() && wrapperOf(fieldType) == type)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    if (value != null && !this.names.containsKey(value)) {
                        this.names.put(type.cast(value), field.getName());
                    }
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                }
            }
        }
    }

    // The constant's name, with the value in brackets when withValue; the value alone when no constant holds it.
    public final String nameOf(T value, boolean withValue) {
        String name = value != null ? this.names.get(value) : null;
        if (name == null) {
            return String.valueOf(value);
        }
        return withValue ? name + "(" + value + ")" : name;
    }

    public static Class<?> wrapperOf(Class<?> primitive) {
        if (primitive == int.class) {
            return Integer.class;
        }
        if (primitive == long.class) {
            return Long.class;
        }
        if (primitive == boolean.class) {
            return Boolean.class;
        }
        return primitive;
    }
}
