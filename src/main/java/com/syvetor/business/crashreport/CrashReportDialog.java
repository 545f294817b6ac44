/*
 * Activity shown for a crash: it reads the crash log path from its intent, removes the crash
 * notification and offers send and cancel buttons. Sending starts a CrashReporter.ReportTask for
 * the stored path with the application context; both buttons then close the activity.
 */
package com.syvetor.business.crashreport;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.syvetor.business.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class CrashReportDialog extends Activity {
	
	private static final String logTag = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
	
	String crashLogPath = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_crash);
		
		Intent intent = getIntent();
		crashLogPath = intent.getStringExtra(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
		// finish() does not return early, so the rest of onCreate still runs and the buttons are
		// wired even without a path.
		if (crashLogPath == null) {
			finish();
		}
		
		Button sendReport = (Button) findViewById(R.id.sure_report);
		Button cancelReport = (Button) findViewById(R.id.cancel_report);
		
		sendReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendReport();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		cancelReport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		// 取消显示发生异常时的通知
		cancelNotification();
	}
	
	/**
	 * 取消通知
	 */
	protected void cancelNotification() {
		NotificationManager notificationManager = ContextCompat.getSystemService(this, NotificationManager.class);
		// Removes the notification posted under the shared id, so it does not linger while the
		// dialog is open.
		notificationManager.cancel(CrashReportConstants.NOTIFICATION_ID);
	}

	private void sendReport() {
		try {
			CrashReporter inst = CrashReporter.getInstance();
			// ReportTask is an inner class, so it is created through the singleton instance.
			CrashReporter.ReportTask task = inst.new ReportTask();  
			task.setLogPath(crashLogPath);
			task.setContext(getApplicationContext());
			task.start();
		} catch (Exception e) {
			// Failures are only logged; the dialog closes below either way.
			Logger.error(logTag, "", e);
		}
		closeDialog();
	}

	private void closeDialog() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		crashLogPath = null;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// 代码埋点上报Push相关事件
		PushAutoTrackHelper.onNewIntent(this,intent);
	}
}
