package unnamed;

import java.io.File;

/**
 * Cache to save File objects with byte arrays.
 */
public class FileBytesCache extends SizeLimitedCache {

	public FileBytesCache(int maxSize) {
		this(maxSize, maxSize / 2);
	}

	public FileBytesCache(int maxSize, int objectLimit) {
		this(maxSize, objectLimit, 0);
	}

	public FileBytesCache(int maxSize, int objectLimit, long timeout) {
		super(maxSize, objectLimit, timeout);
	}

	/**
	 * Creates the backing cache; removed entries are subtracted from the used size.
	 */
	@Override
	protected cn.hutool.cache.Cache<File, byte[]> createCache() {
		return new cn.hutool.cache.impl.LFUCache(capacity, timeout) {

			@Override
			protected void onRemove(Object key, Object cachedObject) {
				releaseBytes((File) key, (byte[]) cachedObject);
			}

			@Override
			public boolean isFull() {
				return FileBytesCache.this.usedSize > capacity;
			}

			/**
			 * Called when an entry was removed from the cache.
			 */
			protected void releaseBytes(File file, byte[] object) {
				/**
				 * Subtract current object size
				 */
				byte[] bytes = (object);
				FileBytesCache.this.usedSize -= bytes.length;
			}
		};
	}
}
