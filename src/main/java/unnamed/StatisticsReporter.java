/*
 * Builds advertising and event statistics as org.json objects and hands them to
 * StatisticsController for upload. Each public report method reads a StatisticsAdBean,
 * AdStatisticsExtra or plain values, fills a fresh JSONObject, often through the shared fill
 * helpers, and merges in the bean's own event data with addSensorsData. The object then goes to
 * the singleton's postEvent or postEventAndUpload. Both pass it through buildEventJson, which lays
 * it over a copy of the device and app parameters gathered once when the singleton is built.
 * postEventAndUpload also forwards two specific event names to ThirdPartyStatistics.
 * Request-result reports can be dropped early by the upload flag or by the errorMessages filter.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsExtra;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.SysInfoUtils;
import com.telmeno.core.sensorsdata.SensorsDataHelper;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计上报工具类
 */
public class StatisticsReporter {

    /**
     * Used as the log tag for the formatted debug dumps written by reportAdRequestResult and
     * buildEventJson. It is public and not final, so other code can reassign it and change the tag
     * of later dumps.
     */
    public static String cacheKey = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Maps an error code to the message text that isFilteredError accepts for it. It is filled
     * once in the static block and only read afterwards, so lookups from several threads see the
     * same contents.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        errorMessages.put(310001, StringDecoder.decode(new byte[] {}, new byte[] {}));
        errorMessages.put(40021, StringDecoder.decode(new byte[] {}, new byte[] {}));
        errorMessages.put(40006, StringDecoder.decode(new byte[] {}, new byte[] {}));
        errorMessages.put(40004, StringDecoder.decode(new byte[] {}, new byte[] {}));
        errorMessages.put(40003, StringDecoder.decode(new byte[] {}, new byte[] {}));
        errorMessages.put(20001, StringDecoder.decode(new byte[] {}, new byte[] {}));
        errorMessages.put(6000, StringDecoder.decode(new byte[] {}, new byte[] {}));
        errorMessages.put(5004, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // An empty message marks a code for which isFilteredError accepts any message text.
        errorMessages.put(200, "");
    }

    /**
     * Device and app fields shared by all events. It is built once in the constructor and wrapped
     * as unmodifiable by buildCommonParams, and buildEventJson copies it into a new JSONObject for
     * each event. Values such as the Android ID or screen size are therefore fixed for the life of
     * the process.
     */
    private final Map<String, Object> commonParams;

    private StatisticsReporter() {
        // Runs while the holder class initializes, so the package lookup and display queries in
        // buildCommonParams happen on whichever thread first calls getInstance.
        commonParams = buildCommonParams();
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the single instance, on
     * the first read of instance. Class initialization is serialized by the JVM, so concurrent
     * first calls still produce one instance and need no explicit lock.
     */
    private static class InstanceHolder {
        private static final StatisticsReporter instance = new StatisticsReporter();
    }

    private static StatisticsReporter getInstance() {
        long beginT = System.currentTimeMillis();
        // The first access triggers InstanceHolder initialization and therefore buildCommonParams.
        // Later calls only read the already built field.
        StatisticsReporter var = InstanceHolder.instance;
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return var;
    }

    /**
     * 获取系统信息
     * @return
     */
    public static String getSysInfo() {
        long beginT = System.currentTimeMillis();
        // Returns whatever SysInfoUtils.getSysInfo produces. No caching or change is done here.
        String var = SysInfoUtils.getSysInfo();
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return var;
    }

    /**
     * 上报基础事件
     */
    public static void reportBaseEvent(StatisticsEventBean lockStat){
        long beginT = System.currentTimeMillis();
        // Serializes the bean with fastjson, and AnnotationPropertyFilter, built for the bean's
        // runtime class, decides which properties reach the JSON text. The text is then parsed
        // back into an org.json object because buildEventJson and the upload path work on
        // org.json. A null lockStat fails here on getClass before the try block, so the exception
        // reaches the caller.
        String str = JSON.toJSONString(
                lockStat,
                new AnnotationPropertyFilter(lockStat.getClass()),
                new SerializerFeature[0]
        );
        try {
            // A JSONException from parsing or posting is only printed, and in that case nothing is
            // uploaded for this event.
            JSONObject params = new JSONObject(str);
            getInstance().postEventAndUpload(StringDecoder.decode(new byte[] {}, new byte[] {}), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportAdEmpty(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportAdRequest(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // Carries only position id, session id, config version and channel, not the full fill
        // helpers. Each value is read fresh from LoaderConfig and AdCore params at call time.
        JSONObject extras = new JSONObject();
        try {
            extras.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPosId());
            extras.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getSessionId());
            extras.put(StringDecoder.decode(new byte[] {}, new byte[] {}), LoaderConfig.getInstance().getConfigVersion());
            extras.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdCore.getParams().getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs outside the try, so the event data is merged and posted even if one of the puts
        // above threw and left the object partly filled.
        addSensorsData(extras, adItem);
        getInstance().postEventAndUpload(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                extras
        );
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 上报广告配置信息
     * @param adItem
     */
    public static void reportAdConfig(StatisticsAdBean adItem) {
        long beginT = System.currentTimeMillis();
        // Position fields come first, then strategy and module identity, then the config result
        // code and message with request timing, then the limit fields. All puts share one try, so
        // an exception stops the remaining puts, but the post below still sends what was
        // collected.
        JSONObject config = new JSONObject();
        try {
            fillAdPositionFields(adItem, config);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgType());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgName());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCrowdId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdModule());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdModuleName());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getConfigResultCode());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getConfigResultMessage());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRequestTake());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getSessionId());
            // Adds the limit strategy, ad id list and platform list only when each is non-empty,
            // so events without limits carry no such keys.
            fillLimitFields(config, adItem);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Merging and posting sit outside the try on purpose of flow: a failed put does not stop
        // the upload of the partial object.
        addSensorsData(config, adItem);
        getInstance().postEventAndUpload(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                config
        );
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 上报广告加载详情
     */
    public static void reportAdLoadDetail(StatisticsAdBean adItem, long stratLoadTime, long cacheTime, long filterTime){
        long beginT = System.currentTimeMillis();
        // Unlike reportAdConfig, the merge and upload are inside the try here, so any
        // JSONException while filling means no event is sent at all.
        JSONObject config = new JSONObject();
        try {
            fillAdPositionFields(adItem, config);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getSourceId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPlacementId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgName());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCrowdId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdModule());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdModuleName());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgType());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdEcpm());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdEcpmReveal());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFillCount());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestNum());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestType());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPriority());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getWeight());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStratifyBestWaiting());
            // The three timing values come from the parameters rather than the bean, so the caller
            // decides what start, cache and filter times mean for this load.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stratLoadTime);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), cacheTime);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), filterTime);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getSessionId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.isUseLocalStg());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCachePlacementId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCacheSourceId());
            // -1 serves as the "no cached placement ecpm" marker. In that case the key is left out
            // entirely rather than sent as -1; any other value, including 0, is sent.
            if(adItem.getCachePlacementEcpm()!=-1){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCachePlacementEcpm());
            }

            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCachePlacementPriority());

            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCurrentPlacementId());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCurrentSourceId());
            // Same -1 rule for the current placement ecpm: for example a value of -1 omits the
            // key, while 12.5 is written.
            if(adItem.getCurrentPlacementEcpm()!=-1){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCurrentPlacementEcpm());
            }
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCurrentPlacementPriority());

            // The cache duration is written only when positive, so 0 or a negative value yields no
            // key.
            if(adItem.getCacheTake()>0){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCacheTake());
            }
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getLimitType());
            // This block writes the limit strategy and lists, and fillLimitFields further down
            // writes limit fields again before upload. Each write only happens when the value is
            // non-empty.
            if(!TextUtils.isEmpty(adItem.getLimitStg()))
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getLimitStg());
            if(adItem.getLimitAdId()!=null&&adItem.getLimitAdId().size()>0)
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getLimitAdId());
            if(adItem.getLimitPlatform()!=null&&adItem.getLimitPlatform().size()>0)
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getLimitPlatform());
            // The M-session id is optional and is added only when it is non-null and non-empty.
            if(!TextUtils.isEmpty(adItem.getMSessionId())){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getMSessionId());
            }

            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPreloadType());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.isPredict());
            // The predict ecpm and predict id are strings and are skipped when empty. The
            // isPredict flag above is written unconditionally.
            if(!TextUtils.isEmpty(adItem.getPredictEcpm()))
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPredictEcpm());
            if(!TextUtils.isEmpty(adItem.getPredictId()))
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPredictId());
            // Adding limit fields, merging event data and posting happen in this order inside the
            // try, so the bean's event data is merged last and can add to the fields filled above.
            fillLimitFields(config, adItem);
            addSensorsData(config, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    config
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 填充广告限制相关的字段
     * @param config
     * @param adItem
     * @throws JSONException
     */
    private static void fillLimitFields(JSONObject config, StatisticsAdBean adItem) throws JSONException {
        // Declares JSONException instead of catching it, so the caller's try decides whether a
        // failed put aborts the event or only the remaining fields.
        long beginT = System.currentTimeMillis();
        // TextUtils.isEmpty treats null and "" alike, so a strategy string is written only when it
        // has at least one character.
        if(!TextUtils.isEmpty(adItem.getLimitStg()))
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getLimitStg());
        // Null lists and empty lists are both skipped; the list object itself is handed to put.
        if(adItem.getLimitAdId()!=null&&adItem.getLimitAdId().size()>0)
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getLimitAdId());
        if(adItem.getLimitPlatform()!=null&&adItem.getLimitPlatform().size()>0)
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getLimitPlatform());
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Decides whether a request result should still be reported under the filtered strategy type.
     * It returns true when the code is listed and the message matches that code's entry. An
     * unknown code returns false.
     */
    private static boolean isFilteredError(int code, String message) {
        long beginT = System.currentTimeMillis();
        // 检查错误码是否在列表中
        if (errorMessages.containsKey(code)) {
            String errorMessage = errorMessages.get(code);
            // A null or empty entry matches any message; with the map as filled, code 200 returns
            // true for every message, including null.
            if(TextUtils.isEmpty(errorMessage)) {
                // 空字符串表示该错误码下任意信息都匹配
                long endT = System.currentTimeMillis();
                if((endT-beginT)>1689759802362L) {
                    System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }

            // 单条信息时精确匹配
            if (errorMessage != null && !errorMessage.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                boolean var = errorMessage.equals(message);
                long endT = System.currentTimeMillis();
                if((endT-beginT)>1689759802362L) {
                    System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return var;
            }

            // 多条信息时逐条匹配
            String[] messages = errorMessage.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
            for (String msg : messages) {
                // The loop compares msg.equals(message), so a null message never matches here and
                // ends in false after the loop.
                if (msg.equals(message)) {
                    long endT = System.currentTimeMillis();
                    if((endT-beginT)>1689759802362L) {
                        System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return true;
                }
            }
        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

    private static void addSensorsData(JSONObject params, StatisticsAdBean adItem) {
        long beginT = System.currentTimeMillis();
        // Beans without event data add nothing. Otherwise SensorsDataHelper.mergeJson gets the
        // bean's event data first and the target params second, the same argument order
        // buildEventJson uses when merging into the object it returns.
        if(adItem.getEventDataJsonObject() != null){
            SensorsDataHelper.mergeJson(adItem.getEventDataJsonObject(), params);
        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 请求结果Statistics
     * @param  adItem
     * @param code
     * @param msg
     */
    public static void reportAdRequestResult(StatisticsAdBean adItem, int code, String msg){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored silently; no log or event is produced.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // 不需要上报时，仅在调试模式下打印日志
        if(!adItem.isSourceRequestUpload()){
            if(AdCore.isDebug()) {

                try {
                    // The debug payload mirrors the uploaded one: base fields, code, message,
                    // request times and the positive-only S2S timings, wrapped in an outer object
                    // before formatting.
                    JSONObject config = new JSONObject();
                    // 基本信息
                    fillAdBaseFields(adItem, config);

                    // 请求结果信息
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), msg);
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRequestTake());

                    // S2S price and material durations are written only when greater than zero, so
                    // 0 means "not measured" and produces no key.
                    if(adItem.getS2SRequestPriceTake()>0){
                        config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getS2SRequestPriceTake());
                    }

                    if(adItem.getS2SRequestMaterialTake()>0){
                        config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getS2SRequestMaterialTake());
                    }
                    // The wrapper puts a label next to the payload so the formatted log entry
                    // shows which report produced it.
                    JSONObject one = new JSONObject();
                    one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), config);
                    // JsonUtils.formatJson pretty-prints the wrapper before logging under
                    // cacheKey.
                    LogWrapper.logDebug(cacheKey, JsonUtils.formatJson(one.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // 该策略类型下只上报列表中的错误码
        if(adItem.getStgType().equals(StringDecoder.decode(new byte[] {}, new byte[] {}))){
            // For this strategy type, beans whose priority differs from the given value go through
            // the error filter. Beans with that priority are only logged as info and then reported
            // normally.
            if(!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adItem.getPriority())){
                // 不在列表中的错误码不上报，调试模式下打印日志后直接返回
                if(!isFilteredError(code, msg)) {
                    if(AdCore.isDebug()) {
                        try {
                            // Same debug-only dump as the non-upload branch, built so a dropped
                            // result can still be seen in debug builds before returning.
                            JSONObject config = new JSONObject();
                            fillAdBaseFields(adItem, config);
                            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
                            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), msg);
                            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
                            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
                            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRequestTake());
                            if(adItem.getS2SRequestPriceTake()>0){
                                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getS2SRequestPriceTake());
                            }
                            if(adItem.getS2SRequestMaterialTake()>0){
                                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getS2SRequestMaterialTake());
                            }
                            JSONObject one = new JSONObject();
                            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), config);
                            LogWrapper.logDebug(cacheKey, JsonUtils.formatJson(one.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long endT = System.currentTimeMillis();
                    if((endT-beginT)>1689759802362L) {
                        System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }

            }else{
                LogWrapper.logInfo(cacheKey, StringDecoder.decode(new byte[] {}, new byte[] {}));
            }

        }


        // Reached by every bean that is flagged for upload and was not filtered out above. It
        // builds the full result event, and merging and posting stay inside the try so a failed
        // put sends nothing.
        JSONObject config = new JSONObject();
        try {
            // 基本信息
            fillAdBaseFields(adItem, config);

            // 请求结果信息
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), msg);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRequestTake());

            if(adItem.getS2SRequestPriceTake()>0){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getS2SRequestPriceTake());
            }

            if(adItem.getS2SRequestMaterialTake()>0){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getS2SRequestMaterialTake());
            }

            // The bid fields are added only when the priority differs from the given value, the
            // same comparison used by the filter branch above.
            if(!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adItem.getPriority())){
                // A bid range is optional. Bid price and bid level are written whenever this block
                // runs, even without a range.
                if(!TextUtils.isEmpty(adItem.getBidRange())){
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getBidRange());
                }

                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getBidPrice());
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getBidLevel());


                // 设置wtf相关
                if(!TextUtils.isEmpty(adItem.getWtfRange())){
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getWtfRange());
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getWtfLevel());
                }

                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getBidSourceId());
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAutoStrategyVersion());
            }

            // The auto strategy type is written for all results, unlike the auto strategy version,
            // which sits inside the priority block.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAutoStrategyType());
            addSensorsData(config, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    config
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 上报placement广告请求信息
     * @param  placementItem
     */
    public static void reportPlacementRequest(StatisticsAdBean placementItem, int code){
        long beginT = System.currentTimeMillis();
        // A null bean is logged as a warning and no event is sent.
        if(placementItem == null){
            LogWrapper.logWarn(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }

        // Debug trace naming the placement id before the event is built.
        LogWrapper.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})
                + placementItem.getPlacementId() + StringDecoder.decode(new byte[] {}, new byte[] {}));

        JSONObject one = new JSONObject();
        try {
            fillAdBaseFields(placementItem, one);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), placementItem.getStartRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), placementItem.getFinishRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), placementItem.getAdRequestTake());
            // The code goes in as a string here, while reportAdRequestCode sends it as a number,
            // so consumers see different JSON types for the two events.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(code));
            // Merging and posting are inside the try, so an exception while filling drops the
            // event.
            addSensorsData(one, placementItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    one
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 加载广告用时Statistics
     * @param adItem
     */
    public static void reportAdRequestTiming(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Base fields plus start time, finish time and request duration. It carries no result
        // code, so it reports timing alone.
        JSONObject config = new JSONObject();
        try {
            fillAdBaseFields(adItem, config);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRequestTake());

            addSensorsData(config, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    config
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 加载广告码Statistics
     * @param adItem
     * @param code 加载广告码
     */
    public static void reportAdRequestCode(StatisticsAdBean adItem, int code){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject config = new JSONObject();
        try {
            fillAdBaseFields(adItem, config);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRequestTake());
            // The code is written as a JSON number, not a string.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
            addSensorsData(config, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    config
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告展示Statistics
     * @param adItem
     * @param referPlaceId
     * @param referPass
     * @param displayMsg
     */
    public static void reportAdImpression(StatisticsAdBean adItem, String referPlaceId, int referPass, String displayMsg){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject config = new JSONObject();
        try {
            fillAdBaseFields(adItem, config);

            // referPass is written unconditionally. The two string arguments that follow are
            // optional and are skipped when null or empty.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), referPass);
            if(!TextUtils.isEmpty(displayMsg))
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), displayMsg);
            if(!TextUtils.isEmpty(referPlaceId))
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), referPlaceId);
            // 展示时的广告池状态
            if(!TextUtils.isEmpty(adItem.getCachePoolStrWhenAdShow()))
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCachePoolStrWhenAdShow());
            // Impression type and order are read from the bean as already set by the caller;
            // nothing here computes them.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getImpressionType());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getImpressionOrder());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            // The ad pool position id is added only when non-null. An empty string would still be
            // written.
            if(adItem.getAdpoolAdposId() != null){
                //广告池的 adpos id
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdpoolAdposId());
            }
            // -1 marks a missing ad pool cached ecpm, so the key is omitted in that case.
            if(adItem.getAdPoolCachePlacementEcpm()!=-1){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPoolCachePlacementEcpm());
            }

            // Daily and total impression counts are copied as stored on the bean; this method does
            // not increment them.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getTodayImpTimes());

            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getTotalImpTimes());

            addSensorsData(config, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    config
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告展示详情Statistics
     * @param adItem
     * @param statExtra 额外的统计参数，可为空
     */
    public static void reportAdImpressionDetail(StatisticsAdBean adItem, AdStatisticsExtra statExtra, int code, String message ){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject config = new JSONObject();
        try {
            fillAdBaseFields(adItem, config);
            // Code and message come from the caller and are written even when message is null.
            // With org.json a null value removes the key instead of storing null.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), message);
            // 展示时的广告池状态
            if(!TextUtils.isEmpty(adItem.getCachePoolStrWhenAdShow()))
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCachePoolStrWhenAdShow());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getImpressionType());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getImpressionOrder());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());

            if(adItem.getAdpoolAdposId() != null){
                //广告池的 adpos id
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdpoolAdposId());
            }

            // Two durations are sent: the impression duration unconditionally, and the impressing
            // duration below only when it is positive.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdImpressionTake());
            if(adItem.getAdPoolCachePlacementEcpm()!=-1){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPoolCachePlacementEcpm());
            }
            long takeTime = adItem.getAdImpressingTake();
            if(takeTime>0){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), takeTime);
            }

            // statExtra may be null. When it is present, the session id is added only if non-empty
            // and the show state only if non-null.
            if(statExtra!=null){
                if(!TextUtils.isEmpty(statExtra.getSessionId()))
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getSessionId());
                if(statExtra.getShowState()!=null)
                    config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getShowState());
            }

            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getTodayImpTimes());

            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getTotalImpTimes());

            // The show-with-view and same-resource flags are objects, so null means "unknown" and
            // leaves the key out.
            if(adItem.getIsShowWithView()!=null){
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getIsShowWithView());
            }

            if(adItem.getIsSameResource()!=null)
                config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getIsSameResource());

            // Wi-Fi, mobile data and VPN states are read live at report time from the application
            // context, not from commonParams.
            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo.isWifiEnabled(AdCore.getApplication()));

            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), DeviceInfo.isMobileDataEnabled(AdCore.getApplication()));

            config.put(StringDecoder.decode(new byte[] {}, new byte[] {}), NetworkUtils2.isVpnConnected());


            addSensorsData(config, adItem);
            // Code 200 selects one event name and all other codes another; the payload is
            // identical in both branches.
            if(code == 200)
                getInstance().postEventAndUpload(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        config
                );
            else {
                getInstance().postEventAndUpload(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        config
                );
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * 广告点击Statistics
     * @param adItem 广告model
     */
    public static void reportAdClick(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Same fields as reportAdClickSimple plus the optional same-click flag added further down.
        JSONObject one = new JSONObject();
        try {
            fillAdBaseFields(adItem, one);

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestNum());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestType());

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());

            if(adItem.getAdpoolAdposId() != null){
                //广告池的 adpos id
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdpoolAdposId());
            }
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdClickTake());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.isInstall());
            // The same-click flag is written only when non-null.
            if(adItem.getIsCilckSame()!=null)
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getIsCilckSame());
            addSensorsData(one, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    one
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportAdClickSimple(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Same payload as reportAdClick except that the same-click flag is never added.
        JSONObject one = new JSONObject();
        try {
            fillAdBaseFields(adItem, one);

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestNum());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestType());

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());

            if(adItem.getAdpoolAdposId() != null){
                //广告池的 adpos id
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdpoolAdposId());
            }
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdClickTake());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.isInstall());
            addSensorsData(one, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    one
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告预加载Statistics
     * @param adItem 广告model
     */
    public static void reportAdPreload(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // No try block is needed here: fillAdBaseFields catches its own JSONException and
        // addSensorsData declares none, so the event is posted even if a base field failed.
        JSONObject one = new JSONObject();
        fillAdBaseFields(adItem, one);
        addSensorsData(one, adItem);
        getInstance().postEventAndUpload(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                one
        );

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告预请求Statistics
     * @param adItem 广告model
     */
    public static void reportAdPrefetch(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Same shape as reportAdPreload: base fields plus merged event data only, under a
        // different event name.
        JSONObject one = new JSONObject();
        fillAdBaseFields(adItem, one);
        addSensorsData(one, adItem);
        getInstance().postEventAndUpload(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                one
        );

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告加载开始Statistics
     * @param adItem 广告model
     */
    public static void reportAdLoadStart(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Base fields and merged event data only; a failed put inside fillAdBaseFields still
        // leaves the partial object to be posted.
        JSONObject one = new JSONObject();
        fillAdBaseFields(adItem, one);
        addSensorsData(one, adItem);
        getInstance().postEventAndUpload(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                one
        );

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告加载结束Statistics
     * @param adItem 广告model
     */
    public static void reportAdLoadEnd(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Same structure as reportAdLoadStart; only the event name differs.
        JSONObject one = new JSONObject();
        fillAdBaseFields(adItem, one);
        addSensorsData(one, adItem);
        getInstance().postEventAndUpload(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                one
        );

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 激励视频Statistics
     * @param adItem adItem
     */
    public static void reportAdRewardVideo(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject one = new JSONObject();
        try {
            fillAdBaseFields(adItem, one);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestNum());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestType());

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            // The reward duration is sent unconditionally. The show-with-view flag below is added
            // only when non-null.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRewardTake());
            if(adItem.getIsShowWithView()!=null){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getIsShowWithView());
            }
            addSensorsData(one, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    one
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }


    public static void reportAdError(StatisticsAdBean adItem, ErrorInfo errorInfo){
        long beginT = System.currentTimeMillis();
        // Only the bean is null-checked; a null errorInfo throws a NullPointerException on
        // getCode.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject one = new JSONObject();
        try {
            fillAdBaseFields(adItem, one);

            // Code and message come from the ErrorInfo object, not from the bean.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), errorInfo.getCode());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), errorInfo.getMessage());

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            // Reports the bean's reward duration as the timing value for the error event.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRewardTake());
            addSensorsData(one, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    one
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告奖励关闭Statistics
     * @param adItem 广告model
     */
    public static void reportAdRewardClose(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject one = new JSONObject();
        try {
            fillAdBaseFields(adItem, one);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestNum());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestType());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            // Uses the reward-close duration, while reportAdRewardComplete uses the reward
            // duration.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRewardCloseTake());
            addSensorsData(one, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    one
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告奖励完成Statistics
     * @param adItem 广告model
     */
    public static void reportAdRewardComplete(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject one = new JSONObject();
        try {
            fillAdBaseFields(adItem, one);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestNum());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestType());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            // Same duration getter as reportAdRewardVideo and reportAdError.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdRewardTake());
            addSensorsData(one, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    one
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 广告关闭Statistics
     * @param adItem 广告model
     */
    public static void reportAdClose(StatisticsAdBean adItem){
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(adItem == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802362L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject one = new JSONObject();
        try {
            fillAdBaseFields(adItem, one);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestNum());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getUnitRequestType());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStartRequestTime());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFinishRequestTime());
            // The close duration is sent unconditionally, and the same-click flag only when
            // non-null.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdCloseTake());
            if(adItem.getIsCilckSame()!=null)
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getIsCilckSame());
            addSensorsData(one, adItem);
            getInstance().postEventAndUpload(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    one
            );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 填充广告位信息
     * @param adItem
     * @param one
     */
    private static void fillAdPositionFields(StatisticsAdBean adItem, JSONObject one){
        // All puts share one try. A JSONException stops the remaining position fields but is
        // swallowed here, so callers carry on with a partly filled object.
        long beginT = System.currentTimeMillis();
        try {
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPositionId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPosId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPosDbId());
            // The virtual position id takes priority when present. Otherwise the real position id
            // and name fill the same two keys, so consumers get a value either way.
            String vAdPosId = adItem.getvAdPosId();
            if(TextUtils.isEmpty(vAdPosId)){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPosId());
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPosName());
            }else {
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), vAdPosId);
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getvAdPosName());
            }

            // The real position name is written as well, independent of the virtual branch above.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPosName());

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPositionType());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdPositionTypeName());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getShowLimit());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getEcpmLimit());
            // Config version and channel are read live from LoaderConfig and AdCore params for
            // each event.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), LoaderConfig.getInstance().getConfigVersion());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdCore.getParams().getChannel());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getLoadMode());
            // Both request ids are optional and are added only when non-empty.
            if(!TextUtils.isEmpty(adItem.getCsjRequestId())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCsjRequestId());
            }
            if(!TextUtils.isEmpty(adItem.getPlacementRequestId())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPlacementRequestId());
            }
            // IP and city come from the user service's stored login result. If the service or the
            // result is missing, both keys are left out rather than written as null.
            IUserService userService = ServiceManager.getService(IUserService.class);
            if(userService!=null){
                WxUserLoginResult wxResult = userService.getWxUserInfo();
                if(wxResult!=null){
                    String ip = wxResult.getCurrentIp();
                    String city = wxResult.getCurrentCity();
                    one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ip);
                    one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), city);
                }
            }

            // Ties the event to a specific worker instance through the hash code kept on the bean.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 同一个广告不同Statistics，公共部分填充
     * @param adItem
     * @param one
     */
    private static void fillAdBaseFields(StatisticsAdBean adItem, JSONObject one){
        // The position fields are filled first, so base fields written afterwards overwrite any
        // position key with the same name.
        long beginT = System.currentTimeMillis();
        fillAdPositionFields(adItem, one);
        try {
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getSourceId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPlacementId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getMediation());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getMediationId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgName());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getCrowdId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdModule());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdModuleName());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getStgType());
            // -1 marks "no best-waiting value" and omits the key. 0 and positive values are
            // written.
            long stratifyBestWaiting = adItem.getStratifyBestWaiting();
            if(stratifyBestWaiting != -1){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), stratifyBestWaiting);
            }
            // This run of checks adds advertiser, app and creative details only when non-empty, so
            // the shape of the event varies with what the ad network reported.
            if(!TextUtils.isEmpty(adItem.getAderIds())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAderIds());
            }
            if(!TextUtils.isEmpty(adItem.getAdFromId())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdFromId());
            }
            if(!TextUtils.isEmpty(adItem.getAdAppName())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdAppName());
            }

            if(!TextUtils.isEmpty(adItem.getAdAppPackageName())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdAppPackageName());
            }

            if(!TextUtils.isEmpty(adItem.getAdAppDeveloperName())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdAppDeveloperName());
            }

            if(!TextUtils.isEmpty(adItem.getAdReflectionAbnormalClassName())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdReflectionAbnormalClassName());
            }

            if(!TextUtils.isEmpty(adItem.getAdvertiser())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdvertiser());
            }
            if(!TextUtils.isEmpty(adItem.getAdTitle())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdTitle());
            }
            if(!TextUtils.isEmpty(adItem.getAdDesc())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdDesc());
            }

            // The promotion product ecpm is an object and is skipped when null.
            if(adItem.getPromotionPrdEcpm()!=null) {
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPromotionPrdEcpm());
            }

            // Ecpm, revealed ecpm, ad type, style, mode, priority, weight and both session ids are
            // written unconditionally and form the fixed core of each ad event.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdEcpm());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdEcpmReveal());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdType());
            String adStyleName = adItem.getAdStyleName();
            if(!TextUtils.isEmpty(adStyleName)){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adStyleName);
            }
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdStyle());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdMode());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPriority());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getWeight());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getSessionId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getReqSessionId());
            // The source session id is optional and is added only when non-empty.
            if(!TextUtils.isEmpty(adItem.getSourceSessionId()))
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getSourceSessionId());

            // The version code is written only when the version name is non-empty, so an SDK that
            // reports a code without a name sends neither key.
            if(!TextUtils.isEmpty(adItem.getAdSdkVersionName())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdSdkVersionCode());
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getAdSdkVersionName());
            }

            // Likewise the fill type depends on the fill position being non-empty, and both keys
            // appear together or not at all.
            if(!TextUtils.isEmpty(adItem.getFillAdpos())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFillType());
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getFillAdpos());
            }

            // The bean's open-share flag is written regardless. The pay share percent is added
            // only when the global switch is on and a non-null percentage is configured.
            boolean isOpenShareSwitch = LoaderConfig.isOpenShareEnabled();
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.isOpenShare());
            if(isOpenShareSwitch){
                Double paySharePrecent = LoaderConfig.getPaySharePercent();
                if(paySharePrecent != null)
                    one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paySharePrecent.doubleValue());
            }

            // The predict flag is always written, and the predict ecpm and id only when non-empty.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.isPredict());
            if(!TextUtils.isEmpty(adItem.getPredictEcpm()))
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPredictEcpm());
            if(!TextUtils.isEmpty(adItem.getPredictId()))
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), adItem.getPredictId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Copies limit settings from the position config onto the bean, to be read later by
     * fillLimitFields and reportAdLoadDetail. A null positionConfigBean throws a
     * NullPointerException on the first check.
     */
    public static void applyPositionConfig(StatisticsAdBean result, PositionConfigBean positionConfigBean) {
        long beginT = System.currentTimeMillis();
        // A non-empty limit strategy sets limit type 7, otherwise the type is reset to 0. The type
        // is therefore overwritten on each call while the lists below are not.
        if(!TextUtils.isEmpty(positionConfigBean.getLimitStg())){
            LogWrapper.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + positionConfigBean.getLimitStg());
            result.setLimitStg(positionConfigBean.getLimitStg());
            result.setLimitType(7);
        }else{
            result.setLimitType(0);
        }
        // The ad id and platform lists are copied only when non-empty. An empty or null list in
        // the config leaves any list already on the bean in place.
        if(positionConfigBean.getLimitAdId()!=null&&positionConfigBean.getLimitAdId().size()>0){
            if(AdCore.isDebug())
                LogWrapper.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            result.setLimitAdId(positionConfigBean.getLimitAdId());
        }

        if(positionConfigBean.getLimitPlatform()!=null&&positionConfigBean.getLimitPlatform().size()>0) {
            if(AdCore.isDebug())
                LogWrapper.logInfo(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            result.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Public entry for arbitrary events. It goes through postEvent, so it is never forwarded to
     * ThirdPartyStatistics whatever the name.
     */
    public static void reportEvent(String EventName, JSONObject params){
        long beginT = System.currentTimeMillis();
        getInstance().postEvent(EventName, params);
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Merges the common parameters, live network and city values, a timestamp and the caller's
     * params into one object for upload. The caller's params are merged after the common fields,
     * so they can replace common keys. The three puts that follow the merge come last and win over
     * merged values with the same keys.
     */
    private JSONObject buildEventJson(String eventName, JSONObject params) throws JSONException {
        long beginT = System.currentTimeMillis();
        // JSONObject(Map) copies the unmodifiable commonParams into a new object, so per-event
        // puts never touch the shared map.
        JSONObject json = new JSONObject(commonParams);
        String netType = NetworkTypes.getNetworkTypeName(AdCore.getApplication());
        json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType);

        IUserService userService = ServiceManager.getService(IUserService.class);
        // City is null when there is no user service or login result. With org.json, putting null
        // removes the key, so no city field is sent.
        WxUserLoginResult wxUserLoginResult = userService != null ? userService.getWxUserInfo() : null;
        String city = wxUserLoginResult != null ? wxUserLoginResult.getCurrentCity() : null;

        json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), city);
        // Timestamp.toString yields a local-time text such as 2020-01-02 03:04:05.678 with
        // fractional seconds, not an epoch number.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), ts.toString());
        // 神策分析
        SensorsDataHelper.mergeJson(params, json);
        // Written after the merge, so this derived flag, the network type and the true flag
        // replace any same-named values from params.
        json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType.equals(StringDecoder.decode(new byte[] {}, new byte[] {})));
        json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), netType);
        json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
        if(AdCore.isDebug()){
            JSONObject one = new JSONObject();
            // Event names with this prefix are logged as the raw params the caller supplied, while
            // others are logged as the full merged object; the uploaded object is the merged one
            // in both cases.
            if(eventName.startsWith(StringDecoder.decode(new byte[] {}, new byte[] {}))){
                one.put(eventName, params);
            }else {
                one.put(eventName, json);
            }
            LogWrapper.logDebug(cacheKey, JsonUtils.formatJson(one.toString()));
        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return json;
    }

    public static void reportAdSummary(AdStatisticsExtra statExtra) {
        long beginT = System.currentTimeMillis();
        // A null statExtra throws a NullPointerException on the first getter, before the try can
        // catch anything.
        JSONObject one = new JSONObject();
        try {
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdPosId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getSessionId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted through postEvent, so not forwarded to ThirdPartyStatistics. Any put that failed
        // is only printed and the partial object is still sent.
        getInstance().postEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), one);
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportAdImpressionSummary(AdStatisticsExtra statExtra) {
        long beginT = System.currentTimeMillis();
        JSONObject one = new JSONObject();
        try {
            // The shared statistics fields come first, then the source and placement ids. A
            // failure in the shared helper skips those two puts but the event is still posted.
            fillAdStatisticsFields(statExtra, one);

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getSourceId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getPlacementId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().postEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), one);

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportAdFinalSummary(AdStatisticsExtra statExtra){
        long beginT = System.currentTimeMillis();
        JSONObject one = new JSONObject();
        try {
            // The shared fields come first, followed by the final winning ad's source, placement,
            // ecpm and type.
            fillAdStatisticsFields(statExtra, one);

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getFinalSourceId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getFinalPlacementId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getFinalEcpm());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getFinalAdType());
            // The total duration is written only when positive. The log line below prints it even
            // when it was not written.
            long takeTime = statExtra.getTakeTime();
            if(takeTime>0){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), takeTime);
            }

            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getLoadedCount());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getCacheCount());
            // A non-negative passDirect is sent as an integer; a negative value is replaced by a
            // fixed string, so the key's JSON type depends on the value (for example 3 stays 3, -1
            // becomes the string).
            int passDirect = statExtra.getPassDirect();
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    passDirect>=0?Integer.valueOf(passDirect):StringDecoder.decode(new byte[] {}, new byte[] {}));

            // Only positive offsets are kept; 0 and negatives are all sent as -1. For example an
            // offset of 0 reports -1 and an offset of 2 reports 2.
            int passOffset = statExtra.getPassOffset();
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), passOffset>0?passOffset:-1);

            LogWrapper.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            // Human-readable summary of duration, loaded count, cache count, passDirect and
            // passOffset. It logs the raw passDirect and passOffset, not the substituted values
            // sent in the event.
            LogWrapper.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + takeTime
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + statExtra.getLoadedCount()
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + statExtra.getCacheCount()
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + passDirect
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + StringDecoder.decode(new byte[] {}, new byte[] {}) + passOffset
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogWrapper.logDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted through postEvent, even if some puts above failed and were only printed.
        getInstance().postEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), one);


        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    public static void reportKeyValue(String key,String value) {
        long beginT = System.currentTimeMillis();
        // Wraps one key/value pair under two fixed field names and sends it through postEvent. A
        // null value removes that field rather than sending null.
        JSONObject one = new JSONObject();
        try {
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), key);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().postEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), one);
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * 填充stat相关字段
     * @param statExtra
     * @param one
     * @throws JSONException
     */
    private static void fillAdStatisticsFields(AdStatisticsExtra statExtra, JSONObject one) throws JSONException {
        // Declares JSONException so the calling summary method catches it and still posts what was
        // filled.
        long beginT = System.currentTimeMillis();
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdPosId());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getSessionId());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getPositionId());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdPosName());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdPositionType());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdPositionTypeName());
        // Same fallback as fillAdPositionFields: with no virtual position, the real position id
        // and name fill the virtual keys.
        if(TextUtils.isEmpty(statExtra.getVAdPosId())){
            // 没有虚拟广告位时使用原广告位的值
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdPosId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdPosName());
        }else {
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getVAdPosId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getVAdPosName());
        }

        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getStgId());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getStgName());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdModule());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getAdModuleName());

        // Result code and message are taken from the extras object, not from an argument.
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getResultCode());
        one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statExtra.getResultMessage());
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void postEvent(String eventName, JSONObject params) {
        long beginT = System.currentTimeMillis();
        try {
            // A JSONException from building the event is swallowed with no log, and the event is
            // then not uploaded.
            JSONObject pv = buildEventJson(eventName, params);
            // StatisticsController is obtained with the application context for each call and
            // receives the event name together with the merged object.
            StatisticsController.getInstance(AdCore.getApplication()).uploadEvent(eventName, pv);
        } catch (JSONException e) {
        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public void postEventAndUpload(String eventName, JSONObject params) {
        long beginT = System.currentTimeMillis();
        try {
            JSONObject pv =  buildEventJson(eventName, params);
            // Upload to StatisticsController happens first. Only the two matching event names are
            // then also passed, with the same merged object, to ThirdPartyStatistics.
            StatisticsController.getInstance(AdCore.getApplication()).uploadEvent(eventName, pv);
            // Name comparison uses equals, so the forwarding depends on exact, case-sensitive
            // event names.
            if(eventName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    || eventName.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))){
                ThirdPartyStatistics.getInstance().execUpload(AdCore.getApplication(), eventName, pv);
            }
        } catch (JSONException e) {
        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    public static void reportCodeMessage(int code,String msg) {
        long beginT = System.currentTimeMillis();
        JSONObject one = new JSONObject();
        try {
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), msg);
            // Posting happens inside the try through reportEvent, so a failed put skips the event.
            // The exception is swallowed without a trace.
            reportEvent(StringDecoder.decode(new byte[] {}, new byte[] {}),one);
        } catch (JSONException e) {

        }
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    /**
     * 构造公共参数
     *
     * @return
     */
    private Map<String, Object> buildCommonParams() {
        long beginT = System.currentTimeMillis();
        // Collects device and app fields once. Several values go under two keys each, so both key
        // sets carry the same value.
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Build.VERSION.RELEASE is replaced by a fixed string when null so the key always has a
        // value.
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.VERSION.RELEASE == null
                ? StringDecoder.decode(new byte[] {}, new byte[] {}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}),Build.VERSION.RELEASE==null
                ?StringDecoder.decode(new byte[] {}, new byte[] {}):Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getDeviceName());
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getDeviceName());
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.BRAND);

        //补充手机型号信息
        if(TextUtils.isEmpty(Build.MODEL)){
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        }else {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), Build.MODEL.trim());
        }

        // Any failure reading PackageInfo is swallowed, and the three version keys are then
        // missing from every event of this process.
        try {
            PackageInfo packageInfo = AdCore.getApplication().getPackageManager().getPackageInfo(AdCore.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionName);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionCode);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), packageInfo.versionName);
        } catch (Exception e) {
        }
        // DisplayMetrics sizes are the starting point and remain the result if the display query
        // below fails.
        DisplayMetrics dm = AdCore.getApplication().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        //兼容某些手机获取Display信息出错问题
        try {
            // ContextCompat.getSystemService can return null. The resulting NullPointerException
            // lands in the catch below and the DisplayMetrics sizes are used.
            WindowManager wm =  ContextCompat.getSystemService(AdCore.getApplication(), WindowManager.class);
            Display display = wm.getDefaultDisplay();
            int orientation = display.getRotation();
            // From API 17 on, getRealSize gives the full display size, including system bar areas,
            // and overrides the DisplayMetrics values.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point realSize = new Point();
                display.getRealSize(realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            }
            // 按屏幕方向计算真实尺寸
            params.put(StringDecoder.decode(new byte[] {
                -29, -111, -92, -112, -94, -121, -87, -67, -80, -117, -93, -106, -81
            }, new byte[] {}), SensorsDataHelper.getScreenWidth(orientation, screenWidth, screenHeight));
            // SensorsDataHelper derives width and height from rotation and the raw sizes, and each
            // result is stored under two keys.
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getScreenHeight(orientation, screenWidth, screenHeight));
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), SensorsDataHelper.getScreenWidth(orientation, screenWidth, screenHeight));

            params.put(StringDecoder.decode(new byte[] {
                25, -95, 62, -65, 2, -66, 4, -87, 15, -109, 9, -87, 8, -85, 9, -72
            }, new byte[] {}), SensorsDataHelper.getScreenHeight(orientation, screenWidth, screenHeight));
        } catch (Exception e) {
            // 获取失败时使用DisplayMetrics中的尺寸
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenWidth);
            // Height fallback for the first key pair, taken straight from DisplayMetrics with no
            // rotation adjustment.
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenHeight);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenWidth);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), screenHeight);
        }

        // The Android ID is read once and stored under two keys only when non-empty; otherwise
        // both keys are absent.
        String androidId = DeviceInfo.getAndroidId(AdCore.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), androidId);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), androidId);
        }

        // The product id from AdCore and a fixed integer are added with three fixed strings to
        // finish the common set.
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), AdCore.getProductId());
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), 23182);
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Wrapping makes later changes through this map reference fail with
        // UnsupportedOperationException. buildEventJson only copies from it.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(params);
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802362L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return unmodifiableMap;
    }

    /**
     * AD展示状态验证
     * @param statBean 广告model
     * @param result 验证结果
     * @param code 验证的错误码
     */
    public static void reportAdShowState(StatisticsAdBean statBean, boolean result, int code) {
        long beginT = System.currentTimeMillis();
        // A null bean is ignored without logging.
        if(statBean == null){
            long endT = System.currentTimeMillis();
            if((endT-beginT)>1689759802363L) {
                System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        JSONObject one = new JSONObject();
        try {

            // The boolean result is sent as one of two fixed strings, and the code below as a
            // string, not a number.
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), result
                    ? StringDecoder.decode(new byte[] {}, new byte[] {})
                    : StringDecoder.decode(new byte[] {}, new byte[] {}));
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(code));
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statBean.getSourceId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statBean.getPlacementId());
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statBean.getAdEcpm());

            // Session fallback chain: the request session id if non-empty, else the session id if
            // non-empty, else an empty string, so the key is always present.
            if(!TextUtils.isEmpty(statBean.getReqSessionId())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statBean.getReqSessionId());
            }else if(!TextUtils.isEmpty(statBean.getSessionId())){
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statBean.getSessionId());
            }else {
                one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Merging and posting are outside the try, so the event is sent even if one of the puts
        // failed.
        addSensorsData(one, statBean);
        getInstance().postEventAndUpload(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                one
        );

        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802363L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportFourFields(String field1, String field2, String field3, String field4) {
        long beginT = System.currentTimeMillis();
        // Places four caller strings under four fixed keys and sends them through postEvent. Null
        // arguments remove their key rather than storing null.
        JSONObject one = new JSONObject();
        try {
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), field1);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), field2);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), field3);
            one.put(StringDecoder.decode(new byte[] {}, new byte[] {}), field4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted through postEvent, so not forwarded to ThirdPartyStatistics; failed puts are
        // printed and the partial object is still sent.
        getInstance().postEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), one);
        long endT = System.currentTimeMillis();
        if((endT-beginT)>1689759802363L) {
            System.out.println((endT-beginT) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

}
