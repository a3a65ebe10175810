/*
 * Shows a short toast centered on screen as soon as it is constructed; the instance only keeps its
 * arguments.
 */
package to8to.feng_shui.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MyToast {
	public Context context;
	public String str;
	public MyToast(Context  context,String str){
		this.context=context;
		this.str=str;
		Toast mToast=Toast.makeText(context, str, Toast.LENGTH_SHORT);
		mToast.setGravity(Gravity.CENTER, 0, 0);
		mToast.show();
	}
}
