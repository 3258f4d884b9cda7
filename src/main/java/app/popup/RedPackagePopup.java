/*
 * Shows an activity banner in a popup window. The constructor inflates the layout, sizes the
 * window and wires the close button and the image to onClick. showAtLocation loads the activity's
 * drawable into the image on every show, so an activity swapped in through setActivity shows up at
 * the next display. A tap on the image hands the activity's jump link to the registered listener
 * and dismisses; a tap on close only dismisses.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Activity;
import com.dalterix.whatbuytoday.widget.AutoScaleWidthImageView;

import app.support.DisplayUtils;
import app.ui.BasePopupWindow;

/**
 * 红包活动弹出window
 */
public class RedPackagePopup extends BasePopupWindow {

    public Activity activity;
    public ImageView closeButton;
    public AutoScaleWidthImageView redPackageImage;
    public OnRedPackageClickListener itemClickListener;

    public RedPackagePopup(Context context, Activity activity) {
        super(context);
        // The layout is set before activity is stored, which works because setContentLayout and
        // bindViews never read activity. It is first needed in showAtLocation or onClick.
        setContentLayout(R.layout.popup_red_package);
        this.activity = activity;
    }

    @Override
    public void setContentLayout(int resId) {
        super.setContentLayout(resId);
        try {
            // Width is screen width minus 40dp: if dpToPx(40f) gives 120px on a 1080px-wide
            // screen, the window is 960px wide. If either measurement throws, the window wraps its
            // content instead.
            setWidth(DisplayUtils.getScreenSize(context)[0] - DisplayUtils.dpToPx(context, 40f));
        } catch (Exception e) {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupWindowAlphaStyle);
        // Neither outside-touchable nor focusable, so within this class only the close button or a
        // handled image tap dismisses the window.
        setOutsideTouchable(false);
        setFocusable(false);

        bindViews();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.red_package_image:
                if (itemClickListener != null) {
                    // Only runs when a listener is set; without one an image tap does nothing and
                    // the popup stays open. activity must be non-null here.
                    itemClickListener.onLinkClick(activity.getJumpLink());
                    dismiss();
                }
                break;
            case R.id.close_window:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnRedPackageClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Refreshed before every show, not once at bind time; activity must be non-null by now.
        redPackageImage.setImageDrawable(activity.getDrawable());
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Needs the contentView that super.setContentLayout provides, which is why it runs last in
     * setContentLayout.
     */
    private void bindViews() {
        closeButton = contentView.findViewById(R.id.close_window);
        redPackageImage = contentView.findViewById(R.id.red_package_image);

        closeButton.setOnClickListener(this);
        redPackageImage.setOnClickListener(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 红包点击监听器
     */
    public interface OnRedPackageClickListener {
        /**
         * 链接点击
         * @param link  链接
         */
        void onLinkClick(String link);
    }
}
