/*
 * Shared crash-report constants; the dialog cancels its notification with NOTIFICATION_ID.
 */
package com.syvetor.business.crashreport;

public class CrashReportConstants {
	public static final int NOTIFICATION_ID = 1008;
	public static final String DEFAULT_TAG = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
}
