/*
 * Lists the users a camera node is shared with and lets the user revoke a share. `start` sets the
 * node as a serializable extra under "node", and `parseIntent` reads it back. `onResume` then
 * fetches the share list for that node's device id and replaces the adapter's rows, so the list
 * reloads each time the screen comes back to the front, including after returning from the
 * account-share screen. Tapping a child view in a row opens a confirmation dialog. Confirming
 * calls the cancel API and, on success, removes the matching row locally.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.DevShareInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.adapter.ShareAdapter;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.AccountShareActivity;

import api.ApiCallbacks;
import api.ShareDeviceApi;

import java.util.ArrayList;
import java.util.List;

public class ShareDevActivity extends Prc0912WithBackActivity {
    RecyclerView recyclerView;

    private Prc0912PlayNode node;
    private ShareAdapter adapter;

    /**
     * Packs the node under the "node" key, the same key `parseIntent` reads, so the two must stay
     * in step.
     */
    public static void start(Context context, Prc0912PlayNode node) {
        Intent intent = new Intent(context, ShareDevActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("node", node);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_dev;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // The node is read before delegating to the base class; `loadShares` calls
        // `node.getDevId()` on every resume, so it needs this extra to be present.
        node = (Prc0912PlayNode) intent.getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShareAdapter(R.layout.item_share);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Goes through `ShareDevActivity.this` because the callback's own parameter named
                // `adapter` hides the field.
                DevShareInfo info = ShareDevActivity.this.adapter.getData().get(position);
                confirmDeleteShare(info);
            }
        });
    }

    private void deleteShare(DevShareInfo info) {
        showLoading();
        // The cancel API takes a list of node ids, so one share is revoked by wrapping its single
        // node id in a one-element list.
        ArrayList<String> nodeIds = new ArrayList<>();
        nodeIds.add(info.node_id);
        ShareDeviceApi.cancelShare(nodeIds, info.to_userid, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer data) {
                hideLoading();
                showToast(data);
                // The row to drop is found by recipient user id, and only the first match is
                // removed. For example, with rows for users A, B and C and B revoked, x becomes 1
                // and only B's row goes. If no row matches, x stays -1 and the list is left
                // unchanged.
                int x = -1;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (info.to_userid.equals(adapter.getData().get(i).to_userid)) {
                        x = i;
                        break;
                    }
                }
                if (x >= 0) {
                    adapter.remove(x);
                }
            }

            @Override
            public void onFailure(Integer data) {
                hideLoading();
                showToast(data);
            }
        });
    }

    /**
     * Invoked by the debounced click listener that the view binding attaches to
     * `account_share_tv`.
     */
    public void openAccountShare() {
        AccountShareActivity.start(this, node);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than once in `initView` refreshes the list after any change made
        // on another screen.
        loadShares();
    }

    private void loadShares() {
        showLoading();
        ShareDeviceApi.getShareList(node.getDevId(), new ApiCallbacks.ResultCallback<List<DevShareInfo>, Integer>() {
            @Override
            public void onSuccess(List<DevShareInfo> data) {
                hideLoading();
                // On success the server list replaces all rows. On failure the previous rows stay
                // and only a toast is shown.
                adapter.replaceData(data);
            }

            @Override
            public void onFailure(Integer data) {
                hideLoading();
                showToast(data);
            }
        });
    }

    /**
     * Deletion happens only through the positive button. The negative callback is empty, and
     * `cancelable(true)` lets back or an outside tap dismiss the dialog without deleting.
     */
    private void confirmDeleteShare(final DevShareInfo info) {
        new MaterialDialog.Builder(this)
                .content(R.string.delete_visitor_prompt)
                .cancelable(true)
                .positiveText(R.string.confirmprc0912_)
                .negativeText(R.string.prc0912_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteShare(info);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    }
                })
                .build()
                .show();
    }
}
