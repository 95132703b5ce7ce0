/*
 * Stand-in for com.topband.videolib.CustomVideoView (the video player view of a library that is not
 * served): a FrameLayout that hands playback to the platform's VideoView, with the platform's
 * MediaController for pause and seek. The cover picture (loaded with Glide) is shown over the video
 * until it is ready to play. As a lifecycle observer it pauses when its owner pauses and releases
 * the player when its owner is destroyed.
 */
package com.topband.videolib;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;

public class CustomVideoView extends FrameLayout implements LifecycleEventObserver {

    /** Playback events: the video played to its end, or it could not be played. */
    public interface OnCvEventListener {
        void onPlayNext();

        void onError();
    }

    /** The video starts or stops waiting for data. */
    public interface onCvLoadingListener {
        void onLoading();

        void onDismiss();
    }

    private final VideoView videoView;
    private final ImageView coverView;
    private OnCvEventListener eventListener;
    private onCvLoadingListener loadingListener;
    private boolean loading = false;

    public CustomVideoView(Context context) {
        this(context, null);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                coverView.setVisibility(View.GONE);
                dismissLoading();
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    showLoading();
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    dismissLoading();
                }
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (eventListener != null) {
                    eventListener.onPlayNext();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                dismissLoading();
                if (eventListener != null) {
                    eventListener.onError();
                }
                // Handled here, so the platform shows no dialog of its own.
                return true;
            }
        });
    }

    public void setOnEventListener(OnCvEventListener listener) {
        this.eventListener = listener;
    }

    /** A listener set while the video is already loading hears onLoading at once. */
    public void setLoadingListener(onCvLoadingListener listener) {
        this.loadingListener = listener;
        if (loading && listener != null) {
            listener.onLoading();
        }
    }

    /** Shows the cover and starts playing the video. */
    public void initPlayer(String coverUrl, String videoUrl) {
        coverView.setVisibility(View.VISIBLE);
        Glide.with(getContext()).load(coverUrl).into(coverView);
        showLoading();
        videoView.setVideoURI(Uri.parse(videoUrl == null ? "" : videoUrl));
        videoView.start();
    }

    /** Stops the current video and plays another one the same way. */
    public void playNext(String coverUrl, String videoUrl) {
        videoView.stopPlayback();
        initPlayer(coverUrl, videoUrl);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            videoView.pause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            videoView.stopPlayback();
            source.getLifecycle().removeObserver(this);
        }
    }

    private void showLoading() {
        loading = true;
        if (loadingListener != null) {
            loadingListener.onLoading();
        }
    }

    private void dismissLoading() {
        loading = false;
        if (loadingListener != null) {
            loadingListener.onDismiss();
        }
    }
}
