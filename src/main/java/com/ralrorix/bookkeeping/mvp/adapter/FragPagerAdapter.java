/*
 * Supplies a pager with five pages. Each page is a new JellyPageFragment whose arguments carry an
 * image picked from Constant.images by position, and the position itself under "count".
 */
package com.ralrorix.bookkeeping.mvp.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralrorix.bookkeeping.mvp.fragment.JellyPageFragment;
import com.ralrorix.bookkeeping.util.Constant;

public class FragPagerAdapter extends FragmentPagerAdapter {
    public FragPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // For positions 0 to 4 the modulo leaves the index unchanged. It would only wrap a larger
        // position back into 0..4, so position 7 would read images[2].
        bundle.putInt("image", Constant.images[position % getCount()]);
        bundle.putInt("count", position);
        Fragment frag = new JellyPageFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public int getCount() {
        return 5;
    }
}
