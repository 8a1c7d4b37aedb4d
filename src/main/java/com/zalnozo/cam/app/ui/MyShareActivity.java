/*
 * Lists the devices this account has shared and lets the user revoke a share. initData calls
 * loadShareList, which queries shares, keeps entries with node_type 1 and loads them into the
 * adapter. Tapping a child view in a row opens a confirm dialog, and confirming runs deleteShare,
 * which cancels the share on the server and then drops the matching rows locally. recyclerView
 * must be assigned (MyShareActivity_ViewBinding does this) before initView runs, or
 * setLayoutManager fails.
 */
package com.zalnozo.cam.app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.web.response.ShareDeviceBean;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.adapter.MyShareAdapter;

import androidx.annotation.NonNull;

import api.ApiCallbacks;
import api.ShareDeviceApi;

import java.util.ArrayList;
import java.util.List;

public class MyShareActivity extends Prc0912WithBackActivity {
    /**
     * Public so the view binding can assign it; it stays null until then.
     */
    public RecyclerView recyclerView;
    private MyShareAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyShareActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    public void initData() {
        super.initData();
        // The callback fills the adapter created in initView, so initView must have run before the
        // result arrives.
        loadShareList();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyShareAdapter(R.layout.item_my_share);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's adapter field, not the callback's adapter parameter,
                // which shadows it; position indexes that adapter's current data.
                ShareDeviceBean item = (ShareDeviceBean) MyShareActivity.this.adapter.getData().get(position);
                showDeleteDialog(item);
            }
        });
    }

    private void deleteShare(final ShareDeviceBean sd) {
        showLoading();
        // cancelShare takes a list of node ids, but only the selected node is sent, together with
        // its share_to recipient.
        List<String> list = new ArrayList<>();
        list.add(sd.node_id);
        ShareDeviceApi.cancelShare(list, sd.share_to, new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer code) {
                hideLoading();
                showToast(code);

                List<ShareDeviceBean> data = adapter.getData();
                List<ShareDeviceBean> removeList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    ShareDeviceBean b = (ShareDeviceBean) data.get(i);
                    // Removes the node itself and every row whose parent_node_id is that node;
                    // deleting node "A" also drops rows with parent_node_id "A".
                    if (sd.node_id.equals(b.node_id) || sd.node_id.equals(b.parent_node_id))
                        removeList.add(b);
                }
                // replaceData is skipped when nothing matched, so the list is only redrawn after a
                // real removal.
                if (removeList.size() > 0) {
                    data.removeAll(removeList);
                    adapter.replaceData(data);
                }

            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                showToast(code);
            }
        });
    }

    private void loadShareList() {
        showLoading();
        // The argument 3 is passed through unchanged, and results come back through the same
        // success or failure callback as deleteShare uses.
        ShareDeviceApi.queryShareList(3, new ApiCallbacks.ResultCallback<List<ShareDeviceBean>, Integer>() {
            @Override
            public void onSuccess(List<ShareDeviceBean> list) {
                hideLoading();
                List<ShareDeviceBean> filterData = new ArrayList();
                for (int i = 0; i < list.size(); i++) {
                    ShareDeviceBean sd = list.get(i);
                    // Rows with any other node_type are dropped, and an empty server list clears
                    // the screen.
                    if (sd.node_type == 1)
                        filterData.add(sd);
                }

                adapter.replaceData(filterData);
            }

            @Override
            public void onFailure(Integer code) {
                hideLoading();
                showToast(code);
            }
        });
    }

    private void showDeleteDialog(final ShareDeviceBean sd) {
        // Only the positive button acts; the negative callback is empty, so cancelling leaves the
        // share in place.
        new MaterialDialog.Builder(this).content(R.string.delete_visitor_prompt)
                .cancelable(true).positiveText(R.string.confirmprc0912_).negativeText(R.string.prc0912_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        deleteShare(sd);
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).build().show();
    }
}
