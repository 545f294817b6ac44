/*
 * Appends text lines to a named file under the app's external files directory, doing the work on a
 * background I/O thread. The constructor fixes the file name, falling back to a decoded default
 * when it is given null or empty. writeLine then hands each message to ThreadUtils.executeByIo,
 * whose task gets the application Context from the scene ad service, deletes the file once it has
 * grown past the size cap, and appends the message with a newline. Each method measures its own
 * elapsed time and prints it only when that time passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

public class FileLogWriter {
    /**
     * Size cap of 256 MiB (256 * 1024 * 1024 = 268,435,456 bytes); the int product fits below
     * Integer.MAX_VALUE before it is widened to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;
    private static final String LOG_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * Package-private, so outside code gets instances through LogWrapper.newFileLogWriter.
     */
    FileLogWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Returns at once without waiting for the file: the write runs later on the I/O pool, and any
     * failure reaches only onFail, never the caller.
     */
    public void writeLine(String message) {
        long currentTimeMillis = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long startTimeMillis = System.currentTimeMillis();
                // If no application Context is available yet, the message is dropped rather than
                // queued for later.
                Context context = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    long consumeTime = System.currentTimeMillis() - startTimeMillis;
                    if (consumeTime > 1689759802796L) {
                        System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // The directory comes from getExternalFilesDir with a decoded type name; when that
                // call returns null, File(File, String) treats the parent as absent and the path
                // becomes fileName alone.
                File logFile = new File(context.getExternalFilesDir(StringDecoder.decode(new byte[]{},
                        new byte[]{})), fileName);
                long logFileLength = FileUtil.getFileLength(logFile);
                // Rotation is all or nothing: once the file exceeds the cap it is deleted, and
                // this message starts a fresh file, so earlier lines are lost rather than trimmed.
                if (logFile.exists() && logFileLength > MAX_FILE_SIZE) {
                    FileUtil.deleteFile(logFile.getPath());
                }
                // The true flag appends instead of overwriting, and the newline is added here so
                // callers pass bare lines.
                FileIOUtils.writeFileFromString(logFile, message + "\n", true);
                long consumeTime = System.currentTimeMillis() - startTimeMillis;
                if (consumeTime > 1689759802796L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // The callbacks run after the background task finishes and only do the same timing
            // bookkeeping; the task's null result is ignored.
            @Override
            public void onSuccess(Object result) {
                long currentTimeMillis = System.currentTimeMillis();
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802796L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long currentTimeMillis = System.currentTimeMillis();
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802796L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFail(Throwable t) {
                long currentTimeMillis = System.currentTimeMillis();
                long consumeTime = System.currentTimeMillis() - currentTimeMillis;
                if (consumeTime > 1689759802796L) {
                    System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long consumeTime = System.currentTimeMillis() - currentTimeMillis;
        if (consumeTime > 1689759802796L) {
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
