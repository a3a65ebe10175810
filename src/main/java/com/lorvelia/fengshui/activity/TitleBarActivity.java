/*
 * Gives subclasses a shared title bar. Each setContentView variant wraps the subclass view in the
 * activity_action_bar layout, inside its custom_root_container. The left and right image buttons
 * are wired through TitleBarClickListener to the overridable onLeftButtonClick and
 * onRightButtonClick. The bar views exist only after setContentView, so setLeftIcon and
 * setRightIcon must be called after it. setTitle keeps the bar text in step once the bar exists.
 */
package com.lorvelia.fengshui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import to8to.feng_shui.ctivity.R;

public abstract class TitleBarActivity extends BaseActivity
{

    private TextView titleView;
    private ImageView leftButton;
    private ImageView rightButton;
    /**
     * Read in wrapContent, where false hides the left button.
     */
    private boolean showLeftButton = true;
    private FrameLayout titleContainer;
    private View.OnClickListener buttonClickListener = new TitleBarClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
    }


    @Override
    public void setContentView(int layoutResID)
    {
        // Inflated without a parent, the view fills the container through the default MATCH_PARENT
        // params.
        super.setContentView(wrapContent(View.inflate(this, layoutResID, null), null));
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(wrapContent(view, null));
    }


    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        // params must be FrameLayout.LayoutParams, or the cast throws ClassCastException.
        super.setContentView(wrapContent(view, ((FrameLayout.LayoutParams) params)));
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params)
    {
        // Once a title layout exists, extra views go into its container instead of getting a
        // second wrapped root.
        if (titleContainer != null)
        {
            titleContainer.addView(view, params);
        }
        else
        {
            super.addContentView(wrapContent(view, (FrameLayout.LayoutParams) params), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * 将内容视图包进带标题栏的根布局。
     */
    private View wrapContent(View contentView, FrameLayout.LayoutParams params)
    {
        if (params == null)
        {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Each call inflates a new root and replaces the stored container, title and button
        // references.
        View root = View.inflate(this, R.layout.activity_action_bar,null);
        titleContainer = (FrameLayout) root.findViewById(R.id.custom_root_container);
        titleContainer.addView(contentView,params);
        titleView=(TextView) root.findViewById(R.id.title);
        // Shows getTitle() as it stands at wrap time. Later setTitle calls update the text.
        titleView.setText(getTitle());
        leftButton=(ImageView) root.findViewById(R.id.btn_left);
        if(!showLeftButton){
            leftButton.setVisibility(View.GONE);
        }
        rightButton=(ImageView)root.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(buttonClickListener);
        rightButton.setOnClickListener(buttonClickListener);
        return root;
    }

    /**
     * By default the left button finishes the activity and the right button does nothing.
     */
    protected void onLeftButtonClick(){finish();}

    protected void onRightButtonClick(){}

    public void setRightIcon(int res){
        rightButton.setImageResource(res);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setLeftIcon(int res){
        leftButton.setImageResource(res);
        leftButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title)
    {
        super.setTitle(title);
        if(titleView!=null){
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId)
    {
        super.setTitle(titleId);
        if(titleView!=null){
            titleView.setText(titleId);
        }
    }
}
