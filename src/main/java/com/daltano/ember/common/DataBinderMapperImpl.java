/*
 * Maps layout resource ids and view tags to this module's concrete binding classes for the data
 * binding runtime. getDataBinder turns a layout id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, and constructs the matching Impl class.
 * getLayoutId does the reverse lookup, from a tag string back to a layout id. collectDependencies
 * adds the base adapters mapper, so that mapper can resolve ids this one does not know.
 */
package com.daltano.ember.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.common.databinding.ActivityForCommonWebPageBindingImpl;
import com.daltano.ember.common.databinding.CommonListLayoutBindingImpl;
import com.daltano.ember.common.databinding.CommonPageLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYFORCOMMONWEBPAGE = 1;

  private static final int LAYOUT_COMMONLISTLAYOUT = 2;

  private static final int LAYOUT_COMMONPAGELAYOUT = 3;

  /**
   * Keyed by R.layout id with the local code as the value, and read by both getDataBinder
   * overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltano.ember.common.R.layout.activity_for_common_web_page, LAYOUT_ACTIVITYFORCOMMONWEBPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltano.ember.common.R.layout.common_list_layout, LAYOUT_COMMONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.daltano.ember.common.R.layout.common_page_layout, LAYOUT_COMMONPAGELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the common_list_layout id maps to 2, which selects the branch that expects the
    // tag "layout/common_list_layout_0". A layout from another module maps to 0 and falls through
    // to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagless view can't be checked against its layout, so the method fails here rather than
        // guess a binding class.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORCOMMONWEBPAGE: {
          // The tag has to equal the expected string exactly. Any other tag on a known layout
          // raises IllegalArgumentException, and the message includes the tag that was received.
          if("layout/activity_for_common_web_page_0".equals(tag)) {
            return new ActivityForCommonWebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_common_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONLISTLAYOUT: {
          if("layout/common_list_layout_0".equals(tag)) {
            return new CommonListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONPAGELAYOUT: {
          if("layout/common_page_layout_0".equals(tag)) {
            return new CommonPageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_page_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty view array returns null before any lookup, which also keeps views[0] from
    // being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value returned for a tag that is not in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0, since the lookup holds only _all.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Chaining the base adapters mapper lets the runtime search it for layouts and ids that this
    // mapper returns null or 0 for.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As nested holder classes, this and InnerLayoutIdLookup fill their static maps only on first
   * access, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_for_common_web_page_0", com.daltano.ember.common.R.layout.activity_for_common_web_page);
      sKeys.put("layout/common_list_layout_0", com.daltano.ember.common.R.layout.common_list_layout);
      sKeys.put("layout/common_page_layout_0", com.daltano.ember.common.R.layout.common_page_layout);
    }
  }
}
