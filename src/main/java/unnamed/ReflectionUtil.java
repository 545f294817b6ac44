/*
 * Reads the value of a named field through reflection and returns null whenever the class is null
 * or the read fails.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

/**
 * 反射工具
 */
public class ReflectionUtil {
    public static Object getFieldValue(Object obj, Class<?> clazz, String fieldName) {
        long actualReportTime = System.currentTimeMillis();

        Object result = null;
        if (clazz == null) {
            long millisDifference = System.currentTimeMillis() - actualReportTime;
            if (millisDifference > 1689759805219L) {
                System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return null;
        }
        try {
            // getDeclaredField searches only clazz itself, so a field inherited from a superclass
            // is not found and the method returns null.
            Field field = clazz.getDeclaredField(fieldName);
            // setAccessible allows reading private and protected fields.
            field.setAccessible(true);
            // For a static field obj may be null; for an instance field it must be an instance of
            // clazz.
            result = field.get(obj);
        } catch (Throwable e) {
            long millisDifference = System.currentTimeMillis() - actualReportTime;
            if (millisDifference > 1689759805219L) {
                System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return null;
        }

        {
            long millisDifference = System.currentTimeMillis() - actualReportTime;
            if (millisDifference > 1689759805219L) {
                System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
            }

            return result;
        }
    }
}
