/*
 * Binds short-video items into pages that each play one video with a Pili texture-view player.
 * Each bind loads the cover and author photo with Glide, sets the like and collect icons and
 * counts, and gives the player a URL whose file name is encoded. The player is also tagged with
 * its position and set to loop. The holder sets up the player once: options, aspect ratio, volume
 * from the music stream, buffering indicator and tap-to-pause. onCreateViewHolder must store the
 * context before building a holder, because the holder's constructor and its back button both read
 * that field.
 */
package com.telnenia.xningmedia.module.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnenia.xningmedia.R;
import com.telnenia.xningmedia.module.index.bean.ShortVideoListBean;
import com.telnenia.xningmedia.utils.VideoUtil;
import com.telnenia.xningmedia.widget.CircleImageView;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class NewShortVideoListAdapter extends RecyclerView.Adapter<NewShortVideoListAdapter.ViewHolder> {

    private List<ShortVideoListBean.DataBean> mItemList;
    /**
     * Set from the parent in onCreateViewHolder and read by the inner ViewHolder. The back button
     * casts it to Activity, so the list must sit inside an Activity.
     */
    Context context;
    private boolean isMyVideo;//是否是我的视频列表

    public NewShortVideoListAdapter(List<ShortVideoListBean.DataBean> itemList, boolean isMyVideo) {
        mItemList = itemList;
        this.isMyVideo = isMyVideo;
    }

    @Override
    public NewShortVideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_short_video, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        ShortVideoListBean.DataBean dataBean = mItemList.get(position);

        // Kept on the holder so the URL built below comes from the path of the item this holder
        // currently shows.
        holder.videoPath = dataBean.getVideoUrl();
        holder.coverPath = dataBean.getPreviewPath();

        Glide.with(context).load(holder.coverPath).into(holder.coverImage);
        Glide.with(context).load(dataBean.getHeadPhoto()).into(holder.userPhoto);

        //点赞
        switch (dataBean.getLikeState()) {
            // Any value other than 0 or 1 leaves the icon this recycled holder showed for its
            // previous item.
            case 0://未点赞
                holder.praiseIV.setImageResource(R.mipmap.btn_love_pre);
                break;
            case 1://点赞
                holder.praiseIV.setImageResource(R.mipmap.btn_love_pre_color);
                break;
        }

        //收藏
        switch (dataBean.getCollectState())  {

            // As with likes, any other value keeps the previous item's icon.
            case 0://0:未收藏
                holder.collectionIV.setImageResource(R.mipmap.video_collection);
                break;
            case 1://1:收藏
                holder.collectionIV.setImageResource(R.mipmap.video_collection_click);
                break;
        }


        // Concatenating with an empty string turns the count into text before it is shown.
        holder.praiseNub.setText(dataBean.getVideoLikes() + "");
        holder.collectionNub.setText(dataBean.getVideoCollects() + "");
        holder.nameText.setText(dataBean.getNickname()); //作者（用户名）
        holder.detailText.setText(dataBean.getVideoDesc());  //视频描述

        // Only the file name after the last '/' is URL-encoded, and the scheme, host and
        // directories (with that '/') stay literal.
        String fileName = holder.videoPath.substring(holder.videoPath.lastIndexOf("/") + 1);
        String pathPrefix = holder.videoPath.substring(0, holder.videoPath.lastIndexOf("/") + 1);


        // If encoding throws, this stays empty and the player gets only the prefix.
        String encode = "";
        try {
            encode = URLEncoder.encode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        holder.videoView.setVideoPath(pathPrefix + encode);

        // Keeps the adapter position on the player view so it can be read back from the view
        // itself.
        holder.videoView.setTag(Integer.valueOf(position)); //记录条目位置
        holder.videoView.setLooping(true);
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        PLVideoTextureView videoView;
        ImageView coverImage;
        TextView nameText;
        TextView detailText;
        ImageButton pausePlayImage;
        View holderRootView;
        View topView;
        String videoPath;
        String coverPath;
        ImageView back;
        CircleImageView userPhoto;  //用户头像
        ImageView praiseIV; //点赞
        TextView praiseNub; //点赞数量
        ImageView collectionIV; //收藏
        TextView collectionNub;  //收藏数量
        LinearLayout rightButton;

        public ViewHolder(View view) {
            super(view);
            holderRootView = view;
            videoView = (PLVideoTextureView) holderRootView.findViewById(R.id.video_texture_view);
            coverImage = (ImageView) holderRootView.findViewById(R.id.cover_image);
            nameText = (TextView) holderRootView.findViewById(R.id.name_text);
            detailText = (TextView) holderRootView.findViewById(R.id.detail_text);
            pausePlayImage = (ImageButton) holderRootView.findViewById(R.id.image_pause_play);
            topView = holderRootView.findViewById(R.id.top_view);
            back = (ImageView) view.findViewById(R.id.back);
            userPhoto = (CircleImageView) view.findViewById(R.id.userPhoto);
            praiseIV = (ImageView) view.findViewById(R.id.praise);
            praiseNub = (TextView) view.findViewById(R.id.praiseNub);
            collectionIV = (ImageView) view.findViewById(R.id.collection);
            collectionNub = (TextView) view.findViewById(R.id.collectionNub);

            // Done once per holder, not on each bind, so recycled holders keep these settings.
            videoView.setAVOptions(VideoUtil.createAVOptions());
            videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_FIT_PARENT);

            //获取声音服务
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            //获取当前音量
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Volume is read once when the holder is built. A level of 9 gives 0.6 on both
            // channels, and later volume changes don't reach existing holders.
            videoView.setVolume(volume / 15f, volume / 15f);

            rightButton = (LinearLayout) view.findViewById(R.id.rightButton);

            // Read once at construction, so every holder of one adapter hides or keeps this button
            // alike.
            if (isMyVideo) {
                rightButton.setVisibility(View.GONE);
            }

            View loadingView = holderRootView.findViewById(R.id.loading_view);
            videoView.setBufferingIndicator(loadingView);

            // A tap on the top view toggles playback. The pause icon shows only while the video is
            // paused.
            topView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        pausePlayImage.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        pausePlayImage.setVisibility(View.GONE);
                    }
                }
            });

            // Closes the host screen, relying on the context being an Activity.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) context).finish();
                }
            });

        }
    }
}
