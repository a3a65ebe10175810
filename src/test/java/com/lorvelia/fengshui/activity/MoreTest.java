/*
 * Robolectric test of TMoreActivity's rows for rating, recommending, adding the weixin account and
 * downloading. Each row is checked by the intent it starts or the toast it shows. Between taps the
 * ShadowPackageManager is filled in, so the same tap is seen first with nothing able to handle it
 * and then with a handler present.
 */
package com.lorvelia.fengshui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import launch.AppTest;
import to8to.feng_shui.ctivity.R;

public class MoreTest extends AppTest {

    /**
     * Registers an activity in packageName that answers the intent, so the intent resolves from
     * then on; the activity name is only packageName plus ".Main".
     */
    private static void handle(ShadowPackageManager packages, Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        packages.addResolveInfoForIntent(intent, info);
    }

    /**
     * Taps the weixin row, checks the dialog's text, presses its positive button and returns
     * whatever text the clipboard then holds.
     */
    private String weixinDialogThenOk(TMoreActivity more) {
        more.findViewById(R.id.rl_own_weixin).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("微信号已复制,现在打开微信添加?", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    @Test
    public void moreScreenRatesRecommendsAddsWeixinAndDownloadsTheHousekeeper() throws Exception {
        TMoreActivity more = (TMoreActivity) driver.start(new Intent(RuntimeEnvironment.getApplication(), TMoreActivity.class));
        assertEquals("更多", ((TextView) more.findViewById(R.id.title)).getText().toString());
        ShadowPackageManager packages = shadowOf(more.getPackageManager());

        // With no market app registered the tap only shows a toast; once handle registers one, the
        // same tap starts the market intent.
        more.findViewById(R.id.txt_grade).performClick();
        assertEquals("没有安装应用市场", ShadowToast.getTextOfLatestToast());
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=to8to.feng_shui.ctivity"));
        handle(packages, market, "com.example.market");
        more.findViewById(R.id.txt_grade).performClick();
        assertEquals("market://details?id=to8to.feng_shui.ctivity", nextStarted().getDataString());

        more.findViewById(R.id.txt_recommend).performClick();
        Intent recommend = nextStarted();
        assertEquals(TWebActivity.class.getName(), recommend.getComponent().getClassName());
        assertEquals("推荐应用", recommend.getStringExtra("title"));

        // The name is copied even when the package is missing, and in that case OK only shows an
        // install hint.
        assertEquals("example_wechat", weixinDialogThenOk(more));
        assertEquals("请安装最新版微信", ShadowToast.getTextOfLatestToast());
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // The package is installed and given a launcher activity; with both in place OK starts
        // that package.
        packages.installPackage(weixin);
        handle(packages, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), "com.tencent.mm");
        weixinDialogThenOk(more);
        assertEquals("com.tencent.mm", nextStarted().getComponent().getPackageName());

        // The download link is only handed to the system; nothing here fetches it.
        more.findViewById(R.id.rl_own_tubatu).performClick();
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Only the end of the link is checked; the intent carries it to whatever app views it.
        assertTrue(download.getDataString().endsWith("&p=.apk"));
    }
}
