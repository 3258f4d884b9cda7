/*
 * Shows a RecyclerView of past search keywords with a single layout for every row. Each row binds
 * the keyword text of a SearchKeywordRecordEntity and gets a KeywordHistoryClickListener built
 * from this adapter and the row's position. The adapter keeps its own ArrayList, which it fills by
 * copying from the constructor argument and from replaceKeywords.
 */
package com.dalterix.whatbuytoday.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.entity.SearchKeywordRecordEntity;

import app.ui.listener.KeywordHistoryClickListener;

import java.util.ArrayList;
import java.util.List;

public class KeywordHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int viewType;
    /**
     * The adapter owns this list: entries are copied in, so later changes to the caller's list do
     * not show here.
     */
    public List<SearchKeywordRecordEntity> keywords = new ArrayList<>();
    public HistoryItemClickListener clickListener;

    public KeywordHistoryAdapter(List<SearchKeywordRecordEntity> keywords) {
        if (keywords != null) {
            this.keywords.addAll(keywords);
        }
    }

    public static HistoryItemClickListener getClickListenerOf(KeywordHistoryAdapter adapter) {
        return adapter.clickListener;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row is created as a HistoryViewHolder, so this cast holds at every position;
        // entries are not null-checked, so a null entry throws NullPointerException at getKeyword.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        SearchKeywordRecordEntity keyword = keywords.get(position);
        viewHolder.keyword.setText(keyword.getKeyword());
        // Any background the row's text view had is removed each time the row is bound.
        viewHolder.keyword.setBackground(null);
        // The listener captures the position at bind time, and a new one replaces the old on every
        // rebind.
        viewHolder.itemLayout.setOnClickListener(new KeywordHistoryClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword_history, parent, false);
        return new HistoryViewHolder(view);
    }

    /**
     * 设置点击监听
     */
    public void setClickListener(HistoryItemClickListener historyItemClickListener) {
        this.clickListener = historyItemClickListener;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView keyword;

        public HistoryViewHolder(View view) {
            super(view);
            itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            keyword = (TextView) view.findViewById(R.id.keyword);
        }
    }

    public HistoryItemClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The receiver gets only the row position; the matching entry is
     * getKeywordList().get(position).
     */
    public interface HistoryItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 替换关键字
     */
    public void replaceKeywords(List<SearchKeywordRecordEntity> keywords) {
        // A null argument changes nothing. No notification is sent here, unlike clearKeywords, so
        // the rows on screen update only after a separate notify call.
        if (keywords != null) {
            this.keywords.clear();
            this.keywords.addAll(keywords);
        }
    }

    /**
     * 获取关键字列表
     */
    public List<SearchKeywordRecordEntity> getKeywordList() {
        return keywords;
    }

    /**
     * 清空关键字
     */
    public void clearKeywords() {
        // Empties the adapter's own copy, then redraws through a full data-set change.
        keywords.clear();
        notifyDataSetChanged();
    }
}
