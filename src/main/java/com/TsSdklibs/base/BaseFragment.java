/*
 * Base of the app's fragments. onCreateView inflates the subclass layout, binds its views with
 * ButterKnife, then runs prc0912initWidget and prc0912initData in that order. onDestroyView undoes
 * the binding. Toasts, a lazily made progress dialog, and permission requests are run against the
 * hosting activity, so they do nothing or fail once the fragment is detached.
 */
package com.TsSdklibs.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.TsSdklibs.play.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import dialog.LoadingDialog;
import permission.PermissionCallback;

/**
 * Base of the app's fragments: inflate prc0912getContentLayoutId(), bind the views,
 * prc0912initWidget(root), prc0912initData(). Toasts, the progress dialog and permission checks go
 * through the hosting activity.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private LoadingDialog progressDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(prc0912getContentLayoutId(), container, false);
        // Binding comes before prc0912initWidget so that the subclass's bound fields are already
        // set there.
        unbinder = ButterKnife.bind(this, root);
        prc0912initWidget(root);
        prc0912initData();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog while the activity still holds it, before the views go.
        prc0912dismissProgressDialog();
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }

    public abstract int prc0912getContentLayoutId();

    public void prc0912initWidget(View root) {
    }

    public void prc0912initData() {
    }

    public void prc0912toast(int resId) {
        if (getContext() != null) ToastUtils.show(getContext(), resId);
    }

    /**
     * getContext is null once detached, so late async callbacks simply show nothing.
     */
    public void prc0912toast(String text) {
        if (getContext() != null) ToastUtils.show(getContext(), text);
    }

    /** A string resource id, or else a server result code. */
    public void prc0912toast(Integer code) {
        // The same test as the activity: 0x7f120045 has 0x7f in the top byte and shows that
        // string, while 404 shows the failed-with-code text.
        if (code != null && getContext() != null) prc0912toast(Prc0912CommonActivity.resultText(getContext(), code));
    }

    public void prc0912showProgressDialog() {
        prc0912showProgressDialog(null);
    }

    public void prc0912showProgressDialog(String msg) {
        if (getActivity() == null) return;
        // The dialog is made once and reused, and a new message replaces the old one even while it
        // is showing.
        if (progressDialog == null) progressDialog = new LoadingDialog(getActivity());
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void prc0912dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    /** As the base activity's checkPermissions; the hosting activity gets the result. */
    public boolean prc0912checkPermissions(int rationaleRes, int requestCode, PermissionCallback callback, String... perms) {
        // requireActivity throws when the fragment is detached, and the host must be a
        // Prc0912CommonActivity. The grant result reaches the callback through that activity's
        // onRequestPermissionsResult, keyed by requestCode.
        return ((Prc0912CommonActivity) requireActivity()).checkPermissions(rationaleRes, requestCode, callback, perms);
    }
}
