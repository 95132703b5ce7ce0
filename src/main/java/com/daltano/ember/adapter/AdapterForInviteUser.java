/*
 * Binds editable rows of a name and an email for invitation entries, writing each edit straight
 * back into the matching SimpleInviteUser. Each EditText keeps its current TextWatcher in its tag,
 * so that a recycled view drops the old watcher before new text is set. incorrectRemind marks one
 * row and field and rebinds all rows. The next bind of that row focuses the field, puts the cursor
 * at its end and clears the mark. Deletes and the name-length warning go to the OperationListener.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.commom.imllistener.CommonTextWatcher;
import com.daltano.ember.data.entity.SimpleInviteUser;
import com.daltano.ember.utils.FormatVerify;
import com.daltano.ember.views.sidemenu.SwipeMenuLayout;

import java.util.List;

public class AdapterForInviteUser extends BaseRvAdapter<SimpleInviteUser> {
    private OperationListener operationListener;
    /**
     * -1 means no row is waiting for focus. This is set by incorrectRemind and reset when the
     * marked row is bound.
     */
    private int incorrectIndex = -1;
    private boolean isNameError = false;
    /**
     * Makes the name-length warning fire once for the adapter's life, not once per row.
     */
    private boolean hasShowInputRemind = false;

    public AdapterForInviteUser(Context context, List<SimpleInviteUser> data, OperationListener operationListener) {
        super(context, data);
        this.operationListener = operationListener;
    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_invite_user_info;
    }

    @Override
    public void convert(BaseRvHolder holder, SimpleInviteUser entity, final int position) {
        final EditText etName = holder.getView(R.id.et_name_for_invite_user);
        final EditText etEmail = holder.getView(R.id.et_email_for_invite_user);
        View vDivider1 = holder.getView(R.id.v_divider_1_for_invite_user);
        View vDivider2 = holder.getView(R.id.v_divider_2_for_invite_user);
        TextView tvDelete = holder.getView(R.id.tv_delete_btn_for_invite_user);
        final SwipeMenuLayout smlItemContainer = holder.getView(R.id.sml_item_container_for_invite_user);
        ConstraintLayout clDeleteBtnContainer = holder.getView(R.id.cl_delete_btn_container_for_invite_user);


        // Delete is hidden when only one entry is left, so the list never becomes empty through
        // this button.
        clDeleteBtnContainer.setVisibility(data.size() > 1 ? View.VISIBLE : View.GONE);
        // The last row has no dividers. For example, with 3 entries, position 2 hides both
        // dividers.
        vDivider1.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        vDivider2.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);

        FormatVerify.removeEmoji(etName,20);
        FormatVerify.removeEmoji(etEmail, 0);

        // The old watcher must be removed before setText. Otherwise the new text would be written
        // into the entity this view showed before it was recycled.
        if (etName.getTag() != null && etName.getTag() instanceof TextWatcher) {
            etName.removeTextChangedListener((TextWatcher) etName.getTag());
        }

        if (etEmail.getTag() != null && etEmail.getTag() instanceof TextWatcher) {
            etEmail.removeTextChangedListener((TextWatcher) etEmail.getTag());
        }

        etName.setText(entity.getName());
        etEmail.setText(entity.getEmail());

        // Each watcher captures this bind's entity, so edits update only the row now shown.
        TextWatcher nameWatcher = new CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                entity.setName(s.toString());
                // Fires when the name reaches 20 characters, the same limit passed to removeEmoji.
                // hasShowInputRemind is set only when a listener exists.
                if (!hasShowInputRemind && s.length() >= 20) {
                    if (operationListener != null) {
                        operationListener.onInputMaxLimit();
                        hasShowInputRemind = true;
                    }
                }
            }
        };
        TextWatcher emailWatcher = new CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                entity.setEmail(s.toString());
            }
        };

        etName.addTextChangedListener(nameWatcher);
        etEmail.addTextChangedListener(emailWatcher);
        // The watchers are stored in the tags so that the next bind of this view can find and
        // remove them.
        etName.setTag(nameWatcher);
        etEmail.setTag(emailWatcher);

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smlItemContainer.quickClose();
                if (operationListener != null) {
                    operationListener.onDelete(position);
                }
            }
        });

        // The email field of the last row offers Done; the others offer Next, to move on to the
        // following entry.
        etEmail.setImeOptions(position == data.size() - 1 ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);

        // Reset before requesting focus so that only one bind acts on the mark.
        if (incorrectIndex >= 0 && position == incorrectIndex) {
            incorrectIndex = -1;
            if (isNameError) {
                etName.requestFocus();
                etName.setSelection(etName.getText().length());
            } else {
                etEmail.requestFocus();
                etEmail.setSelection(etEmail.getText().length());
            }
        }

    }

    /**
     * 提醒邮箱/用户名格式不可用，并自动移动光标到该项更改
     */
    public void incorrectRemind(int index, boolean isName) {
        // The index is an adapter position. notifyDataSetChanged makes convert run again, where
        // the focus is applied.
        incorrectIndex = index;
        isNameError = isName;
        notifyDataSetChanged();
    }

    public interface OperationListener {
        void onDelete(int position);

        void onInputMaxLimit();
    }
}
