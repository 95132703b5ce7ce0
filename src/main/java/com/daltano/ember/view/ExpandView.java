/*
 * Collapsible settings row that, from an integer attribute, inflates either a switch layout or a
 * seek-bar layout and binds title, value text, arrow icon and expandable area from it. Expanded
 * state is kept as the arrow icon's selected flag: showExpand sets it, swaps the value text for
 * the expandable area, and getSelected reads it back. Switch and seek-bar methods delegate to
 * whichever widget the chosen layout provides.
 */
package com.daltano.ember.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltano.ember.R;
import com.daltano.ember.commom.imllistener.CommonSeekBarChangeListener;

public class ExpandView extends ConstraintLayout {

  private Context mContext;
  private TextView tvMenuTitle;
  private TextView tvMenuValue;
  private ImageView ivMenuEnter;
  private TextView tvExpandRemind;
  private ConstraintLayout clExpand;
  private Switch mSwitch;
  private SeekBar mSeekbar;


  public ExpandView(Context context) {
    this(context, null);
    mContext = context;
  }

  public ExpandView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
    mContext = context;
  }

  public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    loadView(context, attrs, defStyleAttr);
  }

  private void loadView(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray array =
        getContext().obtainStyledAttributes(attrs, R.styleable.expandView, defStyleAttr, 0);
    // A type of 1, the default, picks the switch layout; any other value picks the seek-bar layout
    // and leaves the other widget null, so the switch methods need type 1 and the seek-bar methods
    // any other type.
    int type = array.getInteger(1, 1);
    if (type == 1) {
      View view = LayoutInflater.from(context).inflate(R.layout.layout_expand_view_for_switch, this);
      tvMenuTitle = view.findViewById(R.id.tv_switch_menu_title);
      tvMenuValue = view.findViewById(R.id.tv_switch_menu_value);
      tvExpandRemind = view.findViewById(R.id.tv_switch_expand_remind);
      ivMenuEnter = view.findViewById(R.id.iv_switch_menu_enter_icon);
      clExpand = view.findViewById(R.id.ll_expand_for_switch);
      mSwitch = view.findViewById(R.id.switch_expand);
    } else {
      View view = LayoutInflater.from(context).inflate(R.layout.layout_expand_view_for_seekbar, this);
      tvMenuTitle = view.findViewById(R.id.tv_seekbar_menu_title);
      tvMenuValue = view.findViewById(R.id.tv_seekbar_menu_value);
      tvExpandRemind = view.findViewById(R.id.tv_seekbar_expand_remind);
      ivMenuEnter = view.findViewById(R.id.iv_seekbar_menu_enter_icon);
      clExpand = view.findViewById(R.id.ll_expand_for_seekbar);
      mSeekbar = view.findViewById(R.id.sb_expand);
    }
    // Title text, its left drawable and the remind text come from the styleable by index and apply
    // to both layouts.
    tvMenuTitle.setText(array.getString(3));
    tvMenuTitle.setCompoundDrawablesWithIntrinsicBounds(array.getDrawable(2), null, null, null);
    tvExpandRemind.setText(array.getString(0));
    array.recycle();
  }

  /** 获取展开状态 */
  public boolean getSelected() {
    // Returns the expanded state stored on the arrow icon, not this view's own selected flag.
    return ivMenuEnter.isSelected();
  }


  /** 设置展开显示or隐藏 */
  public void showExpand(boolean show) {
    ivMenuEnter.setSelected(show);
    // Expanded shows the area and hides the value summary; collapsed does the reverse.
    tvMenuValue.setVisibility(show ? GONE : VISIBLE);
    clExpand.setVisibility(show ? VISIBLE : GONE);
  }

  /** 设置显示的值 */
  public void setValue(int resId) {
    // Resolves the string resource through the stored context before showing it.
    tvMenuValue.setText(mContext.getString(resId));
  }

  /** 设置显示的值 */
  public void setValue(String value) {
    tvMenuValue.setText(value);
  }

  /** 设置switch开关 */
  public void setSwitchCheck(boolean is) {
    mSwitch.setChecked(is);
  }

  /** 设置switch状态监听 */
  public void setSwitchOnCheckChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    mSwitch.setOnCheckedChangeListener(listener);
  }

  /** 设置switch触摸监听 */
  public void setSwitchOnTouchListener(OnTouchListener listener) {
    mSwitch.setOnTouchListener(listener);
  }

  /** 设置seekbar */
  public void setSeekbarProgress(int value) {
    mSeekbar.setProgress(value);
  }

  /** 设置seekbar监听 */
  public void setOnSeekBarChangeListener(CommonSeekBarChangeListener listener) {
    mSeekbar.setOnSeekBarChangeListener(listener);
  }

  /** 事件处理 */
  private void initEvent() {}
}
