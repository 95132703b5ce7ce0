/*
 * Shows FAQ entries as an accordion: each row has a question and an HTML-rendered answer that is
 * visible only while the entry's open flag is set. Tapping the question toggles that flag, closing
 * every other entry first, then rebinds the whole list.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.Faq;
import com.daltano.ember.views.htmltextview.HtmlResImageGetter;
import com.daltano.ember.views.htmltextview.HtmlTextView;

import java.util.List;

public class AdapterForFaqs extends BaseRvAdapter<Faq> {

    public AdapterForFaqs(Context context, List<Faq> faqList) {
        super(context, faqList);
    }

    @Override
    public void convert(BaseRvHolder holder, Faq entity, int position) {
        TextView tvQuestion = holder.getView(R.id.tv_question_for_faq_item);
        HtmlTextView htvAnswer = holder.getView(R.id.htv_question_answer_for_faq_item);
        htvAnswer.setVisibility(entity.isOpen() ? View.VISIBLE : View.GONE);
        // The question view's selected state tracks the open flag, matching the answer's
        // visibility.
        tvQuestion.setSelected(entity.isOpen());
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on an open question collapses it, leaving no entry open.
                if (entity.isOpen()) {
                    entity.setOpen(false);
                } else {
                    for (Faq faq : data) {
                        faq.setOpen(false);
                    }
                    entity.setOpen(true);
                }
                notifyDataSetChanged();
            }
        });

        tvQuestion.setText(entity.getName());
        // fall back to the plain content when no HTML content is present
        String htmlContent = entity.getHtmlContent();
        // The answer's images are resolved through an HtmlResImageGetter built from the adapter's
        // context.
        htvAnswer.setHtml(TextUtils.isEmpty(htmlContent) ? entity.getContent() : htmlContent, new HtmlResImageGetter(context));

    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_faq_list;
    }
}
