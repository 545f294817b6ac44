/*
 * Each pair of defaults calls the other. An implementation must therefore override at least one of
 * getValue or get and one of hasKey or contains, or the call recurses until StackOverflowError.
 */
package unnamed;

import java.lang.reflect.Type;

/**
 * 按键取值的来源（Bean 或 Map）。取值有 getValue/get 两个名字，判断有无有 hasKey/contains 两个名字；
 * 实现类各实现其中一个，另一个交给它。
 *
 * @param <K> 键的类型
 */
public interface KeyValueSource<K> {

    /** 按键取值，valueType 为目标类型 */
    default Object getValue(K key, Type valueType) {
        return get(key, valueType);
    }

    /** 即 {@link #getValue(Object, Type)} */
    default Object get(K key, Type valueType) {
        return getValue(key, valueType);
    }

    /** 是否有这个键 */
    default boolean hasKey(K key) {
        return contains(key);
    }

    /** 即 {@link #hasKey(Object)} */
    default boolean contains(K key) {
        return hasKey(key);
    }
}
