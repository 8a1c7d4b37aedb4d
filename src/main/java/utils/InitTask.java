package utils;

import android.text.format.DateUtils;

import java.io.File;

import util.FileUtil;
import util.MediaDirs;

/**
 * Start-up work of the launch screen, off the UI thread: makes the album and thumbnail folders
 * and deletes log files (and log zips) older than KEEP_DAYS. finished is true once it has run.
 */
public class InitTask extends Thread {
    public static volatile boolean finished;
    static final int KEEP_DAYS = 7;

    public InitTask() {
        super("InitTask");
    }

    @Override
    public void run() {
        try {
            MediaDirs.getPhotoDir();
            MediaDirs.getVideoDir();
            FileUtil.getSnapshotDir();
            deleteOldLogs(AppInfo.logDir, System.currentTimeMillis() - KEEP_DAYS * DateUtils.DAY_IN_MILLIS);
        } finally {
            finished = true;
        }
    }

    /** Deletes the .log and .zip files of dir last changed before cutoff (ms); returns how many. */
    static int deleteOldLogs(String dir, long cutoff) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) return 0;
        int deleted = 0;
        for (File f : files) {
            String name = f.getName();
            if (f.isFile() && (name.endsWith(".log") || name.endsWith(".zip")) && f.lastModified() < cutoff && f.delete()) {
                deleted++;
            }
        }
        return deleted;
    }
}
