/*
 * Search screen. Hot words from a string array are laid out as wrapping rows of clickable chips.
 * Pressing the keyboard search action shows a progress dialog and refreshes a SearchPagingLoader.
 * The loader owns the item list that HomeListAdapter shows, receives the list's scroll events and
 * reports to SearchResultCallback. Text changes, result clicks and hot word clicks go to helper
 * listeners that each hold this activity.
 */
package com.lorvelia.fengshui.activity;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.fengshui.adapter.HomeListAdapter;
import com.lorvelia.fengshui.network.ResponseCallback;
import com.lorvelia.fengshui.network.entity.TResultData;
import com.lorvelia.fengshui.network.entity.TSearchEntity;
import com.lorvelia.fengshui.paging.SearchPagingLoader;
import com.lorvelia.fengshui.util.DisplayUtil;

import to8to.feng_shui.ctivity.R;

public class TSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener
{
    EditText searchEdit;
    private LinearLayout hotwordLayout;
    private String[] hotwords;

    ListView resultList;
    ProgressDialog progressDialog;
    SearchPagingLoader searchLoader;
    HomeListAdapter searchAdapter;

    LinearLayout hotView;

    private TextWatcher textWatcher=new SearchTextWatcher(this);
    private AdapterView.OnItemClickListener itemClickListener = new SearchItemClickListener(this);
    /**
     * Listeners and the callback are built during field initialization with this activity, before
     * onCreate runs.
     */
    private ResponseCallback<TResultData<TSearchEntity>> searchCallback = new SearchResultCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        initData();
        initView();
    }

    public void initData()
    {
        hotwords = getResources().getStringArray(R.array.search_hotword);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在搜索...");

        // The adapter wraps the loader's own item list and is handed back to the loader, so loader
        // updates reach the list. initData must run before initView, which sets this adapter on
        // the ListView.
        searchLoader=new SearchPagingLoader(new SearchPageLoader(this),searchCallback);
        searchAdapter = new HomeListAdapter(this, searchLoader.getItems());
        searchLoader.setAdapter(searchAdapter);
    }

    public void initView()
    {
        resultList = findView(R.id.search_listview);
        resultList.setAdapter(searchAdapter);
        resultList.setOnItemClickListener(itemClickListener);
        resultList.setOnScrollListener(searchLoader.getScrollListener());
        hotView = findView(R.id.hot_view);
        hotwordLayout = findView(R.id.hotword_layout);
        searchEdit = findView(R.id.edt_search);
        findView(R.id.txt_cancel).setOnClickListener(this);
        findView(R.id.img_clear).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);
        searchEdit.addTextChangedListener(textWatcher);
        // Runs last, once hotwordLayout has been found.
        layoutHotwords();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.img_clear:
                searchEdit.setText("");
                // Clearing the text brings the hot word panel back.
                hotView.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_cancel:
                finish();
                break;
        }
    }


    /**
     * 将热词按行排列，超出可用宽度时换行。
     */
    private void layoutHotwords()
    {
        // Available row width in px is the screen width minus the container's left and right
        // padding.
        int w = (int) DisplayUtil.getScreenSize(this).get("w");
        w = w - hotwordLayout.getPaddingLeft() - hotwordLayout.getPaddingRight();
        LinearLayout item = new LinearLayout(this);
        item.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(11, getResources()));
        item.setLayoutParams(lParams);
        // l is the running width of the chips in the current row, each counted with a 10dp gap
        // allowance.
        int l = 0;
        for (final String str : hotwords)
        {
            TextView tv = new TextView(this);
            tv.setText(str);
            tv.setTextSize(16);
            tv.setTextColor(getResources().getColor(R.color.main_drak_grey));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.bg_search_item);
            int pl = DisplayUtil.dpToPx(16, getResources());
            tv.setPadding(pl, pl / 2, pl, pl / 2);
            tv.setOnClickListener(new SearchHistoryClickListener(this, str));
            Rect bounds = new Rect();
            TextPaint textPaint = tv.getPaint();
            textPaint.getTextBounds(str, 0, str.length(), bounds);
            // Chip width is the text width plus 16dp padding on each side plus the 10dp gap.
            // Example at density 1 with 50px of text: 50 + 16 + 16 + 10 = 92.
            int sl = (int) textPaint.measureText(str) + tv.getPaddingLeft() + tv.getPaddingRight() + DisplayUtil.dpToPx(10, getResources());
            l += sl;
            // A chip that makes l reach or pass w starts a new row. The current row is added, and
            // the chip becomes the first child of a fresh row with l reset to its own width.
            // Example with w=300 and 92px chips: 92, 184 and 276 fit, but the fourth gives 368 ≥
            // 300 and wraps with l=92.
            if (l >= w)
            {
                hotwordLayout.addView(item);
                item = new LinearLayout(this);
                item.setOrientation(LinearLayout.HORIZONTAL);
                // All rows share the one lParams object, which gives each an 11dp bottom margin.
                item.setLayoutParams(lParams);
                item.addView(tv);
                l = sl;
            }
            else
            {
                // Every chip after the first in a row gets a 10dp left margin. A row's first chip
                // keeps its default params.
                if (item.getChildCount() > 0)
                {
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    p.setMargins(DisplayUtil.dpToPx(10, getResources()), 0, 0, 0);
                    tv.setLayoutParams(p);
                }
                item.addView(tv);
            }
        }
        // The last row is still pending after the loop and is added here.
        if (item != null)
        {
            hotwordLayout.addView(item);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            // Whitespace-only input trims to empty and shows a hint instead of searching.
            String keyword = v.getText().toString().trim();
            if (!keyword.isEmpty())
            {
                progressDialog.show();
                searchLoader.refresh();
            }
            else
            {
                showToast("请输入搜索词");
            }
        }
        // Returns true for every action, so the keyboard never gets its default handling.
        return true;
    }
}
