/*
 * Shows the account page of the home screen and sends each tap on its rows to the matching screen.
 * The feedback row offers two choices: open the local device log search, or zip the app's log
 * folder on a worker thread and hand the archive to a mail chooser on the UI thread. To attach the
 * archive, createUriMediaStore turns it into a URI other apps can read, chosen by platform level.
 * prc0912initData fills in the user's name, hides the sharing row for sub-accounts and reads the
 * version name that the mail subject uses.
 */
package com.zalnozo.cam.app.ui.home;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.TsSdklibs.base.BaseFragment;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.MyShareActivity;
import com.zalnozo.cam.app.ui.Prc0912AboutVersionActivity;
import com.zalnozo.cam.app.ui.Prc0912NativeSettingActivity;
import com.zalnozo.cam.app.ui.account.Prc0912UserManagerActivity;
import com.zalnozo.cam.app.ui.feedback.AcUm1012SearchLocalDevLogActivity;

import sdk.AppController;

import util.AppEnv;
import util.Logger;
import util.AppUtils;

import logging.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import zip.ZipUtils;

import storage.StorageUtils;

public class Prc0912MineFragment extends BaseFragment {

    /**
     * Filled in by prc0912initData. If reading it fails it stays null, and the mail subject then
     * ends in "Android-null".
     */
    private String prc0912versionName;

    /**
     * Bound by the generated binding class and filled with the signed-in user's full name.
     */
    TextView prc0912tvPersonalCenter;

    /**
     * Bound by the generated binding class; hidden when the account is a sub-account.
     */
    LinearLayout rl_my_share;

    /**
     * The binding class routes clicks from all five bound rows here, and the view id picks the
     * screen to open. An id not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_rl_personal_center:
                Prc0912UserManagerActivity.launch(getActivity());
                break;
            case R.id.rl_my_share:
                MyShareActivity.launch(getActivity());
                break;
            case R.id.prc0912_ll_settings:
                Prc0912NativeSettingActivity.start(getActivity());
                break;
            case R.id.prc0912_ll_feedback:
                // The index of the chosen item decides the action: 0 zips and mails the app logs,
                // and 1 opens the device log search.
                new AlertDialog.Builder(getActivity()).setTitle(R.string.permission_prc0912_tip)
                        .setItems(new String[]{getString(R.string.sendapplog),getString(R.string.sendLANdevlog)},new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if(which==0){
                                            sendAppLogs();
                                        }else if(which==1){
                                            getDeviceLogs();
                                        }
                                    }
                                })
                        .create().show();
                break;
            case R.id.prc0912_ll_about:
                Prc0912AboutVersionActivity.launch(getActivity());
                break;
        }
    }
    private void getDeviceLogs(){
        startActivity(new Intent(getActivity(), AcUm1012SearchLocalDevLogActivity.class));
    }
    /**
     * Does the deletion and zipping on a new thread, so file I/O stays off the UI thread. The
     * result comes back through runOnUiThread.
     */
    private void sendAppLogs(){
        new Thread() {
            @Override
            public void run() {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd-HHmmss");
                String parentPath = StorageUtils.getLogDir(getContext());
                String destPath = parentPath + "/LOG_" + format.format(new Date()) + ".zip";
                File parentFile=new File(parentPath);
                File[] files=parentFile.listFiles();
                if(files!=null) {
                    // Archives from earlier sends are deleted first, so only the new zip remains
                    // in the log folder.
                    for (File file1 : files) {
                        if (file1.getName().endsWith(".zip")) file1.delete();
                    }
                }
                String logFile = AppLog.getLogPath();
                File file=new File(logFile);
                String logPath = "";
                // The folder that holds the current log file is what gets zipped. If the file is
                // missing the path stays empty, and the size check below decides the outcome.
                if(file.exists()) logPath = file.getParent();
                ZipUtils.zipFolder(AppEnv.getContext(), logPath, destPath, null);
                File resultFile = new File(destPath);
                // An archive that is missing or zero bytes long counts as a failed zip.
                if (resultFile.exists() && resultFile.length() > 0) {
                    // Skipped once the fragment is hidden or detached, since there is then no
                    // screen to open the chooser from.
                    if (isVisible() && getActivity() != null)
                        getActivity().runOnUiThread(() -> sendFeedbackFromThread(resultFile));
                } else {
                    // On failure the mail chooser still opens, without an attachment, on the same
                    // terms as above.
                    if (isVisible() && getActivity() != null)
                        getActivity().runOnUiThread(() -> feedback(null));
                }
            }
        }.start();
    }
    private void sendFeedbackFromThread(File resultFile) {
        feedback(resultFile);
    }

    /**
     * Returns a URI another app can read for the file. On Q and above this is a new copy under
     * Download/Log made through MediaStore. On N to P it is a FileProvider URI with the authority
     * package name + ".FileProvider". Below N it is a plain file URI. Returns null when the file
     * does not exist or the copy fails.
     */
    public Uri createUriMediaStore(File file) {
        if (!file.exists()) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String fileName = file.getName();
            ContentValues values = new ContentValues();
            Uri external = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            // The copy lands in Download/Log on shared storage, named after the archive.
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/Log");
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            values.put(MediaStore.Downloads.TITLE, fileName);
            ContentResolver resolver = getActivity().getContentResolver();
            Uri uri = resolver.insert(external, values);
            try (ParcelFileDescriptor pfd = getActivity().getContentResolver().openFileDescriptor(uri,"w");
                 FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
                 FileInputStream fis = new FileInputStream(file)) {
                byte[] temp = new byte[1024];
                int len;
                while ((len = fis.read(temp)) > 0) {
                    fos.write(temp, 0, len);
                }
            } catch (Exception e) {
                // A copy that fails (or an entry that could not be made) gives no attachment.
                e.printStackTrace();
                if (uri != null) resolver.delete(uri, null, null);
                return null;
            }
            values.clear();
            // Setting IS_PENDING to 0 makes the finished entry visible to other apps.
            values.put(MediaStore.Downloads.IS_PENDING, 0);
            getActivity().getContentResolver().update(uri, values, null, null);
            return uri;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) return FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", file);
        else return Uri.fromFile(file);
    }

    /**
     * With a null archive the mail opens with no attachment. With an archive whose URI cannot be
     * made, no chooser opens at all.
     */
    private void feedback(File archive) {
        String subject = "FeedBacK from " + getString(R.string.app_nameprc0912_) + " Android-" + prc0912versionName;
        String[] recipient = {"help@feedback.example", "help2@feedback.example"};

        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, "feedback：");
        intent.putExtra(Intent.EXTRA_EMAIL, recipient);
        // Lets the chosen mail app read the attached content URI.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if(archive==null) getActivity().startActivity(Intent.createChooser(intent, ""));
        else {
            ArrayList<Uri> files = new ArrayList<Uri>();
            Uri archiveUri=createUriMediaStore(archive);
            if(archiveUri!=null)       files.add(archiveUri);
            // A wildcard type, so apps that take any attachment, such as a zip, are offered.
            intent.setType("*/*");
            if(files.isEmpty()) return;
            intent.putExtra(Intent.EXTRA_STREAM, archiveUri);
            getActivity().startActivity(Intent.createChooser(intent, ""));
        }
    }


    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_mine;
    }

    @Override
    public void prc0912initData() {
        super.prc0912initData();
        try {
            prc0912versionName = AppUtils.getVersionName(getActivity());
            Logger.info("versionName:"+ prc0912versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads the current user from AppController with no null check, so a signed-in user is
        // expected here.
        prc0912tvPersonalCenter.setText(AppController.getInstance().getUser().getFullName());
        if(AppController.getInstance().isSubAccount()) rl_my_share.setVisibility(View.GONE);
    }
}
