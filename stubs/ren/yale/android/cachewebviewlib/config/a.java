/*
 * Stand-in for CacheWebView's CacheExtensionConfig (ren.yale.android.cachewebviewlib, served only by JitPack,
 * which this machine can't reach; the app refers to it by its obfuscated name "config.a"): the set of file
 * extensions whose resources may be cached.
 */
package ren.yale.android.cachewebviewlib.config;

import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class a {

    private final Set<String> extensions = new CopyOnWriteArraySet<>();

    /**
     * 添加一个可缓存的文件扩展名（如 "js"、".css"）
     */
    public a e(String extension) {
        String ext = normalize(extension);
        if (!ext.isEmpty()) {
            extensions.add(ext);
        }
        return this;
    }

    /**
     * 该扩展名的资源是否可缓存
     */
    public boolean canCache(String extension) {
        String ext = normalize(extension);
        return !ext.isEmpty() && extensions.contains(ext);
    }

    private static String normalize(String extension) {
        if (extension == null) {
            return "";
        }
        String ext = extension.trim().toLowerCase(Locale.ROOT);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }
}
