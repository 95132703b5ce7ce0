/*
 * Lets the user rename several zones at once. initData copies the zones held by
 * IntentListDataManager into ZoneName items, taking the group's zones when a current group is set
 * and all zones otherwise. AdapterForZoneName shows these items in a RecyclerView. A back press
 * asks the adapter to save, and the adapter's onSave callback sends any non-empty list to
 * GlobalViewModel and closes the screen. A soft-keyboard listener shrinks the scroll container
 * while the keyboard is up and restores its remembered height when it hides.
 */
package com.daltano.ember.ui.sidemenu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.daltano.ember.R;
import com.daltano.ember.adapter.AdapterForZoneName;
import com.daltano.ember.commom.base.BaseActivity;
import com.daltano.ember.commom.base.BaseViewModel;
import com.daltano.ember.commom.utils.SoftKeyBoardListener;
import com.daltano.ember.commom.viewmodel.GlobalViewModel;
import com.daltano.ember.data.entity.Home;
import com.daltano.ember.data.entity.Zone;
import com.daltano.ember.data.entity.ZoneName;
import com.daltano.ember.data.utils.IntentListDataManager;
import com.daltano.ember.databinding.ActivityForRenameZoneBinding;
import com.daltano.ember.utils.FormatUtil;

import java.util.ArrayList;

public class ActivityForRenameZone extends BaseActivity<BaseViewModel, ActivityForRenameZoneBinding> {

    private Home home;
    private ArrayList<Zone> zoneList;
    /**
     * Created up front so the adapter always gets a list; when there are no zones it simply stays
     * empty.
     */
    private ArrayList<ZoneName> zoneNameList = new ArrayList<>();

    /**
     * Height of the scroll container, measured on the first keyboard show; 0 means not yet
     * measured. keyBoardHide restores the container to this value.
     */
    private int scrollRealHeight = 0;

    private AdapterForZoneName zoneNameAdapter;

    @Override
    protected void initData() {
        super.initData();

        setDarkStatusBar(false);

        home = getIntent().getParcelableExtra("com.daltano.ember.key.KEY_FOR_HOME");

        if (IntentListDataManager.getInstance().getCurrentGroupEntity() != null) {
            zoneList = IntentListDataManager.getInstance().getGroupZoneList();
        } else {
            zoneList = IntentListDataManager.getInstance().getZoneList();
        }

        if (zoneList != null && !zoneList.isEmpty()) {
            ZoneName zoneName;
            for (Zone zone : zoneList) {
                // Each Zone becomes a new ZoneName holding only its id, name and hot-water flag,
                // so the adapter works on these copies rather than on the Zone objects.
                zoneName = new ZoneName();
                zoneName.setZoneid(zone.getZoneid());
                zoneName.setName(zone.getName());
                zoneName.setHotWater(zone.isIshotwater());

                zoneNameList.add(zoneName);
            }
        }

    }

    @Override
    protected void initUi() {
        super.initUi();

        setTitle(FormatUtil.changeTextSizeAndColor(getResources().getString(R.string.rz_text_for_title, home.getName()),
                getResources().getColor(R.color.ac_ffffff), 12, home.getName()));

        setLeft1Content(null, R.drawable.selector_for_white_back_icon);

        setToolBarColor(getResources().getColor(R.color.ac_555555));

        zoneNameAdapter = new AdapterForZoneName(this, zoneNameList);

        mBinding.rvListContentForRenameZone.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvListContentForRenameZone.setAdapter(zoneNameAdapter);

        mBinding.rvListContentForRenameZone.requestFocus();
    }

    @Override
    protected void clickResponse(View v) {

    }

    @Override
    protected void subscribeEvents() {
    }

    @Override
    public void onBackPressed() {
        // Nothing finishes here; closing the screen is left to the adapter's onSave callback.
        zoneNameAdapter.needSave();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_for_rename_zone;
    }


    @Override
    protected void initListener() {
        zoneNameAdapter.setSaveListener(new AdapterForZoneName.SaveNewNameListener() {
            @Override
            public void onSave(ArrayList<ZoneName> zoneNameList) {
                // A null or empty list sends no rename request, but the screen still closes below.
                if (zoneNameList != null && !zoneNameList.isEmpty()) {
                    GlobalViewModel.getInstance().zoneRename(home, zoneNameList);
                }

                finish();
            }

            @Override
            public void onInputMaxLimit() {

            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The container height is the space available; the keyboard height is subtracted
                // from it.
                int top = mBinding.clPageContainerForRenameZone.getHeight();

                int topMargin = mBinding.vKeyboardDistanceForRenameZone.getHeight();
                // The original scroll height is captured only once, before any resize, so later
                // shows do not overwrite it with an already shrunk value.
                if (scrollRealHeight <= 0) {
                    scrollRealHeight = mBinding.svContentContainerForRenameZone.getHeight();
                }

                // The container is resized only when the keyboard is taller than the spacer view.
                // For example, with a 1800 px container, a 700 px keyboard and a 100 px spacer,
                // the scroll height becomes 1800 - 700 = 1100. With an 80 px keyboard, the height
                // is left unchanged.
                if (height - topMargin > 0) {
                    ViewGroup.LayoutParams layoutParams =
                            mBinding.svContentContainerForRenameZone.getLayoutParams();
                    layoutParams.height = top - height;

                    mBinding.svContentContainerForRenameZone.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                ViewGroup.LayoutParams layoutParams =
                        mBinding.svContentContainerForRenameZone.getLayoutParams();
                // Undoes the resize from keyBoardShow, using the height captured on the first
                // show.
                layoutParams.height = scrollRealHeight;

                mBinding.svContentContainerForRenameZone.setLayoutParams(layoutParams);
            }
        });
    }

}
