/*
 * Stand-in for DSBridge's DWebView (com.github.wendux:DSBridge-Android, served only by JitPack, which this
 * machine can't reach): the WebView the app's pages run in.
 */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
