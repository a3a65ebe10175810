/*
 * Home screen with five category tiles. A tap maps the tile's id to a category tag and a title
 * string, stores them under the tag and title keys, and opens FengShuiActivity with them. Creating
 * the screen also starts an update check.
 */
package to8to.feng_shui.ctivity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import to8to.feng_shui.util.ScreenSwitch;
import to8to.feng_shui.view.MyImageView;

public class MainActivity extends Activity implements MyImageView.OnViewClick{
	/**
	 * Keys for the intent extras that FengShuiActivity and FengShuiInfoActivity read.
	 */
	public static final String tag="tag";
	public static final String title="title"; 
	private MyImageView iv_kt;
	private MyImageView iv_cf;
	private MyImageView iv_ws;
	private MyImageView iv_bgs;
	private MyImageView iv_ys;
	private MyImageView view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		update(MainActivity.this);
		iv_kt=(MyImageView)findViewById(R.id.iv_kt);
		iv_cf=(MyImageView)findViewById(R.id.iv_cf);
		iv_ys=(MyImageView)findViewById(R.id.iv_ys);
		iv_ws=(MyImageView)findViewById(R.id.iv_ws);
		iv_bgs=(MyImageView)findViewById(R.id.iv_bgs);
		iv_kt.setOnClickIntent(this);
		iv_cf.setOnClickIntent(this);
		iv_ys.setOnClickIntent(this);
		iv_ws.setOnClickIntent(this);
		iv_bgs.setOnClickIntent(this);
	}
	@Override
	public void onClick(MyImageView v) {
		// Remembered so that onResume can give this tile its callback back.
		this.view=v;
		Bundle bundle=new Bundle();
		switch(v.getId()){
		case R.id.iv_kt:
			bundle.putString(MainActivity.tag, "5");
			bundle.putString(MainActivity.title, getString(R.string.ktfs));
			break;
		case R.id.iv_cf:
			bundle.putString(MainActivity.tag, "7");
			bundle.putString(MainActivity.title, getString(R.string.cffs));
			break;
		case R.id.iv_ws:
			bundle.putString(MainActivity.tag, "6");
			bundle.putString(MainActivity.title, getString(R.string.wsfs));
			break;
		case R.id.iv_bgs:
			bundle.putString(MainActivity.tag, "4");
			bundle.putString(MainActivity.title, getString(R.string.bgsfs));
			break;
		case R.id.iv_ys:
			bundle.putString(MainActivity.tag, "8");
			bundle.putString(MainActivity.title, getString(R.string.ysfs));
			break;
		}
		ScreenSwitch.switchActivity(MainActivity.this,FengShuiActivity.class,bundle);	
		// The tapped tile's callback is cleared after launching and restored only in onResume,
		// when the user comes back to this screen.
		v.setOnClickIntent(null);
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
		if(view!=null){
		view.setOnClickIntent(this);
		}
	}

	/**
	 * Starts the update check, shows its prompt automatically and allows it on any network, not
	 * only Wi-Fi.
	 */
	public static void update(Context context){
		UmengUpdateAgent.update(context);
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
	}
}
