/*
 * Implements the photo tab of the media list: it lists type-0 items from the photo folder, shares
 * the selected photos and opens the image viewer. share gives each selected photo a gallery URI on
 * N and above, or a file URI below N, then sends them all through one multi-item chooser.
 * toDetailsPage drops entries that carry a thumbnail path and shifts the clicked index to match.
 * Two static helpers find or create a media row for an image file, and send one image to a fixed
 * share screen of another app.
 */
package com.zalnozo.cam.app.ui.home;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import media.MediaItem;

import com.TsSdklibs.play.Prc0912MultiMediaBean;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912MediaDetailsActivity;

import util.MediaDirs;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class Prc0912PhotoFragment extends Prc0912MediaFragment {

    @Override
    public String getMediaDir() {
        return MediaDirs.getPhotoDir();
    }
    @Override
    public void share(List<Prc0912MultiMediaBean> datas) {
        // Only selected items are shared. If none are selected, or every copy fails, no chooser
        // opens.
        ArrayList<Uri> files = new ArrayList<Uri>();
        for (Prc0912MultiMediaBean media : datas) {
            if (media.isSelected()) {
                File file = new File(media.getPath());
                Uri shareUri;
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
                    try {
                        // insertImage copies the file into the gallery and returns that row's URI
                        // as a string, so each share leaves a copy in the gallery.
                        shareUri= Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver()
                                , file.getAbsolutePath()
                                , file.getName()
                                , null));
                        files.add(shareUri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    shareUri = Uri.fromFile(file);
                    files.add(shareUri);
                }
            }
        }
        if (files.size() == 0) return;
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        startActivity(Intent.createChooser(intent, getString(R.string.shareprc0912_)));
    }

    @Override
    public void toDetailsPage(List<Prc0912MultiMediaBean> datas, int toPostion) {
        ArrayList<Prc0912MultiMediaBean> detailsList = new ArrayList<>();
        int newPosition = toPostion;
        // Example: with items photo, video, photo, video, photo and toPostion 4, the two videos
        // before index 4 bring newPosition down to 2. That is the third photo's place in
        // detailsList, which is the same item that was tapped.
        for (int i = 0; i < datas.size(); i++) {
            if (TextUtils.isEmpty(datas.get(i).getThumbPath())) {
                detailsList.add(datas.get(i));
            } else {
                if (i < toPostion) {
                    // 滤除视频，减少position
                    newPosition--;
                }
            }
        }
        Prc0912MediaDetailsActivity.start(getActivity(), detailsList, newPosition);
    }

    @Override
    public boolean checkType(MediaItem item) {
        // Type 0 marks photos; the video tab uses 1.
        return item.getType() == 0;
    }

    /**
     * Looks up the image row whose DATA column equals the file path and builds its URI from the
     * row id. If no row matches, it inserts a new row that holds just the path.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",new String[] { filePath }, null);
        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
            }
            cursor.close();
        }
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    /**
     * Sends one image straight to a fixed activity in another app's package, with no chooser. The
     * image is copied into the gallery when both the app's target level and the device are N or
     * above; otherwise a file URI is used.
     */
    public static void shareWechatMoment(Context context, String filepath) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm","com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        Uri uri = null;
        if (filepath != null) {
            try {
                if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver() ,new File(filepath).getAbsolutePath(), "share", null));
                } else {
                    uri = Uri.fromFile(new File(filepath));
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(intent);
    }
}
