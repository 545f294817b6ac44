/*
 * Server error type for the SDK: a CommonServerError created with a null argument.
 */
package com.telmeno.core.base.net;

import com.syvetor.business.net.CommonServerError;

/**
 * SDK 服务器返回的业务错误（错误码与提示），与应用的 {@link CommonServerError} 同形
 */
public class StarbabaServerError extends CommonServerError {

    public StarbabaServerError() {
        super(null);
    }
}
