package com.TsSdklibs.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.TsSdklibs.play.ToastUtils;
import com.zalnozo.cam.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dialog.ConfirmDialog;
import dialog.LoadingDialog;
import permission.PermissionCallback;

/**
 * Base of every screen. onCreate: register in the ActivityStack, initWindow, parseIntent (false
 * closes the screen), setContentView(getLayoutId()), bind the views, initView, initData.
 */
public abstract class Prc0912CommonActivity extends AppCompatActivity {
    public final String TAG = getClass().getSimpleName();
    public final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private boolean mainPage;
    private final android.util.SparseArray<PermissionCallback> permissionCallbacks = new android.util.SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        initWindow();
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (unbinder != null) unbinder.unbind();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /** Runs before the content view is set (window flags, status bar). */
    protected void initWindow() {
    }

    /** Reads the intent extras; false closes the screen. */
    protected boolean parseIntent(Intent intent) {
        return true;
    }

    /** The views are bound; set them up. */
    protected void initView(Bundle savedInstanceState) {
    }

    /** Runs after initView: load and show the data. */
    protected void initData() {
    }

    public Activity getActivity() {
        return this;
    }

    /** A main page closes the app on back instead of returning. */
    public void setMainPage(boolean mainPage) {
        this.mainPage = mainPage;
    }

    @Override
    public void onBackPressed() {
        if (mainPage) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    public void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    /**
     * Shows the text of a result: a string resource id, or else a server/device result code.
     */
    public void showToast(Integer code) {
        if (code != null) showToast(resultText(this, code));
    }

    /** The text of a result: the string when code is an app string resource id, else "failed (code)". */
    static String resultText(android.content.Context context, int code) {
        return (code >>> 24) == 0x7f ? context.getString(code) : context.getString(R.string.result_code_message, code);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String message) {
        if (isFinishing()) return;
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** A confirm dialog with Cancel and OK; cancelable says whether Back closes it. */
    public void showConfirmDialog(String title, String message, boolean cancelable, ConfirmDialog.ConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog.Builder().setTitle(title).setMessage(message)
                .setCancelable(cancelable).setShowCancel(true).build();
        dialog.setListener(listener);
        dialog.show(getSupportFragmentManager(), TAG);
    }

    /**
     * Returns true when every permission is already granted. Otherwise asks for the missing ones,
     * after showing the rationale when Android asks for one, and reports to the callback.
     */
    public boolean checkPermissions(int rationaleRes, int requestCode, PermissionCallback callback, String... perms) {
        List<String> missing = new ArrayList<>();
        boolean rationale = false;
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, p);
            }
        }
        if (missing.isEmpty()) return true;
        permissionCallbacks.put(requestCode, callback);
        String[] request = missing.toArray(new String[0]);
        if (rationale) {
            if (callback != null) callback.onPermissionsRationale(requestCode, missing);
            new AlertDialog.Builder(this).setMessage(rationaleRes)
                    .setPositiveButton(R.string.confirmprc0912_, (d, w) -> ActivityCompat.requestPermissions(this, request, requestCode))
                    .setNegativeButton(R.string.stringprc0912__cancel, (d, w) -> {
                        permissionCallbacks.remove(requestCode);
                        if (callback != null) callback.onRationaleDismissed();
                    })
                    .setCancelable(false).show();
        } else {
            ActivityCompat.requestPermissions(this, request, requestCode);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback == null) return;
        permissionCallbacks.remove(requestCode);
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>(), never = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) never.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) callback.onPermissionsGranted(requestCode, granted);
        if (!denied.isEmpty()) callback.onPermissionsDenied(requestCode, denied);
        if (!never.isEmpty()) callback.onPermissionsNeverAskAgain(requestCode, never);
        callback.onPermissionsComplete();
    }

    /** Explains a refused permission and offers the app's system settings page. */
    public void showPermissionDialog(int titleRes, int messageRes, int requestCode) {
        new AlertDialog.Builder(this).setTitle(titleRes).setMessage(messageRes)
                .setPositiveButton(R.string.confirmprc0912_, (d, w) -> startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)), requestCode))
                .setNegativeButton(R.string.stringprc0912__cancel, null).show();
    }

    public void toggleFullScreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Landscape: the window goes full screen. */
    public void onLandscape() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void onPortrait() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
