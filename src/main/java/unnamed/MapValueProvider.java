/*
 * Looks up values by string key in a wrapped map, retrying with the underscore-case form of the
 * key when the plain key misses. get and contains both use this two-step lookup, and the
 * constructor can wrap the map so that both steps ignore key case.
 */
package unnamed;

import cn.hutool.core.map.CaseInsensitiveMap;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Map形式的值提供者
 */
public class MapValueProvider implements KeyValueSource<String> {

    private Map<?, ?> map;

    /**
     * 构造
     *
     * @param map               Map
     * @param isIgnoreCase 是否忽略key的大小写
     */
    public MapValueProvider(Map<?, ?> map, boolean isIgnoreCase) {
        // A map that is already a CaseInsensitiveMap is kept as it is, so it is never wrapped
        // twice.
        if (isIgnoreCase && false == map instanceof CaseInsensitiveMap) {
            map = new CaseInsensitiveMap<>(map);
        }
        this.map = map;
    }

    @Override
    public Object get(String key, Type valueType) {
        Object value = this.map.get(key);
        // A key that is present but mapped to null also falls through to the underscore-case key.
        if (null == value) {
            // 尝试转换后的key
            String underlineKey = cn.hutool.core.util.StrUtil.toUnderlineCase(key);
            value = map.get(underlineKey);
        }
        return value;
    }

    @Override
    public boolean contains(String key) {
        if (this.map.containsKey(key)) {
            return true;
        }

        // 尝试转换后的key
        String underlineKey = cn.hutool.core.util.StrUtil.toUnderlineCase(key);
        if (map.containsKey(underlineKey)) {
            return true;
        }

        return false;
    }
}
