/*
 * Collects a feedback message and sends it through the view model, with an optional image
 * attachment. initUi pre-fills the name and email from the stored user and the product from the
 * Home extra. Image picking goes through ObtainImgHelper, which receives the activity's
 * saved-state, activity-result and permission callbacks. On send, the four text fields are checked
 * for emptiness and then for email format. The shared FeedBack object is filled, the send button
 * starts loading, and the upload runs. The view model's result drives the button's loading state,
 * and the button's finish listener then closes the screen or shows a pop-up.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.utils.AnimatorUtils;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.data.entity.FeedBack;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.User;
import com.daltano.ember.data.utils.UserInfoUtils;
import com.daltano.ember.databinding.ActivityForEmailBinding;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.FeedbackViewModel;
import com.daltano.ember.views.ucrop.util.ObtainImgHelper;
import com.topband.lib.itv.Base64Util;

import java.io.File;

/**
 * 发送邮件页面
 */
public class ActivityForFeedbackEmail extends BaseActivity<FeedbackViewModel, ActivityForEmailBinding> {
    /**
     * Created in initData; every lifecycle override below forwards to it, so it must exist before
     * any of them run.
     */
    private ObtainImgHelper obtainImgHelper;
    /**
     * One instance lives for the whole screen: the image is set or cleared as the user attaches or
     * removes it, while the text fields are copied in only when sending.
     */
    private FeedBack feedBack;
    private Home home;

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        obtainImgHelper = new ObtainImgHelper(this, false).setCutEnable(false);
        feedBack = new FeedBack();
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.el_text_for_title);
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_a447a8));
        //反馈页面展示用户的信息和当前设备的信息
        User user = UserInfoUtils.getUser();
        if (user != null) {
            mBinding.etNameValueForEmail.setText(user.getFirstname());
            // Moves the cursor to the end of the pre-filled name so typing appends, and gives the
            // name field the initial focus.
            mBinding.etNameValueForEmail.setSelection(mBinding.etNameValueForEmail.getText().length());
            mBinding.etNameValueForEmail.requestFocus();
            mBinding.etEmailValueForEmail.setText(user.getEmail());
            mBinding.etEmailValueForEmail.setSelection(mBinding.etEmailValueForEmail.getText().length());
        }
        // Without a home extra the product field stays blank, and sending then reports Product as
        // missing unless the user types one.
        if (home != null) mBinding.etProductValueForEmail.setText(home.getSysTemType());
    }

    @Override
    protected void subscribeEvents() {
        vm.getFeedbackResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    // The outcome is shown on the send button; its finish listener set in
                    // initListener decides between closing and showing the pop-up.
                    mBinding.lbSendBtnForEmail.loadingSuccess(true);
                } else {
                    mBinding.lbSendBtnForEmail.loadingFailure();
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must stay paired with onRestoreInstanceState below so the helper's saved state comes
        // back after the activity is recreated.
        obtainImgHelper.onSaveInstanceState(outState);   //保存相机拍照的图片
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        obtainImgHelper.onRestoreInstanceState(savedInstanceState);   //恢复相机拍照的图片
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the helper can handle results from the picker or camera it launched from
        // this activity.
        obtainImgHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also forwarded to the helper, which requests them while picking
        // an image.
        obtainImgHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void initListener() {
        mBinding.ivMessageBtnForEmail.setOnClickListener(this);
        mBinding.ivDeleteIconForEmail.setOnClickListener(this);
        mBinding.lbSendBtnForEmail.setOnClickListener(this);
        mBinding.lbSendBtnForEmail.setLoadingFinishListener(new LoadingBtn.OnLoadingFinishListener() {
            @Override
            public void onLoadingFinish(boolean success) {
                if (!success) {
                    // A failed send keeps the screen open with the entered data intact and shows a
                    // pop-up.
                    showPop();
                } else {
                    finish();
                }
            }

            @Override
            public void onBtnRestore() {

            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The spacer grows by the part of the keyboard height not already covered by the
                // button container. For example, a keyboard of 800 px and a container of 120 px
                // give a 680 px spacer; if the container is as tall as the keyboard or taller, the
                // spacer is left unchanged.
                int keyboardHeight = height - mBinding.clBtnContainerForEmail.getHeight();
                if (keyboardHeight > 0) {
                    ViewGroup.LayoutParams layoutParams = mBinding.vKeyboardDistanceForEmail.getLayoutParams();
                    layoutParams.height = keyboardHeight;
                    mBinding.vKeyboardDistanceForEmail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // The spacer collapses to zero whenever the keyboard hides.
                ViewGroup.LayoutParams layoutParams = mBinding.vKeyboardDistanceForEmail.getLayoutParams();
                layoutParams.height = 0;
                mBinding.vKeyboardDistanceForEmail.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    private void showRemind(String msg) {
        mBinding.tvInputRemindForEmail.setText(msg);
        // Uses the base activity's handler to animate the message in as a toast-like banner.
        AnimatorUtils.translationShowToast(mBinding.tvInputRemindForEmail, null, mHandler);
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.ivMessageBtnForEmail) {
            // The success listener is registered again on each click and replaces the previous
            // one. It fires later, once the helper delivers a picked file.
            obtainImgHelper.showPickDialog(0);
            obtainImgHelper.setImgSuccessListener(new ObtainImgHelper.GetImgSuccessListener() {
                @Override
                public void getImgSuccess(File file, int ratioIndex) {
                    Glide.with(getApplicationContext())
                            .load(file)
                            .apply(RequestOptions.centerCropTransform())
                            .into(mBinding.ivMessageBtnForEmail);
                    mBinding.ivDeleteIconForEmail.setVisibility(View.VISIBLE);
                    // The attachment is stored as a Base64 string of the file. Picking again
                    // overwrites the previous image.
                    feedBack.setImage(Base64Util.file2Base64(file.getPath()));
                }
            });

        } else if (v == mBinding.ivDeleteIconForEmail) {
            mBinding.ivDeleteIconForEmail.setVisibility(View.GONE);
            mBinding.ivMessageBtnForEmail.setImageResource(R.drawable.attachment_email_icon);
            // Resets the icon and drops the image, so a later send goes without an attachment.
            feedBack.setImage(null);
        } else if (v == mBinding.lbSendBtnForEmail) {
            /*******************需要:用户名，邮箱，产品型号，反馈内容*****************************/
            String name = mBinding.etNameValueForEmail.getText().toString().trim();
            String email = mBinding.etEmailValueForEmail.getText().toString().trim();
            String product = mBinding.etProductValueForEmail.getText().toString().trim();
            String content = mBinding.etMessageContentForEmail.getText().toString().trim();

            // Builds a list of the names of the empty fields, each followed by "/"; an empty
            // result means all four fields have text.
            String msg = "";
            if (TextUtils.isEmpty(name)) msg += ("Name" + "/");
            if (TextUtils.isEmpty(email)) msg += ("Email" + "/");
            if (TextUtils.isEmpty(product)) msg += ("Product" + "/");
            if (TextUtils.isEmpty(content)) msg += ("Message" + "/");

            if (TextUtils.isEmpty(msg)) {
                // The email format is checked only when no field is empty.
                if (!FormatVerify.isEmail(email)) {//验证邮箱
                    showRemind(getResources().getString(R.string.el_text_for_error_email));
                    mBinding.etEmailValueForEmail.requestFocus();
                } else {
                    feedBack.setName(name);
                    feedBack.setEmail(email);
                    feedBack.setProduct(product);
                    feedBack.setMessage(content);
                    // Loading starts before the upload call, so the button is already busy when
                    // the result observer reacts.
                    mBinding.lbSendBtnForEmail.startLoading(this);
                    vm.uploadFeedback(feedBack);
                }
            } else {
                // Drops the trailing slash. For example, empty name and message give
                // "Name/Message/", which becomes "Name/Message"; its split size 2 selects " are"
                // and " fields". A single missing Email gives "Email" with " is" and "field".
                msg = msg.substring(0, msg.length() - 1);
                int size = msg.split("/").length;
                //弹出错误提示框
                showRemind(getResources().getString(R.string.el_text_for_send_remind, msg + (size > 1 ? " are" : " is"),
                        size > 1 ? " fields" : "field"));
                // Focus goes to the first empty field in form order, even when several are empty.
                if (TextUtils.isEmpty(name)) mBinding.etNameValueForEmail.requestFocus();
                else if (TextUtils.isEmpty(email)) mBinding.etEmailValueForEmail.requestFocus();
                else if (TextUtils.isEmpty(product)) mBinding.etProductValueForEmail.requestFocus();
                else if (TextUtils.isEmpty(content)) mBinding.etMessageContentForEmail.requestFocus();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_email;
    }
}
