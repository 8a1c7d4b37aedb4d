// Stand-in for com.flyco.tablayout.CommonTabLayout (FlycoTabLayout, not served here): a row of
// equal-width tab TextViews with an underline under the current tab.
package com.flyco.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * A tab strip built from CustomTabEntity items. Taps go to the OnTabSelectListener;
 * setCurrentTab only moves the highlight and tells no one. With the indicator animation on, the
 * underline slides to the new tab (overshooting a little when bounce is on); otherwise it jumps.
 */
public class CommonTabLayout extends LinearLayout {

    /**
     * These colours are fixed, and the tl_ attributes and colour setters of FlycoTabLayout have no
     * counterpart here, so XML styling of the strip has no effect.
     */
    private static final int SELECTED_COLOR = 0xFF1E88E5;
    private static final int UNSELECTED_COLOR = 0xFF777777;

    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float indicatorHeight;
    private OnTabSelectListener listener;
    private int currentTab;
    private boolean indicatorAnimEnable;
    private boolean indicatorBounceEnable;
    private ValueAnimator indicatorAnimator;
    // Where the underline is drawn while it slides; NaN when it sits under the current tab.
    private float indicatorLeft = Float.NaN;
    private float indicatorRight = Float.NaN;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /**
     * Replaces the tabs with one TextView per entity, in list order (null clears them). The
     * current tab is kept if it still exists, else it goes back to 0.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs.clear();
        // A null list just clears the strip here, while FlycoTabLayout throws
        // IllegalStateException for a null or empty list.
        if (tabEntities != null) {
            tabs.addAll(tabEntities);
        }
        removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setText(tabs.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClicked(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        if (currentTab < 0 || (!tabs.isEmpty() && currentTab >= tabs.size())) {
            return;
        }
        int previous = this.currentTab;
        this.currentTab = currentTab;
        updateTabs();
        slideIndicator(previous);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setIndicatorAnimEnable(boolean indicatorAnimEnable) {
        this.indicatorAnimEnable = indicatorAnimEnable;
    }

    public void setIndicatorBounceEnable(boolean indicatorBounceEnable) {
        this.indicatorBounceEnable = indicatorBounceEnable;
    }

    private void onTabClicked(int position) {
        if (position == currentTab) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
            return;
        }
        int previous = currentTab;
        currentTab = position;
        updateTabs();
        slideIndicator(previous);
        if (listener != null) {
            listener.onTabSelect(position);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            CustomTabEntity entity = tabs.get(i);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(selected);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(null,
                    icon == 0 ? null : getContext().getDrawable(icon), null, null);
        }
        invalidate();
    }

    private void slideIndicator(int fromTab) {
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
            indicatorAnimator = null;
        }
        indicatorLeft = Float.NaN;
        indicatorRight = Float.NaN;
        if (!indicatorAnimEnable || fromTab == currentTab || fromTab >= getChildCount()
                || currentTab >= getChildCount()) {
            return;
        }
        final View from = getChildAt(fromTab);
        final View to = getChildAt(currentTab);
        indicatorAnimator = ValueAnimator.ofFloat(0f, 1f);
        indicatorAnimator.setDuration(250);
        indicatorAnimator.setInterpolator(indicatorBounceEnable
                ? new OvershootInterpolator(1.5f) : new DecelerateInterpolator());
        indicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    indicatorLeft = Float.NaN;
                    indicatorRight = Float.NaN;
                } else {
                    indicatorLeft = from.getLeft() + (to.getLeft() - from.getLeft()) * f;
                    indicatorRight = from.getRight() + (to.getRight() - from.getRight()) * f;
                }
                invalidate();
            }
        });
        indicatorAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!Float.isNaN(indicatorLeft)) {
            canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight, indicatorRight,
                    getHeight(), indicatorPaint);
        } else if (currentTab < getChildCount()) {
            View tab = getChildAt(currentTab);
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(),
                    getHeight(), indicatorPaint);
        }
    }
}
