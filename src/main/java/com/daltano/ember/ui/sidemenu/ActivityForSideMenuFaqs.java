/*
 * Shows a FAQ screen as ViewPager pages of FragmentForFaq. The intent action decides the pages.
 * From settings, there are three pages (types 1, 2 and 4) and the radio-button header is visible.
 * From a device, there is one page using the home's device type and the header is hidden. The
 * radio group and the pager keep each other in sync. A two-entry topic picker, opened through
 * showTopicPop, maps its choice to topic 1 or 2 and passes it to the fragment on the current page;
 * activity results are forwarded the same way. faqFragmentList is shared with VpAdapter, which
 * swaps in the fragment instances the FragmentManager actually attaches.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.imllistener.CommonOnPageChangeListener;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.databinding.ActivityForSideMenuCommonSupportBinding;
import com.daltano.ember.views.pickerview.OptionsPickerView;
import com.daltano.ember.views.pickerview.listener.OnDismissListener;

import java.util.ArrayList;
import java.util.List;

public class ActivityForSideMenuFaqs extends BaseActivity<BaseViewModel, ActivityForSideMenuCommonSupportBinding> {

    private OptionsPickerView topicOptions;
    /**
     * Position in this list equals the pager position, so getCurrentItem() is used as an index
     * into it throughout.
     */
    private List<FragmentForFaq> faqFragmentList = new ArrayList<>();
    /**
     * Order matters: index 0 is the app topic and index 1 the hardware topic. This matches the 0→1
     * and 1→2 mappings in onOptionsSelect and showTopicPop.
     */
    private List<String> typeList = new ArrayList<>();

    private Home home;

    @Override
    protected void initData() {
        super.initData();

        setDarkStatusBar(false);
        showTitleDivider(false);

        String action = getIntent().getAction();
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");

        typeList.add(getResources().getString(R.string.faq_text_for_app));
        typeList.add(getResources().getString(R.string.faq_text_for_hardware));

        // Calling equals on the literal copes with an intent that has no action. For an action
        // matching neither branch, no page is added and the header visibility is left as laid out.
        if ("com.daltano.ember.action.ACTION_FOR_FROM_SETTING".equals(action)) {
            faqFragmentList.add(FragmentForFaq.newInstance(1, action));
            faqFragmentList.add(FragmentForFaq.newInstance(2, action));
            faqFragmentList.add(FragmentForFaq.newInstance(4, action));

            mBinding.ildSupportHeader.rlTopContainerForSupport.setVisibility(View.VISIBLE);
        } else if ("com.daltano.ember.action.ACTION_FOR_FROM_DEVICE".equals(action)) {
            // Falls back to device type 1 when no home was passed.
            int deviceType = 1;
            if (home != null) {
                deviceType = home.getRealDeviceType();
            }

            faqFragmentList.add(FragmentForFaq.newInstance(deviceType, action));

            mBinding.ildSupportHeader.rlTopContainerForSupport.setVisibility(View.GONE);
        }

        topicOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View view) {
                // Converts the picker index back to a topic type: index 0 gives 1 (app) and any
                // other index gives 2 (hardware).
                selectedTopicType(option1 == 0 ? 1 : 2);
            }
        }).setLineSpacingMultiplier(1.8f)
                .setContentTextSize(17)
                .setTitleBgDrawableRes(R.drawable.fat_pickerview_top_bar_bg)
                .setTitleBgColor(-1)
                .setCancelColor(getResources().getColor(R.color.ac_555555))
                .setSubmitColor(getResources().getColor(R.color.ac_f58220))
                .setTextColorCenter(getResources().getColor(R.color.ac_f58220))
                .setLabels("", "", "")
                .build();
        // A single column filled from typeList, so option1 is the only index the select callback
        // uses.
        topicOptions.setPicker(typeList);
    }

    @Override
    protected void initUi() {
        super.initUi();

        setTitle(R.string.faq_text_for_title);

        setLeft1Content(null, R.drawable.selector_for_white_back_icon);

        setToolBarColor(getResources().getColor(R.color.ac_a447a8));

        // Empty drawables replace the radio buttons' indicators, so only the buttons' own
        // backgrounds and text show.
        mBinding.ildSupportHeader.rbPsTypeForSupport.setButtonDrawable(new StateListDrawable());
        mBinding.ildSupportHeader.rbSsTypeForSupport.setButtonDrawable(new StateListDrawable());
        mBinding.ildSupportHeader.rbGw04TypeForSupport.setButtonDrawable(new StateListDrawable());

        mBinding.vpContentContainerForSupport.setAdapter(new VpAdapter(getSupportFragmentManager()));
    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener; clickResponse below checks for this view.
        mBinding.tvNeedMoreHelpForSupport.setOnClickListener(this);

        mBinding.ildSupportHeader.rgTypeContainerForSupport.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to its page: 0, 1 and 2 in the same order as the
                // fragments added in the settings branch.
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

                // Mirrors swipes back onto the radio group. The check listener then asks for the
                // page that is already showing, so the two listeners do not keep re-triggering
                // each other.
                if (position == 0) {
                    mBinding.ildSupportHeader.rbPsTypeForSupport.setChecked(true);
                } else if (position == 1) {
                    mBinding.ildSupportHeader.rbSsTypeForSupport.setChecked(true);
                } else if (position == 2) {
                    mBinding.ildSupportHeader.rbGw04TypeForSupport.setChecked(true);
                }
            }
        });

        topicOptions.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                // Tells the fragment on the current page that the topic picker has closed,
                // matching the true set in showTopicPop.
                faqFragmentList.get(mBinding.vpContentContainerForSupport.getCurrentItem()).setTopicPopStatus(false);
            }
        });
    }

    @Override
    protected void clickResponse(View v) {
        // The home, which may be null when none was passed in, is handed on to the contact screen.
        if (v == mBinding.tvNeedMoreHelpForSupport) {
            Intent intent = new Intent(this, ActivityForContactUs.class);
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            startActivity(intent);
        }
    }

    @Override
    protected void subscribeEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_side_menu_common_support;
    }

    public void showTopicPop(int selectedTopicType) {
        // Topic 1 preselects index 0 and any other value preselects index 1, the reverse of the
        // mapping in onOptionsSelect.
        int selectIndex = selectedTopicType == 1 ? 0 : 1;
        topicOptions.setSelectOptions(selectIndex);
        topicOptions.show(true);

        faqFragmentList.get(mBinding.vpContentContainerForSupport.getCurrentItem()).setTopicPopStatus(true);
    }

    private void selectedTopicType(int selectedTopicType) {
        // The chosen topic always goes to the fragment on the page currently showing.
        faqFragmentList.get(mBinding.vpContentContainerForSupport.getCurrentItem()).selectedTopicType(selectedTopicType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded to the current page's fragment whatever its request code, so
        // fragments on other pages never receive it.
        faqFragmentList.get(mBinding.vpContentContainerForSupport.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    private class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in initData instead of creating new ones.
            return faqFragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After state restore, the FragmentManager may hand back a re-created fragment instead
            // of the one in the list. Storing it here keeps the list pointing at the attached
            // instances, so the calls made through faqFragmentList reach fragments that are on
            // screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            faqFragmentList.set(position, (FragmentForFaq) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the list, so there are three pages from settings and one from
            // a device.
            return faqFragmentList.size();
        }
    }
}
