/*
 * Implements the video tab of the media list: it lists type-1 items from the video folder, plays
 * one on tap and shares a single selected video. share gives each selected file a readable URI (a
 * MediaStore copy on Q and above, FileProvider on N to P, a file URI below N) and refuses, with a
 * toast, to share more than one. The player is started with the file path and a camera name taken
 * from the folder the file sits in.
 */
package com.zalnozo.cam.app.ui.home;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import media.MediaItem;

import com.TsSdklibs.play.Prc0912MultiMediaBean;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.play.Prc0912VideoPlayActivity;

import util.MediaDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class Prc0912VideoFragment extends Prc0912MediaFragment {

    /**
     * Returns the second-to-last path segment. For example, "/a/cam1/v.mp4" splits into "", "a",
     * "cam1", "v.mp4", which gives "cam1". A path with no slash indexes -1, and the caught
     * exception gives "".
     */
    private String getCameraName(String path){
        try {
            String[] s = path.split("/");
            return s[s.length-2];
        }catch (Exception e){
            return "";
        }
    }
    @Override
    public void toDetailsPage(List<Prc0912MultiMediaBean> datas, int index) {
        Prc0912VideoPlayActivity.start(getActivity(),getCameraName(datas.get(index).getPath()),datas.get(index).getPath());
    }


    @Override
    public void share(List<Prc0912MultiMediaBean> datas) {
        ArrayList<Uri> files = new ArrayList<Uri>();
        for (Prc0912MultiMediaBean media : datas) {
            if (media.isSelected()) {
                File file = new File(media.getPath());
                Uri shareUri;
                // The helper returns null when a copy fails, and that file is then skipped.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) shareUri = videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(getContext(), file);
                else shareUri = Uri.fromFile(file);
                if (shareUri != null) files.add(shareUri);
            }
        }
        if (files.size() == 0) return;
        // Only one video can be shared at a time. With more than one selected, a toast is shown
        // and nothing is sent, and any copies already made on Q and above stay in the gallery.
        if (files.size() > 1) {
            prc0912toast(R.string.share_prc0912_video_must_1);
            return;
        }
        Uri uri = files.get(0);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, getString(R.string.shareprc0912_)));
    }

    @Override
    public boolean checkType(MediaItem item) {
        // Type 1 marks videos; the photo tab uses 0.
        return item.getType() == 1;
    }

    @Override
    public String getMediaDir() {
        return MediaDirs.getVideoDir();
    }

    /**
     * On Q and above this inserts a video row under Movies/Folder, copies the file in 8 KiB
     * chunks, then sets IS_PENDING to 0; a copy that fails gives null. Below Q it returns a
     * FileProvider URI with the authority package name + ".FileProvider".
     */
    public static Uri videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(Context context, File file) {
        Uri insert;
        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/Folder");
            values.put(MediaStore.Video.Media.TITLE, file.getName());
            values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, as MediaStore expects.
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
            // IS_PENDING set to 1 keeps the row hidden from other apps while the bytes are copied.
            values.put(MediaStore.Video.Media.IS_PENDING, 1);
            Uri external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            Uri uri = context.getContentResolver().insert(external, values);
            insert = uri;
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
                 FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
                 FileInputStream fis = new FileInputStream(file)) {
                byte[] temp = new byte[8192];
                int len;
                while ((len = fis.read(temp)) > 0) {
                    fos.write(temp, 0, len);
                }
            } catch (Exception e) {
                // A copy that fails drops its row and shares nothing.
                e.printStackTrace();
                if (uri != null) context.getContentResolver().delete(uri, null, null);
                return null;
            }
            values.clear();
            values.put(MediaStore.Video.Media.IS_PENDING, 0);
            // Setting the flag back to 0 publishes the finished video.
            context.getContentResolver().update(uri, values, null, null);
        }else{
            // The authority has to match the FileProvider the app declares, or getUriForFile
            // fails.
            insert = FileProvider.getUriForFile(context, context.getPackageName()+".FileProvider", file);
        }
        return insert;
    }
}
