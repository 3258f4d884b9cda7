package com.dalterix.whatbuytoday.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dalterix.whatbuytoday.MyApplication;
import com.dalterix.whatbuytoday.R;
import com.dalterix.whatbuytoday.bean.BannerBean;
import app.support.ImageOptions;
import com.youth.banner.adapter.BannerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * Banner for goods detail pages. Every page uses one layout holding both an image and a player
 * view. A banner with a video URL shows the player; otherwise it shows the picture.
 */
public class GoodsDetailBannerAdapter extends BannerAdapter<BannerBean, RecyclerView.ViewHolder> {

    public BannerClickListener clickListener;
    public List<BannerBean> banners;
    public Context context;
    public RequestOptions requestOptions;
    /**
     * One player is shared by all pages of this adapter. It is created only in the constructor and
     * is null only after releasePlayer.
     */
    public SimpleExoPlayer player;
    /**
     * The video the player was last prepared with; null until then and after setBanners.
     */
    public String preparedVideoUrl;

    class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public PlayerView playerView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.banner_pic);
            playerView = itemView.findViewById(R.id.exo_player);
        }
    }

    public GoodsDetailBannerAdapter(Context context, List<BannerBean> banners) {
        super(banners);
        this.banners = banners;
        this.context = context;
        this.requestOptions = ImageOptions.bigOptions();

        //initPlayer
        player = new SimpleExoPlayer.Builder(context).build();
    }

    /**
     * Pauses without releasing, so the same player can resume later. Does nothing once the player
     * has been released.
     */
    public void onPageChanged() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    @Override
    public void onBindView(RecyclerView.ViewHolder holder, BannerBean banner, int position, int size) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // When StringUtils.isBlank is true for the video URL, the page shows the picture and hides the player.
        if(StringUtils.isBlank(banner.getVideoUrl())){
            videoViewHolder.picture.setVisibility(View.VISIBLE);
            videoViewHolder.playerView.setVisibility(View.GONE);
            Glide.with(MyApplication.getInstance()).load(banner.getPicUrl()).apply(requestOptions).into(videoViewHolder.picture);
        }else{
            // A page bound to the shared player is kept out of recycling, so its view is never
            // handed to another position.
            holder.setIsRecyclable(false);
            videoViewHolder.picture.setVisibility(View.GONE);
            videoViewHolder.playerView.setVisibility(View.VISIBLE);
            // Every video page attaches the same player when it is bound. The player is prepared
            // only for a video it does not hold yet, so a page bound again, or the looping
            // banner's copy of it, goes on with the video instead of restarting it.
            videoViewHolder.playerView.setPlayer(player);
            if (!banner.getVideoUrl().equals(preparedVideoUrl)) {
                preparedVideoUrl = banner.getVideoUrl();
                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(context, Util.getUserAgent(context, "myExoPlayer"));
                MediaSource videoSource =
                        new ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(Uri.parse(banner.getVideoUrl()));
                player.prepare(videoSource);
            }
        }
    }

    /**
     * After this call, video pages must not be bound again. The player stays null, and only the
     * constructor creates one.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void pausePlaybackOnDetach() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    public interface BannerClickListener{
        void onItemClick(RecyclerView.ViewHolder holder, BannerBean banner);
    }
    public void setClickListener(BannerClickListener listener) {
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_detail_banner, parent, false);
        return new VideoViewHolder(view);
    }

    /**
     * Updates both the list returned by getBanners and the base adapter's data. The next video
     * page bound prepares the player again.
     */
    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
        preparedVideoUrl = null;
        setDatas(banners);
    }

    public List<BannerBean> getBanners() {
        return this.banners;
    }
}
