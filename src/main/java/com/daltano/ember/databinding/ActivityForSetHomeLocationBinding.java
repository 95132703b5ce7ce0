/*
 * Gives typed access to the sixteen views of the activity_for_set_home_location layout: two
 * ConstraintLayout containers, five InputEditText fields, a LoadingBtn, a RelativeLayout footer,
 * an XRecyclerView, a ScrollView, three TextView items and two plain View elements. Unlike the two
 * select screens, the root container is one of the public fields here. An instance comes from an
 * inflate overload or from bind on an already-inflated tree. ActivityForSetHomeLocationBindingImpl
 * casts each looked-up view to the project widget type it expects and passes it to the protected
 * constructor.
 */
package com.daltano.ember.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.R;
import com.daltano.ember.view.LoadingBtn;
import com.daltano.ember.views.widget.InputEditText;
import com.daltano.ember.views.xrecycler.XRecyclerView;

public abstract class ActivityForSetHomeLocationBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and is non-null only while the layout
   * keeps a view with that id and type.
   */
  @NonNull
  public final ConstraintLayout clBtnContainerForHomeLocation;

  /**
   * The subclass fills this field with the root of the inflated tree (slot 0), not with a view
   * looked up by id.
   */
  @NonNull
  public final ConstraintLayout clPageContainerForHomeLocation;

  @NonNull
  public final InputEditText etAddressForHomeLocation;

  @NonNull
  public final InputEditText etCityForHomeLocation;

  @NonNull
  public final InputEditText etCountryForHomeLocation;

  @NonNull
  public final InputEditText etCountyForHomeLocation;

  @NonNull
  public final InputEditText etSearchInputForHomeLocation;

  @NonNull
  public final LoadingBtn lbSaveBtnForHomeLocation;

  @NonNull
  public final RelativeLayout rlFooterForSearchItem;

  @NonNull
  public final XRecyclerView rvSearchAddressContainerForHomeLocation;

  @NonNull
  public final ScrollView svContentContainerForHomeLocation;

  @NonNull
  public final TextView tvGuideRemindForHomeLocation;

  @NonNull
  public final TextView tvRemind1ForSearchAddress;

  @NonNull
  public final TextView tvSetupLaterBtnForHomeLocation;

  /**
   * These two fields are typed as plain View, so any view class in the layout passes the
   * subclass's cast.
   */
  @NonNull
  public final View vInputDividerForHomeLocation;

  @NonNull
  public final View vSearchInputPlaceHolderForHomeLocation;

  /**
   * Parameters are ordered alphabetically by field name. The subclass must cast its slots in
   * exactly this order, or views end up in the wrong fields.
   */
  protected ActivityForSetHomeLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBtnContainerForHomeLocation,
      ConstraintLayout clPageContainerForHomeLocation, InputEditText etAddressForHomeLocation,
      InputEditText etCityForHomeLocation, InputEditText etCountryForHomeLocation,
      InputEditText etCountyForHomeLocation, InputEditText etSearchInputForHomeLocation,
      LoadingBtn lbSaveBtnForHomeLocation, RelativeLayout rlFooterForSearchItem,
      XRecyclerView rvSearchAddressContainerForHomeLocation,
      ScrollView svContentContainerForHomeLocation, TextView tvGuideRemindForHomeLocation,
      TextView tvRemind1ForSearchAddress, TextView tvSetupLaterBtnForHomeLocation,
      View vInputDividerForHomeLocation, View vSearchInputPlaceHolderForHomeLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtnContainerForHomeLocation = clBtnContainerForHomeLocation;
    this.clPageContainerForHomeLocation = clPageContainerForHomeLocation;
    this.etAddressForHomeLocation = etAddressForHomeLocation;
    this.etCityForHomeLocation = etCityForHomeLocation;
    this.etCountryForHomeLocation = etCountryForHomeLocation;
    this.etCountyForHomeLocation = etCountyForHomeLocation;
    this.etSearchInputForHomeLocation = etSearchInputForHomeLocation;
    this.lbSaveBtnForHomeLocation = lbSaveBtnForHomeLocation;
    this.rlFooterForSearchItem = rlFooterForSearchItem;
    this.rvSearchAddressContainerForHomeLocation = rvSearchAddressContainerForHomeLocation;
    this.svContentContainerForHomeLocation = svContentContainerForHomeLocation;
    this.tvGuideRemindForHomeLocation = tvGuideRemindForHomeLocation;
    this.tvRemind1ForSearchAddress = tvRemind1ForSearchAddress;
    this.tvSetupLaterBtnForHomeLocation = tvSetupLaterBtnForHomeLocation;
    this.vInputDividerForHomeLocation = vInputDividerForHomeLocation;
    this.vSearchInputPlaceHolderForHomeLocation = vSearchInputPlaceHolderForHomeLocation;
  }

  @NonNull
  public static ActivityForSetHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null when the app has set none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityForSetHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Follows LayoutInflater semantics: attachToRoot true adds the tree to root, false lets root
    // only supply layout parameters, and a null root does neither.
    return ViewDataBinding.<ActivityForSetHomeLocationBinding>inflateInternal(inflater, R.layout.activity_for_set_home_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForSetHomeLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the parentless overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityForSetHomeLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root has no container layout parameters until the
    // caller adds it to one.
    return ViewDataBinding.<ActivityForSetHomeLocationBinding>inflateInternal(inflater, R.layout.activity_for_set_home_location, null, false, component);
  }

  public static ActivityForSetHomeLocationBinding bind(@NonNull View view) {
    // Wraps an existing tree from activity_for_set_home_location instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityForSetHomeLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The Object first argument makes this resolve to the inherited ViewDataBinding.bind(Object,
    // View, int) rather than this class's own overload.
    return (ActivityForSetHomeLocationBinding)bind(component, view, R.layout.activity_for_set_home_location);
  }
}
