/*
 * Pages through entries one screen at a time with a ViewPager, starting at the row tapped in
 * FengShuiActivity. It copies the list, category tag, page number and position from the intent.
 * When the last loaded item is selected, it asks for the next page and appends that page to the
 * list the adapter shows. fengShui tracks the selected item, so the share action builds its text
 * from that item's title and kid.
 */
package to8to.feng_shui.ctivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import to8to.feng_shui.adapter.MyAdapter;
import to8to.feng_shui.api.DefineApi;
import to8to.feng_shui.api.To8toParameters;
import to8to.feng_shui.api.To8toRequestInterfaceImp;
import to8to.feng_shui.api.To8toResponseListener;
import to8to.feng_shui.bean.FengShui;
import to8to.feng_shui.bean.FengShuiInfo;
import to8to.feng_shui.util.JsonParserUtils;
import to8to.feng_shui.util.MyToast;

public class FengShuiInfoActivity extends FragmentActivity implements View.OnClickListener{
	private RelativeLayout back_layout,share_layout;
	private MyAdapter mAdapter;
	private ArrayList<FengShui> fengShui_list=new ArrayList<FengShui>();
    private String index_tag;
    private int page_no;
    /**
     * Position of the selected page, kept so the pager can be put back there after new items are
     * added.
     */
    private int index;
    private FengShui fengShui;
    private boolean isLoad=true;
    /**
     * Set while a page request is on the way, so selecting the last item again does not send a
     * second request.
     */
    private boolean isLoading;
	private TextView tv_title;
	private ViewPager viewpager;
	
    @Override 
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState); 
        setContentView(R.layout.fengshuiinfoactivity); 
        init();
    }
	private void init() {
		Bundle bundle=getIntent().getExtras();
		String title=bundle.getString(MainActivity.title);
		index=bundle.getInt("index");
		// The last page the list screen had loaded; the next request from here uses page_no + 1.
		page_no=bundle.getInt("page_no");
		index_tag=bundle.getString("index_tag");
		ArrayList<FengShui> clist=bundle.getParcelableArrayList("fengShui_list");
		fengShui_list.addAll(clist);
		back_layout=(RelativeLayout)findViewById(R.id.back_layout);
		tv_title=(TextView)findViewById(R.id.tv_title);
		viewpager=(ViewPager)findViewById(R.id.viewpager);
		share_layout=(RelativeLayout)findViewById(R.id.share_layout);
		back_layout.setOnClickListener(this);
		share_layout.setOnClickListener(this);
		tv_title.setText(title);
		// index must lie within the passed list; the share target starts as the tapped entry.
		fengShui=clist.get(index);
		mAdapter=new MyAdapter(getSupportFragmentManager(),fengShui_list,this);
		viewpager=(ViewPager)findViewById(R.id.viewpager);
	    viewpager.setAdapter(mAdapter);
	    viewpager.setCurrentItem(index);
	    viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
               index=position;
               int c=viewpager.getCurrentItem();
               // With 30 items loaded, selecting position 29 while isLoad is true and no page is on
               // the way requests page page_no + 1.
               if(c==fengShui_list.size()-1&&isLoad&&!isLoading){
            	   page_no++;
                   AsyTask(DefineApi.feng_shui);
               }
				fengShui=fengShui_list.get(c);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
	    });
	}
	
	private void AsyTask(int tag) {
		isLoading=true;
		To8toParameters params=new To8toParameters();
		params.addParam("tid", index_tag);
		params.addParam("page_no", String.valueOf(page_no));
		params.addParam("requestype","get");
		params.addParam("url", "http://www.decor-app.example/mobileapp/xnjz/index.php?controller=fengshui&action=list");
		new To8toRequestInterfaceImp().dorequest(params, new To8toResponseListener(){
			@Override
			public void onComplete(JSONObject json, int tag) {
				isLoading=false;
				List<FengShui> list=JsonParserUtils.getInstance().getParserFengShui(json);
				if(list!=null){
					fengShui_list.addAll(list);
					mAdapter.notifyDataSetChanged();
					// Selects the stored position again after the adapter changes, so the user
					// stays on the same item.
					viewpager.setCurrentItem(index);
					// Same rule as the list screen: a page with fewer than 15 items ends paging.
					isLoad=list.size()>14;
				}
			}
			@Override
			public void onException(Exception e, int tag) {	
				isLoading=false;
				// The page that failed is asked for again when the last item is reached next.
				page_no--;
				new MyToast(FengShuiInfoActivity.this, getString(R.string.wlts));
			}
			},this,tag);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_layout:
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			break;
		case R.id.share_layout:
			// Shares plain text through the system chooser, with the current item's title as the
			// subject and a text built from its title and kid.
			Intent intent=new Intent(Intent.ACTION_SEND);
	    	intent.setType("text/plain");
	    	intent.putExtra(Intent.EXTRA_SUBJECT, fengShui.title);
	    	intent.putExtra(Intent.EXTRA_TEXT,"装修看风水:"+fengShui.title+"  http://www.decor-app.example/yezhu/z"+fengShui.kid+".html");
	    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, "请选择分享方式"));
			break;
		}
	}
	
	
	
	private List<FengShuiInfo> getFengShuiInfo(ArrayList<FengShui> fengShui_list) {
		return null;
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
}
