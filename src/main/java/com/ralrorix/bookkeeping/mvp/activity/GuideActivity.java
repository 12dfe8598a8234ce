/*
 * Shows the guide pages in a ViewPager whose pages come from FragPagerAdapter. getResouseId
 * supplies the layout and initView attaches the adapter to the pager, while initData and the
 * broadcast hook do nothing.
 */
package com.ralrorix.bookkeeping.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.ralrorix.bookkeeping.R;
import com.ralrorix.bookkeeping.base.BaseSimpleActivity;
import com.ralrorix.bookkeeping.mvp.adapter.FragPagerAdapter;

/**
 * The launcher: the guide pages.
 */
public class GuideActivity extends BaseSimpleActivity {
    @Override
    protected int getResouseId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getBroadcast(Context mContext, Intent intent) {
    }
}
