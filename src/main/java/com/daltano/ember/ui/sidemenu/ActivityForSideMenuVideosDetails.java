/*
 * Plays one video from a list passed in the intent, full screen, starting at a chosen index and
 * moving on with wrap-around when the player asks for the next. initData reads the list and the
 * start index. initUi sets the title, starts the player with the item's picture and video paths,
 * and registers the player as an observer of this activity's lifecycle. Listeners swap the title
 * and source on "next" and show or hide a loading overlay.
 */
package com.daltano.ember.ui.sidemenu;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.data.entity.Videos;
import com.daltano.ember.data.utils.AppUtils;
import com.daltano.ember.databinding.ActivityForSideMenuVideosDetailsBinding;
import com.topband.videolib.CustomVideoView;

import java.util.List;

public class ActivityForSideMenuVideosDetails extends BaseActivity<BaseViewModel, ActivityForSideMenuVideosDetailsBinding> {

    private List<Videos> videoList;

    /**
     * Index of the video being played; it comes from the intent, 0 when absent, and onPlayNext
     * advances it.
     */
    private int playIndex;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        setToolBarShow(false);
        videoList = getIntent().getParcelableArrayListExtra("com.daltano.ember.key.KEY_FOR_VIDEOS");
        playIndex = getIntent().getIntExtra("com.daltano.ember.key.KEY_FOR_VIDEO_PLAY_INDEX", 0);
    }

    @Override
    protected void initUi() {
        super.initUi();
        getResources().getString(R.string.vds_text_for_title);
        // With no videos, nothing else is set up: no title, no player start and no lifecycle
        // observer.
        if (videoList == null || videoList.isEmpty()) {
            return;
        }
        String title = videoList.get(playIndex).getName();
        mBinding.tvTitleForVideoDetail.setText(title);

        //播放选中的视频
        Videos videos = videoList.get(playIndex);
        String path = videos.getVideoPath();
        if (Build.VERSION.SDK_INT < 21 && !TextUtils.isEmpty(path) && path.startsWith("https")) {
            path = "http" + path.substring(5);
        }
        mBinding.cvvContainerForVideoDetail.initPlayer(videos.getPicPath(), path);
        // From here the player view receives this activity's lifecycle events.
        getLifecycle().addObserver(mBinding.cvvContainerForVideoDetail);
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, so full-screen mode comes back whenever the activity
        // returns to the foreground.
        AppUtils.fullScreen(this);
    }

    @Override
    protected void initListener() {
        mBinding.ivGoBackIconForVideoDetail.setOnClickListener(this);
        mBinding.cvvContainerForVideoDetail.setOnEventListener(new CustomVideoView.OnCvEventListener() {
            @Override
            public void onPlayNext() {
                playIndex++;
                // Wraps past the last video: with 3 videos, index 2 becomes 3, which exceeds 2, so
                // it resets to 0.
                if (playIndex > videoList.size() - 1) {
                    playIndex = 0;
                }
                Videos videos = videoList.get(playIndex);
                String path = videos.getVideoPath();
                if (Build.VERSION.SDK_INT < 21 && !TextUtils.isEmpty(path) && path.startsWith("https")) {
                    path = "http" + path.substring(5);
                }
                mBinding.cvvContainerForVideoDetail.playNext(videos.getPicPath(), path);
                mBinding.tvTitleForVideoDetail.setText(videos.getName());
            }

            @Override
            public void onError() {

            }
        });
        mBinding.cvvContainerForVideoDetail.setLoadingListener(new CustomVideoView.onCvLoadingListener() {
            @Override
            public void onLoading() {
                // The overlay is visible from the player's loading callback until its dismiss
                // callback.
                mBinding.clLoadingContainerForVideoDetail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDismiss() {
                mBinding.clLoadingContainerForVideoDetail.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.ivGoBackIconForVideoDetail) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_side_menu_videos_details;
    }
}
