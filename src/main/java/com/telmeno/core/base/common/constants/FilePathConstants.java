/*
 * Path of the log file: log.txt inside a telmeno folder under the external storage root. The path
 * is worked out once, when the interface first loads.
 */
package com.telmeno.core.base.common.constants;

import android.os.Environment;

import java.io.File;

/**
 * SDK 的文件路径
 */
public interface FilePathConstants {

    String LOG_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "telmeno"
            + File.separator + "log.txt";
}
