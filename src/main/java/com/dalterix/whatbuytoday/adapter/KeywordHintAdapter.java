/*
 * Feeds a RecyclerView of keyword hints in which each row's layout is chosen by the keyword's
 * category id. getItemViewType returns that id. onCreateViewHolder inflates one of five layouts
 * for ids 1 to 5 and an empty view for anything else. onBindViewHolder repeats the same id test to
 * cast the holder and fill its views, parsing text and description as HTML, while the two picture
 * layouts load an image through Glide or show a bundled placeholder. Each bound row gets a
 * KeywordHintItemClickListener built from this adapter and the row's position.
 */
package com.dalterix.whatbuytoday.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.Keyword;
import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.support.ImageOptions;
import app.ui.listener.KeywordHintItemClickListener;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class KeywordHintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used by Glide.with for the picture and video-cover loads in onBindViewHolder.
     */
    public Context context;
    /**
     * Holds the very list passed to the constructor, not a copy, so replaceKeywords and
     * clearKeywords also change the caller's list.
     */
    public List<Keyword> keywords;
    public HintItemClickListener clickListener;
    /**
     * Request options from ImageOptions.plainSmallOptions, applied to both picture and video-cover
     * loads.
     */
    public RequestOptions imageOptions;


    /**
     * A null argument is swapped for a fresh empty ArrayList, so keywords is never null after
     * construction and getItemCount needs no null check.
     */
    public KeywordHintAdapter(Context context, List<Keyword> keywords) {
        if (keywords == null) {
            keywords = new ArrayList<>();
        }
        this.context = context;
        this.keywords = keywords;
        this.imageOptions = ImageOptions.plainSmallOptions();
    }

    /**
     * Static accessor returning the adapter's current listener, which stays null until
     * setOnItemClickListener has run.
     */
    public static HintItemClickListener getClickListenerOf(KeywordHintAdapter adapter) {
        return adapter.clickListener;
    }

    /**
     * Returns the live list backing the adapter, so changes made through it alter the rows the
     * adapter reports.
     */
    public static List<Keyword> getKeywordsOf(KeywordHintAdapter adapter) {
        return adapter.keywords;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    /**
     * The category id doubles as the view type, so only ids 1 to 5 get a layout from
     * onCreateViewHolder. A null entry falls back to the default type.
     */
    @Override
    public int getItemViewType(int position) {
        Keyword keyword = keywords.get(position);
        if (keyword != null) {
            // Example: a keyword with category id 3 yields type 3, which onCreateViewHolder maps
            // to the text-url-description layout; an id of 9 yields 9 and gets the empty row.
            return keyword.getCategoryId();
        }
        // RecyclerView's default type is 0, which matches no TYPE_ constant, so a null entry also
        // ends up with the empty row.
        return super.getItemViewType(position);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Keyword keyword = keywords.get(position);
        // Null entries bind nothing, and neither do ids outside 1 to 5, because no branch below
        // matches them; their row is the blank view from onCreateViewHolder.
        if (keyword == null) {
            return;
        }
        // This reads the same category id that getItemViewType returned, so as long as the
        // keyword's id is unchanged, each cast below matches the holder class that
        // onCreateViewHolder built for that type.
        int viewType = keyword.getCategoryId();
        if (viewType == TYPE_TEXT) {
            TextViewHolder viewHolder = (TextViewHolder) holder;
            // Html.fromHtml with a flags argument exists only from API 24. Older releases use the
            // legacy parse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.text.setText(Html.fromHtml(keyword.getText(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolder.text.setText(Html.fromHtml(keyword.getText()));
            }
            // The listener is rebuilt on every bind so it carries the position this row shows now;
            // a recycled view would otherwise keep the position of the row it showed before.
            viewHolder.layout.setOnClickListener(new KeywordHintItemClickListener(this, position));
        } else if (viewType == TYPE_TEXT_URL) {
            TextUrlViewHolder viewHolder = (TextUrlViewHolder) holder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.text.setText(Html.fromHtml(keyword.getText(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolder.text.setText(Html.fromHtml(keyword.getText()));
            }
            // The url is shown as plain text, without the HTML parse used for the title.
            viewHolder.url.setText(keyword.getUrl());
            viewHolder.layout.setOnClickListener(new KeywordHintItemClickListener(this, position));
        } else if (viewType == TYPE_TEXT_URL_DESCRIPTION) {
            TextDescriptionViewHolder viewHolder = (TextDescriptionViewHolder) holder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.text.setText(Html.fromHtml(keyword.getText(), Html.FROM_HTML_MODE_COMPACT));
                viewHolder.description.setText(Html.fromHtml(keyword.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolder.text.setText(Html.fromHtml(keyword.getText()));
                viewHolder.description.setText(Html.fromHtml(keyword.getDescription()));
            }
            viewHolder.layout.setOnClickListener(new KeywordHintItemClickListener(this, position));
        } else if (viewType == TYPE_TEXT_URL_DESCRIPTION_PIC) {
            PictureViewHolder viewHolder = (PictureViewHolder) holder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.text.setText(Html.fromHtml(keyword.getText(), Html.FROM_HTML_MODE_COMPACT));
                viewHolder.description.setText(Html.fromHtml(keyword.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolder.text.setText(Html.fromHtml(keyword.getText()));
                viewHolder.description.setText(Html.fromHtml(keyword.getDescription()));
            }
            // When StringUtils.isBlank returns true for the picture URL, the bundled placeholder is shown instead
            // of loading an image.
            if (StringUtils.isBlank(keyword.getPicUrl())) {
                // Clearing first cancels any load still running for this recycled view, so an
                // image requested for an earlier keyword cannot replace the placeholder once it
                // arrives.
                Glide.with(context).clear(viewHolder.picture);
                viewHolder.picture.setImageResource(R.drawable.ic_placeholder_small);
            } else {
                // The image comes from getPicUrl with the shared small options, and Glide manages
                // the request for the view it is loaded into.
                Glide.with(context).load(keyword.getPicUrl()).apply(imageOptions).into(viewHolder.picture);
            }
            viewHolder.layout.setOnClickListener(new KeywordHintItemClickListener(this, position));
        } else if (viewType == TYPE_VIDEO_URL_DESCRIPTION_PIC) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                viewHolder.text.setText(Html.fromHtml(keyword.getText(), Html.FROM_HTML_MODE_COMPACT));
                viewHolder.description.setText(Html.fromHtml(keyword.getDescription(), Html.FROM_HTML_MODE_COMPACT));
            } else {
                viewHolder.text.setText(Html.fromHtml(keyword.getText()));
                viewHolder.description.setText(Html.fromHtml(keyword.getDescription()));
            }
            // Video rows take their cover image from getVideoFace and fall back to the medium
            // placeholder, not the small one used by picture rows.
            if (StringUtils.isBlank(keyword.getVideoFace())) {
                Glide.with(context).clear(viewHolder.picture);
                viewHolder.picture.setImageResource(R.drawable.ic_placeholder_medium);
            } else {
                Glide.with(context).load(keyword.getVideoFace()).apply(imageOptions).into(viewHolder.picture);
            }
            viewHolder.layout.setOnClickListener(new KeywordHintItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each TYPE_ constant maps to one layout. Any other view type gets an empty row.
        if (viewType == TYPE_TEXT) {
            // The parent is passed so the layout params from the XML apply, and attachToRoot is
            // false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hint_text, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == TYPE_TEXT_URL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hint_text_url, parent, false);
            return new TextUrlViewHolder(view);
        } else if (viewType == TYPE_TEXT_URL_DESCRIPTION) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hint_text_url_description, parent, false);
            return new TextDescriptionViewHolder(view);
        } else if (viewType == TYPE_TEXT_URL_DESCRIPTION_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hint_text_url_description_pic, parent, false);
            return new PictureViewHolder(view);
        } else if (viewType == TYPE_VIDEO_URL_DESCRIPTION_PIC) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_hint_video_url_description_pic, parent, false);
            return new VideoViewHolder(view);
        }
        // RecyclerView.ViewHolder is abstract, which is why an empty anonymous subclass is used;
        // the plain View shows nothing, and onBindViewHolder writes nothing into it.
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    /**
     * The listener is only stored here for lookup through getClickListenerOf; no code in this
     * class calls onKeywordClick.
     */
    public void setOnItemClickListener(HintItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Hands the clicked Keyword object itself to the receiver rather than a row position.
     */
    public interface HintItemClickListener {
        void onKeywordClick(Keyword keyword);
    }

    /**
     * 替换关键字
     */
    public void replaceKeywords(List<Keyword> keywords) {
        // A null argument leaves the current rows untouched. Unlike clearKeywords, no change
        // notification is sent here, so the RecyclerView shows the new rows only after a separate
        // notify call.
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
        // The list is emptied in place, so the caller's own list from the constructor is emptied
        // too.
        keywords.clear();
        // A full data-set change drops every visible row at once.
        notifyDataSetChanged();
    }

    /**
     * Every holder casts the hint_layout view to LinearLayout, so in each inflated layout the view
     * with that id must be a LinearLayout, or the cast throws ClassCastException.
     */
    static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public LinearLayout layout;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.hint_text);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    static class TextUrlViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView url;
        public LinearLayout layout;

        public TextUrlViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.hint_text);
            url = (TextView) itemView.findViewById(R.id.hint_url);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    static class TextDescriptionViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextView description;
        public LinearLayout layout;

        public TextDescriptionViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.hint_text);
            description = (TextView) itemView.findViewById(R.id.hint_description);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    /**
     * Picture and video holders look up the same view ids and hold the same fields; they differ
     * only in the layout they are inflated from and in how onBindViewHolder fills them.
     */
    static class PictureViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView picture;
        public TextView text;
        public TextView description;
        public LinearLayout layout;

        public PictureViewHolder(View itemView) {
            super(itemView);
            picture = (RoundedImageView) itemView.findViewById(R.id.hint_pic);
            text = (TextView) itemView.findViewById(R.id.hint_text);
            description = (TextView) itemView.findViewById(R.id.hint_description);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView picture;
        public TextView text;
        public TextView description;
        public LinearLayout layout;

        public VideoViewHolder(View itemView) {
            super(itemView);
            picture = (RoundedImageView) itemView.findViewById(R.id.hint_pic);
            text = (TextView) itemView.findViewById(R.id.hint_text);
            description = (TextView) itemView.findViewById(R.id.hint_description);
            layout = (LinearLayout) itemView.findViewById(R.id.hint_layout);
        }
    }

    /**
     * Keyword category ids are used directly as view types, so these values must stay equal to the
     * category ids carried by the data.
     */
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_TEXT_URL = 2;
    public static final int TYPE_TEXT_URL_DESCRIPTION = 3;
    public static final int TYPE_TEXT_URL_DESCRIPTION_PIC = 4;
    public static final int TYPE_VIDEO_URL_DESCRIPTION_PIC = 5;

}
