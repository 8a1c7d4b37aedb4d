package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The device list's files: the saved node list and the folder of per-channel thumbnails.
 */
public class FileUtil {
    static final String NODE_LIST_FILE = "nodeList.dat";

    /**
     * Saves the nodes (serializable play nodes) to the app's files folder, replacing the last
     * list. Returns false when the list cannot be written.
     */
    public static boolean saveNodeList(List<?> nodes) {
        Context context = AppEnv.getContext();
        File file = new File(context.getFilesDir(), NODE_LIST_FILE);
        File tmp = new File(context.getFilesDir(), NODE_LIST_FILE + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(new ArrayList<>(nodes));
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return false;
        }
        return tmp.renameTo(file);
    }

    /**
     * The thumbnail folder, ending with "/": one sub-folder per device id, holding the last
     * frame of each channel (e.g. "<umid>_<channel>.png").
     */
    public static String getSnapshotDir() {
        return MediaDirs.dir("Snapshot");
    }
}
