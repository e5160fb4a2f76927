/*
 * Writes a crash's stack trace to a timestamped log file. saveCatchInfo2File builds the text from
 * the entries in infos followed by the throwable's trace and each of its causes. It then writes
 * that text to a directory chosen by getFilePath, preferring external storage and falling back to
 * the app's internal files directory. It returns the file name, or null when writing fails.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashLogUtil {
    private static final String fileDir = "/SmartLock/crashlog/";
    private static Map<String, String> infos = new HashMap<>();
    /**
     * The pattern gives fourteen digits, from year through second, so file names sort in time
     * order.
     */
    private static DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

    private static String getFilePath(Context context) {
        String _fileDir;
        // The string "mounted" is the value of Environment.MEDIA_MOUNTED; when external storage is
        // not mounted, the log goes under the app's own files directory.
        if ("mounted".equals(Environment.getExternalStorageState()) &&
                Environment.getExternalStorageDirectory().exists()) {
            _fileDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/SmartLock/crashlog/";
        } else {
            _fileDir = context.getFilesDir().getAbsolutePath() + "/SmartLock/crashlog/";
        }
        return _fileDir;
    }

    public static String saveCatchInfo2File(Context context, Throwable ex) {
        StringBuffer sb = new StringBuffer();

        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);

        // Each cause in the chain is also printed in full on its own, after the top-level trace.
        for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause()) {
            cause.printStackTrace(printWriter);

        }

        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        try {
            long timestamp = System.currentTimeMillis();
            String time = formatter.format(new Date());
            String fileName = "crash-" + time + ".log";
            String _fileDir = getFilePath(context);
            File dir = new File(_fileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Two crashes in the same second produce the same name, and FileOutputStream opens
            // without append, so the later crash replaces the earlier file's contents.
            File file = new File(_fileDir + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(file);
            fos.write(sb.toString().getBytes());
            fos.close();
            // Only the bare file name is returned, not the directory, so a caller has to rebuild
            // the path with getFilePath's rule.
            return fileName;
        } catch (Exception e) {
            Log.e("crashLog", "an error occured while writing file...", e);
            return null;
        }
    }
}
