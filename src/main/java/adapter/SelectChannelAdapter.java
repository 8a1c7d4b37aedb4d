package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list: one row per node of the list given (row position = list index), with its
 * thumbnail, name and online state. Cameras and channels carry a tick box that sets selectState;
 * an expanded recorder shows its channels, each with a tick box, inside its row. The play button
 * shows how many nodes of the application's list are ticked, or "Add device" when none is.
 * With singleChoice, ticking a node unticks every other one. host is the fragment showing the list.
 */
public class SelectChannelAdapter extends BaseAdapter {
    /** ucDevState of a device the cloud reports online. */
    public static final int STATE_ONLINE = 1;

    private final Context context;
    private final boolean singleChoice;
    private final Fragment host;
    private List<Prc0912PlayNode> nodeList = new ArrayList<>();
    private TextView playButton;

    public SelectChannelAdapter(Context context, boolean singleChoice, Fragment host) {
        this.context = context;
        this.singleChoice = singleChoice;
        this.host = host;
    }

    public void setPlayButton(TextView playButton) {
        this.playButton = playButton;
        updatePlayButton();
    }

    public void setNodeList(List<Prc0912PlayNode> nodeList) {
        this.nodeList = nodeList != null ? nodeList : new ArrayList<>();
        notifyDataSetChanged();
        updatePlayButton();
    }

    /** The application's node list holds the ticks; it is reached through the host's activity. */
    private Prc0912MyApplication app() {
        Context owner = host != null && host.getActivity() != null ? host.getActivity() : context;
        return (Prc0912MyApplication) owner.getApplicationContext();
    }

    @Override
    public int getCount() {
        return nodeList.size();
    }

    @Override
    public Prc0912PlayNode getItem(int position) {
        return nodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_prc0912item_dev_node, parent, false);
        }
        final Prc0912PlayNode node = nodeList.get(position);
        ImageView thumb = convertView.findViewById(R.id.prc0912_iv_thumb);
        thumb.setImageBitmap(decodeThumb(node.thumbFile));
        ((TextView) convertView.findViewById(R.id.prc0912_tv_node_name)).setText(node.getName());
        ((TextView) convertView.findViewById(R.id.prc0912_tv_node_state)).setText(
                node.node.ucDevState == STATE_ONLINE ? R.string.widget_online : R.string.widget_offline);

        CheckBox select = convertView.findViewById(R.id.prc0912_cb_node_select);
        select.setVisibility(node.isCamera() ? View.VISIBLE : View.GONE);
        bindTick(select, node);

        LinearLayout channels = convertView.findViewById(R.id.prc0912_ll_channels);
        channels.removeAllViews();
        if (node.isDvr() && node.isExpanded) {
            for (Prc0912PlayNode channel : app().getChildNodes(node.getNodeId())) {
                CheckBox row = (CheckBox) LayoutInflater.from(context).inflate(R.layout.lay_prc0912item_dev_channel, channels, false);
                row.setText(channel.getName());
                bindTick(row, channel);
                channels.addView(row);
            }
        }
        return convertView;
    }

    private void bindTick(CheckBox box, final Prc0912PlayNode node) {
        box.setChecked(node.selectState == 1);
        box.setOnClickListener(v -> {
            boolean ticked = ((CheckBox) v).isChecked();
            if (ticked && singleChoice) {
                for (Prc0912PlayNode other : app().getNodeList()) other.selectState = 0;
                notifyDataSetChanged();
            }
            node.selectState = ticked ? 1 : 0;
            updatePlayButton();
        });
    }

    private void updatePlayButton() {
        if (playButton == null) return;
        int count = 0;
        for (Prc0912PlayNode node : app().getNodeList()) {
            if (node.isCamera() && node.selectState == 1) count++;
        }
        playButton.setText(count > 0
                ? context.getString(R.string.widget_play_selected, count)
                : context.getString(R.string.add_prc0912_device));
    }

    private static Bitmap decodeThumb(String path) {
        if (TextUtils.isEmpty(path)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(path, options);
    }
}
