/*
 * Lets the user edit a home's name. initData reads the Home from the intent, and initUi shows its
 * name in the toolbar title and prefills the text field with it. Leaving the screen, by back press
 * or the keyboard's Done action, submits the trimmed text to GlobalViewModel, then closes. The
 * title is rebuilt whenever GlobalViewModel delivers a rename result for a home.
 */
package com.daltano.ember.ui.sidemenu;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.databinding.ActivityForRenameHomeBinding;
import com.daltano.ember.utils.FormatUtil;
import com.daltano.ember.utils.FormatVerify;

public class ActivityForRenameHome extends BaseActivity<BaseViewModel, ActivityForRenameHomeBinding> {

    private Home home;

    @Override
    protected void initData() {
        super.initData();

        setDarkStatusBar(false);

        // initUi and onBackPressed both read this home's name, and onBackPressed also reads its
        // gateway id, so they depend on this extra having been set by the caller.
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
    }

    @Override
    protected void initUi() {
        super.initUi();

        // The formatted title string is passed together with the home name, so FormatUtil gets
        // both the full text and the name segment, styled with white at size 12.
        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.hn_text_for_title, home.getName()),
                getResources().getColor(R.color.ac_ffffff), 12, home.getName()));

        setLeft1Content(null, R.drawable.selector_for_white_back_icon);

        setToolBarColor(getResources().getColor(R.color.ac_555555));

        String name = home.getName();
        mBinding.etNewNameForHomeName.setText(name);
        // The cursor goes to the end of the prefilled name, so typing appends to it instead of
        // inserting at the start.
        mBinding.etNewNameForHomeName.setSelection(mBinding.etNewNameForHomeName.getText().length());
        mBinding.etNewNameForHomeName.requestFocus();

        FormatVerify.removeEmoji(mBinding.etNewNameForHomeName, 20);
    }

    @Override
    protected void clickResponse(View v) {

    }

    @Override
    protected void subscribeEvents() {
        GlobalViewModel.getInstance().setTag(getClass()).getResetHomeNameResult(new Observer<Home>() {
            @Override
            public void onChanged(Home home) {
                // Results can arrive after the screen has closed; activityIsLive stops the title
                // from being touched then, and a null result is ignored.
                if (home != null && activityIsLive) {
                    String title = getResources().getString(R.string.hn_text_for_title, home.getName());
                    setTitle(FormatUtil.changeTextSizeAndColor(title,
                            getResources().getColor(R.color.ac_ffffff), 12, home.getName()));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        String newName = mBinding.etNewNameForHomeName.getText().toString().trim();
        // A request is sent only for a real change. For example, with the name "Home A", input "
        // Home A " trims to "Home A", which is equal, so nothing is sent; blank input is dropped
        // too.
        if (!TextUtils.isEmpty(newName) && !newName.equals(home.getName())) {
            GlobalViewModel.getInstance().resetHomeName(home.getGatewayid(), newName);
        }

        // The screen closes whether or not a rename was sent.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_rename_home;
    }

    @Override
    protected void initListener() {
        mBinding.etNewNameForHomeName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onBackPressed();
                }
                // True is returned for every action, not only Done, so every editor action is
                // consumed here.
                return true;
            }
        });
    }

}
