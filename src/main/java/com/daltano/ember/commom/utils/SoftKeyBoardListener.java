/*
 * Detects soft keyboard show and hide in an Activity by watching global layout changes of the
 * window's decor view. On each layout it measures how much of the root view is hidden below the
 * visible frame. A gap between 0 and 200 px is taken as the navigation bar and is remembered.
 * Whatever remains is treated as the keyboard. Callers use only setListener, which builds the
 * instance and attaches the callback.
 */
package com.daltano.ember.commom.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private final int KEYBOARD_HEIGHT_LIMIT = 200; // 键盘高度界限,用以区分状态栏和导航栏的高度以及键盘的显示与隐藏

    private int rootViewVisibleHeight = 0; // 上一次rootVie的高度
    private int navigationHeight = 0; // 导航栏高度
    private int lastKeyboardHeight = 0; // 上次键盘高度
    private View rootView; // activity的根View
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;  // 键盘监听接口

     /**
      * Private; instances come only from setListener. The layout listener is never removed, so it
      * stays registered for the decor view's lifetime.
      */
     private SoftKeyBoardListener(Activity activity){
         // 获取界面的根View
         rootView = activity.getWindow().getDecorView();
        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
         rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

             @Override
             public void onGlobalLayout() {
                 // 获取当前根视图在屏幕上显示的大小
                 Rect r = new Rect();
                 rootView.getWindowVisibleDisplayFrame(r);
                 // 根视图高度
                 int bufferHeight = rootView.getRootView().getHeight();
                // The first layout pass only records the height and reports nothing; detection
                // starts from the second pass.
                if (rootViewVisibleHeight == 0) {
                     rootViewVisibleHeight = bufferHeight;
                     return;
                 }
                 // 根视图高度减去可见区域底部,即底部被遮挡的高度
                int bottomDistance = bufferHeight - r.bottom;
                // 判断 bottomDistance > 0 && < KEYBOARD_HEIGHT_LIMIT 视为导航栏高度
                 if (bottomDistance > 0 && bottomDistance < KEYBOARD_HEIGHT_LIMIT) {
                     // The remembered bar height is subtracted from later gaps, e.g. a gap of 1000
                     // with a 120 px bar gives a keyboard height of 880.
                     navigationHeight = bottomDistance;
                 }
                 // 键盘高度
                int KeyboardHeight = bottomDistance - navigationHeight;
                 // Unchanged heights return early, so repeated layouts do not fire duplicate
                 // callbacks.
                 if (lastKeyboardHeight == KeyboardHeight)
                    return;
                 // 判断KeyboardHeight > KEYBOARD_HEIGHT_LIMIT 键盘是否显示
                if (KeyboardHeight > KEYBOARD_HEIGHT_LIMIT) {
                     if (onSoftKeyBoardChangeListener != null) {
                         onSoftKeyBoardChangeListener.keyBoardShow(KeyboardHeight);
                     }
                     lastKeyboardHeight = KeyboardHeight;
                     // 键盘隐藏
                 } else if (lastKeyboardHeight > KEYBOARD_HEIGHT_LIMIT) {
                     if (onSoftKeyBoardChangeListener != null) {
                         onSoftKeyBoardChangeListener.keyBoardHide(KeyboardHeight);
                     }
                     lastKeyboardHeight = 0;
                 }
             }
         });
     }

     private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
         onSoftKeyBoardChangeListener = listener;
     }

     public interface OnSoftKeyBoardChangeListener {
         void keyBoardShow(int height);

         void keyBoardHide(int height);
     }

     /**
      * The instance is not returned; the layout listener registered on the view tree keeps it
      * alive.
      */
     public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
         SoftKeyBoardListener softKeyboardStateHelper = new SoftKeyBoardListener(activity);
         softKeyboardStateHelper.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
     }
}
