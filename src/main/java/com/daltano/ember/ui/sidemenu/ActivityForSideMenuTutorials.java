/*
 * Builds a support screen whose tutorial pages sit in a ViewPager, choosing the pages from the
 * launching intent's action. Coming from settings, it creates three FragmentForTutorials pages and
 * shows a radio header for switching between them. Coming from a device, it creates one page for
 * the home's device type and hides that header. The adapter reads tutorialFragmentList for both
 * count and items, and two listeners keep the radio group and the pager in step. Activity results
 * go to the fragment on the visible page, and the help link opens the contact screen with the same
 * home.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.imllistener.CommonOnPageChangeListener;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.databinding.ActivityForSideMenuCommonSupportBinding;

import java.util.ArrayList;
import java.util.List;

public class ActivityForSideMenuTutorials extends BaseActivity<BaseViewModel, ActivityForSideMenuCommonSupportBinding> {

    /**
     * Pages in pager order, read by getItem and getCount; instantiateItem overwrites each entry
     * with the fragment actually attached, so index i matches pager position i.
     */
    private List<FragmentForTutorials> tutorialFragmentList = new ArrayList<>();
    /**
     * Taken from the intent under the home key and may be null; it is read only for the device
     * type and to pass on to the contact screen.
     */
    private Home home;


    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        showTitleDivider(false);
        String action = getIntent().getAction();
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        // The settings entry adds type codes 1, 2 and 4 in that order, matching the radio buttons
        // for positions 0, 1 and 2; any other action leaves the list empty, so the pager has zero
        // pages.
        if ("com.daltano.ember.action.ACTION_FOR_FROM_SETTING".equals(action)) {
            tutorialFragmentList.add(FragmentForTutorials.newInstance(1, action));
            tutorialFragmentList.add(FragmentForTutorials.newInstance(2, action));
            tutorialFragmentList.add(FragmentForTutorials.newInstance(4, action));
            mBinding.ildSupportHeader.rlTopContainerForSupport.setVisibility(View.VISIBLE);
        } else if ("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE".equals(action)) {
            // Falls back to type 1 when no home was passed; the header is hidden because this
            // branch yields a single page.
            int deviceType = 1;
            if (home != null) {
                deviceType = home.getRealDeviceType();
            }
            tutorialFragmentList.add(FragmentForTutorials.newInstance(deviceType, action));
            mBinding.ildSupportHeader.rlTopContainerForSupport.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.tls_text_for_title);
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_a447a8));
        setCenterBg(R.color.ac_f6f6f6);

        // An empty StateListDrawable has no states to draw, so each radio button loses its default
        // check mark.
        mBinding.ildSupportHeader.rbPsTypeForSupport.setButtonDrawable(new StateListDrawable());
        mBinding.ildSupportHeader.rbSsTypeForSupport.setButtonDrawable(new StateListDrawable());
        mBinding.ildSupportHeader.rbGw04TypeForSupport.setButtonDrawable(new StateListDrawable());

        // getCount reads tutorialFragmentList, so the list must already be filled when the adapter
        // is attached here.
        mBinding.vpContentContainerForSupport.setAdapter(new VpAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected void initListener() {
        mBinding.tvNeedMoreHelpForSupport.setOnClickListener(this);
        mBinding.ildSupportHeader.rgTypeContainerForSupport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio id maps to one fixed page index, 0 to 2, matching the order the
                // settings branch added the fragments.
                switch (checkedId) {
                    case R.id.rb_ps_type_for_support:
                        mBinding.vpContentContainerForSupport.setCurrentItem(0);
                        break;
                    case R.id.rb_ss_type_for_support:
                        mBinding.vpContentContainerForSupport.setCurrentItem(1);
                        break;
                    case R.id.rb_gw04_type_for_support:
                        mBinding.vpContentContainerForSupport.setCurrentItem(2);
                        break;
                }
            }
        });
        mBinding.vpContentContainerForSupport.addOnPageChangeListener(new CommonOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position == 0) {
                    mBinding.ildSupportHeader.rbPsTypeForSupport.setChecked(true);
                } else if (position == 1) {
                    mBinding.ildSupportHeader.rbSsTypeForSupport.setChecked(true);
                } else if (position == 2) {
                    mBinding.ildSupportHeader.rbGw04TypeForSupport.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the visible page gets the result, which depends on instantiateItem
        // having stored the attached instance at that index.
        tutorialFragmentList.get(mBinding.vpContentContainerForSupport.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.tvNeedMoreHelpForSupport) {
            Intent intent = new Intent(this, ActivityForContactUs.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_side_menu_common_support;
    }

    private class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tutorialFragmentList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // FragmentPagerAdapter may reuse a fragment it finds in the FragmentManager, for
            // example after recreation, instead of calling getItem, so the list entry is swapped
            // for it to keep result forwarding aimed at the live fragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            tutorialFragmentList.set(position, (FragmentForTutorials) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return tutorialFragmentList.size();
        }
    }
}
