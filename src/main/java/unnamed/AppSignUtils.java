/*
 * Reads this package's signing certificates from the PackageManager and turns one of them into an
 * MD5 text tag. The current tag takes the last array entry and the default tag takes the first. A
 * missing package or missing signing info gives an empty string rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.syvetor.base.utils.Md5Utils;

/**
 * 应用签名的标记（签名证书的 MD5）：当前签名，与签名历史里最初的签名
 */
public class AppSignUtils {

    public static String getSignTag(Context context) {
        Signature[] signatures = signatures(context);
        return signatures.length == 0 ? "" : tag(signatures[signatures.length - 1]);
    }

    public static String getDefaultSignTag(Context context) {
        Signature[] signatures = signatures(context);
        return signatures.length == 0 ? "" : tag(signatures[0]);
    }

    private static Signature[] signatures(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo == null) {
                return new Signature[0];
            }
            // With several signers the array lists the APK's signers rather than a history, so
            // first and last are then two different signers, not an old one and a new one.
            return info.signingInfo.hasMultipleSigners() ? info.signingInfo.getApkContentsSigners()
                    : info.signingInfo.getSigningCertificateHistory();
        } catch (PackageManager.NameNotFoundException e) {
            return new Signature[0];
        }
    }

    private static String tag(Signature signature) {
        return Md5Utils.getStringMd5(signature.toCharsString());
    }
}
