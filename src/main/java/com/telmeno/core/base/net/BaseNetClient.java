/*
 * Controller whose subclasses name their service path through getRequestPath; getServicePath
 * returns that in place of getPath.
 */
package com.telmeno.core.base.net;

import android.content.Context;

/**
 * 以 {@link #getRequestPath()} 为服务路径的 {@link BaseNetController}
 */
public abstract class BaseNetClient extends BaseNetController {

    protected BaseNetClient(Context context) {
        super(context);
    }

    protected abstract String getRequestPath();

    @Override
    protected String getServicePath() {
        return getRequestPath();
    }
}
