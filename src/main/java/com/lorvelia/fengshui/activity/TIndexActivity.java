/*
 * Splash screen that asks IndexApi for the index ads through IndexImageCallback and checks push
 * state. It also fades the logo in, and IndexAnimationEndListener hears when the fade ends. The
 * callback, the IndexJumpHandler and the animation listener are each built with this activity, so
 * they can reach its fields.
 */
package com.lorvelia.fengshui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.lorvelia.fengshui.api.IndexApi;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TIndexImageEntity;
import com.lorvelia.fengshui.network.entity.TIndexResultData;
import com.lorvelia.fengshui.util.PushHelper;

import to8to.feng_shui.ctivity.R;

/**
 * 首页广告页
 */
public class TIndexActivity extends BaseActivity
{
    ImageView logoView;
    private AlphaAnimation logoAnimation;
    Handler handler;
    String imageUrl;
    /**
     * Built during field initialization, before onCreate runs, so it exists by the time loadData
     * hands it to the request.
     */
    private ResponseCallback<TIndexResultData<TIndexImageEntity>> dataCallback = new IndexImageCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_index);
        // loadData runs first, so handler is assigned before initLogo attaches the animation
        // listener.
        loadData();
        initLogo();
    }

    public void loadData()
    {
        IndexApi api = new IndexApi();
        api.fetchIndexAds(dataCallback);
        handler = new IndexJumpHandler(this);
        PushHelper.checkPush(this);

    }

    public void initLogo()
    {
        logoView = findView(R.id.img_logo);
        //创建淡入动画效果
        logoAnimation = new AlphaAnimation(0.1f, 1.0f);
        // Alpha goes from 0.1 to 1.0 over 3000 ms.
        logoAnimation.setDuration(3000);
        logoView = (ImageView) findViewById(R.id.img_logo);
        logoView.setAnimation(logoAnimation);
        logoAnimation.setAnimationListener(new IndexAnimationEndListener(this));
    }

}
