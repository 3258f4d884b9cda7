/*
 * Builds the social share popup. The constructor stores the listener and inflates the layout; the
 * layout's grid is filled by a SocialShareAdapter, and its agreement and privacy texts get their
 * own click listeners. Each helper listener holds this popup, reads its public listener or
 * shareGrid field at click time, and then dismisses it. onClick is empty because every view in
 * this class routes clicks to those helper listeners rather than to the popup.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalterix.whatbuytoday.R;

import app.ui.listener.SocialShareAdapter;
import app.ui.BasePopupWindow;

/**
 * 社会化分享弹出window
 */
public class SocialSharePopup extends BasePopupWindow {

    public GridView shareGrid;
    public TextView userAgreementText;
    public TextView privacyPolicyText;
    public SocialShareAdapter adapter;
    public SocialShareListener listener;

    public SocialSharePopup(Context context, SocialShareListener listener) {
        super(context);
        // Stored before the layout is set, although the helper listeners read it only when a click
        // happens.
        this.listener = listener;
        setContentLayout(R.layout.popup_social_share);
    }

    @Override
    public void setContentLayout(int resId) {
        super.setContentLayout(resId);

        // Must follow super.setContentLayout, because bindViews looks up views in the contentView
        // that call produces.
        bindViews();
    }

    @Override
    public void onClick(View view) {

    }

    private void bindViews() {
        shareGrid = contentView.findViewById(R.id.social_share_gridview);
        userAgreementText = contentView.findViewById(R.id.user_agreement);
        privacyPolicyText = contentView.findViewById(R.id.privacy_policy);

        userAgreementText.setOnClickListener(new UserAgreementClickListener(this));
        privacyPolicyText.setOnClickListener(new PrivacyPolicyClickListener(this));

        // A new adapter is created and attached each time setContentLayout runs, replacing any
        // earlier one.
        adapter = new SocialShareAdapter(context);
        shareGrid.setAdapter(adapter);
        shareGrid.setOnItemClickListener(new ShareItemClickListener(this));
    }

    /**
     * 社会化分享监听器
     */
    public interface SocialShareListener {

        /**
         * 分享点击
         * @param media 选中的分享媒介
         */
        void onShareSelected(String media);

        /**
         * 用户协议点击
         */
        void onUserAgreementClick();

        /**
         * 隐私政策点击
         */
        void onPrivacyPolicyClick();
    }
}
