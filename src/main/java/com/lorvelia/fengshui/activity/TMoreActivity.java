/*
 * More screen opened from the home title bar. It has rows to rate the app through a market: link,
 * open a recommended-apps web page, show a Weixin dialog and open an APK link. Each row and text
 * view is routed through one onClick switch on the view id.
 */
package com.lorvelia.fengshui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import to8to.feng_shui.ctivity.R;

public class TMoreActivity extends TitleBarActivity implements View.OnClickListener
{

    private RelativeLayout weixinLayout;
    private RelativeLayout housekeeperLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_more);
        // The title is set after setContentView, once TitleBarActivity's title view exists, so the
        // bar shows it.
        setupTitle();
        initViews();
    }

    public void setupTitle()
    {
        setTitle(R.string.title_more);
    }

    public void initViews()
    {
        housekeeperLayout = (RelativeLayout) findViewById(R.id.rl_own_tubatu);
        weixinLayout = (RelativeLayout) findViewById(R.id.rl_own_weixin);
        housekeeperLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        findView(R.id.txt_grade).setOnClickListener(this);
        findView(R.id.txt_recommend).setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.txt_grade:
                // Builds a market: link from this app's package name. The query below checks
                // whether any installed app can handle it before starting it.
                String str = "market://details?id=" + getPackageName();
                Uri uri = Uri.parse(str);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 没有应用市场可处理时提示，避免 ActivityNotFoundException
                List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
                if (activities == null || activities.size() == 0)
                {
                    showToast("没有安装应用市场");
                }
                else
                {
                    startActivity(intent);
                }
                break;
            case R.id.txt_recommend:
                TWebActivity.start(getActivityContext(), "推荐应用", "http://www.decor-app.example/mobileapp/zxhelper.php?action=getrecommendapp");
                break;
            case R.id.rl_own_weixin:
                showWeixinDialog();
                break;
            case R.id.rl_own_tubatu:
                Uri downloadUri = Uri.parse("http://203.0.113.16/imtt.dd.qq.com/16891/FDB7198E7F67BCA607D59CCD68276882.apk?mkey=MKEY_PLACEHOLDER&f=d588&c=0&fsname=com.example.housekeeper_3.9.3_26.apk&csr=4d5s&p=.apk");
                // Hands the link to whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, downloadUri));
                break;
        }
    }

    private void showWeixinDialog()
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        // The positive button runs WeChatCopyClickListener with this activity. The negative button
        // has a null listener, so it only dismisses the dialog.
        builder.setMessage("微信号已复制,现在打开微信添加?").setPositiveButton("确定", new WeChatCopyClickListener(this)).setNegativeButton("取消", null).show();
    }

    /**
     * Returns true when the PackageManager finds the package, with GET_UNINSTALLED_PACKAGES also
     * matching packages kept with data after removal. NameNotFoundException gives false.
     */
    public final boolean isPackageInstalled(Context context, String packagename)
    {
        try
        {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }


}
