/*
 * Shows the setback controls for one zone and sends the chosen setback temperature when the apply
 * button is pressed. A tap first checks whether the zone is offline on device types 2 and 3, and
 * in that case offers a help page instead. Otherwise the button starts loading and the view model
 * reloads the user's access. The access observer sends the setback only when that access allows
 * boost, and the setback result observers end the button's loading. SetbackOptions reports the
 * picked temperature into a field that the access observer later reads.
 */
package com.daltano.ember.ui.detailandcontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseFragment;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.PopForCommonRemind;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.HomeDetail;
import com.daltano.ember.data.entity.UserAccess;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.utils.LogUtil;
import com.daltano.ember.databinding.FragmentForSetbackBinding;
import com.daltano.ember.ui.sidemenu.ActivityForSideMenuFaqs;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.viewmodel.SetbackViewModel;

public class FragmentForSetback extends BaseFragment<SetbackViewModel, FragmentForSetbackBinding> {
  private Zone selectedZone;
  private SetbackOptions setbackOptions;
  private Home home;
  private UserAccess      userAccess;
  /**
   * Written by the SetbackOptions callback and read when the setback is sent; initData resets it
   * to 0.
   */
  private float           selectTemp = 0;
  private PopForCommonRemind offLineRemindPop;

  /**
   * Packs the zone and home detail into arguments, which initData reads back under the same keys.
   */
  public static FragmentForSetback newInstance(Zone zone, HomeDetail detail) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("com.daltano.ember.key.KEY_FOR_ZONE", zone);
    bundle.putParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL", detail);
    FragmentForSetback fragmentForDetailSetback = new FragmentForSetback();
    fragmentForDetailSetback.setArguments(bundle);
    return fragmentForDetailSetback;
  }

  @Override
  protected void initData() {
    super.initData();
    selectedZone = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_ZONE");
    HomeDetail detail = getArguments().getParcelable("com.daltano.ember.key.KEY_FOR_HOME_DETAIL");
    home = detail.getHomes();
    userAccess = detail.getCurAccess();
    // SetbackOptions fills the binding's container with this home; initListener later hands it the
    // zone, so it must be built here first.
    setbackOptions = new SetbackOptions(getContext(),
        mBinding.llContentContainerForSetback, home);
    offLineRemindPop = new PopForCommonRemind(getActivity())
        .setTitle(getResources().getString(R.string.pop_title))
        .setContent(getResources().getString(R.string.ol_text_for_off_line_remind_1))
        .setSingleBtn(false)
        .setSureText(getResources().getString(R.string.ol_text_for_help))
        .setCancelText(getResources().getString(R.string.ol_text_for_close));
    // Paired with removeObserver in onDestroy.
    vm.addObserver();
    selectTemp = 0;
  }

  @Override
  protected void subscribeEvents() {
    vm.getSetbackResult().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean result) {
        // A null result carries no outcome, so the button is left as it is.
        if (result == null) {
          return;
        }
        // Setting a setback and cancelling one end the button's loading in the same way.
        if (result) {
          mBinding.lbApplyBtnForSetback.loadingSuccess(true);
        } else {
          mBinding.lbApplyBtnForSetback.loadingFailure();
        }
      }
    });

    vm.getCancelSetbackResult().observe(this, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean result) {
        if (result == null) {
          return;
        }
        if (result) {
          mBinding.lbApplyBtnForSetback.loadingSuccess(true);
        } else {
          mBinding.lbApplyBtnForSetback.loadingFailure();
        }
      }
    });

    vm.getLoadUserAccessResult().observe(this, new Observer<UserAccess>() {
      @Override
      public void onChanged(UserAccess userAccess) {
        // An access with an empty home user id is not used as is: only its operated action is
        // copied onto the access from the home detail, and that access is the one checked below.
        if (TextUtils.isEmpty(userAccess.getHomeuserid())) {
          FragmentForSetback.this.userAccess.setOperatedAction(userAccess.getOperatedAction());
          userAccess = FragmentForSetback.this.userAccess;
        }
        if (userAccess.isBoost()) {
          // The flag is only set when the host is ActivityForSetback.
          if (getActivity() instanceof ActivityForSetback) {
            ((ActivityForSetback) getActivity()).isOperateSetback = true;
          }
          // Sends the temperature the options' wheel shows: the zone's own until it is turned.
          vm.setbackTemp(selectedZone, selectTemp, getClass());
        } else {
          // Without boost access the loading ends as failed and the no-permission popup is shown
          // instead of a request.
          mBinding.lbApplyBtnForSetback.loadingFailure();
          errorRemindPop.initPopShow(new BasePopView.OperationPopListener(), "",
              getResources().getString(R.string.no_permission_for_operation));
        }
      }
    });

  }

  /**
   * 填充Zone的信息，热水区域时隐藏应用按钮
   */
  void updateInfo(Zone zone, boolean scrollToBoosting) {
    selectedZone = zone;
    mBinding.lbApplyBtnForSetback.setVisibility(zone.isIshotwater() ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void initListener() {
    setbackOptions.init(selectedZone, new SetbackOptions.SelectSetbackContentListener() {
      @Override
      public void onSelectSetbackTemp(float temp) {
        // Keeps the latest pick, so pressing apply sends whatever was chosen last.
        selectTemp = temp;
        LogUtil.i("setback 温度-->" + temp);
      }
    });
    // Applies the starting zone so the button's visibility is set before any later update.
    updateInfo(selectedZone, false);
    mBinding.lbApplyBtnForSetback.setOnClickListener(this);
    mBinding.lbApplyBtnForSetback.setLoadingFinishListener(new LoadingBtn
        .OnLoadingFinishListener() {
      @Override
      public void onLoadingFinish(boolean success) {
        if (!success) {
          // The popup needs an attached activity, so a failure after detach shows nothing.
          if (getActivity() != null) {
            showPop();
          }
        }
      }

      @Override
      public void onBtnRestore() {

      }
    });
  }

  @Override
  public void onDestroy() {
    // Detaches what initData attached before the base class tears down.
    vm.removeObserver();
    super.onDestroy();
  }

  @Override
  protected void clickResponse(View view) {
    if (view == mBinding.lbApplyBtnForSetback) {
      boolean isNetC = false;
      // For example, device type 2 with an offline zone gives isNetC true and no request, while
      // device type 1 never counts as offline here.
      if (home.getDeviceType() == 2 || home.getDeviceType() == 3) {
        isNetC = !selectedZone.isIsonline();
      }
      if (isNetC) {
        offLineRemindPop.initPopShow(new BasePopView.OperationPopListener() {
          @Override
          public void onSure(Object... objects) {
            super.onSure(objects);
            // The help page is opened with the home, so it can refer to this device.
            Intent intent = new Intent(getActivity(), ActivityForSideMenuFaqs.class);
            intent.setAction(
                "com.daltano.ember.action.ACTION_FOR_FROM_DEVICE");
            intent.putExtra("com.daltano.ember.key.KEY_FOR_HOME",
                home);
            startActivity(intent);
          }
        });
      } else {
        // The request continues in the access observer, which either sends the setback or fails
        // the button.
        mBinding.lbApplyBtnForSetback.startLoading(getActivity());
        vm.loadUserAccess(false, home.getGatewayid(), -1);
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_for_setback;
  }
}
