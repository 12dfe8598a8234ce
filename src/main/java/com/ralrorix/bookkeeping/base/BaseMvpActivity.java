/*
 * Base screen for the MVP pattern. onCreate sets the status bar color, hides the soft keyboard,
 * inflates the subclass layout, binds views and starts a loader whose result becomes the
 * presenter. onStart attaches the presenter to this activity as its view and, only on the first
 * start, lets the subclass build its views and listeners; onDestroy detaches it. Each instance is
 * added to ActivityCollector on create and removed on destroy, and MobclickAgent is told of every
 * resume and pause.
 */
package com.ralrorix.bookkeeping.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.ralrorix.bookkeeping.util.ActivityCollector;
import com.ralrorix.bookkeeping.util.Helper;
import com.ralrorix.bookkeeping.util.StatusBarUtil;

public abstract class BaseMvpActivity<P extends Presenter<V>,V extends BaseMvpView> extends AppCompatActivity implements BaseMvpView,LoaderManager.LoaderCallbacks<P> {
    private final int BASE_LODER_ID=1000;
    protected P presenter;
    /**
     * Guards the one-time setup in onStart, so coming back to the activity does not rebuild views
     * or add listeners again.
     */
    private boolean isFirst=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, Color.parseColor("#2D8DFE"),0);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(getResourcesId());
        ButterKnife.bind(this);
        Log.d("info",getClass().getSimpleName());
        // Subclasses supply onCreateLoader, and the object it loads arrives in onLoadFinished as
        // the presenter.
        getSupportLoaderManager().initLoader(BASE_LODER_ID,null,this);
        //添加activity入栈
        ActivityCollector.addActivity(this);
        ActivityCollector.setCurrentActivity(this);
    }
    protected abstract int getResourcesId();
    protected abstract void initView();
    protected abstract void addOnClickListener();
    @Override
    protected void onStart() {
        super.onStart();
        // Requires onLoadFinished to have set presenter before the first start; the cast to V is
        // unchecked.
        presenter.attachView((V) this);
        if(isFirst){
            initView();
            addOnClickListener();
            isFirst=false;
        }
    }
    @Override
    public void showErr(String err) {
        Helper.showToast(err);
    }

    @Override
    public void onLoadFinished(Loader<P> loader, P data) {
        this.presenter=data;
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        this.presenter=null;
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
        // Assumes presenter is still set, that is, onLoaderReset has not cleared it before
        // destruction.
        presenter.detachView();
        super.onDestroy();
        //使用完后将该类从activity 管理栈中移除
        ActivityCollector.reomveActivity(this);
    }
    //activity之间的跳转
    protected void startActivity(Class<?> tClass,boolean isFinish){
        Intent intent=new Intent(this,tClass);
        startActivity(intent);
        // When isFinish is true, the current activity closes after launching the target, so it
        // leaves the back stack.
        if(isFinish){
            finish();
        }
    }
    //带Bundle携带值的跳转
    protected void startActivity(Class<?> tClass, Bundle bundle, boolean isFinish){
        Intent intent=new Intent(this,tClass);
        intent.putExtras(bundle);
        startActivity(intent);
        if(isFinish){
            finish();
        }
    }
    //普通的activity跳转
    protected void startActivity(Class<?> tClass){
        startActivity(tClass,false);
    }
}
