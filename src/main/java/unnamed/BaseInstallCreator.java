/*
 * Holds the downloaded package file and installs it when the user confirms the prompt that show
 * builds.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.business.utils.AppHelper;

import java.io.File;

/**
 * 下载完成后的安装提示：确认则安装下载好的安装包
 */
public abstract class BaseInstallCreator {

    protected File apkFile;

    public abstract Dialog show(Activity activity);

    void setApkFile(File apkFile) {
        this.apkFile = apkFile;
    }

    public void onConfirm() {
        // Does nothing if no file was set or the file has been removed since the download.
        if (apkFile != null && apkFile.exists()) {
            AppUtils2.installApk(AppHelper.getApplication(), apkFile);
        }
    }

    public void onCancel() {
    }
}
