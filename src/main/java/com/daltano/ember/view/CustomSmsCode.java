/*
 * Six-box code entry: a hidden CustomEditText takes every keystroke, and its watcher moves each
 * single typed character into codes, clears the field and repaints six display boxes with their
 * underlines. The delete key pops the last character, and an accepted paste made while nothing is
 * entered is replayed one character at a time through the same watcher. A main-looper handler
 * blinks the cursor at the next empty box every 500 ms; each blink schedules the next, so callers
 * remove the pending message before calling showCursor directly. OnCompleteCallback hears after
 * every add or delete whether all six are filled.
 */
package com.daltano.ember.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.daltano.ember.R;

import java.util.LinkedList;
import java.util.List;

public class CustomSmsCode extends RelativeLayout {
  private Context context;
  /**
   * tvCodeList, views and viewCursors are filled in initView in box order, index 0 to 5, and
   * showCode and showCursor index them in parallel with codes.
   */
  private List<EditText> tvCodeList = new LinkedList<EditText>();
  private List<View> views = new LinkedList<>();
  private List<String> codes = new LinkedList<>();
  private List<View> viewCursors = new LinkedList<>();
  private CustomEditText etCode;
  private OnCompleteCallback mOnCompleteCallback;
  private static final int SHOW_CURSOR = 0;
  private boolean isShowCursor = true;
  private Handler handler =
      new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
          switch (msg.what) {
            case SHOW_CURSOR:
              showCursor();
              break;
          }
        }
      };
  private TextWatcher textWatcher =
      new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
          if (s != null) {
            // Clearing keeps the field empty between keystrokes; the setText re-enters this
            // watcher with empty text, which only restarts the cursor.
            if (s.length() == 1) {
              etCode.setText("");
              // Once six characters are held further input is dropped, but the callback below
              // still reports complete.
              if (codes.size() < 6) {
                codes.add(s.toString());
                showCode();
              }
              if (mOnCompleteCallback != null) {
                mOnCompleteCallback.onComplete(codes.size() >= 6 ? true : false);
              }
            } else if (s.length() > 1) {
              etCode.setText("");
            }
          }
          // Removing the pending blink before calling showCursor keeps a single 500 ms chain;
          // otherwise each keystroke would start another and the cursor would blink faster.
          handler.removeMessages(SHOW_CURSOR);
          showCursor();
        }
      };

  public CustomSmsCode(Context context) {
    super(context);
    this.context = context;
    loadView();
  }

  public CustomSmsCode(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    loadView();
  }

  private void loadView() {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_phone_code, this);
    initView(view);
    initEvent();
  }

  private void initView(View view) {
    tvCodeList.add((EditText) view.findViewById(R.id.tv_code1));
    tvCodeList.add((EditText) view.findViewById(R.id.tv_code2));
    tvCodeList.add((EditText) view.findViewById(R.id.tv_code3));
    tvCodeList.add((EditText) view.findViewById(R.id.tv_code4));
    tvCodeList.add((EditText) view.findViewById(R.id.tv_code5));
    tvCodeList.add((EditText) view.findViewById(R.id.tv_code6));
    viewCursors.add(view.findViewById(R.id.cursor_1));
    viewCursors.add(view.findViewById(R.id.cursor_2));
    viewCursors.add(view.findViewById(R.id.cursor_3));
    viewCursors.add(view.findViewById(R.id.cursor_4));
    viewCursors.add(view.findViewById(R.id.cursor_5));
    viewCursors.add(view.findViewById(R.id.cursor_6));
    views.add(view.findViewById(R.id.v1));
    views.add(view.findViewById(R.id.v2));
    views.add(view.findViewById(R.id.v3));
    views.add(view.findViewById(R.id.v4));
    views.add(view.findViewById(R.id.v5));
    views.add(view.findViewById(R.id.v6));
    etCode = view.findViewById(R.id.et_code);
    // Starts the blink loop half a second after inflation; onAttachedToWindow restarts it and
    // onDetachedFromWindow stops it.
    handler.sendEmptyMessageDelayed(SHOW_CURSOR, 500);
  }

  private void initEvent() {
    etCode.addTextChangedListener(textWatcher);
    etCode.setOnKeyListener(
        new OnKeyListener() {
          @Override
          public boolean onKey(View view, int keyCode, KeyEvent event) {
            // Only the key-down of delete is handled, so one press removes one character; with
            // nothing entered it returns false and the key falls through to the field.
            if ((keyCode == KeyEvent.KEYCODE_DEL) && event.getAction() == KeyEvent.ACTION_DOWN) {
              if (codes.size() > 0) {
                codes.remove(codes.size() - 1);
                if (mOnCompleteCallback != null) {
                  mOnCompleteCallback.onComplete(codes.size() >= 6 ? true : false);
                }
                handler.removeMessages(SHOW_CURSOR);
                showCode();
                showCursor();
                return true;
              }
            }
            return false;
          }
        });
    etCode.setOnPasteListener(
        new CustomEditText.OnPasteListener() {
          @Override
          public void onPaste(String content) {
            // Replay happens only on an empty code; each one-character setText triggers the
            // watcher, so "123456" fills the six boxes in order and characters beyond six are
            // dropped.
            if (codes.size() == 0) {
              for (int i = 0; i < content.length(); i++) {
                etCode.setText(content.substring(i, i + 1));
              }
            }
          }
        });
  }

  @Override
  public void setOnFocusChangeListener(OnFocusChangeListener l) {
    // Focus listeners are attached to the hidden input rather than to this layout.
    etCode.setOnFocusChangeListener(l);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Clearing first avoids a second blink chain when the view is attached again.
    handler.removeMessages(SHOW_CURSOR);
    handler.sendEmptyMessageDelayed(SHOW_CURSOR, 500);
  }

  @Override
  protected void onDetachedFromWindow() {
    handler.removeMessages(SHOW_CURSOR);
    super.onDetachedFromWindow();
  }

  private void showCursor() {
    for (int i = 0; i < viewCursors.size(); i++) {
      // The cursor sits at the first empty box; with six characters entered no index matches, so
      // every cursor is hidden.
      if (i == codes.size()) {
        viewCursors.get(i).setVisibility(isShowCursor ? View.VISIBLE : View.INVISIBLE);
      } else {
        viewCursors.get(i).setVisibility(View.INVISIBLE);
      }
    }
    // The flag flips on each call, so the cursor alternates between visible and hidden every 500
    // ms.
    isShowCursor = !isShowCursor;
    handler.sendEmptyMessageDelayed(SHOW_CURSOR, 500);
  }

  private void showCode() {
    int noInputColor = context.getResources().getColor(R.color.ac_7fffffff);
    int inputColor = context.getResources().getColor(R.color.ac_f3891e);
    // Boxes below codes.size() show their character with the input colour; the rest are blanked
    // and take the empty colour.
    for (int i = 0; i < 6; i++) {
      if (i < codes.size()) {
        views.get(i).setBackgroundColor(inputColor);
        tvCodeList.get(i).setText(codes.get(i));
      } else {
        views.get(i).setBackgroundColor(noInputColor);
        tvCodeList.get(i).setText("");
      }
    }
  }

  /**
   * Joins the entered characters in order; returns an empty string when nothing has been typed.
   */
  public String getCode() {
    StringBuilder code = new StringBuilder();
    for (String c : codes) {
      code.append(c);
    }
    return code.toString();
  }

  public void setOnCompleteCallback(OnCompleteCallback onCompleteCallback) {
    mOnCompleteCallback = onCompleteCallback;
  }

  public interface OnCompleteCallback {
    void onComplete(boolean isComplete);
  }
}
