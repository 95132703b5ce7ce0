/*
 * Dialog that asks the user to accept a user agreement and a privacy policy. Outside touches do
 * not dismiss it. Both document titles appear in the message as underlined spans, and tapping one
 * opens CommonWebPageActivity. initView builds the text from string resources and prefers the
 * titles from BaseApp.userAgreement and BaseApp.privacyPolicy when they are set. Accept and reject
 * call onSure or onCancel on the listener stored by setPopView, then close the dialog.
 */
package com.daltano.ember.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseApp;
import com.daltano.ember.commom.base.BasePopView;
import com.daltano.ember.commom.base.CommonWebPageActivity;
import com.daltano.ember.commom.utils.Constant;
import com.daltano.ember.utils.FormatUtil;

public class PopForUserToAgree extends BasePopView {
    /**
     * Overwritten on every setPopView call, including with null.
     */
    private OperationPopListener listener;

    private ToAgreeViewHolder holder;
    private String
            userAgreement,
            privacyPolicy;

    public PopForUserToAgree(Activity context) {
        super(context);
    }

    @Override
    protected int getPopLayout() {
        // The window settings are applied each time the layout is requested, alongside returning
        // the layout id.
        setOutSideTouchable(false);
        setPopWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setPopHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        return R.layout.pop_for_user_to_agree;
    }

    @Override
    protected void initView(View anchorView) {
        if (holder==null){
            holder = new ToAgreeViewHolder(anchorView);
        }

        holder.tvSure.setOnClickListener(this);
        holder.tvCancel.setOnClickListener(this);

        holder.tvTitle.setText(activity.getResources().getString(R.string.error_title));
        // The resource strings are fallbacks, and the BaseApp titles replace them when present.
        // These two fields are formatted into the message, passed to FormatUtil as the span texts
        // and compared in the click handler, so all three uses stay in step.
        userAgreement = activity.getResources().getString(R.string.ca_text_for_user_agreement);
        privacyPolicy = activity.getResources().getString(R.string.ca_text_for_privacy_policy);


        if (BaseApp.userAgreement!=null){
            userAgreement = BaseApp.userAgreement.getTitle();
        }

        if (BaseApp.privacyPolicy!=null){
            privacyPolicy = BaseApp.privacyPolicy.getTitle();
        }

        // Both titles fill the placeholders of the reminder string, so the span texts given to
        // FormatUtil appear in the shown message.
        holder.tvContent.setText(
                activity.getResources().getString(
                        R.string.ca_text_for_not_agreement_remind_1, userAgreement, privacyPolicy)
        );

        FormatUtil.addUnderLineAndClick(holder.tvContent, new FormatUtil.TextClickListener() {
            @Override
            public void onTextClick(String content) {
                // The tapped span text is matched against the stored titles. Each match opens the
                // web page with its title, its type constant and its URL, or an empty URL when the
                // BaseApp entry is null. If both titles are equal, the user-agreement branch wins.
                if (content.equals(userAgreement)){
                    Intent intent = new Intent(activity, CommonWebPageActivity.class);
                    intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TITLE",userAgreement);
                    intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TYPE",Constant.USER_AGREEMENT);
                    intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_URL",BaseApp.userAgreement!=null?BaseApp.userAgreement.getUrl():"");
                    activity.startActivity(intent);
                }else if(content.equals(privacyPolicy)){
                    Intent intent = new Intent(activity, CommonWebPageActivity.class);
                    intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TITLE",privacyPolicy);
                    intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_TYPE",Constant.PRIVACY_AGREEMENT);
                    intent.putExtra("com.xb.key.KEY_FOR_WEB_PAGE_URL",BaseApp.privacyPolicy!=null?BaseApp.privacyPolicy.getUrl():"");
                    activity.startActivity(intent);
                }
            }
        },activity.getResources().getColor(R.color.ac_f58220),userAgreement,privacyPolicy);

        holder.tvSure.setText(activity.getResources().getString(R.string.hl_text_for_accept_btn));
        holder.tvCancel.setText(activity.getResources().getString(R.string.hl_text_for_reject_btn));
    }

    @Override
    protected void setPopView(OperationPopListener listener, Object... data) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The dialog closes after every click, even with no listener.
        if (v==holder.tvCancel){
            if (listener!=null){
                listener.onCancel();
            }
        }else if (v==holder.tvSure){
            if (listener!=null){
                listener.onSure();
            }
        }
        dismissPop();
    }

    private class ToAgreeViewHolder{
        TextView tvTitle,tvContent,tvCancel,tvSure;
        View vBtnDivider;

        ToAgreeViewHolder(View v){
            tvTitle = v.findViewById(R.id.tv_title_for_to_agree);
            tvContent = v.findViewById(R.id.tv_remind_content_for_to_agree);
            tvCancel = v.findViewById(R.id.tv_cancel_btn_for_to_agree);
            tvSure = v.findViewById(R.id.tv_sure_btn_for_to_agree);
            vBtnDivider = v.findViewById(R.id.v_divider_2_for_to_agree);
        }
    }
}
