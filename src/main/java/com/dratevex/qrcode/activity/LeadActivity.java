/*
 * Shows a two-page intro pager whose second page has an enter button leading to MainActivity, with
 * prev and next arrow images that change with the current page.
 */
package com.dratevex.qrcode.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.core.mvp.base.BasePresenter;
import app.util.AppUtils;

import com.dratevex.qrcode.R;
import com.dratevex.qrcode.adapter.MyViewPagerAdapter;
import com.dratevex.qrcode.base.BaseActivity;
import com.dratevex.qrcode.databinding.ActivityLeadBinding;

import java.util.ArrayList;
import java.util.List;

public class LeadActivity extends BaseActivity<BasePresenter> {

    public ActivityLeadBinding binding;
    public List<View>pageViews=new ArrayList<>();
    public MyViewPagerAdapter pagerAdapter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void bindView() {
        // Both pages are inflated without a parent, and the adapter receives them in the order
        // page1, page2.
        View page1=View.inflate(this,R.layout.page_lead,null);
        View page2=View.inflate(this,R.layout.page_lead_2,null);
        page2.findViewById(R.id.enterImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LeadActivity.this, MainActivity.class));
                // finish() removes the intro from the back stack, so pressing back in MainActivity
                // does not return here.
                finish();
            }
        });
        pageViews.add(page1);
        pageViews.add(page2);

        pagerAdapter=new MyViewPagerAdapter(pageViews,this);
        binding.leadPager.setAdapter(pagerAdapter);

        binding.leadPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    binding.prevImage.setImageDrawable(getDrawable(R.drawable.left_arrow));
                    binding.nextImage.setImageDrawable(getDrawable(R.drawable.right_arrow));
                }else {
                    binding.prevImage.setImageDrawable(getDrawable(R.drawable.right_arrow));
                    binding.nextImage.setImageDrawable(getDrawable(R.drawable.left_arrow));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initStatusBar() {
        AppUtils.setStatusBarColor(this,getResources().getColor(R.color.black_color));
    }

    @Override
    public void inflateLayout() {
        binding=ActivityLeadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
