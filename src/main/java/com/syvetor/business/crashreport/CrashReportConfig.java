/*
 * Reads an enable flag from the default shared preferences and, when it is on, configures the
 * CrashReporter singleton with a report URI, notification mode and notification resource ids, then
 * starts it. It also listens for changes to that flag: turning it on reruns setup, and turning it
 * off stops the reporter. start must run first, since it sets the context and preferences that
 * setup and the listener use.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;

/**
 * 崩溃报告发送器配置工具类.
 *
 */
public class CrashReportConfig implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * 用于Logger
	 */
	protected static final String logTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

	/**
	 * Bundle keys under which getNotificationResources stores the notification and dialog resource
	 * ids.
	 */
	public static final String smallIconKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	public static final String tickerTextKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	public static final String titleKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	public static final String textKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	public static final String dialogIconKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	public static final String dialogTitleKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	public static final String dialogTextKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

	public static final String reportUriKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	public static final String reportDataKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	public static final String reportFlagKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

	/**
	 * Application context.
	 */
	private Context context = null;

	SharedPreferences preferences = null;

	/**
	 * Preference key that enables or disables reporting
	 */
	private static final String enabledPrefKey = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

	public void start(Context aContext) {
		context = aContext;

		// Use default shared preferences
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		// Registered before the flag is read, so later changes reach onSharedPreferenceChanged.
		preferences.registerOnSharedPreferenceChangeListener(this);

		// Reporting defaults to on when the key is absent; if reading throws, for example because
		// a non-boolean is stored under the key, enabled stays false and reporting stays off.
		Boolean enabled = false;
		try {
			enabled = preferences.getBoolean(enabledPrefKey, true);
		} catch (Exception ignored) {
		}

		if (enabled) {
			setupReporter();
		} else {
			Logger.debug(logTag,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		}
	}

	private void setupReporter() {
		Logger.debug(logTag,com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + context.getPackageName() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));

		// Every setting is applied before startReporting, and the reporter gets the application
		// context rather than the caller's.
		CrashReporter inst = CrashReporter.getInstance();
		inst.setReportUri(getReportUri());
		inst.setInteractionMode(getInteractionMode());
		inst.setNotificationResources(getNotificationResources());
		inst.setContext(context.getApplicationContext());
		inst.startReporting();
	}

	//-------------------------------------Reporter Configuration---------------------------------

	/**
	 * Builds the report uri from <code>getReportPath()</code>.
	 * @return The report uri passed to the reporter.
	 * @see CrashReportConfig#getReportPath()
	 */
	public Uri getReportUri() {
		// The URI is a fixed prefix, getReportPath() and a fixed suffix; a subclass can override
		// getReportPath to change only the middle part.
		return Uri.parse(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + getReportPath() + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
	}

	/**
	 * Returns the suffix used to form the complete report uri.
	 */
	public String getReportPath() {
		return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	}

	ReportingInteractionMode getInteractionMode() {
		// Always notification mode, which is why notification resources are supplied.
		return ReportingInteractionMode.NOTIFICATION;
	}

	public Bundle getNotificationResources() {
		Bundle notifResources = new Bundle();
		notifResources.putInt(smallIconKey, android.R.drawable.stat_notify_error);
		notifResources.putInt(tickerTextKey, R.string.crash_notif_ticker_text);
		notifResources.putInt(titleKey, R.string.crash_notif_title);
		notifResources.putInt(textKey, R.string.crash_notif_text);

		notifResources.putInt(dialogIconKey, android.R.drawable.ic_dialog_info);
		notifResources.putInt(dialogTitleKey, R.string.crash_dialog_title);
		notifResources.putInt(dialogTextKey, R.string.crash_dialog_text);
		return notifResources;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Only the enable key matters; other changes are ignored. Turning it on runs the full
		// setup again, including another startReporting call on the same singleton.
		if (enabledPrefKey.equals(key)) {
			Boolean enabled = false;
			try {
				enabled = preferences.getBoolean(enabledPrefKey, true);
			} catch (Exception ignored) {
			}
			if (enabled) {
				setupReporter();
			} else {
				CrashReporter inst = CrashReporter.getInstance();
				inst.stop();
			}
		}
	}
}
