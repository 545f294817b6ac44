/*
 * fastjson PropertyFilter that keeps a property only when a field of that name, declared on type
 * or a superclass, carries any annotation.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

/**
 * fastjson 序列化时只留下类（含父类）里带注解的字段对应的属性
 */
public class AnnotationPropertyFilter implements PropertyFilter {

    private final Class<?> type;

    public AnnotationPropertyFilter(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                // The nearest declaring class decides: a field found here ends the search even
                // without annotations, and only NoSuchFieldException moves up. A property backed
                // by no field, such as a bare getter, is dropped.
                return c.getDeclaredField(name).getAnnotations().length > 0;
            } catch (NoSuchFieldException ignored) {
                // 在父类里找
            }
        }
        return false;
    }
}
