package media;

import java.io.File;
import java.util.Locale;

/**
 * A file found in an album folder: a photo (type 0, a snapshot picture) or a video (type 1, a
 * recording); any other file has type -1.
 */
public class MediaItem {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;

    private final File file;
    private final int type;

    public MediaItem(File file) {
        this.file = file;
        this.type = typeOf(file.getName());
    }

    static int typeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg")) return TYPE_PHOTO;
        if (n.endsWith(".mp4")) return TYPE_VIDEO;
        return -1;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long lastModified() {
        return file.lastModified();
    }
}
