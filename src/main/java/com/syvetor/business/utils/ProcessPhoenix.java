package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public final class ProcessPhoenix extends Activity {
    private static final String EXTRA_RESTART_INTENT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void restart(Context context) {
        Intent intent = buildRestartIntent(context);
        restartWithIntent(context, intent);
    }

    public static void restartWithIntent(Context context, Intent intent) {
        Intent intentPhoenix = new Intent(context, ProcessPhoenix.class);
        intentPhoenix.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | //
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intentPhoenix.putExtra(EXTRA_RESTART_INTENT, intent);
        context.startActivity(intentPhoenix);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }

        Process.killProcess(Process.myPid());
    }

    private static Intent buildRestartIntent(Context context) {
        //这里获取启动方式
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        final String packageName = context.getPackageName();
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(
                intent, 0);
        for (ResolveInfo info : resolveInfos) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo.packageName.equals(packageName)) {
                intent.setComponent(
                        new ComponentName(packageName, activityInfo.name));
                return intent;
            }
        }

        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{})
                + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final Intent restartIntent = intent.getParcelableExtra(EXTRA_RESTART_INTENT);
        startActivity(restartIntent);
        finish();
        Process.killProcess(Process.myPid());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
