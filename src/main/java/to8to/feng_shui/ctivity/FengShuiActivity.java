/*
 * Shows a paged list of entries for one category, given as a tag and title in the launching
 * intent. Each page comes from a list request that carries the tag and the one-based page number.
 * Results are appended to the list the adapter shows, and stopping at the end while nothing is
 * loading asks for the next page. A fan-out menu of icons switches category by resetting the
 * paging state, clearing the list and requesting page 1. Tapping a row hands the list and the
 * paging state to FengShuiInfoActivity.
 */
package to8to.feng_shui.ctivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import to8to.feng_shui.adapter.FengshuiAdapter;
import to8to.feng_shui.api.DefineApi;
import to8to.feng_shui.api.To8toParameters;
import to8to.feng_shui.api.To8toRequestInterfaceImp;
import to8to.feng_shui.api.To8toResponseListener;
import to8to.feng_shui.bean.FengShui;
import to8to.feng_shui.util.BitmapManager;
import to8to.feng_shui.util.JsonParserUtils;
import to8to.feng_shui.util.MyAnimations;
import to8to.feng_shui.util.MyToast;
import to8to.feng_shui.util.ScreenSwitch;
import to8to.feng_shui.view.BounceListView;

public class FengShuiActivity extends Activity implements AdapterView.OnItemClickListener,AbsListView.OnScrollListener{	
	private BounceListView bouncelistview;
	private ImageView iv_in,iv_out;
	private ArrayList<FengShui> fengShui_list;
	private FengshuiAdapter fengshuiAdapter;
	private ProgressBar loading;
	/**
	 * Category id sent as tid. It starts from the intent and is replaced when a menu icon picks
	 * another category.
	 */
	private String index_tag;
	private RelativeLayout back_layout;
	private RelativeLayout composer_buttons,composer_buttons_show;
	/**
	 * True while the icon fan is expanded; every path that opens or closes the fan flips it.
	 */
	private boolean areButtonsShowing;
	/**
	 * One-based page number. It is raised before each further request, lowered again when that
	 * request fails, and reset to 1 on a category switch.
	 */
	private int page_no=1;
	private TextView tv_title;
	/**
	 * Whether another page may exist. It is cleared when a page returns fewer than 15 items and
	 * set again on a category switch.
	 */
	private boolean isLoad=true;
	private String title;
	private ImageView composerButtonsShowHideButtonIcon;
	/**
	 * Counts the requests sent. Only the answer to the latest one is shown, so a category switch
	 * drops what the previous category still had on the way.
	 */
	private int requestCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fengshuiactivity);		
		// Expects the launching intent to carry extras under both keys that MainActivity defines.
		index_tag=this.getIntent().getExtras().getString(MainActivity.tag);
		title=this.getIntent().getExtras().getString(MainActivity.title);
		bouncelistview=(BounceListView)findViewById(R.id.bouncelistview);	
		iv_in=(ImageView)findViewById(R.id.iv_in);
		iv_out=(ImageView)findViewById(R.id.iv_out);
	    fengShui_list=new ArrayList<FengShui>();
		// The adapter holds this same list object, so later addAll and clear calls change what it
		// shows once it is notified.
		fengshuiAdapter=new FengshuiAdapter(FengShuiActivity.this,fengShui_list);
		bouncelistview.setAdapter(fengshuiAdapter);
		bouncelistview.setOnItemClickListener(FengShuiActivity.this);
		bouncelistview.setOnScrollListener(FengShuiActivity.this);
		loading=(ProgressBar)findViewById(R.id.progress);
		back_layout=(RelativeLayout)findViewById(R.id.back_layout);
		composer_buttons=(RelativeLayout)findViewById(R.id.composer_buttons);
		composer_buttons_show=(RelativeLayout)findViewById(R.id.composer_buttons_show);
		composerButtonsShowHideButtonIcon=(ImageView)findViewById(R.id.composer_buttons_show_icon);
		tv_title=(TextView)findViewById(R.id.tv_title);
		tv_title.setText(title);
		setListener();
		// Offsets are set up here, before any menu animation can run.
		MyAnimations.initOffset(this);
		AsyTask(DefineApi.feng_shui);
		back_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FengShuiActivity.this.finish();
			}
		});
		
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		FengShui fengShui=(FengShui)adapter.getItemAtPosition(position);
		if(fengShui!=null){
			Bundle bundle=new Bundle();
			// Passes the current page number, the category and the whole list so the detail screen
			// can keep paging from where this list stopped.
			bundle.putString(MainActivity.title, tv_title.getText().toString());
			bundle.putInt("index", position);
			bundle.putString("index_tag", index_tag);
			bundle.putInt("page_no", page_no);
			bundle.putParcelableArrayList("fengShui_list", fengShui_list);
			ScreenSwitch.switchActivity(FengShuiActivity.this,FengShuiInfoActivity.class,bundle);
		}
	}

	private void AsyTask(int tag) {
		// The visible spinner doubles as the in-flight flag that onScrollStateChanged checks
		// before asking for more.
		loading.setVisibility(View.VISIBLE);
		// Each request keeps its own number; any later request makes this one stale.
		final int request=++requestCount;
		To8toParameters params=new To8toParameters();
		params.addParam("tid", index_tag);
		params.addParam("page_no", String.valueOf(page_no));
		params.addParam("requestype","get");
		params.addParam("url", "http://www.decor-app.example/mobileapp/xnjz/index.php?controller=fengshui&action=list");
		new To8toRequestInterfaceImp().dorequest(params, new To8toResponseListener(){
			@Override
			public void onComplete(JSONObject json,int tag) {
				// A stale answer leaves the spinner alone, because the newer request is still
				// showing it.
				if(request!=requestCount){
					return;
				}
				loading.setVisibility(View.GONE);
				List<FengShui> list=JsonParserUtils.getInstance().getParserFengShui(json);
				if(list!=null){
					fengShui_list.addAll(list);
					fengshuiAdapter.notifyDataSetChanged();
					// A page of 15 or more items suggests more data: 15 keeps isLoad true, while 9
					// ends paging. A null parse leaves both the list and isLoad unchanged.
					isLoad=list.size()>14;
				}
			}
			@Override
			public void onException(Exception e,int tag) {
				// Stale failures skip the decrement, because a category switch has already reset
				// page_no to 1 and lowering it would give 0.
				if(request!=requestCount){
					return;
				}
				loading.setVisibility(View.GONE);
				// The page that failed is asked for again on the next stop at the end.
				page_no--;
				new MyToast(FengShuiActivity.this, getString(R.string.wlts));
			}	
			},FengShuiActivity.this,tag);
	}
	@Override
	public void onScroll(AbsListView listview, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView listview, int scrollState) {
		// BitmapManager is flagged while a finger drags the list and cleared once scrolling stops;
		// the refresh below then rebinds the visible rows.
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
			BitmapManager.setOnfliping(true);
		}
		if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			BitmapManager.setOnfliping(false);
			fengshuiAdapter.notifyDataSetChanged();
			// Fires only when the last loaded row is visible and no page is on the way (the spinner
			// shows while one is). With 15 rows loaded, last visible position 14 equals count - 1.
			if(listview.getLastVisiblePosition()==listview.getCount()-1&&isLoad&&loading.getVisibility()!=View.VISIBLE){
				page_no++;
				AsyTask(DefineApi.feng_shui);
			}
		}
	}
	
	private void setListener(){
		composer_buttons_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opening fans the icons in, swaps iv_in for iv_out and turns the toggle icon to
				// -225 degrees; closing reverses each step.
				if(!areButtonsShowing){
					MyAnimations.startAnimationsIn(composer_buttons,300);
					iv_in.setVisibility(View.GONE);
					MyAnimations.startAnimationsIn(iv_out);
					composerButtonsShowHideButtonIcon.startAnimation(MyAnimations.getRotateAnimation(0, -225, 300));					
				}else{
					MyAnimations.startAnimationsOut(composer_buttons,300);
					iv_in.setVisibility(View.VISIBLE);
					MyAnimations.startAnimationsOut(iv_out);
					composerButtonsShowHideButtonIcon.startAnimation(MyAnimations.getRotateAnimation(-225, 0, 300));
				}
				areButtonsShowing=!areButtonsShowing;
			}
		});
		// Every child of composer_buttons is cast to ImageView, so that layout must hold only
		// icons.
		for(int i=0;i<composer_buttons.getChildCount();i++){
			final int position=i;
			final ImageView smallIcon=(ImageView)composer_buttons.getChildAt(i);
			smallIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// If the fan is open, it is closed first: the tapped icon grows and the others
					// shrink.
					if(areButtonsShowing){
						 composerButtonsShowHideButtonIcon.startAnimation(MyAnimations.getRotateAnimation(-225, 0, 300));
						 smallIcon.startAnimation(MyAnimations.getMaxAnimation(400));
						 iv_in.setVisibility(View.VISIBLE); 
						 MyAnimations.startAnimationsOut(iv_out);
						 for(int j=0;j<composer_buttons.getChildCount();j++){
							 if(j!=position){
							 ImageView otherIcon=(ImageView)composer_buttons.getChildAt(j);
							 otherIcon.startAnimation(MyAnimations.getMiniAnimation(300));
							 }
						 }
						 areButtonsShowing=!areButtonsShowing;
					}						
				// Each case restarts paging for its category: title, isLoad, page 1, tag, an
				// emptied list and a new request. Tapping the current category changes nothing.
				// The tags match the ones MainActivity sends.
				switch(v.getId()){
				case R.id.composer_ys:
					if(!"8".equals(index_tag)){
						tv_title.setText(getString(R.string.ysfs));
						isLoad=true;
						page_no=1;
						index_tag="8";
						fengShui_list.clear();
						fengshuiAdapter.notifyDataSetChanged();
						AsyTask(DefineApi.feng_shui);
					}
					break;
				case R.id.composer_bgs:
					if(!"4".equals(index_tag)){
						tv_title.setText(getString(R.string.bgsfs));
						isLoad=true;
						page_no=1;
						index_tag="4";
						fengShui_list.clear();
						fengshuiAdapter.notifyDataSetChanged();
						AsyTask(DefineApi.feng_shui);
					}
					break;
				case R.id.composer_kt:
					if(!"5".equals(index_tag)){
						tv_title.setText(getString(R.string.ktfs));
						isLoad=true;
						page_no=1;
						index_tag="5";
						fengShui_list.clear();
						fengshuiAdapter.notifyDataSetChanged();
						AsyTask(DefineApi.feng_shui);
					}
					break;
				case R.id.composer_ws:
					if(!"6".equals(index_tag)){
						tv_title.setText(getString(R.string.wsfs));
						isLoad=true;
						page_no=1;
						index_tag="6";
						fengShui_list.clear();
						fengshuiAdapter.notifyDataSetChanged();
						AsyTask(DefineApi.feng_shui);
					}
					break;
				case R.id.composer_cf:
					if(!"7".equals(index_tag)){
						tv_title.setText(getString(R.string.cffs));
						isLoad=true;
						page_no=1;
						index_tag="7";
						fengShui_list.clear();
						fengshuiAdapter.notifyDataSetChanged();
						AsyTask(DefineApi.feng_shui);
					}
					break;
				}
				}});
			}
	}
	/**
	 * Each lifecycle callback is paired with the matching analytics call.
	 */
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
