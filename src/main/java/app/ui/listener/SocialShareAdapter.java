/*
 * Lists the social share targets from SocialShareEnum in a popup. Each row shows a name and an
 * icon chosen by the target's identification. Rows are recycled through a ViewHolder kept in the
 * view's tag, so findViewById runs only when a view is first inflated.
 */
package app.ui.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.SocialShare;
import com.dalterix.whatbuytoday.constants.SocialShareEnum;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 社交分享的适配器
 */
public class SocialShareAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * The list is loaded once, when the adapter is constructed, and is not refreshed afterwards.
     */
    public List<SocialShare> socialShares = SocialShareEnum.getSocialShareList();

    public SocialShareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return socialShares.size();
    }

    @Override
    public Object getItem(int position) {
        return socialShares.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null view means there is no recycled row to reuse, so a new one is inflated and its
        // holder is stored as the tag. Otherwise the holder created earlier is read back from the
        // tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_popup_social_share, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = view.findViewById(R.id.share_name);
            viewHolder.imageView = view.findViewById(R.id.share_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        SocialShare socialShare = socialShares.get(position);
        // For a null entry the view is returned without being updated, so a recycled row keeps
        // whatever it showed before.
        if (socialShare != null) {
            viewHolder.nameView.setText(socialShare.getName());
            String identification = socialShare.getIdentification();

            // The identification is compared without regard to case against each known target in
            // turn. If it matches none of them, no background is set on the image.
            if (SocialShareEnum.UA_QQ.getIdentification().equalsIgnoreCase(identification)) {
                viewHolder.imageView.setBackgroundResource(R.drawable.ic_qq);
            } else if (SocialShareEnum.UA_WECHAT.getIdentification().equalsIgnoreCase(identification)) {
                viewHolder.imageView.setBackgroundResource(R.drawable.ic_wechat);
            } else if (SocialShareEnum.UA_QQ_ZONE.getIdentification().equalsIgnoreCase(identification)) {
                viewHolder.imageView.setBackgroundResource(R.drawable.ic_qq_zone);
            } else if (SocialShareEnum.UA_WECHAT_CIRCLE.getIdentification().equalsIgnoreCase(identification)) {
                viewHolder.imageView.setBackgroundResource(R.drawable.ic_wechat_circle);
            } else if (SocialShareEnum.UA_COPY_URL.getIdentification().equalsIgnoreCase(identification)) {
                viewHolder.imageView.setBackgroundResource(R.drawable.ic_copy);
            }
        }
        return view;
    }

    /**
     * Caches the two child views of a row so that a recycled row can be filled without looking
     * them up again.
     */
    class ViewHolder {
        public TextView nameView;
        public RoundedImageView imageView;

        public ViewHolder() {}
    }

}
