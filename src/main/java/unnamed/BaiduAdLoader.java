/*
 * Shared base for the Baidu loaders: it keeps the eCPM parsed from Baidu's price string, reports
 * show failures to the listener, builds a statistics map describing a loader, prepares a Baidu
 * request builder carrying bid parameters from BidRecordManager, and fills the statistics bean
 * with ad text and app details read by reflection from an ad object that subclasses supply through
 * createAdObject. The ecpm field is the state these methods share: parseEcpm writes it and
 * getEcpmState reads it, so the state reflects the last parse, or the initial marker if parseEcpm
 * has not run. Fields such as property, positionType, positionId and mStatisticsAdBean come from
 * AdLoader.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BaiduAdLoader extends AdLoader {

    /**
     * Marker stored when the price string is null or empty.
     */
    private static final double ECPM_NOT_AVAILABLE = -1;
    /**
     * Marker stored when the price string is present but Double.parseDouble rejects it.
     */
    private static final double ECPM_PARSE_ERROR = -2;
    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one; here it only
     * marks "no price parsed yet" and differs from both -1 and -2.
     */
    private static final double ECPM_MIN = Double.MIN_VALUE;
    /**
     * Holds ECPM_MIN until the first parseEcpm call, which always overwrites it with a price or
     * one of the two failure markers.
     */
    private double ecpm = ECPM_MIN;

    public BaiduAdLoader(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener listener, AdWorkerParams adParam, String requestId) {
        super(ctx, source, positionConfigItem, listener, adParam, requestId);
    }

    /**
     * Bidding is decided solely by the inherited property value 5; every other value counts as
     * non-bidding, which also changes the bid parameters requested in buildBaiduRequest.
     */
    final boolean isBidding() {
        long startTime = System.currentTimeMillis();
        boolean bidding = property == 5;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidding;
    }

    /**
     * Converts the price string to a unit 100 times larger and records it in ecpm as well as
     * returning it, so getEcpmState sees the same value afterwards.
     */
    final double parseEcpm(String price) {
        long startTime = System.currentTimeMillis();
        if (price == null || price.isEmpty()) {
            ecpm = ECPM_NOT_AVAILABLE;
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1689759803820L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ECPM_NOT_AVAILABLE;
        }
        try {
            double val = Double.parseDouble(price);
            // Example: "1250" parses to 1250.0 and becomes 12.5; buildStatisticsMap later
            // multiplies by 100 to get back to 1250.
            ecpm = val / 100.0;

        } catch (Exception e) {
            // Any parse failure, such as "abc", stores -2 rather than throwing, so callers must
            // check for the marker values instead of catching.
            ecpm = ECPM_PARSE_ERROR;
        }
        double ecpm1 = ecpm;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ecpm1;
    }

    /**
     * Chooses among four outcomes: -1 gives one state, the untouched initial value gives one of
     * two states depending on isBidding, and everything else, including the -2 parse failure and
     * any real price, gives the last state.
     */
    final String getEcpmState() {
        long startTime = System.currentTimeMillis();
        String state = ecpm == ECPM_NOT_AVAILABLE ? StringDecoder.decode(new byte[]{}, new byte[]{}) : ecpm == ECPM_MIN ? (isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return state;
    }

    /**
     * Always true for every Baidu loader built on this base.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * An IAdListener2 receives the code and message wrapped in ErrorInfo; a plain IAdListener gets
     * the no-argument callback, so code and msg are dropped; with no listener nothing is reported.
     */
    protected void notifyShowFailed(int code, String msg) {
        long startTime = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an empty map for a null loader; otherwise it records the loader's eCPM scaled by 100
     * and a numeric code for its source type. realAdLoader.getSource() must be non-null, since
     * getSourceType is called on it directly.
     */
    protected HashMap<String, Object> buildStatisticsMap(AdLoader realAdLoader) {
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> extra = new HashMap<>();
        if (realAdLoader != null) {
            // The int cast truncates toward zero: an eCPM of 12.345 becomes 1234.5 and is stored
            // as 1234.
            int ecpm = (int) (realAdLoader.getEcpm() * 100.0);
            extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);

            String type = realAdLoader.getSource().getSourceType();

            // The checks run in order and the first match wins, giving codes 1, 2, 3, 4, 5 or 9;
            // because equals is called on the constant, a null type matches nothing and falls
            // through to code 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                extra.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extra;
    }


    /**
     * Starts a fresh builder, asks BidRecordManager for extra parameters keyed by positionType and
     * the bidding flag, logs them, and copies four of their entries into custom extensions; when
     * the manager returns null the builder goes back with no extensions and the statistics bean is
     * left untouched.
     */
    protected RequestParameters.Builder buildBaiduRequest() {
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> extraParam = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());
        LogWrapper.logVerbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBidding() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (extraParam != null ? extraParam.toString() : ""));

        if (extraParam != null) {
            builder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParam.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParam.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParam.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), extraParam.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The whole map's text is stored in the bean, not a single entry.
            mStatisticsAdBean.setCsjRequestId(extraParam.toString());
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * The base version returns null, which makes setAdvertisersEvent skip reflection and write
     * null for every ad field; subclasses override it to return the SDK ad object.
     */
    protected Object createAdObject() throws Throwable {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Gets the ad object from createAdObject, reads six fields from it by name through
     * ReflectUtils, keeps only the values that are Strings, and writes five of them to the
     * statistics bean; the sixth is only logged. A Throwable from createAdObject is logged and
     * treated like a null object.
     */
    @Override
    protected void setAdvertisersEvent() {
        long startTime = System.currentTimeMillis();
        String packageName = null;
        String title = null;
        String desc = null;
        String developer = null;
        String appName = null;

        Object adObject = null;
        try {
            adObject = createAdObject();
        } catch (Throwable throwable) {
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adObject != null) {
            ReflectUtils obj = ReflectUtils.reflect(adObject);
            Object titleObj = obj.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object descObj = obj.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object appNameObj = obj.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object packageNameObj = obj.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object developerObj = obj.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object target = obj.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // instanceof is also false for a null field value, so a missing or non-String field
            // leaves its local at null.
            if (titleObj instanceof String) {
                title = (String) titleObj;
            }

            if (descObj instanceof String) {
                desc = (String) descObj;
            }
            if (appNameObj instanceof String) {
                appName = (String) appNameObj;
            }
            if (packageNameObj instanceof String) {
                packageName = (String) packageNameObj;
            }
            if (developerObj instanceof String) {
                developer = (String) developerObj;
            }
            LogWrapper.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + developer + StringDecoder.decode(new byte[]{}, new byte[]{}) + target);

        }

        // These writes run even when no ad object was obtained, so any earlier values in the bean
        // are replaced with null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(developer);
        mStatisticsAdBean.setAdAppPackageName(packageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Renders obj as its class name followed by one indented "name value" line per field, using a
     * separator read from a system property. obj must be non-null because getClass is called on it
     * first.
     */
    protected String dumpFields(Object obj) {
        long startTime = System.currentTimeMillis();
        Class cls = obj.getClass();
        StringBuilder sb = new StringBuilder();
        String separator = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(cls.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(separator);
        // getDeclaredFields covers only fields declared on the runtime class itself, so inherited
        // fields are left out of the dump.
        for (Field field : cls.getDeclaredFields()) {
            //设置字段是可访问的，这样对于私有字段我们也可以访问
            field.setAccessible(true);
            sb.append("  ").append(field.getName()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object fieldValue = null;
            try {
                // If access still fails, fieldValue stays null and the StringBuilder appends the
                // text "null" for that field.
                fieldValue = field.get(obj);
            } catch (IllegalAccessException e) {
            }

            sb.append(fieldValue).append(separator);
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String dump = sb.toString();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1689759803820L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dump;
    }

}
