/*
 * Base class for API request classes. The constructor stores the context and takes the shared
 * default Volley queue from VolleyQueueHolder. Subclasses supply their own base address, and
 * getDefaultBaseUrl returns a common one built by StringDecoder.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.syvetor.vipgift.StringDecoder;

/**
 * 业务接口请求基类：上下文、默认请求队列与接口基础路径
 */
public abstract class NetRequestBase {

    protected final Context context;
    protected final RequestQueue requestQueue;

    protected NetRequestBase(Context context) {
        this.context = context;
        this.requestQueue = VolleyQueueHolder.getDefaultQueue(context);
    }

    protected abstract String getBaseUrl();

    /** 公共服务的基础路径（子类自己的服务之外的公共接口） */
    protected String getDefaultBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
