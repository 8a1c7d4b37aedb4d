package adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the app's view pagers. Pages are rebuilt on every notifyDataSetChanged, so a page
 * removed from the data disappears from the pager.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
