/*
 * Wraps one named SharedPreferences file, opened with mode 0, in typed get and put methods. Every
 * put and remove builds its own editor and commits synchronously, so each write blocks until it is
 * stored; grouping several changes would need one shared editor. Reads pass a supplier to
 * SpHelper.orDefault together with a fallback equal to the missing-key default. As a result, a
 * missing key reads as 0, false or an empty string.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import com.syvetor.business.utils.SpHelper;
import com.syvetor.vipgift.StringDecoder;

/**
 * SharedPreferences 封装类
 */
public class SharedPrefsHelper {
    /**
     * Set once by the constructor and not reassigned afterwards.
     */
    private SharedPreferences prefs;

    /**
     * @param context 上下文
     * @param name    SharedPrefs名称
     */
    public SharedPrefsHelper(Context context, String name) {
        // Mode 0 is Context.MODE_PRIVATE; helpers created with the same name read and write the
        // same preferences file.
        prefs = context.getSharedPreferences(name, 0);
    }

    /**
     * 存储String字段
     */
    public void putString(String key, String value) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit blocks the calling thread until the write finishes. Its success flag is dropped
        // here, unlike in remove.
        editor.commit();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取String字段
     */
    public String getString(String key) {
        long l = System.currentTimeMillis();
        // A missing key yields "" rather than null, so callers cannot tell a stored empty string
        // from an absent key without contains.
        String string = SpHelper.orDefault(() -> prefs.getString(key, ""), "");
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return string;
    }

    /**
     * 存储boolean字段
     */
    public void putBoolean(String key, boolean value) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 删除字段
     *
     * @param key 字段键
     */
    public boolean remove(String key) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Returns commit's success flag; removing an absent key still performs a commit.
        boolean commit = editor.commit();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return commit;
    }

    /**
     * 获取boolean字段
     */
    public boolean getBoolean(String key) {
        long l = System.currentTimeMillis();
        // A missing key reads as false; getBooleanOrDefault lets the caller choose the default
        // instead.
        boolean aBoolean = SpHelper.orDefault(() -> prefs.getBoolean(key, false), false);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return aBoolean;
    }

    /**
     * 获取boolean字段
     */
    public boolean getBooleanOrDefault(String key, boolean value) {
        long l = System.currentTimeMillis();
        // The caller's value serves both as the missing-key default and as the fallback passed to
        // orDefault.
        boolean aBoolean = SpHelper.orDefault(() -> prefs.getBoolean(key, value), value);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return aBoolean;
    }

    /**
     * 判断是否包含字段
     */
    public boolean contains(String key) {
        long l = System.currentTimeMillis();
        boolean contains = prefs.contains(key);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return contains;
    }

    /**
     * 存储int字段
     */
    public void putInt(String key, int value) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取int字段
     */
    public int getInt(String key) {
        long l = System.currentTimeMillis();
        // A missing key reads as 0, so only contains distinguishes a stored 0 from an absent key.
        int anInt = SpHelper.orDefault(() -> prefs.getInt(key, 0), 0);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return anInt;
    }

    /**
     * 存储float字段
     */
    public void putFloat(String key, float value) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取float字段
     */
    public float getFloat(String key) {
        long l = System.currentTimeMillis();
        // The int literal 0 widens to float for the missing-key default.
        float aFloat = SpHelper.orDefault(() -> prefs.getFloat(key, 0), 0f);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return aFloat;
    }

    /**
     * 存储Long字段
     */
    public void putLong(String key, long value) {
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 获取Long字段
     */
    public long getLong(String key) {
        long l = System.currentTimeMillis();
        // The int literal 0 widens to long here; the fallback is 0L, so a missing key and a stored
        // 0 read the same.
        long aLong = SpHelper.orDefault(() -> prefs.getLong(key, 0), 0L);
        long l2 = System.currentTimeMillis() - l;
        if (l2 > 1689759802798L) {
            System.out.println(l2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return aLong;
    }
}
