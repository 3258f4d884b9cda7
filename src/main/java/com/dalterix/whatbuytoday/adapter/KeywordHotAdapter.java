/*
 * Feeds a RecyclerView of hot keywords whose row layout is picked by each keyword's category id,
 * with its own set of hot layouts. getItemViewType returns that id, onCreateViewHolder inflates
 * one of five layouts for ids 1 to 5 or an empty view otherwise, and onBindViewHolder casts the
 * holder by the same id. The title goes through TagTextView.setTaggedText together with the
 * keyword's tag, and the description is set as plain text. Picture and video rows load their image
 * with Glide or fall back to a placeholder, and each row gets a KeywordHotItemClickListener for
 * its position.
 */
package com.dalterix.whatbuytoday.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.dalterix.whatbuytoday.widget.TagTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.support.ImageOptions;
import app.ui.listener.KeywordHotItemClickListener;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class KeywordHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by Glide.with for the picture and video-cover loads.
     */
    public Context context;
    /**
     * Holds the constructor's list itself, not a copy, so replaceKeywords and clearKeywords also
     * change the caller's list.
     */
    public List<Keyword> keywords;
    public HotItemClickListener clickListener;
    /**
     * Request options from ImageOptions.plainSmallOptions, shared by every image load in this
     * adapter.
     */
    public RequestOptions imageOptions;

    /**
     * A null argument becomes a fresh empty ArrayList, so the list is never null afterwards.
     */
    public KeywordHotAdapter(Context context, List<Keyword> keywords) {
        if (keywords == null) {
            keywords = new ArrayList<>();
        }
        this.context = context;
        this.keywords = keywords;
        this.imageOptions = ImageOptions.plainSmallOptions();
    }

    public static HotItemClickListener getClickListenerOf(KeywordHotAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Returns the live list backing the adapter rather than a copy.
     */
    public static List<Keyword> getKeywordsOf(KeywordHotAdapter adapter) {
        return adapter.keywords;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    /**
     * The category id doubles as the view type, so only ids 1 to 5 get a layout. A null entry
     * falls back to the default type.
     */
    @Override
    public int getItemViewType(int position) {
        Keyword keyword = keywords.get(position);
        if (keyword != null) {
            // Example: category id 4 yields type 4, which onCreateViewHolder maps to the hot
            // picture layout; an id of 0 or 6 gets the empty row.
            return keyword.getCategoryId();
        }
        // The default type is 0, which matches no TYPE_ constant, so a null entry gets the empty
        // row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Keyword keyword = keywords.get(position);
        // Null entries bind nothing; ids outside 1 to 5 also fall through every branch below, so
        // they leave their empty row as it is.
        if (keyword == null) {
            return;
        }
        // This reads the same id that getItemViewType returned, so each cast below matches the
        // holder that onCreateViewHolder created for the row.
        int viewType = keyword.getCategoryId();
        // Holds at most one element, the keyword's own tag, which is left out when StringUtils.isBlank returns
        // true for it. Every row type passes this list to setTaggedText.
        List<String> tags = new ArrayList<>();
        String tag = keyword.getTag();
        // Example: a tag of "new" gives ["new"]; a null, "" or "  " tag gives an empty list,
        // because StringUtils.isBlank is true for all three.
        if (!StringUtils.isBlank(tag)) {
            tags.add(tag);
        }
        if (viewType == TYPE_TEXT) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            viewHolder.text.setTaggedText(keyword.getText(), tags);
            // The listener is rebuilt on each bind so it holds the position this row now shows.
            viewHolder.layout.setOnClickListener(new KeywordHotItemClickListener(this, position));
        } else if (viewType == TYPE_TEXT_URL) {
            TextUrlViewHolder viewHolder = (TextUrlViewHolder) holder;
            viewHolder.text.setTaggedText(keyword.getText(), tags);
            // The url is set as plain text with no blank check, so it is overwritten on every
            // bind.
            viewHolder.url.setText(keyword.getUrl());
            viewHolder.layout.setOnClickListener(new KeywordHotItemClickListener(this, position));
        } else if (viewType == TYPE_TEXT_URL_DESCRIPTION) {
            HotTextDescriptionViewHolder viewHolder = (HotTextDescriptionViewHolder) holder;
            viewHolder.text.setTaggedText(keyword.getText(), tags);
            // The description is set only when StringUtils.isBlank returns false for it. Otherwise the view is
            // emptied, so a reused row drops the previous keyword's text.
            if (!StringUtils.isBlank(keyword.getDescription())) {
                viewHolder.description.setText(keyword.getDescription());
            } else {
                viewHolder.description.setText(null);
            }
            viewHolder.layout.setOnClickListener(new KeywordHotItemClickListener(this, position));
        } else if (viewType == TYPE_TEXT_URL_DESCRIPTION_PIC) {
            HotPictureViewHolder viewHolder = (HotPictureViewHolder) holder;
            viewHolder.text.setTaggedText(keyword.getText(), tags);
            // The same blank test as for the description row, so recycled picture rows also drop
            // text left over from an earlier keyword.
            if (!StringUtils.isBlank(keyword.getDescription())) {

                viewHolder.description.setText(keyword.getDescription());
            } else {
                viewHolder.description.setText(null);
            }
            // A blank picture URL shows the medium placeholder here, where the hint list uses the
            // small one for this type. Calling clear first cancels any load still pending on the
            // recycled view, so that load cannot overwrite the placeholder.
            if (StringUtils.isBlank(keyword.getPicUrl())) {
                Glide.with(context).clear(viewHolder.picture);
                viewHolder.picture.setImageResource(R.drawable.ic_placeholder_medium);
            } else {
                Glide.with(context).load(keyword.getPicUrl()).apply(imageOptions).into(viewHolder.picture);
            }
            viewHolder.layout.setOnClickListener(new KeywordHotItemClickListener(this, position));
        } else if (viewType == TYPE_VIDEO_URL_DESCRIPTION_PIC) {
            HotVideoViewHolder viewHolder = (HotVideoViewHolder) holder;
            viewHolder.text.setTaggedText(keyword.getText(), tags);
            if (!StringUtils.isBlank(keyword.getDescription())) {

                viewHolder.description.setText(keyword.getDescription());
            } else {
                viewHolder.description.setText(null);
            }
            // Video rows read their cover image from getVideoFace and fall back to the same medium
            // placeholder.
            if (StringUtils.isBlank(keyword.getVideoFace())) {
                Glide.with(context).clear(viewHolder.picture);
                viewHolder.picture.setImageResource(R.drawable.ic_placeholder_medium);
            } else {
                Glide.with(context).load(keyword.getVideoFace()).apply(imageOptions).into(viewHolder.picture);
            }
            viewHolder.layout.setOnClickListener(new KeywordHotItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each TYPE_ constant maps to one hot layout. Any other view type gets an empty row.
        if (viewType == TYPE_TEXT) {
            // The parent is passed so the XML layout params apply, and attachToRoot is false
            // because RecyclerView adds the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hot_text, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == TYPE_TEXT_URL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hot_text_url, parent, false);
            return new TextUrlViewHolder(view);
        } else if (viewType == TYPE_TEXT_URL_DESCRIPTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hot_text_url_description, parent, false);
            return new HotTextDescriptionViewHolder(view);
        } else if (viewType == TYPE_TEXT_URL_DESCRIPTION_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hot_text_url_description_pic, parent, false);
            return new HotPictureViewHolder(view);
        } else if (viewType == TYPE_VIDEO_URL_DESCRIPTION_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hot_video_url_description_pic, parent, false);
            return new HotVideoViewHolder(view);
        }

        // ViewHolder is abstract, hence the empty anonymous subclass around a plain View that
        // shows nothing.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    /**
     * Only stores the listener for getClickListenerOf; nothing in this class calls onKeywordClick.
     */
    public void setOnItemClickListener(HotItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface HotItemClickListener {
        /**
         * The receiver gets the clicked Keyword itself rather than a position.
         */
        void onKeywordClick(Keyword keyword);
    }

    /**
     * 替换关键字
     */
    public void replaceKeywords(List<Keyword> keywords) {
        // A null argument leaves the rows as they are. No notification is sent here, unlike
        // clearKeywords, so the RecyclerView redraws only after a separate notify call.
        if (keywords != null) {
            this.keywords.clear();
            this.keywords.addAll(keywords);
        }
    }

    /**
     * 获取关键字列表
     */
    public List<Keyword> getKeywordList() {
        return keywords;
    }

    /**
     * 清空关键字
     */
    public void clearKeywords() {
        // Emptying in place also empties the list the caller passed to the constructor.
        keywords.clear();
        // A full data-set change drops every visible row.
        notifyDataSetChanged();
    }

    /**
     * Here the title view is cast to TagTextView, so the view with the hint_text id in every hot
     * layout must be a TagTextView; the hint_layout view must likewise be a LinearLayout.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        public TagTextView text;
        public LinearLayout layout;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TagTextView) itemView.findViewById(R.id.hint_text);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    static class TextUrlViewHolder extends RecyclerView.ViewHolder {
        public TagTextView text;
        public TextView url;
        public LinearLayout layout;

        public TextUrlViewHolder(View itemView) {
            super(itemView);
            text = (TagTextView) itemView.findViewById(R.id.hint_text);
            url = (TextView) itemView.findViewById(R.id.hint_url);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    static class HotTextDescriptionViewHolder extends RecyclerView.ViewHolder {
        public TagTextView text;
        public TextView description;
        public LinearLayout layout;

        public HotTextDescriptionViewHolder(View itemView) {
            super(itemView);
            text = (TagTextView) itemView.findViewById(R.id.hint_text);
            description = (TextView) itemView.findViewById(R.id.hint_description);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    /**
     * Picture and video holders look up the same ids; only their layouts and the image URL they
     * are bound from differ.
     */
    static class HotPictureViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView picture;
        public TagTextView text;
        public TextView description;
        public LinearLayout layout;

        public HotPictureViewHolder(View itemView) {
            super(itemView);
            picture = (RoundedImageView) itemView.findViewById(R.id.hint_pic);
            text = (TagTextView) itemView.findViewById(R.id.hint_text);
            description = (TextView) itemView.findViewById(R.id.hint_description);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    static class HotVideoViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView picture;
        public TagTextView text;
        public TextView description;
        public LinearLayout layout;

        public HotVideoViewHolder(View itemView) {
            super(itemView);
            picture = (RoundedImageView) itemView.findViewById(R.id.hint_pic);
            text = (TagTextView) itemView.findViewById(R.id.hint_text);
            description = (TextView) itemView.findViewById(R.id.hint_description);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    /**
     * Category ids double as these view types, so the values must stay equal to the ids in the
     * keyword data.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_TEXT_URL = 2;
    public static final int TYPE_TEXT_URL_DESCRIPTION = 3;
    public static final int TYPE_TEXT_URL_DESCRIPTION_PIC = 4;
    public static final int TYPE_VIDEO_URL_DESCRIPTION_PIC = 5;

}
