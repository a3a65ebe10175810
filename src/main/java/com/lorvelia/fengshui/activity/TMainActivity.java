/*
 * Home screen with a tabbed ViewPager and a title bar whose left and right icons open the more
 * screen and search. A bottom button opens a web page, and a first-run dialog slides in and out.
 * It only builds itself when launched with the "tag" extra; otherwise it starts TIndexActivity and
 * finishes. The static mainLaunched flag records that it has started, so push handling can choose
 * between opening the page directly and starting this screen first. Back must be pressed twice
 * within two seconds to exit the process.
 */
package com.lorvelia.fengshui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelia.fengshui.adapter.HomeAdapterFactory;
import com.lorvelia.fengshui.links.Links;
import com.lorvelia.fengshui.network.NetworkClient;
import com.lorvelia.fengshui.util.PushHelper;
import com.lorvelia.fengshui.view.TabPageIndicator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import to8to.feng_shui.ctivity.R;

public class TMainActivity extends TitleBarActivity implements View.OnClickListener
{
    /**
     * Set true once onCreate passes the tag check. Read by openFromPush and
     * TPushWebActivity.returnToMain to decide whether the home screen is already running.
     */
    public static boolean mainLaunched=false;
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    RelativeLayout animLayout;
    RelativeLayout animChildLayout;
    /**
     * Target translationY for slideIn and slideOut respectively.
     */
    int slideStartY;
    int slideEndY;
    boolean isFirstRun;
    private ImageView dialogCloseView;
    private ImageView dialogContentView;
    boolean animating;
    /**
     * Time in ms of the last back press that showed the exit hint. Starting at 0 makes the first
     * press always show it.
     */
    private long lastBackPressTime=0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);
        UmengUpdateAgent.update(this);
        // A launch without tag true starts TIndexActivity and finishes this instance. The return
        // keeps the rest of onCreate from running on a finishing activity.
        boolean fromIndex=getIntent().getBooleanExtra("tag",false);
        if (!fromIndex){
            Intent i=new Intent();
            i.setClass(this,TIndexActivity.class);
            startActivity(i);
            finish();
            return;
        }
        mainLaunched=true;
        initPrefs();
        initViews();
        // A push that came in before the home screen existed arrives with isWeb, title and url.
        // Its page opens on top once the home screen is first built, not when it is recreated.
        if(savedInstanceState==null&&getIntent().hasExtra("isWeb")){
            TPushWebActivity.start(this,getIntent().getStringExtra("title"),getIntent().getStringExtra("url"));
        }
        // Called last, after mainLaunched is set and the views exist.
        PushHelper.flushPending(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Paired with the push setup done while this screen exists.
        PushHelper.release(this);
    }

    /**
     * The context may not be an activity, hence FLAG_ACTIVITY_NEW_TASK on both paths. If home is
     * already up, the push page opens directly. Otherwise home is started with tag, so it passes
     * its launch check, and with isWeb, title and url, so its onCreate opens the page on top.
     */
    public static void openFromPush(Context context,String title,String url)
    {
        if (mainLaunched){
            TPushWebActivity.startWithFlags(context, title, url, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        else {
            Intent toMain = new Intent(context, TMainActivity.class);
            toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            toMain.putExtra("tag", true);
            toMain.putExtra("isWeb", true);
            toMain.putExtra("title", title);
            toMain.putExtra("url", url);
            context.startActivity(toMain);
        }
    }

    public void initPrefs(){
        // setLeftIcon and setRightIcon need the title bar that setContentView builds, so this must
        // run after setContentView.
        setLeftIcon(R.drawable.icon_setting_selector);
        setRightIcon(R.drawable.icon_search_selector);
        // The file and the key are both named "isFirst". A missing key reads as true, so a fresh
        // install shows the dialog.
        prefs = getSharedPreferences("isFirst", Context.MODE_PRIVATE);
        isFirstRun = prefs.getBoolean("isFirst", true);
        prefsEditor = prefs.edit();
    }

    public void initViews()
    {
        animLayout = (RelativeLayout) findViewById(R.id.layout_anim);
        animChildLayout = (RelativeLayout) findViewById(R.id.layout_anim_child);
        dialogContentView = (ImageView) findViewById(R.id.img_dialog_content);
        dialogCloseView = (ImageView) findViewById(R.id.img_dialog_close);
        dialogContentView.setOnClickListener(this);
        dialogCloseView.setOnClickListener(this);
        tabIndicator = findView(R.id.home_indicator);
        viewPager = findView(R.id.home_pager);
        viewPager.setAdapter(HomeAdapterFactory.createAdapter(this));

        // The indicator is bound only after the pager has its adapter.
        tabIndicator.setViewPager(viewPager);
        findView(R.id.bottom_view).setOnClickListener(this);
        if (isFirstRun)
        {
            // On the first run the dialog is started from a pre-draw listener, when layout sizes
            // are known. Otherwise the overlay is hidden.
            animLayout.getViewTreeObserver().addOnPreDrawListener(new MainPreDrawListener(this));
        }
        else
        {
            animLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Slides the first-run dialog in; runs only once.
     */
    final void slideIn()
    {
        // The animating flag is set here and never cleared, so repeated pre-draw callbacks start
        // the animation only once.
        if(!animating) {
            animating=true;
            AnimatorSet set = new AnimatorSet();
            // The child moves to slideStartY while a 0 to 130 value animator drives
            // MainFadeInListener, both over 1000 ms.
            ObjectAnimator translateOut = ObjectAnimator.ofFloat(animChildLayout, "translationY", slideStartY);
            ValueAnimator fadein = ValueAnimator.ofInt(0, 130);
            fadein.addUpdateListener(new MainFadeInListener(this));
            set.playTogether(translateOut, fadein);
            set.setDuration(1000);
            set.addListener(new MainShowViewListener(this));
            set.start();
        }
    }

    private void slideOut(){
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator translateOut = ObjectAnimator.ofFloat(animChildLayout, "translationY", slideEndY);
        // Mirror of slideIn: the child moves to slideEndY, the value runs 130 down to 0, and
        // MainHideViewListener acts at the end.
        ValueAnimator fadeout = ValueAnimator.ofInt(130, 0);
        fadeout.addUpdateListener(new MainFadeOutListener(this));
        set.playTogether(translateOut, fadeout);
        set.setDuration(1000);
        set.addListener(new MainHideViewListener(this));
        set.start();
    }

    @Override
    protected void onLeftButtonClick()
    {
        Intent moreIntent = new Intent(this, TMoreActivity.class);
        startActivity(moreIntent);
    }

    @Override
    protected void onRightButtonClick()
    {
        Intent searchIntent = new Intent(this, TSearchActivity.class);
        startActivity(searchIntent);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_dialog_content:
                // Both dismiss buttons slide the dialog out and commit isFirst false
                // synchronously, so it is not shown on the next launch. The content button also
                // opens a web page.
                slideOut();
                TWebActivity.start(context, "申请免费报价", "http://m.decor-app.example/yezhu/zxbj.php?fromapp=app&ptag=3005210_1_1_1783");
                prefsEditor.putBoolean("isFirst", false);
                prefsEditor.commit();
                break;
            case R.id.img_dialog_close:
                slideOut();
                prefsEditor.putBoolean("isFirst", false);
                prefsEditor.commit();
                break;
            case R.id.bottom_view:
                MobclickAgent.onEvent(this,"click_main_free_design");
                TWebActivity.start(this, "申请免费设计", Links.indexUrl);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            // Example: with last at 0, a press at t=10000 gives a difference of 10000, above 2000,
            // so the toast shows and last becomes 10000. A press at 11500 gives 1500 and exits. A
            // press at 12500 instead gives 2500 and shows the toast again. A gap of exactly 2000
            // counts as the second press.
            if(System.currentTimeMillis()-lastBackPressTime > 2000) {
                showToast("再按一次退出程序");
                lastBackPressTime=System.currentTimeMillis();
            }
            else{
                // The shared network client is shut down before finishing and ending the process
                // with System.exit(0).
                NetworkClient.getInstance().shutdown();
                finish();
                System.exit(0);
            }
            // Back is consumed on both paths, so the default handler never finishes the activity
            // itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
