package to8to.feng_shui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView whose taps go to an OnViewClick; a null listener turns taps off.
 */
public class MyImageView extends ImageView {

	public interface OnViewClick {
		void onClick(MyImageView view);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnClickIntent(final OnViewClick listener) {
		if (listener == null) {
			setOnClickListener(null);
			setClickable(false);
		} else {
			setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(MyImageView.this);
				}
			});
		}
	}
}
