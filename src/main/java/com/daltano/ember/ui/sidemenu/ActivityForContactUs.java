/*
 * Shows contact details for a home: entries loaded by the view model fill a list, and a phone
 * number tapped in a row opens the dialer. The phone header expands or collapses the phone
 * section, and the email entry opens the feedback email screen with the same home. The observer
 * refills the adapter's own list and then notifies the adapter.
 */
package com.daltano.ember.ui.sidemenu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForContactUs;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.utils.DensityUtil;
import com.daltano.ember.data.entity.ContactInfo;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.databinding.ActivityForContactUsBinding;
import com.daltano.ember.viewmodel.ContactUsViewModel;

import java.util.ArrayList;

/**
 * 联系我们
 *
 */
public class ActivityForContactUs extends BaseActivity<ContactUsViewModel, ActivityForContactUsBinding> {
    private Home home;
    /**
     * This list is shared with the adapter by reference, so the observer clears and refills it
     * instead of assigning a new list, which the adapter would never see.
     */
    private ArrayList<ContactInfo> contactInfoList = new ArrayList<>();
    private AdapterForContactUs contactUsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_contact_us;
    }

    @Override
    protected void initData() {
        super.initData();
        setDarkStatusBar(false);
        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");
        vm.loadContactUsInfo();
    }

    @Override
    protected void initUi() {
        super.initUi();
        setTitle(R.string.cu_text_for_title);
        setLeft1Content(null, R.drawable.selector_for_white_back_icon);
        setToolBarColor(getResources().getColor(R.color.ac_a447a8));
        showTitleDivider(true);
        contactUsAdapter = new AdapterForContactUs(this, contactInfoList);
        mBinding.rvContactInfoContainerForContactUs.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvContactInfoContainerForContactUs.setAdapter(contactUsAdapter);
    }

    @Override
    protected void subscribeEvents() {
        vm.getContactInfoResult().observe(this, new Observer<ArrayList<ContactInfo>>() {
            @Override
            public void onChanged(ArrayList<ContactInfo> contactInfos) {
                contactInfoList.clear();
                contactInfoList.addAll(contactInfos);
                // Above three entries the list gets a fixed height of 156dp and scrolls inside it;
                // with three or fewer entries it wraps its content. For example, 4 entries give
                // 156dp and 3 entries wrap.
                if (contactInfos.size() > 3) {
                    mBinding.rvContactInfoContainerForContactUs.getLayoutParams().height = DensityUtil.dip2px(ActivityForContactUs.this, 156);
                } else {
                    mBinding.rvContactInfoContainerForContactUs.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                contactUsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        mBinding.tvPhoneForContactUs.setOnClickListener(this);
        mBinding.tvEmailForContactUs.setOnClickListener(this);
        // Only the phone value view is registered for item clicks, and the id is checked again
        // before dialing.
        contactUsAdapter.setOnRvViewInItemClickListener(new BaseRvAdapter.OnRvViewInItemClickListener() {
            @Override
            public void onViewInItemClick(View view, int position) {
                if (view.getId() == R.id.tv_phone_value_for_contact_us) {
                    // The number is taken from the tapped view's text and trimmed before it is put
                    // into the tel URI.
                    String phoneValue = ((TextView) view).getText().toString().trim();
                    callPhone(phoneValue);
                }
            }
        }, R.id.tv_phone_value_for_contact_us);
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call
        // itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void clickResponse(View v) {
        if (v == mBinding.tvPhoneForContactUs) {
            // The header's selected state records whether the phone section is open, so each tap
            // flips both the header and the section.
            if (mBinding.tvPhoneForContactUs.isSelected()) {
                mBinding.tvPhoneForContactUs.setSelected(false);
                mBinding.clPhoneContentForContactUs.setVisibility(View.GONE);
            } else {
                mBinding.tvPhoneForContactUs.setSelected(true);
                mBinding.clPhoneContentForContactUs.setVisibility(View.VISIBLE);
            }
        } else if (v == mBinding.tvEmailForContactUs) {
            Intent intent = new Intent(this, ActivityForFeedbackEmail.class);
            // The home received from the launching intent is passed on under the same key.
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME", home);
            skipTo(intent);
        }
    }
}
