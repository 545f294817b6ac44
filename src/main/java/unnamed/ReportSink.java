/*
 * Two-step contract: report collects data for each display, and flush sends what has been
 * gathered.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/** 广告上报入口：每次展示 report(加载器)，定时 flush() */
public interface ReportSink {

    void report(AdLoader adLoader);

    void flush();
}
