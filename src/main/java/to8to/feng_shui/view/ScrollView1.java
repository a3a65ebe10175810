/*
 * A ScrollView that takes over a gesture only while scrolling is at least as vertical as
 * horizontal, so horizontal drags go to its children. canScroll is shared by the intercept check
 * and the gesture listener: once a scroll step is mostly horizontal, it stays false until the
 * finger lifts.
 */
package to8to.feng_shui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollView1 extends ScrollView {

	View.OnTouchListener mGestureListener;
	private GestureDetector mGestureDetector;
	private boolean canScroll;



	 public ScrollView1(Context context, AttributeSet attrs) {  
	        super(context, attrs);    

	        mGestureDetector = new GestureDetector(new YScrollDetector());  
	        canScroll = true;  
	    }  
	  
	    @Override    
	    public boolean onInterceptTouchEvent(MotionEvent ev) {    
	        if (ev.getAction() == MotionEvent.ACTION_UP) {  
	            canScroll = true;  
	        }  


	      
	        // The && short-circuits, so the detector sees an event only when ScrollView itself
	        // would intercept it, and both must return true.
	        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);  
	    }  
	
	    
	    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {  


			@Override  
	        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {  

				if(canScroll){
	            if (Math.abs(distanceY) >= Math.abs(distanceX)) {  
	                canScroll = true;  
	            } else {  
	                canScroll = false;  
	            } 
	            
				}
	            return canScroll;  
	        }  
	    }
}
