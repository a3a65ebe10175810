/*
 * Shows the related links for one entry. It reads the entry's kid and title from the intent and
 * requests that entry's info. It turns the parsed info into a list of ContentUrl items and shows
 * them under a header that repeats the title. A click on the back area closes the screen with a
 * slide-out animation.
 */
package to8to.feng_shui.ctivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONObject;

import to8to.feng_shui.adapter.ContentUrlAdapter;
import to8to.feng_shui.api.DefineApi;
import to8to.feng_shui.api.To8toParameters;
import to8to.feng_shui.api.To8toRequestInterfaceImp;
import to8to.feng_shui.api.To8toResponseListener;
import to8to.feng_shui.bean.ContentUrl;
import to8to.feng_shui.bean.FengShuiInfo;
import to8to.feng_shui.util.JsonParserUtils;
import to8to.feng_shui.util.MyToast;

public class XianGuanActivity extends Activity implements View.OnClickListener{
	private ListView xg_listview;
	private String kid;
	private String title;
	private TextView tv_title;
	private RelativeLayout back_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xianguanactivity);
		// Both extras are required, and kid is the only data parameter of the info request.
		kid=this.getIntent().getExtras().getString("kid");
		title=this.getIntent().getExtras().getString("title");
		xg_listview=(ListView)findViewById(R.id.xg_listview);
		tv_title=(TextView)findViewById(R.id.tv_title);
		back_layout=(RelativeLayout)findViewById(R.id.back_layout);
		tv_title.setText(title);
		back_layout.setOnClickListener(this);
		AsyTask(DefineApi.feng_shui_info);
	}

	
	private void AsyTask(int tag) {
		To8toParameters params=new To8toParameters(); 
		params.addParam("kid", kid);
		params.addParam("requestype","get");
		params.addParam("url", "http://www.decor-app.example/mobileapp/xnjz/index.php?controller=fengshui&action=info");
		new To8toRequestInterfaceImp().dorequest(params, new To8toResponseListener(){
			@Override
			public void onComplete(JSONObject json,int tag) {
				// Parsing runs in two steps: JSON to one FengShuiInfo, then that info to the
				// ContentUrl list the adapter shows.
				FengShuiInfo fengShuiInfo=JsonParserUtils.getInstance().getParserFengShuiInfo(json);
				List<ContentUrl> list=JsonParserUtils.getInstance().getContentUrl(fengShuiInfo);
				View view=getLayoutInflater().inflate(R.layout.headview, null);
				TextView tv_head=(TextView)view.findViewById(R.id.tv_head);
				tv_head.setText(title);
				// The header is added before setAdapter, the order ListView needs for header views
				// on older platform versions.
				xg_listview.addHeaderView(view);
				xg_listview.setAdapter(new ContentUrlAdapter(XianGuanActivity.this, list));
			}

			@Override
			public void onException(Exception e,int tag) {
				// On failure only a toast is shown, and the list stays empty.
				new MyToast(XianGuanActivity.this, getString(R.string.wlts));
			}

			},XianGuanActivity.this,DefineApi.feng_shui_info);
	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	/**
	 * Only back_layout uses this listener, so every click here means leaving the screen.
	 */
	@Override
	public void onClick(View v) {
	    finish();
	    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
