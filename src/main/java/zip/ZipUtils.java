package zip;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder into a zip file (e.g. the log folder for a feedback mail).
 */
public class ZipUtils {

    /**
     * Zips srcDir, with its sub-folders, into destZip; entries start with the folder's name.
     * destZip itself is left out when it lies inside srcDir. filter, when not null, picks the
     * files and folders taken (context is not used). Returns false, leaving no
     * zip behind, when srcDir is not a folder or writing fails.
     */
    public static boolean zipFolder(Context context, String srcDir, String destZip,
                                    FileFilter filter) {
        File src = new File(srcDir);
        File dest = new File(destZip);
        if (!src.isDirectory()) {
            return false;
        }
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dest))) {
            add(out, src, src.getName() + "/", dest.getAbsoluteFile(), filter);
        } catch (IOException e) {
            e.printStackTrace();
            dest.delete();
            return false;
        }
        return true;
    }

    private static void add(ZipOutputStream out, File dir, String prefix, File skip,
                            FileFilter filter) throws IOException {
        out.putNextEntry(new ZipEntry(prefix));
        out.closeEntry();
        File[] files = dir.listFiles(filter);
        if (files == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File file : files) {
            if (file.getAbsoluteFile().equals(skip)) {
                continue;
            }
            if (file.isDirectory()) {
                add(out, file, prefix + file.getName() + "/", skip, filter);
                continue;
            }
            out.putNextEntry(new ZipEntry(prefix + file.getName()));
            try (InputStream in = new FileInputStream(file)) {
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            }
            out.closeEntry();
        }
    }
}
