/*
 * Routes title bar clicks by view id to the owning activity's left or right handler. Clicks from
 * any other id are ignored.
 */
package com.lorvelia.fengshui.activity;

import android.view.View;

import to8to.feng_shui.ctivity.R;

class TitleBarClickListener implements View.OnClickListener
{
    /**
     * Being in the same package as TitleBarActivity lets this class call its protected click
     * handlers.
     */
    final TitleBarActivity activity;

    TitleBarClickListener(TitleBarActivity titleBarActivity){
        this.activity=titleBarActivity;
    }

    @Override
    public void onClick(View v)
    {
       switch (v.getId()){
           case R.id.btn_left:
               activity.onLeftButtonClick();
               break;
           case R.id.btn_right:
               activity.onRightButtonClick();
               break;
       }
    }
}
