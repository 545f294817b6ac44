/*
 * Stand-in for UMeng Crash's UMCrashCallback (com.umeng.umsdk:apm), which no registry here serves:
 * supplies extra text to attach to a crash report.
 */
package com.umeng.umcrash;

public interface UMCrashCallback {

    String onCallback();
}
