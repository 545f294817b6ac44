/*
 * Process-wide registry that maps a source-type string to its ad source. AdWorker looks up each
 * configured item here to build its loaders. The single instance registers five built-in sources
 * when the class loads. All access is synchronized on that instance.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.baiducore.BaiduSource;
import com.telmeno.core.csjcore.CSJSource;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.kuaishoucore.KuaishouSource;
import com.telmeno.core.sigmobcore.SigmobSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 已接入的广告平台，按平台名登记
 */
public class AdSourceRegistry {

    private static final AdSourceRegistry INSTANCE = new AdSourceRegistry();

    /**
     * Insertion-ordered, so getAdSourceNames lists sources in registration order. Registering a
     * type again replaces the source but keeps its first position.
     */
    private final Map<String, AdSource> sources = new LinkedHashMap<>();

    private AdSourceRegistry() {
        register(new BaiduSource());
        register(new CSJSource());
        register(new GDTSource());
        register(new KuaishouSource());
        register(new SigmobSource());
    }

    public static AdSourceRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(AdSource source) {
        // Keyed by the source's own getSourceType(), so a later source that reports the same type
        // overrides the earlier one.
        sources.put(source.getSourceType(), source);
    }

    /** 平台名对应的广告源；未接入时为 null */
    public synchronized AdSource getSource(String sourceType) {
        return sources.get(sourceType);
    }

    public synchronized List<String> getAdSourceNames() {
        // Returns a copy, so callers can iterate or change it without holding the lock.
        return new ArrayList<>(sources.keySet());
    }
}
