/*
 * Lets a ListView be pulled past its top or bottom by a distance fixed in dp, and keeps that pull
 * on even when the rows fit inside the view.
 */
package to8to.feng_shui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that may be pulled past either end by up to 60 dp, and springs back.
 */
public class BounceListView extends ListView {

	private static final int MAX_OVERSCROLL_DP = 60;

	private int maxOverScroll;

	public BounceListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// At density 2.0 this is 120 px; the cast truncates, so a density of 1.33 gives 79.
		maxOverScroll = (int) (MAX_OVERSCROLL_DP * context.getResources().getDisplayMetrics().density);
		// The default mode turns over-scroll off when the content fits, so a short list would not
		// bounce.
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		// Only the vertical limit is replaced by maxOverScroll; the horizontal one passes through
		// as the caller gave it.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScroll, isTouchEvent);
	}
}
