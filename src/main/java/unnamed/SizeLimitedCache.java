/*
 * Thin hutool AbstractFileCache subclass whose constructor passes the capacity, per-file size
 * limit and timeout straight through.
 */
package unnamed;

import java.io.File;

import cn.hutool.cache.Cache;
import cn.hutool.cache.file.AbstractFileCache;

/**
 * 文件内容缓存，按总字节数限制大小：即 hutool 的 {@link AbstractFileCache}，子类用 {@link #createCache()} 给出底层缓存。
 */
public abstract class SizeLimitedCache extends AbstractFileCache {

    public SizeLimitedCache(int capacity, int maxFileSize, long timeout) {
        super(capacity, maxFileSize, timeout);
    }

    protected abstract Cache<File, byte[]> createCache();

    @Override
    protected Cache<File, byte[]> initCache() {
        return createCache();
    }
}
