package com.daltano.ember.views.htmltextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * Images of HTML from the app's drawables: &lt;img src="name"&gt; shows the drawable called name
 * ("name.png" and "@drawable/name" work too). Any other source gives null, which Html shows as a
 * placeholder.
 */
public class HtmlResImageGetter implements Html.ImageGetter {

    private final Context context;

    public HtmlResImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        if (source == null) {
            return null;
        }
        String name = source;
        if (name.startsWith("@drawable/")) {
            name = name.substring("@drawable/".length());
        }
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        if (name.isEmpty() || name.contains("/") || name.contains(":")) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) {
            return null;
        }
        Drawable drawable = context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
