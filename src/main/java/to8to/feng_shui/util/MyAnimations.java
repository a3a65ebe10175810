package to8to.feng_shui.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the composer menu: its items fly out of the toggle button at the bottom left to
 * the places their margins give, and back.
 */
public class MyAnimations {

	/** Half the toggle button, in px: where, from each item's place, the flight starts. */
	private static int offset;

	public static void initOffset(Context context) {
		offset = (int) (28 * context.getResources().getDisplayMetrics().density);
	}

	public static void startAnimationsIn(ViewGroup group, int duration) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View item = group.getChildAt(i);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
			item.setVisibility(View.VISIBLE);
			item.setClickable(true);
			Animation animation = new TranslateAnimation(offset - params.leftMargin, 0, params.bottomMargin - offset, 0);
			animation.setDuration(duration);
			animation.setInterpolator(new OvershootInterpolator(2f));
			item.startAnimation(animation);
		}
	}

	public static void startAnimationsOut(ViewGroup group, int duration) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View item = group.getChildAt(i);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
			item.setClickable(false);
			Animation animation = new TranslateAnimation(0, offset - params.leftMargin, 0, params.bottomMargin - offset);
			animation.setDuration(duration);
			animation.setAnimationListener(new HideOnEnd(item));
			item.startAnimation(animation);
		}
	}

	/** Fades one view in. */
	public static void startAnimationsIn(View view) {
		view.setVisibility(View.VISIBLE);
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(300);
		view.startAnimation(animation);
	}

	/** Fades one view out, then hides it. */
	public static void startAnimationsOut(View view) {
		Animation animation = new AlphaAnimation(1f, 0f);
		animation.setDuration(300);
		animation.setAnimationListener(new HideOnEnd(view));
		view.startAnimation(animation);
	}

	/** Turns a view about its centre and keeps the end angle. */
	public static Animation getRotateAnimation(float fromDegrees, float toDegrees, int duration) {
		Animation animation = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		return animation;
	}

	/** The picked item grows as it fades away. */
	public static Animation getMaxAnimation(int duration) {
		return scaleAndFade(3f, duration);
	}

	/** The items not picked shrink as they fade away. */
	public static Animation getMiniAnimation(int duration) {
		return scaleAndFade(0f, duration);
	}

	private static Animation scaleAndFade(float toScale, int duration) {
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(1f, toScale, 1f, toScale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(1f, 0f));
		set.setDuration(duration);
		set.setFillAfter(true);
		return set;
	}

	private static class HideOnEnd implements Animation.AnimationListener {
		private final View view;

		HideOnEnd(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			view.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
