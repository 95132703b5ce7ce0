package com.daltano.ember.views.htmltextview;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows HTML: tags are rendered (Html.fromHtml), images come from the given image
 * getter, and links open on tap.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows html (null shows nothing); imageGetter may be null, then images show as placeholders.
     */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        if (html == null) {
            html = "";
        }
        if (Build.VERSION.SDK_INT >= 24) {
            setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        } else {
            setText(Html.fromHtml(html, imageGetter, null));
        }
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
