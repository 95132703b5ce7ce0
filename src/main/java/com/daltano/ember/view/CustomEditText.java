/*
 * Text field that, when the user picks paste from the context menu, reads the clipboard text and
 * hands it to a registered OnPasteListener if it is non-empty and passes
 * FormatVerify.isVerCodeNumber.
 */
package com.daltano.ember.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.daltano.ember.utils.FormatVerify;

public class CustomEditText extends AppCompatEditText {

  private OnPasteListener onPasteListener;

  public CustomEditText(Context context) {
    super(context);
  }

  public CustomEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTextContextMenuItem(int id) {
    if (id == android.R.id.paste) {
      ClipboardManager cm =
          (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
      if (cm != null) {
        CharSequence clipText = cm.getText();
        if (clipText != null) {
          String Pastestr = clipText.toString();
          // The listener sees the clipboard text first; the normal paste below still runs whether
          // or not it was notified.
          if (onPasteListener != null && !TextUtils.isEmpty(Pastestr) && FormatVerify.isVerCodeNumber(Pastestr)) {
            onPasteListener.onPaste(Pastestr);
          }
        }
      }
    }
    return super.onTextContextMenuItem(id);
  }

  public void setOnPasteListener(OnPasteListener onPasteListener) {
    this.onPasteListener = onPasteListener;
  }

  /**
   * Package-private, so only views in this package, such as CustomSmsCode, can register for
   * pastes.
   */
  interface OnPasteListener {
    void onPaste(String content);
  }
}
