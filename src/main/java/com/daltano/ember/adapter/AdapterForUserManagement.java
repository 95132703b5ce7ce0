/*
 * Binds the user management list, showing each user's name and a role label chosen from the
 * numeric role id.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.data.entity.InviteUser;

import java.util.List;

public class AdapterForUserManagement extends BaseRvAdapter<InviteUser> {
    public AdapterForUserManagement(Context context, List<InviteUser> data) {
        super(context, data);
    }

    @Override
    public void convert(BaseRvHolder holder, InviteUser entity, int position) {
        TextView tvName = holder.getView(R.id.tv_name_value_for_user_management);
        TextView tvType = holder.getView(R.id.tv_user_type_for_user_management);
        tvName.setText(entity.getName());
        // Role ids 3 to 7 each set a label. Any other id clears the label.
        int type = entity.getRoleid();
        switch (type) {
            case 3://超级管理员
                tvType.setText(R.string.um_text_for_super_admin);
                break;
            case 4:
                tvType.setText(R.string.um_text_for_admin);
                break;
            case 5:
                tvType.setText(R.string.um_text_for_user);
                break;
            case 6:
                tvType.setText(R.string.um_text_for_send_invitation);
                break;
            case 7:
                tvType.setText(R.string.um_text_for_installer);
                break;
            default:
                // The label is cleared for unknown ids so that a recycled row does not keep the
                // previous user's role.
                tvType.setText("");
                break;
        }
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_user_management;
    }
}
