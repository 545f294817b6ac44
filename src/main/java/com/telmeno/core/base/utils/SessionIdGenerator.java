/*
 * Returns a random UUID as 32 hex characters, dashes removed.
 */
package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * 生成统计用的唯一 ID
 */
public class SessionIdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
