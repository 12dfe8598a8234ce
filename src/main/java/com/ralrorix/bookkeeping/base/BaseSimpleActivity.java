/*
 * Base screen without a presenter. onCreate inflates the subclass layout, binds views, adds the
 * activity to ActivityCollector and calls initView once. initData runs on every onStart, so data
 * reloads each time the screen becomes visible. A subclass can call addAction to receive
 * broadcasts for one action, which reach getBroadcast; onDestroy unregisters that receiver only
 * when addAction has set the filter.
 */
package com.ralrorix.bookkeeping.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.ralrorix.bookkeeping.util.ActivityCollector;

public abstract class BaseSimpleActivity extends AppCompatActivity {
    protected IntentFilter filter = null;

    /**
     * One shared Gson instance that subclasses use to serialize and parse JSON.
     */
    protected Gson gson = new Gson();

    public BaseSimpleActivity() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResouseId());
        ButterKnife.bind(this);
        Log.d("activity",getClass().getSimpleName());
        //添加activity入栈
        ActivityCollector.addActivity(this);
        ActivityCollector.setCurrentActivity(this);
        initView();
    }

    protected abstract int getResouseId();
    protected abstract void initView();
    protected abstract void initData();
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // filter is non-null only after addAction, which is the only place the receiver gets
        // registered.
        if (filter != null) {
            unregisterReceiver(mBroadcastReceiver);
        }
        //使用完后将该类从activity 管理栈中移除
        ActivityCollector.reomveActivity(this);
    }

    public void addAction(String name) {
        // Replaces any previous filter; the same receiver object is registered for the new action.
        filter = new IntentFilter(name);
        registerReceiver(mBroadcastReceiver, filter);
    }

    protected abstract void getBroadcast(Context mContext, Intent intent);
    //广播
    public  BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getBroadcast(context, intent);
        }
    };

}
