/*
 * Edits zone names in a list of EditText rows. The constructor copies each ZoneName (id, name, hot
 * water flag) into newNameList, so typing changes those copies and not data. needSave matches the
 * copies to the originals by zone id and passes names that changed and are not empty to
 * SaveNewNameListener.onSave. The last row's Done action triggers needSave. newNameList has to
 * line up with data by position, which is why updateList rebuilds it before rows are bound again.
 */
package com.daltano.ember.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.ember.R;
import com.daltano.ember.commom.base.BaseRvAdapter;
import com.daltano.ember.commom.base.BaseRvHolder;
import com.daltano.ember.commom.imllistener.CommonTextWatcher;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.utils.FormatVerify;

import java.util.ArrayList;
import java.util.List;

public class AdapterForZoneName extends BaseRvAdapter<ZoneName> {

    /**
     * Edited copies, in the same order as data; the text watchers write into them by row position.
     */
    private ArrayList<ZoneName> newNameList = new ArrayList<>();
    /**
     * Reused on each needSave call; it is cleared at the start of the call.
     */
    private ArrayList<ZoneName> nameChangeList = new ArrayList<>();
    private SaveNewNameListener saveListener;
    /**
     * Set once the max-length callback has fired; in this adapter it is only ever set to true, so
     * the callback fires once per adapter.
     */
    private boolean hasShowRemindToast = false;

    public AdapterForZoneName(Context context, List<ZoneName> datas) {
        super(context, datas);
        refreshNewNameList();
    }

    @Override
    public void convert(BaseRvHolder holder, ZoneName name, int position) {
        TextView tv_zone_name_text_for_home_setup = holder.getView(R.id.tv_zone_name_text_for_home_setup);
        View v_bottom_padding_for_home_setup = holder.getView(R.id.v_bottom_padding_for_home_setup);
        EditText et_zone_name_for_home_setup = holder.getView(R.id.et_zone_name_for_home_setup);

        // Only the last row shows the bottom padding view.
        v_bottom_padding_for_home_setup.setVisibility(position == data.size() - 1 ? View.VISIBLE : View.GONE);
        //过滤emoji表情
        FormatVerify.removeEmoji(et_zone_name_for_home_setup, 20);
        // Removes the watcher left by an earlier bind of this recycled EditText, stored in its
        // tag. Without this, the setText below would write this row's name into the copy for the
        // row bound before.
        if (et_zone_name_for_home_setup.getTag() != null && et_zone_name_for_home_setup.getTag() instanceof TextWatcher) {
            et_zone_name_for_home_setup.removeTextChangedListener((TextWatcher) et_zone_name_for_home_setup.getTag());
        }
        tv_zone_name_text_for_home_setup.setText(context.getResources().getString(R.string.hsu_text_for_zone_name, position + 1));
        et_zone_name_for_home_setup.setText(name.getName());
        et_zone_name_for_home_setup.setText(name.getName());
        et_zone_name_for_home_setup.setEnabled(true);
        et_zone_name_for_home_setup.setFocusable(true);
        et_zone_name_for_home_setup.setFocusableInTouchMode(true);
        // Puts the cursor at the end of the restored name.
        et_zone_name_for_home_setup.setSelection(et_zone_name_for_home_setup.getText().length());

        CommonTextWatcher textWatcher = new CommonTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Text up to 20 characters is stored in the copy at this position; longer text
                // leaves the copy with its last accepted value.
                if (s.length() <= 20){
                    newNameList.get(position).setName(s.toString());
                }
                // Reaching 20 characters fires onInputMaxLimit, but only the first time and only
                // when a listener is set.
                if (s.length() >= 20) {
                    if (!hasShowRemindToast && saveListener != null) {
                        saveListener.onInputMaxLimit();
                        hasShowRemindToast = true;
                    }
                }
            }
        };
        et_zone_name_for_home_setup.addTextChangedListener(textWatcher);
        et_zone_name_for_home_setup.setTag(textWatcher);
        // The last row gets Done, which runs needSave; other rows get Next, which moves input on
        // to the next field.
        et_zone_name_for_home_setup.setImeOptions(position == data.size() - 1 ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_NEXT);

        et_zone_name_for_home_setup.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    needSave();
                }
                // Returning false leaves the default IME handling of the action in place.
                return false;
            }
        });

    }

    @Override
    public int getLayoutViewId(int viewType) {
        return R.layout.item_for_set_zone_name;
    }

    /**
     * Builds new ZoneName objects rather than holding the originals, so edits never reach data
     * until the listener applies them.
     */
    private void refreshNewNameList() {
        newNameList.clear();
        for (ZoneName name : data) {
            ZoneName clone = new ZoneName();
            clone.setZoneid(name.getZoneid());
            clone.setName(name.getName());
            clone.setHotWater(name.isHotWater());
            newNameList.add(clone);
        }
    }

    /**
     * Call this after data changes, so the copies match the new rows before they are bound again.
     */
    public void updateList() {
        refreshNewNameList();
        notifyDataSetChanged();
    }

    public void needSave() {
        nameChangeList.clear();
        for (ZoneName name : data) {
            for (ZoneName newname : newNameList) {
                // getZoneid() and the original getName() must be non-null, because equals is
                // called on them.
                if (newname.getZoneid().equals(name.getZoneid())) {
                    String newname_text = newname.getName();
                    //新旧名字不一样，且新的名字不为空
                    if (!name.getName().equals(newname_text) && !TextUtils.isEmpty(newname_text)) {
                        nameChangeList.add(newname);
                    }
                }
            }
        }
        // saveListener must be set before this runs; onSave is called even when nothing changed,
        // with an empty list.
        saveListener.onSave(nameChangeList);
    }


    public interface SaveNewNameListener {
        void onSave(ArrayList<ZoneName> nameList);
        void onInputMaxLimit();
    }


    public void setSaveListener(SaveNewNameListener saveListener) {
        this.saveListener = saveListener;
    }

}
