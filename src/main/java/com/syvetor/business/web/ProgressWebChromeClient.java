/*
 * Chrome client that forwards a page's file-picker requests to a FileChooserCallback; without one,
 * onShowFileChooser returns false and leaves the request to WebView's default handling.
 * openFileChooser is not an override: older WebView versions look it up by name, so its signature
 * must stay as it is.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的选择文件请求交给 {@link FileChooserCallback}
 */
public class ProgressWebChromeClient extends WebChromeClient {

    private final FileChooserCallback fileChooserCallback;

    public ProgressWebChromeClient(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (fileChooserCallback == null) {
            return false;
        }
        // Returning true hands filePathCallback to the implementation, which must call
        // onReceiveValue, with null to cancel, before another chooser can open.
        fileChooserCallback.showFileChooserCallBack(filePathCallback);
        return true;
    }

    /** 旧系统网页选择文件的入口 */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadMsg, acceptType);
        }
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
