package mediation.unity.internal;

import java.lang.reflect.Field;

/**
 * Reads fields other SDKs keep private.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    /**
     * The value of the named field of target (declared on its class or a superclass), or null
     * when there is no target, no such field, or the value is not of the given type.
     */
    public static Object getFieldValue(Object target, String fieldName, Class<?> type) {
        if (target == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(target);
                return type.isInstance(value) ? value : null;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException | RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
