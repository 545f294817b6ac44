/*
 * Immutable set of SDK init options built by a fluent Builder. Every setter stores its value in a
 * map under a key made of the setter's name and parameter type, so overloads that share a name,
 * such as a(int) and a(String), land under different keys. Building copies the map. The named
 * getters read specific keys back, casting the value and supplying defaults for some ints. Keys
 * that no getter reads are kept and appear only through toString.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.syvetor.business.scenead.NatureChannelChecker;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RunInterceptor;

/**
 * SDK 初始化参数：由 {@link #N()} 的构建器逐项设置，a() 生成。
 * 每一项按设置它的方法名和参数类型保存；SDK 用到的项有下面的命名读取方法。
 */
public class i {

    /**
     * Keys follow the "name:type" scheme of the Builder setters. A key may be absent, in which
     * case its getter returns null or a default.
     */
    private final Map<String, Object> values;

    private i(Map<String, Object> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        // Prints the raw key map in HashMap order, so entries appear as builder keys rather than
        // as readable option names.
        return values.toString();
    }

    public static Builder N() {
        return new Builder();
    }

    public boolean isDebug() {
        // Only an explicit a(true) makes this true; unset reads as false.
        return Boolean.TRUE.equals(values.get("a:boolean"));
    }

    /** 是否输出 SDK 日志（构建器 j(boolean)） */
    public boolean isLoggerEnabled() {
        return Boolean.TRUE.equals(values.get("j:boolean"));
    }

    /** 服务器环境：0、1、2 */
    public int getServerEnv() {
        Object env = values.get("a:int");
        // Defaults to 1 when a(int) was never called. The cast holds because only a(int) writes
        // this key.
        return env == null ? 1 : (Integer) env;
    }

    public String getPrdId() {
        // Null when a(String) was never called.
        return (String) values.get("a:String");
    }

    public String getChannel() {
        // Set by p(String); null if unset.
        return (String) values.get("p:String");
    }

    public int getVersionCode() {
        Object code = values.get("c:int");
        // Set by c(int); defaults to 0.
        return code == null ? 0 : (Integer) code;
    }

    /** 机型标记 f(int) */
    public int getFlag() {
        Object flag = values.get("f:int");
        return flag == null ? 0 : (Integer) flag;
    }

    public String getAppName() {
        // Set by s(String); null if unset.
        return (String) values.get("s:String");
    }

    /** 应用提供的公共请求参数（设备参数） */
    public JSONObject getRequestParams() {
        RequestParamsProvider supplier = (RequestParamsProvider) values.get("a:RequestParamsProvider");
        // Calls the provider again on every read, and returns an empty object when none was given.
        return supplier == null ? new JSONObject() : supplier.getRequestParams();
    }

    @SuppressWarnings("unchecked")
    public Class<? extends Activity> getMainActivityClass() {
        // Set by c(Class); null if unset.
        return (Class<? extends Activity>) values.get("c:Class");
    }

    /** 广告动作要打开的页面；构建器没有设置它的方法，未设置时为 null */
    public Class<? extends Activity> getTargetActivityClass() {
        return (Class<? extends Activity>) values.get("target:Class");
    }

    /** SDK 打开页面前的拦截器类（构建器 d(Class)），未设置时为 null */
    @SuppressWarnings("unchecked")
    public Class<? extends RunInterceptor> getRunInterceptorClass() {
        return (Class<? extends RunInterceptor>) values.get("d:Class");
    }

    /** 应用接入的第三方统计 a(Class)；未设置时为 null */
    @SuppressWarnings("unchecked")
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return (Class<? extends IThirdPartyStatistics>) values.get("a:Class");
    }

    /** 主题 ID；构建器没有设置它的方法，未设置时为 null */
    @SuppressWarnings("unchecked")
    public List<String> getThemeIds() {
        return (List<String>) values.get("themeIds:List");
    }

    /**
     * Not thread-safe. Each setter returns the builder for chaining, and calling a setter again
     * overwrites its earlier value.
     */
    public static class Builder {

        private final Map<String, Object> values = new HashMap<>();

        /**
         * The one write path for every setter, so the key string alone decides which getter sees a
         * value.
         */
        private Builder set(String key, Object value) {
            values.put(key, value);
            return this;
        }

        public Builder a(boolean value) {
            return set("a:boolean", value);
        }

        public Builder a(int value) {
            // Read by getServerEnv.
            return set("a:int", value);
        }

        public Builder a(String value) {
            // Read by getPrdId, and through it by AdCore.getProductId.
            return set("a:String", value);
        }

        public Builder b(String value) {
            return set("b:String", value);
        }

        public Builder c(String value) {
            return set("c:String", value);
        }

        public Builder d(String value) {
            return set("d:String", value);
        }

        public Builder Q(String value) {
            return set("Q:String", value);
        }

        public Builder ak(String value) {
            return set("ak:String", value);
        }

        public Builder m(String value) {
            return set("m:String", value);
        }

        public Builder p(String value) {
            // Read by getChannel and sent as the channel in device activation.
            return set("p:String", value);
        }

        public Builder u(String value) {
            return set("u:String", value);
        }

        public Builder b(int value) {
            return set("b:int", value);
        }

        public Builder c(int value) {
            // Read by getVersionCode.
            return set("c:int", value);
        }

        public Builder s(String value) {
            return set("s:String", value);
        }

        public Builder r(String value) {
            return set("r:String", value);
        }

        public Builder a(j.a value) {
            // Breaks the name:type pattern: the launch callback is stored under "a:launch".
            return set("a:launch", value);
        }

        public Builder g(String value) {
            return set("g:String", value);
        }

        public Builder h(String value) {
            return set("h:String", value);
        }

        public Builder v(String value) {
            return set("v:String", value);
        }

        public Builder a(RequestParamsProvider value) {
            // Read by getRequestParams, which calls the provider each time.
            return set("a:RequestParamsProvider", value);
        }

        public Builder a(b value) {
            // Stored under "a:b"; no named getter reads it back.
            return set("a:b", value);
        }

        public Builder aj(String value) {
            return set("aj:String", value);
        }

        public Builder j(boolean value) {
            // Read by isLoggerEnabled. It is separate from j(String), which writes "j:String".
            return set("j:boolean", value);
        }

        public Builder G(String value) {
            return set("G:String", value);
        }

        public Builder A(String value) {
            return set("A:String", value);
        }

        public Builder B(String value) {
            return set("B:String", value);
        }

        public Builder H(String value) {
            return set("H:String", value);
        }

        public Builder j(String value) {
            return set("j:String", value);
        }

        public Builder k(String value) {
            return set("k:String", value);
        }

        public Builder l(String value) {
            return set("l:String", value);
        }

        public Builder K(String value) {
            return set("K:String", value);
        }

        public Builder L(String value) {
            return set("L:String", value);
        }

        public Builder M(String value) {
            return set("M:String", value);
        }

        public Builder P(String value) {
            return set("P:String", value);
        }

        public Builder O(String value) {
            return set("O:String", value);
        }

        public Builder ai(String value) {
            return set("ai:String", value);
        }

        public Builder ah(String value) {
            return set("ah:String", value);
        }

        public Builder C(String value) {
            return set("C:String", value);
        }

        public Builder f(String value) {
            return set("f:String", value);
        }

        public Builder S(String value) {
            return set("S:String", value);
        }

        public Builder T(String value) {
            return set("T:String", value);
        }

        public Builder t(String value) {
            return set("t:String", value);
        }

        public Builder c(Class<? extends Activity> value) {
            // Read by getMainActivityClass.
            return set("c:Class", value);
        }

        public Builder d(Class<? extends RunInterceptor> value) {
            return set("d:Class", value);
        }

        public Builder z(String value) {
            return set("z:String", value);
        }

        public Builder k(boolean value) {
            return set("k:boolean", value);
        }

        public Builder b(boolean value) {
            return set("b:boolean", value);
        }

        public Builder a(Class<? extends IThirdPartyStatistics> value) {
            // Read by getThirdPartyStatisticsClass.
            return set("a:Class", value);
        }

        public Builder m(boolean value) {
            return set("m:boolean", value);
        }

        public Builder f(int value) {
            // Read by getFlag, which defaults to 0 when this is never called.
            return set("f:int", value);
        }

        public Builder g(int value) {
            return set("g:int", value);
        }

        public Builder c(List<String> value) {
            return set("c:List", value);
        }

        public Builder a(NatureChannelChecker value) {
            return set("a:NatureChannelChecker", value);
        }

        public Builder Z(String value) {
            return set("Z:String", value);
        }

        public Builder a(List<String> value) {
            return set("a:List", value);
        }

        public Builder Y(String value) {
            return set("Y:String", value);
        }

        public i a() {
            // Copies the map, so later builder calls don't change an i already built, and one
            // builder can produce several.
            return new i(new HashMap<>(values));
        }
    }
}
