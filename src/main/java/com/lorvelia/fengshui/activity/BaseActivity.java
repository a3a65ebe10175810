/*
 * Common base for the app's screens. On creation it hides the support action bar and passes either
 * the saved state or the launch extras to the onRestoreData hook. On pause and resume it reports
 * to the JPush and Umeng analytics SDKs. It also offers short toast helpers and a typed view
 * lookup. Subclasses call super.onCreate before their own setup, so context and restored data are
 * ready first.
 */
package com.lorvelia.fengshui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lorvelia.fengshui.application.TApplication;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends android.support.v7.app.AppCompatActivity
{

    /**
     * Assigned to this activity in onCreate and null before then.
     */
    public Context context;

    public void showToast(String text)
    {
        Toast.makeText(TApplication.getAppContext(), text,
                Toast.LENGTH_SHORT).show();
    }

    public void showToastAt(String text, int gravity, int offset, int y)
    {
        Toast toast = Toast.makeText(TApplication.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, offset, y);
        toast.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context=this;
        getSupportActionBar().hide();
        // Saved state takes priority over launch extras. After a recreation, onRestoreData gets
        // only the saved bundle. On a fresh start it gets the intent extras, if there are any.
        // With neither, the hook is not called.
        if(savedInstanceState!=null){
            onRestoreData(savedInstanceState);
        }else if (getIntent() != null && getIntent().getExtras() != null)
        {
            onRestoreData(getIntent().getExtras());
        }
    }

    protected void onRestoreData(Bundle extras){}

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        super.onCreate(savedInstanceState, persistentState);

    }

    protected <T extends View> T findView(int id)
    {
        // Unchecked cast: the type the caller assigns to decides T, so a mismatched view fails
        // with ClassCastException at the caller's assignment.
        return (T) findViewById(id);
    }


    public Context getActivityContext()
    {
        return this;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Both SDKs are paired with the matching onResume calls below, so every visible screen is
        // reported without subclasses doing it.
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void finish()
    {
        super.finish();
    }
}
