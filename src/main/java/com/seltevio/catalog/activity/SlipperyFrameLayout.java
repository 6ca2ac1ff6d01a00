/*
 * A FrameLayout that turns a swipe of 40px or more into a direction string for a SildI listener.
 * onInterceptTouchEvent records the down point and the latest move point. It takes over the
 * gesture once either axis has moved 40px. onTouchEvent then reads the up point, checks the
 * horizontal axis first and then the vertical one, and reports "right", "left", "bottom" or "top".
 */
package com.seltevio.catalog.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.hor.utils.L;

public class SlipperyFrameLayout extends FrameLayout {
    /**
     * -1 marks a coordinate that is not set. x0 and y0 are never reassigned, so comparing against
     * them tests whether an up or move point exists.
     */
    float x=-1,x2=-1,x3=-1,x0=-1,y=-1,y2=-1,y3=-1,y0=-1;
    public SlipperyFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public SlipperyFrameLayout(Context context) {
        super(context);
    }
    public SlipperyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SildI sildI;
    public void setSildI(SildI sildI){
        this.sildI=sildI;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isClick=false;
        L.i("eventX0="+ event.getAction()+" 0 1");
        if(event.getAction()==MotionEvent.ACTION_DOWN) {

        }
        if(event.getAction()==MotionEvent.ACTION_UP) {
            x2=event.getX();
            y2=event.getY();
        }
        // A horizontal or vertical movement of at least 40px counts as a swipe
        if( x2!=x0&&Math.abs(x-x2)>=40) {
            L.i("eventX3="+(x2-x));
            isClick=true;
            if(x2>x){
                if(sildI!=null){
                    sildI.sild("right");
                }
            }else{
                if(sildI!=null){
                    sildI.sild("left");
                }
            }
        }else if( y2!=y0&&Math.abs(y-y2)>=40) {
            L.i("eventX5="+(y-y2));
            isClick=true;
            if(y2>y){
                if(sildI!=null){
                    sildI.sild("bottom");
                }
            }else{
                if(sildI!=null){
                    sildI.sild("top");
                }
            }
        }
        // Move events leave x2 and y2 at -1, equal to x0 and y0, so only an up event that ends a
        // swipe returns true.
        return isClick;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isClick=false;
        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            x=event.getX();
            x2=-1;
            x3=-1;
            y=event.getY();
            y2=-1;
            y3=-1;
        }
        if(event.getAction()==MotionEvent.ACTION_MOVE) {
            x3=event.getX();
            y3=event.getY();
        }
        L.i("eventX2="+ event.getAction()+" "+x+" "+x2+" "+x3);
        // && binds tighter than ||, so a 40px move on either axis alone starts interception.
        if(x3!=x0&&Math.abs(x-x3)>=40||y3!=y0&&Math.abs(y-y3)>=40) {
            isClick=true;
        }
        return isClick;
    }
    public interface SildI{
         void sild( String tag);
    }
}
