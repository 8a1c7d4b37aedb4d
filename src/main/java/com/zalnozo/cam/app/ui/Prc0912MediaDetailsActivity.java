/*
 * Shows a swipeable full-screen pager of the media items passed in through an Intent. A header
 * shows an index counter and the parent folder name of the current item's path, and buttons share
 * or delete the file on screen. start packs the list and the starting index into extras, and
 * parseIntent reads them back. initData and initView then fill the header and pager from the
 * shared position and currentPath fields, which page changes, sharing and the delete confirmation
 * all read or update. The inner adapter inflates one photo page per item and adds a play button
 * for videos.
 */
package com.zalnozo.cam.app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import adapter.BasePagerAdapter;

import org.greenrobot.eventbus.EventBus;

import com.TsSdklibs.play.Prc0912MultiMediaBean;
import com.TsSdklibs.widget.Prc0912MediaViewPager;
import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.play.Prc0912VideoPlayActivity;

import dialog.ConfirmDialog;

import event.MediaDeleteEvent;

import photo.PhotoViewHelper;

import util.FileUtils;
import util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Prc0912MediaDetailsActivity extends Prc0912WithBackActivity
{
    /**
     * The companion view binding fills these fields before use and nulls them again on unbind.
     */
    public Prc0912MediaViewPager mediaViewPager;
    public TextView indexText;
    public TextView nameText;

    /**
     * The adapter holds this same list object, so a removal here followed by notifyDataSetChanged
     * shrinks the pager.
     */
    public ArrayList<Prc0912MultiMediaBean> multiMediaBeans;

    /**
     * Zero-based index of the page shown, or -1 until parseIntent sets it; initData and
     * onPageSelected keep it in step with currentPath.
     */
    public int position = -1;
    public String currentPath;

    /**
     * Built on the first delete click and reused on later ones.
     */
    public ConfirmDialog confirmDialog;

    public MediaPagerAdapter mediaAdapter;

    /**
     * The list is cast to ArrayList, so callers must pass an ArrayList, and the extra keys must
     * match the ones parseIntent reads.
     */
    public static void start(Context context, List<Prc0912MultiMediaBean> multiMediaBeans, int position)
    {
        Intent intent = new Intent(context, Prc0912MediaDetailsActivity.class);
        intent.putParcelableArrayListExtra("multiMediaBeans", (ArrayList<? extends Parcelable>) multiMediaBeans);
        intent.putExtra("POS", position);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.lay_prc0912activity_media_details;
    }

    @Override
    public boolean parseIntent(Intent intent)
    {
        multiMediaBeans = intent.getParcelableArrayListExtra("multiMediaBeans");
        position = intent.getIntExtra("POS", 0);
        // Returns false when the list extra is absent or the index is negative; a missing POS
        // extra defaults to 0.
        return multiMediaBeans != null && position >= 0;
    }

    @Override
    public void initData()
    {
        super.initData();
        // The counter is one-based, so position 2 of 5 items shows "3/5".
        indexText.setText((position + 1) + "/" + multiMediaBeans.size());
        currentPath = multiMediaBeans.get(position).getPath();
        nameText.setText(parseParentDirName(currentPath));
    }

    @Override
    public void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
       mediaAdapter = new MediaPagerAdapter(multiMediaBeans);
        // The adapter is set before setCurrentItem so that the starting index refers to pages that
        // already exist.
        mediaViewPager.setAdapter(mediaAdapter);
        mediaViewPager.setCurrentItem(position);
        mediaViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // Zoom on the attached pages is reset before the header switches to the newly
                // selected item.
                resetPhotoZoom();
                Prc0912MediaDetailsActivity.this.position = position;
                indexText.setText((position + 1) + "/" + multiMediaBeans.size());
                currentPath = multiMediaBeans.get(position).getPath();
                nameText.setText(parseParentDirName(currentPath));
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }
        });
    }

    /**
     * Returns the second-to-last segment of a slash-split path: "/sd/cam1/a.jpg" splits to ["",
     * "sd", "cam1", "a.jpg"] and gives "cam1". A path with no slash indexes -1 and a null path
     * throws, and both cases are caught and give an empty string.
     */
    public final String parseParentDirName(String path)
    {
        try
        {
            String[] pathArray = path.split("/");
            return pathArray[pathArray.length - 2];
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * The PhotoView of every pager page is reset. Each child is caught on its
     * own, so one failure does not stop the rest.
     */
    public final void resetPhotoZoom()
    {
        // Only the child views currently attached to the pager are visited, which are the pages
        // kept alive around the current one.
        int itemCount = mediaViewPager.getChildCount();
        for(int i = 0; i < itemCount; ++i)
        {
            View itemView = mediaViewPager.getChildAt(i);
            if (itemView != null)
            {
                try
                {
                    PhotoView photoView = itemView.findViewById(R.id.prc0912_photoView);
                    if(photoView != null){
                        new PhotoViewHelper(photoView).getAttacher().reset();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.prc0912_iv_share:
                // On Android N and later the file is wrapped in a content URI from the
                // FileProvider whose authority is the package name plus ".FileProvider"; earlier
                // releases use a plain file URI.
                File file = new File(currentPath);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    uri = FileProvider.getUriForFile(getActivity(), getPackageName() + ".FileProvider", file);
                }
                else
                {
                    uri = Uri.fromFile(file);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, getString(R.string.shareprc0912_)));
                break;
            case R.id.prc0912_iv_delete:

                Logger.debug(currentPath);

                if (confirmDialog == null)
                {
                    confirmDialog = new ConfirmDialog.Builder()
                            .setMessage(getString(R.string.prc0912_sure_delete))
                            .setCancelable(false)
                            .setShowCancel(true)
                            .build();
                }

                // The listener is replaced on every delete click, so onConfirm reads currentPath
                // and position as they are when the user confirms.
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener()
                {
                    @Override
                    public void onCancel()
                    {

                    }

                    @Override
                    public void onConfirm()
                    {
                        // The list and pager change only when the file delete reports success.
                        boolean isDeleted = FileUtils.deleteFile(currentPath);
                        if(isDeleted)
                        {
                            // For a page after the first, the item is removed, listeners get its
                            // old index, and the pager steps back one page; deleting index 3 of 5
                            // leaves 4 items and shows index 2.
                            if(position > 0)
                            {
                                multiMediaBeans.remove(position);
                                mediaAdapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new MediaDeleteEvent(position));
                                mediaViewPager.setCurrentItem(position-1);
                            }
                            else if(position == 0 )
                            {
                                // Deleting the only item closes the screen
                                if(multiMediaBeans.size() <= 1)
                                {
                                    EventBus.getDefault().post(new MediaDeleteEvent(position));
                                    finish();
                                }
                                else
                                {
                                    // Removing the first of several items leaves the pager on
                                    // index 0, which now holds the next item.
                                    multiMediaBeans.remove(position);
                                    mediaAdapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new MediaDeleteEvent(position));
                                    initData(); // the next item is now at 0, the page shown: refill index, name and path
                                }
                            }
                            // The toast follows every successful delete, including the one that
                            // finishes the screen.
                            showToast(R.string.delete_prc0912_success);
                        }
                    }
                });

                confirmDialog.show(getSupportFragmentManager(), TAG);

                break;
            default:
                break;
        }
    }

    /**
     * Pager adapter over the list it is given: each page is a freshly inflated view that is added
     * to the container when created and removed when destroyed.
     */
    public class MediaPagerAdapter extends BasePagerAdapter
    {
        public List<Prc0912MultiMediaBean> items;

        public MediaPagerAdapter(List<Prc0912MultiMediaBean> items)
        {
            this.items = items;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // instantiateItem returns the page view itself as its key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public int getCount()
        {
            // A null or empty list counts as zero pages.
            return items == null || items.size() == 0 ? 0 : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            Context context = container.getContext();
            // Inflated with no parent and attached to the container further down.
            View item = LayoutInflater.from(context).inflate(R.layout.lay_prc0912item_media_details, null);
            PhotoView photoView = item.findViewById(R.id.prc0912_photoView);
            ImageButton playButton = item.findViewById(R.id.prc0912_ib_play);

            final Prc0912MultiMediaBean bean = items.get(position);
            // Only video items show the play button, which opens the player with the item's parent
            // folder name and its path.
            playButton.setVisibility(bean.isVideo() ? View.VISIBLE : View.GONE);
            playButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Prc0912VideoPlayActivity.start(getActivity(), parseParentDirName(bean.getPath()), bean.getPath());
                }
            });

            // Glide loads the item path into the PhotoView for every item, video items included.
            Glide.with(context).load(bean.getPath()).into(photoView);

            container.addView(item);

            photoView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {

                }
            });

            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }
    }
}
