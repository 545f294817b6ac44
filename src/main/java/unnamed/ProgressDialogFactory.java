/*
 * Builds a ProgressDialog that cannot be dismissed with the back key, because setCancelable(false)
 * is applied before it is returned unshown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.widget.ProgressDialog;

public class ProgressDialogFactory {
    public static AlertDialog createProgressDialog(Context context) {
        long actualReportTime = System.currentTimeMillis();

        AlertDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);

        long millisDifference = System.currentTimeMillis() - actualReportTime;
        if (millisDifference > 1689759802995L) {
            System.out.println(millisDifference + StringDecoder.decode(new byte[0], new byte[0]));
        }

        return progressDialog;
    }
}
