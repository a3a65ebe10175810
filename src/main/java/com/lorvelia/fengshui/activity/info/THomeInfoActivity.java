/*
 * Shows one home article: the launch intent carries its kid, its title and a hide flag, the header
 * shows the title and a tappable picture, and HomeApi fetches the content, which InfoCallback
 * turns into list rows. The list and the title view are package-visible so that callback can fill
 * them. Two bottom buttons each log an analytics event and open a fixed web page, and createFooter
 * also serves the home list pages.
 */
package com.lorvelia.fengshui.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.fengshui.activity.TWebActivity;
import com.lorvelia.fengshui.activity.TitleBarActivity;
import com.lorvelia.fengshui.api.HomeApi;
import com.lorvelia.fengshui.links.Links;
import com.umeng.analytics.MobclickAgent;

import to8to.feng_shui.ctivity.R;

public class THomeInfoActivity extends TitleBarActivity implements View.OnClickListener {

    ListView listView;
    private String kid;
    private String title;
    private boolean hidden;
    TextView headerTitleView;
    private View headerView;

    public static void start(Context context, String kid, String title) {
        Intent intent = new Intent(context, THomeInfoActivity.class);
        intent.putExtra("kid", kid);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Works like start, but also adds the caller's intent flags and the isHide extra; start leaves
     * that extra out, so readExtras falls back to false.
     */
    public static void startWithFlags(Context context, String kid, String title, int flags, boolean hide) {
        Intent intent = new Intent(context, THomeInfoActivity.class);
        intent.putExtra("kid", kid);
        intent.putExtra("title", title);
        intent.putExtra("isHide", hide);
        intent.addFlags(flags);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_info);
        // Extras must be read before initViews, because the header shows the title and loadContent
        // sends kid and hidden.
        readExtras();
        initViews();
    }

    public void readExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, kid and title stay null and hidden stays false.
        if (extras != null) {
            kid = extras.getString("kid");
            title = extras.getString("title");
            hidden = extras.getBoolean("isHide", false);
        }
    }

    public void initViews() {
        listView = findView(R.id.list_home_info);
        // The header and footer are added before loadContent, whose callback sets the adapter
        // later.
        listView.addHeaderView(createHeader());
        listView.addFooterView(createFooter(this));
        findView(R.id.bottom_free_design).setOnClickListener(this);
        findView(R.id.bottom_free_baojia).setOnClickListener(this);
        loadContent();

    }

    private View createHeader() {
        headerView = View.inflate(this, R.layout.home_info_head_view, null);
        ImageView headerPic = (ImageView) headerView.findViewById(R.id.iv_homeinfo_header_pic);
        headerPic.setOnClickListener(new HeaderImageClickListener(this));

        headerTitleView = (TextView) headerView.findViewById(R.id.tv_homeinfo_header_txt);
        // The intent's title shows at once until InfoCallback replaces it with the fetched title.
        headerTitleView.setText(title);

        return headerView;
    }

    /**
     * Builds a blank spacer whose height is the bottom_view_height dimension in pixels and whose
     * width matches the list; list children need AbsListView.LayoutParams.
     */
    public static View createFooter(Context context) {
        View footerView = new View(context);
        int height = context.getResources().getDimensionPixelSize(R.dimen.bottom_view_height);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        footerView.setLayoutParams(params);
        return footerView;
    }

    private void loadContent() {
        new HomeApi().fetchInfo(kid, new InfoCallback(this), hidden);
    }

    @Override
    public void onClick(View v) {
        // Each button id logs its own analytics event before opening its web page, and any other
        // id does nothing.
        switch (v.getId()) {
            case R.id.bottom_free_design:
                MobclickAgent.onEvent(this, "click_free_design");
                TWebActivity.start(this, "免费帮我做设计", Links.freeDesignUrl);
                break;
            case R.id.bottom_free_baojia:
                MobclickAgent.onEvent(this, "click_free_baojia");
                TWebActivity.start(this, "免费帮我出报价", Links.budgetUrl);
                break;
        }
    }
}
