/*
 * Formats dates and epoch milliseconds as strings, and compares times against a fixed date parsed
 * from a decoded string. Every public method goes through getFormat, which keeps one
 * SimpleDateFormat per pattern per thread in a static map, so no formatter instance is used by two
 * threads. A null or empty pattern falls back to DEFAULT_PATTERN, and a formatting failure yields
 * an empty string instead of an exception. Each method also times itself and prints the elapsed
 * milliseconds only when they pass a fixed threshold, which never changes its result.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtils {
    public static final String DATE_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * DEFAULT_PATTERN is decoded once at class load and serves both as the fallback for blank
     * patterns and as the format used to parse the fixed date.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Maps a pattern to a ThreadLocal holding each thread's formatter; it is a plain HashMap, so
     * it is only read and written inside the synchronized getFormat.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Returns the calling thread's formatter for the pattern, or null when SimpleDateFormat could
     * not be built from it; a null locale means the device default.
     */
    private static synchronized SimpleDateFormat getFormat(final String pattern, final Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> threadLocal = formatCache.get(pattern);
        if (threadLocal == null) {
            threadLocal = new ThreadLocal<SimpleDateFormat>() {
                // Runs lazily on a thread's first get(), so each thread builds its own formatter.
                @Override
                protected SimpleDateFormat initialValue() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    SimpleDateFormat createFormat = createFormat();
                    long currentTimeMillis3 = System.currentTimeMillis();
                    if (currentTimeMillis3 - currentTimeMillis2 > 1689759802606L) {
                        System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return createFormat;
                }

                protected SimpleDateFormat createFormat() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    SimpleDateFormat simpleDateFormat = null;
                    // An invalid pattern makes the constructor throw; the exception is swallowed
                    // and null is returned, which callers treat as "cannot format".
                    try {
                        if (locale == null) {
                            simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            simpleDateFormat = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception unused) {
                    }
                    long currentTimeMillis3 = System.currentTimeMillis();
                    if (currentTimeMillis3 - currentTimeMillis2 > 1689759802606L) {
                        System.out.println((currentTimeMillis3 - currentTimeMillis2) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return simpleDateFormat;
                }
            };
            // Only cache patterns that produced a usable formatter
            if (threadLocal.get() != null) {
                formatCache.put(pattern, threadLocal);
            }
        }
        // The get() before caching already ran initialValue on this thread, so this returns that
        // formatter or its null; a pattern that gave null is not cached, so a later call builds a
        // new ThreadLocal and tries again.
        SimpleDateFormat simpleDateFormat = threadLocal.get();
        long currentTimeMillis2 = System.currentTimeMillis();
        // Logging only; the returned formatter is the same whether or not this prints.
        if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return simpleDateFormat;
    }

    /**
     * Formats epoch milliseconds with the device default locale; for example a null or "" pattern
     * is replaced by DEFAULT_PATTERN before lookup, and a pattern that cannot be built returns "".
     */
    public static String formatMillis(long millis, String pattern) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatted = "";
        String resolvedPattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        Locale locale = Locale.getDefault();
        SimpleDateFormat format = getFormat(resolvedPattern, locale);
        if (format == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed Long
            // formats like new Date(millis); an IllegalArgumentException leaves the result as "".
            formatted = format.format(Long.valueOf(millis));
        } catch (IllegalArgumentException unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    /**
     * Uses DEFAULT_PATTERN and, through the two-argument overload, the default locale.
     */
    public static String formatDate(Date date) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDate = formatDate(date, DEFAULT_PATTERN);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    public static String formatDate(Date date, String pattern) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDate = formatDate(date, pattern, Locale.getDefault());
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * The Date overloads all end here; the locale goes to getFormat, where null means the device
     * default.
     */
    public static String formatDate(Date date, String pattern, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String resolvedPattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        String formatted = "";
        SimpleDateFormat format = getFormat(resolvedPattern, locale);
        if (format == null) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        // A rejected argument is caught so the caller gets "" rather than an exception.
        try {
            formatted = format.format(date);
        } catch (IllegalArgumentException unused) {
        }
        long currentTimeMillis3 = System.currentTimeMillis();
        if (currentTimeMillis3 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis3 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatted;
    }

    /**
     * DEFAULT_PATTERN with a caller-chosen locale.
     */
    public static String formatDate(Date date, Locale locale) {
        long currentTimeMillis = System.currentTimeMillis();
        String formatDate = formatDate(date, DEFAULT_PATTERN, locale);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return formatDate;
    }

    /**
     * Returns true only when the date is strictly later than the fixed date parsed with
     * DEFAULT_PATTERN; a ParseException returns false at once.
     */
    public static boolean isAfterFixedDate(Date date) {
        Date fixedDate;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            fixedDate = getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (ParseException unused) {
            long currentTimeMillis2 = System.currentTimeMillis();
            if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
                System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Date.after is strict, so a date equal to the fixed date gives false.
        boolean after = date.after(fixedDate);
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return after;
    }

    /**
     * Unlike isAfterFixedDate, a ParseException sets the date to null and falls through to a false
     * result, so the timing check still runs.
     */
    public static boolean isBeforeFixedDate(long millis) {
        Date date;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            date = getFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (ParseException unused) {
            date = null;
        }
        boolean result = false;
        // Strict comparison on epoch time: if the fixed date parses to 1000 ms, millis 999 gives
        // true and 1000 gives false.
        if (date != null && millis < date.getTime()) {
            result = true;
        }
        long currentTimeMillis2 = System.currentTimeMillis();
        if (currentTimeMillis2 - currentTimeMillis > 1689759802607L) {
            System.out.println((currentTimeMillis2 - currentTimeMillis) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
