/*
 * A base popup that spans the full screen width, uses a bottom-slide animation style and dims the
 * host activity's window while shown. showAtLocation fades the window alpha from 1.0 to 0.4 over
 * 350 ms, and dismiss fades it back; both use the shared animator field. The context must be an
 * AppCompatActivity because both paths cast it. setContentLayout must run before the popup is
 * shown, and subclasses supply onClick.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.dalterix.whatbuytoday.R;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {

    public Context context;

    public ValueAnimator animator;

    public View contentView;


    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    public void setContentLayout(int resource){
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout params of the XML root are ignored; the size comes from
        // setWidth and setHeight instead.
        contentView = inflater.inflate(resource, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setAnimationStyle(R.style.PopupWindowBottomSlideStyle);
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);
        // A background drawable is set together with outside-touchable and focusable, so a tap
        // outside or the back key can close the popup; an empty BitmapDrawable draws nothing.
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void dismiss() {
        // Cancelling stops a running show fade from writing alpha while the fade-out runs. The new
        // animation always starts from 0.4, so a half-finished fade at 0.7 jumps to 0.4 first.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // A context that is not an AppCompatActivity throws ClassCastException here.
        animateBackground((AppCompatActivity) context, false);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        animateBackground((AppCompatActivity) context, true);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void animateBackground(final Activity activity, boolean show) {

        // Showing animates 1.0 to 0.4 and dismissing animates 0.4 to 1.0.
        float start = show ? 1.0f : 0.4f;
        float end = show ? 0.4f : 1.0f;

        // The same LayoutParams object is changed and reapplied on every frame, because window
        // attributes take effect only through setAttributes.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(350);
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.alpha = (float) animation.getAnimatedValue();
                activity.getWindow().setAttributes(lp);
            }
        });
        animator.start();
    }

}
