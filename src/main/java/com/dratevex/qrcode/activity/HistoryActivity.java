/*
 * Shows the create and scan history as two swipeable tabs, each a fragment, with a select-all bar
 * that is used while a fragment is in edit mode. initData fills the fragment list, reusing
 * instances the FragmentManager already holds. bindView builds the pager and the tab strip, and
 * bindEvent wires the clear button and the select-all toggle. The fragments report back through
 * the two EditCallback methods: onEditModeSwitched locks paging and shows or hides the bar, and
 * onAllSelectedChanged keeps the checkbox in step with their selection.
 */
package com.dratevex.qrcode.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import app.core.mvp.base.BasePresenter;
import app.ad.listener.HistoryCloseClickListener;
import app.ad.listener.TabClickListener;
import app.util.AppUtils;
import app.qrcode.core.widget.indicator.MagicIndicatorPageListener;
import app.qrcode.core.widget.indicator.navigator.common.base.IPagerIndicator;
import app.qrcode.core.widget.indicator.navigator.common.base.IPagerTitleView;
import app.qrcode.core.widget.indicator.navigator.common.base.NavigatorAdapter;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.adapter.ViewPagerAdapter;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityHistoryBinding;
import com.dratevex.qrcode.fragment.CreateFragment;
import com.dratevex.qrcode.fragment.ScanFragment;
import com.dratevex.qrcode.weight.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.dratevex.qrcode.weight.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.dratevex.qrcode.weight.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryActivity extends BaseActivity<BasePresenter> implements CreateFragment.EditCallback, ScanFragment.EditCallback {

    public ActivityHistoryBinding binding;
    public ViewPagerAdapter pagerAdapter;
    public String[] tabTitles = new String[]{"生成记录", "扫描记录"};
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public void bindEvent() {
        binding.clearImage.setOnClickListener(new HistoryCloseClickListener(HistoryActivity.this));
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bar acts as the toggle. The checkbox flips first, and its new state
                // decides whether every item is added to the selected set or the set is cleared.
                binding.selectAllCheckBox.setChecked(!binding.selectAllCheckBox.isChecked());
                // Page 0 is CreateFragment and page 1 is ScanFragment, matching the order built in
                // initData and the order of tabTitles.
                if (binding.viewPager.getCurrentItem() == 0) {
                    CreateFragment createFragment = null;
                    try {
                        createFragment = (CreateFragment) fragments.get(0);
                    } catch (Exception e) {
                    }
                    boolean isSelectAll = binding.selectAllCheckBox.isChecked();
                    if (createFragment.adapter != null) {
                        if (isSelectAll) {
                            createFragment.adapter.selected.addAll(createFragment.items);
                        } else {
                            createFragment.adapter.selected.clear();
                        }
                        // Redraws all rows so their checked state follows the selected set.
                        createFragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    ScanFragment scanFragment = null;
                    try {
                        scanFragment = (ScanFragment) fragments.get(1);
                    } catch (Exception e) {
                    }
                    boolean isSelectAll = binding.selectAllCheckBox.isChecked();
                    if (scanFragment.adapter != null) {
                        if (isSelectAll) {
                            scanFragment.adapter.selected.addAll(scanFragment.items);
                        } else {
                            scanFragment.adapter.selected.clear();
                        }
                        scanFragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void bindView() {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 3 is more than the two pages, so swiping never destroys either fragment or
        // its selection.
        binding.viewPager.setOffscreenPageLimit(3);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new TabAdapter());
        binding.tabIndicator.setNavigator(commonNavigator);
        // Passes pager scroll events to the indicator so the tab line follows swipes.
        binding.viewPager.addOnPageChangeListener(new MagicIndicatorPageListener(binding.tabIndicator));
    }

    /**
     * The two tab titles and the line under the current one; a title tap goes through
     * TabClickListener.
     */
    public class TabAdapter extends NavigatorAdapter {
        public final HistoryActivity outer = HistoryActivity.this;

        @Override
        public int getCount() {
            // A null title array gives zero tabs.
            return tabTitles == null ? 0 : tabTitles.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setText(tabTitles[index]);
            titleView.setTextSize(14);
            titleView.setNormalColor(getResources().getColor(R.color.ea2f5d6e));
            titleView.setSelectedColor(getResources().getColor(R.color.c2c1c2c));
            // The click listener receives this adapter and the tab index.
            titleView.setOnClickListener(new TabClickListener(this, index));
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // In wrap-content mode the line is as wide as the title text. The corner radius is 2dp
            // converted to pixels.
            indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
            indicator.setRoundRadius(AppUtils.dp2px(context, 2));
            indicator.setStartInterpolator(new AccelerateInterpolator());
            indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
            indicator.setColors(getResources().getColor(R.color.white));
            return indicator;
        }
    }

    @Override
    public void initData() {
        CreateFragment createFragment = null;
        ScanFragment scanFragment = null;
        // After the activity is recreated, the FragmentManager already holds the old fragments, so
        // they are reused instead of adding duplicates.
        List<Fragment> attachedFragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : attachedFragments) {
            if (fragment instanceof CreateFragment) {
                createFragment = (CreateFragment) fragment;
            } else if (fragment instanceof ScanFragment) {
                scanFragment = (ScanFragment) fragment;
            }
        }
        if (createFragment == null) {
            createFragment = new CreateFragment();
        }
        if (scanFragment == null) {
            scanFragment = new ScanFragment();
        }
        // The list has a fixed size: index 0 is create and index 1 is scan.
        this.fragments = Arrays.asList(new Fragment[]{createFragment, scanFragment});

    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBarColor(this, getResources().getColor(R.color.black_color));
    }

    @Override
    public void inflateLayout() {
        binding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onAllSelectedChanged(boolean isAll) {
        binding.selectAllCheckBox.setChecked(isAll);
    }

    /**
     * Only onEditModeSwitched sets this field in this class; it is true outside edit mode.
     */
    public boolean tabSwitchEnabled = true;

    @Override
    public void onEditModeSwitched(boolean leavingEditMode) {
        // Entering edit mode passes false, so swipes stop, the checkbox is cleared and the
        // select-all bar appears. Leaving passes true and reverses each of these.
        this.tabSwitchEnabled = leavingEditMode;
        binding.viewPager.setScrollable(leavingEditMode);
        binding.selectAllCheckBox.setChecked(false);
        binding.contentLayout.setVisibility(leavingEditMode ? View.GONE : View.VISIBLE);
    }
}
