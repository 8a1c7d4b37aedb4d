/*
 * Shows a two-page album, with photos on page 0 and videos on page 1, in a ViewPager kept in step
 * with a CommonTabLayout, and switches between a normal mode and an edit mode. In normal mode the
 * tab bar is shown; in edit mode it is hidden and the edit menu is shown instead. Each mode change
 * posts an EditStateEvent on the default EventBus. Edit-menu clicks post Delete, Select or Share
 * events carrying the index of the current page. The view fields are filled by
 * Prc0912AlbumFragment_ViewBinding, and prc0912initWidget and prc0912initData dereference them, so
 * binding must happen before either runs.
 */
package com.zalnozo.cam.app.ui.home;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import events.DeleteEvent;
import events.EditStateEvent;
import events.SelectEvent;
import events.ShareEvent;

import com.flyco.tablayout.CommonTabLayout;
import com.TsSdklibs.base.BaseFragment;
import com.zalnozo.cam.R;

import java.util.ArrayList;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import org.greenrobot.eventbus.EventBus;

public class Prc0912AlbumFragment extends BaseFragment {

    ViewPager prc0912mViewPager;
    CommonTabLayout prc0912mTabLayout;
    View prc0912rl_menu_local_media;
    View prc0912ib_edit;
    View prc0912fl_tab;

    /**
     * These values are carried in EditStateEvent: STATE_NORMAL is posted by changeNormalState and
     * STATE_EDIT by changeEditState.
     */
    public final static int prc0912STATE_NORMAL = 0;
    public final static int prc0912STATE_EDIT = 1;

    /**
     * Adapts a title and two icon resource ids to the tab layout's entity interface;
     * prc0912initWidget passes 0 for both icons, so only the titles vary.
     */
    public class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIconRes;
        public int unselectedIconRes;

        public TabEntity(String title, int selectedIconRes, int unselectedIconRes) {
            this.title = title;
            this.selectedIconRes = selectedIconRes;
            this.unselectedIconRes = unselectedIconRes;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIconRes;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIconRes;
        }
    }

    /**
     * The page count comes from the titles array, while getItem builds a new Prc0912PhotoFragment
     * for position 0 and a new Prc0912VideoFragment for position 1. prc0912initWidget passes two
     * titles, so only those two positions are requested.
     */
    public class AlbumPagerAdapter extends FragmentPagerAdapter {

        public CharSequence[] titles;

        public AlbumPagerAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment mFragment = null;
            switch (position) {
                case 0:
                    mFragment = new Prc0912PhotoFragment();
                    break;
                case 1:
                    mFragment = new Prc0912VideoFragment();
                    break;
            }
            return mFragment;
        }
    }

    /**
     * Dispatches on the clicked view's id; the binding class routes five buttons here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_ib_edit:
                changeEditState();
                break;
            case R.id.prc0912_edit_delete:
                // The current pager position is passed on as the event's page index (0 for photos,
                // 1 for videos); any other position posts nothing.
                switch (prc0912mViewPager.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new DeleteEvent(0));
                        break;
                    case 1:
                        EventBus.getDefault().post(new DeleteEvent(1));
                        break;
                    default:
                        break;
                }
                break;
            case R.id.prc0912_edit_cancle:
                changeNormalState();
                break;
            case R.id.prc0912_edit_select:
                switch (prc0912mViewPager.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new SelectEvent(0));
                        break;
                    case 1:
                        EventBus.getDefault().post(new SelectEvent(1));

                        break;
                    default:
                        break;
                }
                break;
            case R.id.prc0912_edit_share:
                switch (prc0912mViewPager.getCurrentItem()) {
                    case 0:
                        EventBus.getDefault().post(new ShareEvent(0));
                        break;
                    case 1:
                        EventBus.getDefault().post(new ShareEvent(1));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Hides the tab bar so the user cannot switch tabs while editing, shows the edit menu, and
     * tells subscribers that edit mode has started.
     */
    public void changeEditState() {
        prc0912fl_tab.setVisibility(View.GONE);
        prc0912rl_menu_local_media.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EditStateEvent(prc0912STATE_EDIT));

    }

    /**
     * Reverses changeEditState and posts STATE_NORMAL; it is called on cancel, on every page
     * change and once from prc0912initData.
     */
    public void changeNormalState() {
        prc0912fl_tab.setVisibility(View.VISIBLE);
        prc0912rl_menu_local_media.setVisibility(View.GONE);
        EventBus.getDefault().post(new EditStateEvent(prc0912STATE_NORMAL));
    }


    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_album;
    }


    @Override
    public void prc0912initWidget(View root) {
        super.prc0912initWidget(root);

        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity(getString(R.string.photoprc0912_), 0, 0));
        tabEntities.add(new TabEntity(getString(R.string.prc0912_record), 0, 0));

        prc0912mTabLayout.setTabData(tabEntities);


        // The pager titles are copied from the tab entities, so tab i and page i always share the
        // same title and order.
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < tabEntities.size(); i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        prc0912mViewPager.setAdapter(new AlbumPagerAdapter(getChildFragmentManager(), titles));
        // A tab tap moves the pager to that page; tapping the tab that is already selected does
        // nothing.
        prc0912mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                prc0912mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        prc0912mViewPager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A page change from a swipe or a tab tap updates the tab highlight and always
                // leaves edit mode, so a selection begun on one page does not carry over to the
                // other.
                prc0912mTabLayout.setCurrentTab(position);
                changeNormalState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Starts on the photo tab, which matches the pager's default item of 0.
        prc0912mTabLayout.setCurrentTab(0);

        // 默认缓存 页面
        prc0912mViewPager.setOffscreenPageLimit(prc0912mViewPager.getAdapter().getCount() - 1);
        prc0912mTabLayout.setIndicatorAnimEnable(true);
        prc0912mTabLayout.setIndicatorBounceEnable(true);
    }

    @Override
    public void prc0912initData() {
        // Resets to normal mode so the edit menu starts hidden and subscribers receive an initial
        // STATE_NORMAL.
        super.prc0912initData();
        //默认设置为普通状态
        changeNormalState();
    }

}
