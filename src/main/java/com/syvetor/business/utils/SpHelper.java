/*
 * Wraps one SharedPreferences file plus a single Editor made when the file is opened. Getters read
 * straight from the file and return the default when the file is missing or the stored value has
 * another type. Put methods only stage changes on the editor, until commit2 writes them
 * synchronously or apply posts a commit through MainThreadPoster. Every getAppPrefs, getUserPrefs
 * or getCachePrefs call builds a new wrapper with its own editor, so a commit on one wrapper never
 * writes changes staged on another. openPrefs returns null for a null context or on failure, and
 * callers must check for it.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebStorage;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import unnamed.MainThreadPoster;

import wendu.dsbridge.DWebView;

/**
 * 本地 SharedPreferences 存储辅助类，对外提供按文件分组的读写能力。
 */
public final class SpHelper {

    /**
     * Used only by getInstance; the other factory methods never reuse it.
     */
    private volatile static SpHelper instance;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public static void initPreferences() {
        // The returned wrappers are discarded; opening each file up front is the only effect.
        getAppPrefs(AppHelper.getApplication());
        getUserPrefs(AppHelper.getApplication());
        getCachePrefs(AppHelper.getApplication());
    }

    /**
     * 获取 app 级别的 Prefs 文件。
     */
    public static SpHelper getAppPrefs(Context context) {
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * 获取用户级别的 Prefs 文件。
     */
    public static SpHelper getUserPrefs(Context context) {
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }

    /**
     * 获取缓存级别的 Prefs 文件。
     */
    public static SpHelper getCachePrefs(Context context) {
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
    }


    /**
     * 获取单例实例。
     */
    public static SpHelper getInstance(Context context) {
        // Double-checked locking on a volatile field: the first caller opens the file, and later
        // callers get the same wrapper and share its one editor. If openPrefs returns null, the
        // field stays null and the next call tries again.
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
                }
            }
        }
        return instance;
    }

    /**
     * 清除所有 Prefs 文件及 Web 缓存。
     */
    public static void clearAllPrefs(Context context) {
        // Each call here opens a fresh wrapper, so only that wrapper's editor is cleared. Changes
        // staged on other wrappers survive and are written if those wrappers commit later.
        getUserPrefs(context).clearEditor();
        getCachePrefs(context).clearEditor();
        getAppPrefs(context).clearEditor();
        clearWebData();
    }

    private static void clearWebData() {
        // Removes the web storage data that WebStorage holds.
        WebStorage.getInstance().deleteAllData();
        // A throwaway DWebView is created only to clear the WebView cache. Creating a WebView
        // requires the main thread, so clearAllPrefs must be called there.
        DWebView webView = new DWebView(AppHelper.getApplication());
        webView.clearCache(true);
    }

    /**
     * 打开指定名称的 Prefs 文件。
     */
    public static SpHelper openPrefs(Context context, String name, int mode) {
        if (context != null) {
            try {
                final SpHelper store = new SpHelper();
                // Any exception from getSharedPreferences or edit is printed and turns into a null
                // return.
                store.sharedPreferences = context.getSharedPreferences(name, mode);
                store.editor = store.sharedPreferences.edit();
                return store;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private SpHelper() {
    }

    public void clearEditor() {
        if (editor != null) {
            // Editor.clear takes effect before the editor's other staged changes, so puts made
            // earlier on this editor survive the clear and are written by this commit.
            editor.clear().commit();
        } else if (sharedPreferences != null) {
            editor = sharedPreferences.edit();
            editor.clear().commit();
        }
    }

    public void removeKey(String key) {
        // Uses a fresh editor, so this commits only the removal; puts staged on the shared editor
        // stay pending.
        sharedPreferences.edit().remove(key).commit();
    }

    public Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }

    public boolean contains(String key) {
        if (sharedPreferences != null && key != null) {
            return sharedPreferences.contains(key);
        }
        return false;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (sharedPreferences != null) {
            return orDefault(() -> sharedPreferences.getBoolean(key, defaultValue), defaultValue);
        }
        return defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        if (sharedPreferences != null) {
            return orDefault(() -> sharedPreferences.getFloat(key, defaultValue), defaultValue);
        }
        return defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        if (sharedPreferences != null) {
            return orDefault(() -> sharedPreferences.getInt(key, defaultValue), defaultValue);
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        if (sharedPreferences != null) {
            return orDefault(() -> sharedPreferences.getLong(key, defaultValue), defaultValue);
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        if (sharedPreferences != null) {
            return orDefault(() -> sharedPreferences.getString(key, defaultValue), defaultValue);
        }
        return defaultValue;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        if (sharedPreferences != null) {
            return orDefault(() -> sharedPreferences.getStringSet(key, defaultValue), defaultValue);
        }
        return defaultValue;
    }

    /**
     * 所有隐藏的键同为一个槽位：槽位里是另一种类型的值时返回默认值（Android 在此抛出 ClassCastException）。
     */
    public static <T> T orDefault(Supplier<T> read, T defaultValue) {
        try {
            // Only ClassCastException is caught. For example, reading a key stored as an int with
            // getString returns defaultValue, while any other exception still propagates.
            return read.get();
        } catch (ClassCastException slotHoldsAnotherType) {
            return defaultValue;
        }
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void putBoolean(String key, boolean value) {
        // With no editor the value is dropped silently; nothing reaches the file until commit2 or
        // apply.
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    public void putFloat(String key, float value) {
        if (editor != null) {
            editor.putFloat(key, value);
        }
    }

    public void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
        }
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public void putStringSet(String key, Set<String> value) {
        if (editor != null) {
            editor.putStringSet(key, value);
        }
    }

    public boolean commit2() {
        // Returns false when there is no editor; otherwise returns the result of the synchronous
        // commit, which is false if the write failed.
        if (editor != null) {
            return editor.commit();
        }
        return false;
    }

    public void apply() {
        if (editor != null) {
            // Unlike Editor.apply, this posts a commit of the shared editor, so the write happens
            // whenever the posted runnable runs.
            commitInBackground(editor);
        }
    }

    public void ensureEditor() {
        // Creates an editor only when none exists; openPrefs already sets one on every wrapper it
        // returns.
        if (editor == null && sharedPreferences != null) {
            editor = sharedPreferences.edit();
        }
    }

    private static void commitInBackground(final SharedPreferences.Editor editor) {
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                // The captured editor is the wrapper's shared one, so puts staged after apply but
                // before this runs are written too.
                editor.commit();
            }
        });
    }
}
