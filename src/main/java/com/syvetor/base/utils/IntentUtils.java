/*
 * Wraps Android activity launches so that a failure to start is caught, printed and returned as
 * false instead of propagating. openUrl, openUri and openAppStore build intents whose action
 * strings come from StringDecoder. Each of them hands its intent to startIntent, and openAppStore
 * falls back to openUrl when its first intent cannot be started.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.net.URLEncoder;

public class IntentUtils {
    /**
     * Any exception thrown while resolving the package's launch intent or starting it is caught
     * and reported as false.
     */
    public static boolean launchPackage(Context context, String packageName) {
        try{
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The decoded prefix is joined in front of url before parsing. FLAG_ACTIVITY_NEW_TASK lets a
     * non-Activity context, such as the application context, start the activity.
     */
    public static boolean openUrl(Context context, String url){
        if(context != null && !TextUtils.isEmpty(url)){
            String scheme = StringDecoder.decode(new byte[]{}, new byte[]{});
            Uri uri = Uri.parse(scheme + url);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, intent);
        }
        return false;
    }

    /**
     * Unlike openUrl, the string is parsed exactly as given, with no prefix added.
     */
    public static boolean openUri(Context context, String uriString){
        if(context != null && !TextUtils.isEmpty(uriString)){
            Uri uri = Uri.parse(uriString);
            if(uri != null){
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return startIntent(context, intent);
            }
        }
        return false;
    }

    public static void openAppStore(Context context){
        String uriStringCaption = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(uriStringCaption));
        // A false from startIntent, for example when no installed app handles the first URI,
        // triggers the fallback through openUrl.
        if(!startIntent(context, intent)){
            String appstoreUrlCaption = StringDecoder.decode(new byte[]{}, new byte[]{});
            openUrl(context, appstoreUrlCaption);
        }
    }

    public static boolean startIntent(Context context, Intent intent){
        try{
            context.startActivity(intent);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * When the launched activity finishes, requestCode is returned to this activity's
     * onActivityResult.
     */
    public static boolean startIntentForResult(Activity context, Intent intent, int requestCode){
        try{
            context.startActivityForResult(intent, requestCode);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    public static void reportStat(){
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void formatParams(String rid, String sign, boolean nlReport, boolean nlClip, boolean nlPaste, boolean autoLogin, boolean getKey){
        String urlFormatCaption = StringDecoder.decode(new byte[]{}, new byte[]{});
        try{
            String encodeKey = URLEncoder.encode(rid, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String.format(urlFormatCaption, encodeKey, sign, nlReport, nlClip, nlPaste, autoLogin, getKey);
        }catch (Exception e){
        }
    }

    public static void logEvent(){
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
