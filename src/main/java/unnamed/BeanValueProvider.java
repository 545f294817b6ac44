/*
 * Exposes a Java bean's readable properties as a key-value source. The constructor builds the
 * property map from the bean's class once, and each lookup resolves a key to a property descriptor
 * and calls its getter on the bean. Depending on the error flag, a failing getter is either
 * rethrown as a UtilException or treated like a missing property.
 */
package unnamed;

import cn.hutool.core.bean.PropDesc;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.exceptions.UtilException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;

public class BeanValueProvider implements KeyValueSource<String> {
    private Object bean;
    private boolean ignoreError;
    final Map<String, PropDesc> props;
    public BeanValueProvider(final Object bean, final boolean isIgnoreCase, final boolean isIgnoreError) {
        this.bean = bean;
        this.ignoreError = isIgnoreError;
        // The map is built once per provider, so case-insensitive matching is fixed at
        // construction; a null bean throws a NullPointerException here.
        this.props = BeanUtil.getBeanDesc(bean.getClass()).getPropMap(isIgnoreCase);
    }

    @Override
    public Object getValue(final String key, final Type valueType) {
        PropDesc prop = this.props.get(key);

        // boolean properties may also be stored under a derived key
        if (null == prop && (Boolean.class == valueType || Boolean.TYPE == valueType)) {
            // This second, derived key is tried only when the requested type is Boolean or
            // boolean.
            prop = this.props.get(cn.hutool.core.util.StrUtil.upperFirstAndAddPre(key, ""));
        }

        if (null != prop) {
            final Method getter = prop.getGetter();
            if (null != getter) {
                try {
                    return getter.invoke(this.bean);
                } catch (final Exception e) {
                    // With errors ignored, a failed getter falls through to return null, exactly
                    // as for an unknown key or a property without a getter.
                    if (this.ignoreError == false) {
                        throw new UtilException(e, "Inject [{}] error!", key);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public boolean hasKey(final String key) {
        // The derived key is checked for every key regardless of type, so hasKey can be true while
        // getValue, lacking a Boolean type, still returns null.
        return this.props.containsKey(key) || this.props.containsKey(cn.hutool.core.util.StrUtil.upperFirstAndAddPre(key, ""));
    }
}
