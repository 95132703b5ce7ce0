/*
 * Connects this module's layout resources to their binding classes for Android data binding.
 * getDataBinder turns a layout resource id into a local number from 1 to 89 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the single string expected
 * for that layout and constructs the matching BindingImpl from the component and view. getLayoutId
 * goes the other way, from a tag string to a resource id, through the InnerLayoutIdLookup map, and
 * convertBrIdToString resolves binding-variable ids through InnerBrLookup. collectDependencies
 * lists the two mappers that handle layouts outside this table. The 89 layouts must appear with
 * identical tag strings in the constants, both lookups and the switch, because each path reads
 * only its own table.
 */
package com.daltano.ember;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daltano.ember.databinding.ActivityForBoostModeBindingImpl;
import com.daltano.ember.databinding.ActivityForChangePasswordBindingImpl;
import com.daltano.ember.databinding.ActivityForChartTemperatureBindingImpl;
import com.daltano.ember.databinding.ActivityForChartUsedTimeBindingImpl;
import com.daltano.ember.databinding.ActivityForCodeBindingImpl;
import com.daltano.ember.databinding.ActivityForContactUsBindingImpl;
import com.daltano.ember.databinding.ActivityForCopyScheduleBindingImpl;
import com.daltano.ember.databinding.ActivityForCreateAccountBindingImpl;
import com.daltano.ember.databinding.ActivityForEcoMonitorBindingImpl;
import com.daltano.ember.databinding.ActivityForEmailBindingImpl;
import com.daltano.ember.databinding.ActivityForGatewayCodeBindingImpl;
import com.daltano.ember.databinding.ActivityForGroupListBindingImpl;
import com.daltano.ember.databinding.ActivityForHelpBindingImpl;
import com.daltano.ember.databinding.ActivityForHolidayModeBindingImpl;
import com.daltano.ember.databinding.ActivityForHolidayModeHomeBindingImpl;
import com.daltano.ember.databinding.ActivityForHomeInfoBindingImpl;
import com.daltano.ember.databinding.ActivityForHomeListBindingImpl;
import com.daltano.ember.databinding.ActivityForHomeSetupBindingImpl;
import com.daltano.ember.databinding.ActivityForInitialSetUpBindingImpl;
import com.daltano.ember.databinding.ActivityForInviteCodeBindingImpl;
import com.daltano.ember.databinding.ActivityForInviteUsersBindingImpl;
import com.daltano.ember.databinding.ActivityForLoginBindingImpl;
import com.daltano.ember.databinding.ActivityForModifyNameBindingImpl;
import com.daltano.ember.databinding.ActivityForModifyPasswordBindingImpl;
import com.daltano.ember.databinding.ActivityForModifyPhoneBindingImpl;
import com.daltano.ember.databinding.ActivityForNoNetBindingImpl;
import com.daltano.ember.databinding.ActivityForOverviewBindingImpl;
import com.daltano.ember.databinding.ActivityForRegisterBindingImpl;
import com.daltano.ember.databinding.ActivityForRenameHomeBindingImpl;
import com.daltano.ember.databinding.ActivityForRenameZoneBindingImpl;
import com.daltano.ember.databinding.ActivityForScheduleSetBindingImpl;
import com.daltano.ember.databinding.ActivityForSelectDeviceTypeBindingImpl;
import com.daltano.ember.databinding.ActivityForSelectRoleBindingImpl;
import com.daltano.ember.databinding.ActivityForSelectSystemType2BindingImpl;
import com.daltano.ember.databinding.ActivityForSelectSystemTypeBindingImpl;
import com.daltano.ember.databinding.ActivityForSelectWifiTypeBindingImpl;
import com.daltano.ember.databinding.ActivityForSetHomeLocationBindingImpl;
import com.daltano.ember.databinding.ActivityForSetbackBindingImpl;
import com.daltano.ember.databinding.ActivityForSettingBindingImpl;
import com.daltano.ember.databinding.ActivityForSideMenuCommonSupportBindingImpl;
import com.daltano.ember.databinding.ActivityForSideMenuTutorialDetailBindingImpl;
import com.daltano.ember.databinding.ActivityForSideMenuVideosDetailsBindingImpl;
import com.daltano.ember.databinding.ActivityForSummaryBindingImpl;
import com.daltano.ember.databinding.ActivityForUserAcceptedBindingImpl;
import com.daltano.ember.databinding.ActivityForUserManagementBindingImpl;
import com.daltano.ember.databinding.ActivityForUserTutorialBindingImpl;
import com.daltano.ember.databinding.ActivityForUserUnacceptedBindingImpl;
import com.daltano.ember.databinding.ActivityForWelcomeBindingImpl;
import com.daltano.ember.databinding.ActivityForWifiSetupBindingImpl;
import com.daltano.ember.databinding.ActivityForZoneHomeBindingImpl;
import com.daltano.ember.databinding.ActivityForZoneListBindingImpl;
import com.daltano.ember.databinding.ActivityForZoneListMultiChoiceBindingImpl;
import com.daltano.ember.databinding.ActivityScanQrBindingImpl;
import com.daltano.ember.databinding.FragmentForBoostModeBindingImpl;
import com.daltano.ember.databinding.FragmentForCopyScheduleBindingImpl;
import com.daltano.ember.databinding.FragmentForScheduleSetBindingImpl;
import com.daltano.ember.databinding.FragmentForSetbackBindingImpl;
import com.daltano.ember.databinding.FragmentForTemBookV1BindingImpl;
import com.daltano.ember.databinding.FragmentForTemBookV1NewBindingImpl;
import com.daltano.ember.databinding.FragmentForTemBookV2BindingImpl;
import com.daltano.ember.databinding.FragmentForTemBookV2NewBindingImpl;
import com.daltano.ember.databinding.FragmentForZoneHomeBindingImpl;
import com.daltano.ember.databinding.HeaderForActivityLogBindingImpl;
import com.daltano.ember.databinding.HeaderForSupportDeviceTypeTopBindingImpl;
import com.daltano.ember.databinding.HeaderForSupportListTopBindingImpl;
import com.daltano.ember.databinding.ItemForActivityLogBindingImpl;
import com.daltano.ember.databinding.ItemForAddZoneToGroupBindingImpl;
import com.daltano.ember.databinding.ItemForContactUsBindingImpl;
import com.daltano.ember.databinding.ItemForCopyScheduleSwitchBindingImpl;
import com.daltano.ember.databinding.ItemForFaqListBindingImpl;
import com.daltano.ember.databinding.ItemForGroupListBindingImpl;
import com.daltano.ember.databinding.ItemForGroupListMultiChoiceBindingImpl;
import com.daltano.ember.databinding.ItemForHolidayHomeInfoBindingImpl;
import com.daltano.ember.databinding.ItemForHomeListBindingImpl;
import com.daltano.ember.databinding.ItemForInviteUserInfoBindingImpl;
import com.daltano.ember.databinding.ItemForSearchRelatedAddressBindingImpl;
import com.daltano.ember.databinding.ItemForSetZoneNameBindingImpl;
import com.daltano.ember.databinding.ItemForTemBookV1BindingImpl;
import com.daltano.ember.databinding.ItemForTemBookV1NewBindingImpl;
import com.daltano.ember.databinding.ItemForTemBookV2BindingImpl;
import com.daltano.ember.databinding.ItemForTemBookV2NewBindingImpl;
import com.daltano.ember.databinding.ItemForTutorialsBindingImpl;
import com.daltano.ember.databinding.ItemForUserManagementBindingImpl;
import com.daltano.ember.databinding.ItemForVideosListBindingImpl;
import com.daltano.ember.databinding.ItemForZoneListBindingImpl;
import com.daltano.ember.databinding.ItemForZoneListMultiChoiceBindingImpl;
import com.daltano.ember.databinding.PopForPairNetworkFailedBindingImpl;
import com.daltano.ember.databinding.SideMenuLayoutBindingImpl;
import com.daltano.ember.databinding.ZTemplateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields and every table is static, so all instances behave the same and
 * share lookups built once at class initialization. Each overridden method answers only for the
 * layouts registered here. It signals "not mine" with null, 0 or a missing entry instead of
 * throwing, except when a known layout arrives with a bad tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbering begins at 1 and never uses 0. SparseIntArray.get returns 0 for an absent key,
   * and getDataBinder reads 0 as "layout not handled here". A constant of 0 would make its layout
   * look unknown, so binding it would quietly return null instead of a binding object.
   */
  private static final int LAYOUT_ACTIVITYFORBOOSTMODE = 1;

  private static final int LAYOUT_ACTIVITYFORCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYFORCHARTTEMPERATURE = 3;

  private static final int LAYOUT_ACTIVITYFORCHARTUSEDTIME = 4;

  private static final int LAYOUT_ACTIVITYFORCODE = 5;

  private static final int LAYOUT_ACTIVITYFORCONTACTUS = 6;

  private static final int LAYOUT_ACTIVITYFORCOPYSCHEDULE = 7;

  private static final int LAYOUT_ACTIVITYFORCREATEACCOUNT = 8;

  private static final int LAYOUT_ACTIVITYFORECOMONITOR = 9;

  private static final int LAYOUT_ACTIVITYFOREMAIL = 10;

  private static final int LAYOUT_ACTIVITYFORGATEWAYCODE = 11;

  private static final int LAYOUT_ACTIVITYFORGROUPLIST = 12;

  private static final int LAYOUT_ACTIVITYFORHELP = 13;

  private static final int LAYOUT_ACTIVITYFORHOLIDAYMODE = 14;

  private static final int LAYOUT_ACTIVITYFORHOLIDAYMODEHOME = 15;

  private static final int LAYOUT_ACTIVITYFORHOMEINFO = 16;

  private static final int LAYOUT_ACTIVITYFORHOMELIST = 17;

  private static final int LAYOUT_ACTIVITYFORHOMESETUP = 18;

  /**
   * The constant drops the underscores of the layout name activity_for_initial_set_up. The tag
   * string in its switch case and in InnerLayoutIdLookup keeps them, so search for the layout name
   * rather than the constant when tracing this layout.
   */
  private static final int LAYOUT_ACTIVITYFORINITIALSETUP = 19;

  private static final int LAYOUT_ACTIVITYFORINVITECODE = 20;

  private static final int LAYOUT_ACTIVITYFORINVITEUSERS = 21;

  private static final int LAYOUT_ACTIVITYFORLOGIN = 22;

  private static final int LAYOUT_ACTIVITYFORMODIFYNAME = 23;

  private static final int LAYOUT_ACTIVITYFORMODIFYPASSWORD = 24;

  private static final int LAYOUT_ACTIVITYFORMODIFYPHONE = 25;

  private static final int LAYOUT_ACTIVITYFORNONET = 26;

  private static final int LAYOUT_ACTIVITYFOROVERVIEW = 27;

  private static final int LAYOUT_ACTIVITYFORREGISTER = 28;

  private static final int LAYOUT_ACTIVITYFORRENAMEHOME = 29;

  private static final int LAYOUT_ACTIVITYFORRENAMEZONE = 30;

  private static final int LAYOUT_ACTIVITYFORSCHEDULESET = 31;

  private static final int LAYOUT_ACTIVITYFORSELECTDEVICETYPE = 32;

  private static final int LAYOUT_ACTIVITYFORSELECTROLE = 33;

  private static final int LAYOUT_ACTIVITYFORSELECTSYSTEMTYPE = 34;

  /**
   * The numbers follow the layout names in sorted order, so select_system_type gets 34 and
   * select_system_type2 gets 35, and set_home_location (37) sorts before setback (38). The code
   * depends only on each value being positive and distinct. Renumbering is harmless as long as the
   * constant, its lookup entry and its switch case change together, since duplicate case labels
   * will not compile.
   */
  private static final int LAYOUT_ACTIVITYFORSELECTSYSTEMTYPE2 = 35;

  private static final int LAYOUT_ACTIVITYFORSELECTWIFITYPE = 36;

  private static final int LAYOUT_ACTIVITYFORSETHOMELOCATION = 37;

  private static final int LAYOUT_ACTIVITYFORSETBACK = 38;

  private static final int LAYOUT_ACTIVITYFORSETTING = 39;

  private static final int LAYOUT_ACTIVITYFORSIDEMENUCOMMONSUPPORT = 40;

  private static final int LAYOUT_ACTIVITYFORSIDEMENUTUTORIALDETAIL = 41;

  private static final int LAYOUT_ACTIVITYFORSIDEMENUVIDEOSDETAILS = 42;

  private static final int LAYOUT_ACTIVITYFORSUMMARY = 43;

  private static final int LAYOUT_ACTIVITYFORUSERACCEPTED = 44;

  private static final int LAYOUT_ACTIVITYFORUSERMANAGEMENT = 45;

  private static final int LAYOUT_ACTIVITYFORUSERTUTORIAL = 46;

  private static final int LAYOUT_ACTIVITYFORUSERUNACCEPTED = 47;

  private static final int LAYOUT_ACTIVITYFORWELCOME = 48;

  private static final int LAYOUT_ACTIVITYFORWIFISETUP = 49;

  private static final int LAYOUT_ACTIVITYFORZONEHOME = 50;

  private static final int LAYOUT_ACTIVITYFORZONELIST = 51;

  private static final int LAYOUT_ACTIVITYFORZONELISTMULTICHOICE = 52;

  /**
   * This is the only activity layout without "for" in its name. Its tag is therefore
   * "layout/activity_scan_qr_0", and copying the ActivityFor pattern would produce a tag that
   * never matches.
   */
  private static final int LAYOUT_ACTIVITYSCANQR = 53;

  /**
   * Numbers 54 to 62 cover the fragment layouts. They go through the same single-view path as
   * activities, with no separate handling for fragments.
   */
  private static final int LAYOUT_FRAGMENTFORBOOSTMODE = 54;

  private static final int LAYOUT_FRAGMENTFORCOPYSCHEDULE = 55;

  private static final int LAYOUT_FRAGMENTFORSCHEDULESET = 56;

  private static final int LAYOUT_FRAGMENTFORSETBACK = 57;

  /**
   * TEMBOOKV1 (58) and TEMBOOKV1NEW (59) are separate layouts with separate tags and binding
   * classes. Their tag strings differ only by the "_new" before "_0", so each case must compare
   * the whole tag and never a prefix.
   */
  private static final int LAYOUT_FRAGMENTFORTEMBOOKV1 = 58;

  private static final int LAYOUT_FRAGMENTFORTEMBOOKV1NEW = 59;

  private static final int LAYOUT_FRAGMENTFORTEMBOOKV2 = 60;

  private static final int LAYOUT_FRAGMENTFORTEMBOOKV2NEW = 61;

  private static final int LAYOUT_FRAGMENTFORZONEHOME = 62;

  /**
   * Numbers 63 to 65 are header layouts and 66 onward are item layouts. All of them share the
   * single-view binding path and its tag check.
   */
  private static final int LAYOUT_HEADERFORACTIVITYLOG = 63;

  private static final int LAYOUT_HEADERFORSUPPORTDEVICETYPETOP = 64;

  private static final int LAYOUT_HEADERFORSUPPORTLISTTOP = 65;

  private static final int LAYOUT_ITEMFORACTIVITYLOG = 66;

  private static final int LAYOUT_ITEMFORADDZONETOGROUP = 67;

  private static final int LAYOUT_ITEMFORCONTACTUS = 68;

  private static final int LAYOUT_ITEMFORCOPYSCHEDULESWITCH = 69;

  private static final int LAYOUT_ITEMFORFAQLIST = 70;

  private static final int LAYOUT_ITEMFORGROUPLIST = 71;

  private static final int LAYOUT_ITEMFORGROUPLISTMULTICHOICE = 72;

  private static final int LAYOUT_ITEMFORHOLIDAYHOMEINFO = 73;

  private static final int LAYOUT_ITEMFORHOMELIST = 74;

  private static final int LAYOUT_ITEMFORINVITEUSERINFO = 75;

  private static final int LAYOUT_ITEMFORSEARCHRELATEDADDRESS = 76;

  private static final int LAYOUT_ITEMFORSETZONENAME = 77;

  private static final int LAYOUT_ITEMFORTEMBOOKV1 = 78;

  private static final int LAYOUT_ITEMFORTEMBOOKV1NEW = 79;

  private static final int LAYOUT_ITEMFORTEMBOOKV2 = 80;

  private static final int LAYOUT_ITEMFORTEMBOOKV2NEW = 81;

  private static final int LAYOUT_ITEMFORTUTORIALS = 82;

  private static final int LAYOUT_ITEMFORUSERMANAGEMENT = 83;

  private static final int LAYOUT_ITEMFORVIDEOSLIST = 84;

  private static final int LAYOUT_ITEMFORZONELIST = 85;

  private static final int LAYOUT_ITEMFORZONELISTMULTICHOICE = 86;

  /**
   * POPFORPAIRNETWORKFAILED is registered and checked exactly like the screen layouts, so
   * inflating it for binding needs the same root tag rule.
   */
  private static final int LAYOUT_POPFORPAIRNETWORKFAILED = 87;

  private static final int LAYOUT_SIDEMENULAYOUT = 88;

  /**
   * The highest local number, 89, equals the number of registered layouts. That matches the
   * initial capacities given to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys. Adding
   * a layout means 90 here, and the capacities then only act as starting sizes, since both
   * containers grow on demand.
   */
  private static final int LAYOUT_ZTEMPLATE = 89;

  /**
   * Keys are R.layout resource ids and values are the local numbers above, so the switch in
   * getDataBinder can use the small constants instead of resource ids. SparseIntArray keeps keys
   * sorted and finds them by binary search, which takes about seven comparisons for 89 keys. Its
   * initial capacity of 89 avoids growth while the static block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(89);

  static {
    // The static block runs once, when the class is initialized and before any method can read the
    // table. Insertion order does not matter because SparseIntArray sorts keys itself. If two puts
    // shared a key, the later one would replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_boost_mode, LAYOUT_ACTIVITYFORBOOSTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_change_password, LAYOUT_ACTIVITYFORCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_chart_temperature, LAYOUT_ACTIVITYFORCHARTTEMPERATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_chart_used_time, LAYOUT_ACTIVITYFORCHARTUSEDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_code, LAYOUT_ACTIVITYFORCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_contact_us, LAYOUT_ACTIVITYFORCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_copy_schedule, LAYOUT_ACTIVITYFORCOPYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_create_account, LAYOUT_ACTIVITYFORCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_eco_monitor, LAYOUT_ACTIVITYFORECOMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_email, LAYOUT_ACTIVITYFOREMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_gateway_code, LAYOUT_ACTIVITYFORGATEWAYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_group_list, LAYOUT_ACTIVITYFORGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_help, LAYOUT_ACTIVITYFORHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_holiday_mode, LAYOUT_ACTIVITYFORHOLIDAYMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_holiday_mode_home, LAYOUT_ACTIVITYFORHOLIDAYMODEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_home_info, LAYOUT_ACTIVITYFORHOMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_home_list, LAYOUT_ACTIVITYFORHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_home_setup, LAYOUT_ACTIVITYFORHOMESETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_initial_set_up, LAYOUT_ACTIVITYFORINITIALSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_invite_code, LAYOUT_ACTIVITYFORINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_invite_users, LAYOUT_ACTIVITYFORINVITEUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_login, LAYOUT_ACTIVITYFORLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_modify_name, LAYOUT_ACTIVITYFORMODIFYNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_modify_password, LAYOUT_ACTIVITYFORMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_modify_phone, LAYOUT_ACTIVITYFORMODIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_no_net, LAYOUT_ACTIVITYFORNONET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_overview, LAYOUT_ACTIVITYFOROVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_register, LAYOUT_ACTIVITYFORREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_rename_home, LAYOUT_ACTIVITYFORRENAMEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_rename_zone, LAYOUT_ACTIVITYFORRENAMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_schedule_set, LAYOUT_ACTIVITYFORSCHEDULESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_select_device_type, LAYOUT_ACTIVITYFORSELECTDEVICETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_select_role, LAYOUT_ACTIVITYFORSELECTROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_select_system_type, LAYOUT_ACTIVITYFORSELECTSYSTEMTYPE);
    // This entry sends the type2 layout to 35. The entry above sends the plain select_system_type
    // layout to 34, which keeps the two variants apart in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_select_system_type2, LAYOUT_ACTIVITYFORSELECTSYSTEMTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_select_wifi_type, LAYOUT_ACTIVITYFORSELECTWIFITYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_set_home_location, LAYOUT_ACTIVITYFORSETHOMELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_setback, LAYOUT_ACTIVITYFORSETBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_setting, LAYOUT_ACTIVITYFORSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_side_menu_common_support, LAYOUT_ACTIVITYFORSIDEMENUCOMMONSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_side_menu_tutorial_detail, LAYOUT_ACTIVITYFORSIDEMENUTUTORIALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_side_menu_videos_details, LAYOUT_ACTIVITYFORSIDEMENUVIDEOSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_summary, LAYOUT_ACTIVITYFORSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_user_accepted, LAYOUT_ACTIVITYFORUSERACCEPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_user_management, LAYOUT_ACTIVITYFORUSERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_user_tutorial, LAYOUT_ACTIVITYFORUSERTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_user_unaccepted, LAYOUT_ACTIVITYFORUSERUNACCEPTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_welcome, LAYOUT_ACTIVITYFORWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_wifi_setup, LAYOUT_ACTIVITYFORWIFISETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_zone_home, LAYOUT_ACTIVITYFORZONEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_zone_list, LAYOUT_ACTIVITYFORZONELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_for_zone_list_multi_choice, LAYOUT_ACTIVITYFORZONELISTMULTICHOICE);
    // The scan-QR resource id maps to 53, whose case expects the tag without "for".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qr, LAYOUT_ACTIVITYSCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_boost_mode, LAYOUT_FRAGMENTFORBOOSTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_copy_schedule, LAYOUT_FRAGMENTFORCOPYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_schedule_set, LAYOUT_FRAGMENTFORSCHEDULESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_setback, LAYOUT_FRAGMENTFORSETBACK);
    // The four tem_book fragment entries map to 58 through 61, one local number per resource id. A
    // lookup for any of them reaches only its own case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_tem_book_v1, LAYOUT_FRAGMENTFORTEMBOOKV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_tem_book_v1_new, LAYOUT_FRAGMENTFORTEMBOOKV1NEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_tem_book_v2, LAYOUT_FRAGMENTFORTEMBOOKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_tem_book_v2_new, LAYOUT_FRAGMENTFORTEMBOOKV2NEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_for_zone_home, LAYOUT_FRAGMENTFORZONEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_for_activity_log, LAYOUT_HEADERFORACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_for_support_device_type_top, LAYOUT_HEADERFORSUPPORTDEVICETYPETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_for_support_list_top, LAYOUT_HEADERFORSUPPORTLISTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_activity_log, LAYOUT_ITEMFORACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_add_zone_to_group, LAYOUT_ITEMFORADDZONETOGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_contact_us, LAYOUT_ITEMFORCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_copy_schedule_switch, LAYOUT_ITEMFORCOPYSCHEDULESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_faq_list, LAYOUT_ITEMFORFAQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_group_list, LAYOUT_ITEMFORGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_group_list_multi_choice, LAYOUT_ITEMFORGROUPLISTMULTICHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_holiday_home_info, LAYOUT_ITEMFORHOLIDAYHOMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_home_list, LAYOUT_ITEMFORHOMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_invite_user_info, LAYOUT_ITEMFORINVITEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_search_related_address, LAYOUT_ITEMFORSEARCHRELATEDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_set_zone_name, LAYOUT_ITEMFORSETZONENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_tem_book_v1, LAYOUT_ITEMFORTEMBOOKV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_tem_book_v1_new, LAYOUT_ITEMFORTEMBOOKV1NEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_tem_book_v2, LAYOUT_ITEMFORTEMBOOKV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_tem_book_v2_new, LAYOUT_ITEMFORTEMBOOKV2NEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_tutorials, LAYOUT_ITEMFORTUTORIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_user_management, LAYOUT_ITEMFORUSERMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_videos_list, LAYOUT_ITEMFORVIDEOSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_zone_list, LAYOUT_ITEMFORZONELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_for_zone_list_multi_choice, LAYOUT_ITEMFORZONELISTMULTICHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_for_pair_network_failed, LAYOUT_POPFORPAIRNETWORKFAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_menu_layout, LAYOUT_SIDEMENULAYOUT);
    // After this last put the table holds 89 entries, and this file only reads it afterwards.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.z_template, LAYOUT_ZTEMPLATE);
  }

  /**
   * Binds a single inflated root view. The resource id is first translated to a local number, and
   * only then is the view's tag read. As a result, a view for a layout this module does not know
   * returns null even when it has no tag. A known layout with a missing or different tag fails
   * with an exception instead of producing a binding for the wrong layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: passing R.layout.activity_for_login yields 22, and passing a layout id registered
    // only in another module's mapper yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips everything down to the final return null. In that case the view,
    // including its tag, is never touched, so a null view with an unregistered layout id does not
    // raise an exception here.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared by value in the cases below. It may be any Object,
      // because only String.equals is used on it.
      final Object tag = view.getTag();
      // A registered layout whose root view carries no tag cannot be matched to a binding class.
      // That is reported as a RuntimeException, not as a null return, so callers can tell a bad
      // view apart from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below either returns a new binding or throws, so no case falls through to the
      // next one. The values 1 to 89 are all covered, so the only way to reach the final return
      // null is a local number of 0.
      switch(localizedLayoutId) {
        // Trace: layoutId R.layout.activity_for_boost_mode gives 1 from the lookup. With tag
        // "layout/activity_for_boost_mode_0" the case returns a fresh
        // ActivityForBoostModeBindingImpl built from the component and view, so each call creates
        // a new binding object.
        case  LAYOUT_ACTIVITYFORBOOSTMODE: {
          // The literal sits on the left of equals, so the test is just false for any non-String
          // tag, for example an Integer, and control goes on to the throw below.
          if ("layout/activity_for_boost_mode_0".equals(tag)) {
            return new ActivityForBoostModeBindingImpl(component, view);
          }
          // The message joins the received tag by string concatenation, which shows a non-String
          // tag through its toString, to help find which layout file or view produced the
          // mismatch.
          throw new IllegalArgumentException("The tag for activity_for_boost_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCHANGEPASSWORD: {
          if ("layout/activity_for_change_password_0".equals(tag)) {
            return new ActivityForChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCHARTTEMPERATURE: {
          if ("layout/activity_for_chart_temperature_0".equals(tag)) {
            return new ActivityForChartTemperatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_chart_temperature is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCHARTUSEDTIME: {
          if ("layout/activity_for_chart_used_time_0".equals(tag)) {
            return new ActivityForChartUsedTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_chart_used_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCODE: {
          if ("layout/activity_for_code_0".equals(tag)) {
            return new ActivityForCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCONTACTUS: {
          if ("layout/activity_for_contact_us_0".equals(tag)) {
            return new ActivityForContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCOPYSCHEDULE: {
          if ("layout/activity_for_copy_schedule_0".equals(tag)) {
            return new ActivityForCopyScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_copy_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORCREATEACCOUNT: {
          if ("layout/activity_for_create_account_0".equals(tag)) {
            return new ActivityForCreateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_create_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORECOMONITOR: {
          if ("layout/activity_for_eco_monitor_0".equals(tag)) {
            return new ActivityForEcoMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_eco_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOREMAIL: {
          if ("layout/activity_for_email_0".equals(tag)) {
            return new ActivityForEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGATEWAYCODE: {
          if ("layout/activity_for_gateway_code_0".equals(tag)) {
            return new ActivityForGatewayCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_gateway_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGROUPLIST: {
          if ("layout/activity_for_group_list_0".equals(tag)) {
            return new ActivityForGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORHELP: {
          if ("layout/activity_for_help_0".equals(tag)) {
            return new ActivityForHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORHOLIDAYMODE: {
          if ("layout/activity_for_holiday_mode_0".equals(tag)) {
            return new ActivityForHolidayModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_holiday_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORHOLIDAYMODEHOME: {
          if ("layout/activity_for_holiday_mode_home_0".equals(tag)) {
            return new ActivityForHolidayModeHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_holiday_mode_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORHOMEINFO: {
          if ("layout/activity_for_home_info_0".equals(tag)) {
            return new ActivityForHomeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_home_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORHOMELIST: {
          if ("layout/activity_for_home_list_0".equals(tag)) {
            return new ActivityForHomeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORHOMESETUP: {
          if ("layout/activity_for_home_setup_0".equals(tag)) {
            return new ActivityForHomeSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_home_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORINITIALSETUP: {
          if ("layout/activity_for_initial_set_up_0".equals(tag)) {
            return new ActivityForInitialSetUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_initial_set_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORINVITECODE: {
          if ("layout/activity_for_invite_code_0".equals(tag)) {
            return new ActivityForInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORINVITEUSERS: {
          if ("layout/activity_for_invite_users_0".equals(tag)) {
            return new ActivityForInviteUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_invite_users is invalid. Received: " + tag);
        }
        // Trace: a view inflated from activity_for_login has tag "layout/activity_for_login_0".
        // The lookup gives 22, this case matches, and an ActivityForLoginBindingImpl is returned.
        // The same view passed with a different layout's resource id would reach that layout's
        // case and throw.
        case  LAYOUT_ACTIVITYFORLOGIN: {
          if ("layout/activity_for_login_0".equals(tag)) {
            return new ActivityForLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMODIFYNAME: {
          if ("layout/activity_for_modify_name_0".equals(tag)) {
            return new ActivityForModifyNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_modify_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMODIFYPASSWORD: {
          if ("layout/activity_for_modify_password_0".equals(tag)) {
            return new ActivityForModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORMODIFYPHONE: {
          if ("layout/activity_for_modify_phone_0".equals(tag)) {
            return new ActivityForModifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_modify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORNONET: {
          if ("layout/activity_for_no_net_0".equals(tag)) {
            return new ActivityForNoNetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_no_net is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOROVERVIEW: {
          if ("layout/activity_for_overview_0".equals(tag)) {
            return new ActivityForOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORREGISTER: {
          if ("layout/activity_for_register_0".equals(tag)) {
            return new ActivityForRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORRENAMEHOME: {
          if ("layout/activity_for_rename_home_0".equals(tag)) {
            return new ActivityForRenameHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_rename_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORRENAMEZONE: {
          if ("layout/activity_for_rename_zone_0".equals(tag)) {
            return new ActivityForRenameZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_rename_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSCHEDULESET: {
          if ("layout/activity_for_schedule_set_0".equals(tag)) {
            return new ActivityForScheduleSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_schedule_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSELECTDEVICETYPE: {
          if ("layout/activity_for_select_device_type_0".equals(tag)) {
            return new ActivityForSelectDeviceTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_select_device_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSELECTROLE: {
          if ("layout/activity_for_select_role_0".equals(tag)) {
            return new ActivityForSelectRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_select_role is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSELECTSYSTEMTYPE: {
          if ("layout/activity_for_select_system_type_0".equals(tag)) {
            return new ActivityForSelectSystemTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_select_system_type is invalid. Received: " + tag);
        }
        // The expected tag keeps "type2" before "_0", so a view tagged
        // "layout/activity_for_select_system_type_0" passed with this layout's id is rejected
        // rather than bound with the type2 class.
        case  LAYOUT_ACTIVITYFORSELECTSYSTEMTYPE2: {
          if ("layout/activity_for_select_system_type2_0".equals(tag)) {
            return new ActivityForSelectSystemType2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_select_system_type2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSELECTWIFITYPE: {
          if ("layout/activity_for_select_wifi_type_0".equals(tag)) {
            return new ActivityForSelectWifiTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_select_wifi_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSETHOMELOCATION: {
          if ("layout/activity_for_set_home_location_0".equals(tag)) {
            return new ActivityForSetHomeLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_set_home_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSETBACK: {
          if ("layout/activity_for_setback_0".equals(tag)) {
            return new ActivityForSetbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_setback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSETTING: {
          if ("layout/activity_for_setting_0".equals(tag)) {
            return new ActivityForSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSIDEMENUCOMMONSUPPORT: {
          if ("layout/activity_for_side_menu_common_support_0".equals(tag)) {
            return new ActivityForSideMenuCommonSupportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_side_menu_common_support is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSIDEMENUTUTORIALDETAIL: {
          if ("layout/activity_for_side_menu_tutorial_detail_0".equals(tag)) {
            return new ActivityForSideMenuTutorialDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_side_menu_tutorial_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSIDEMENUVIDEOSDETAILS: {
          if ("layout/activity_for_side_menu_videos_details_0".equals(tag)) {
            return new ActivityForSideMenuVideosDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_side_menu_videos_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORSUMMARY: {
          if ("layout/activity_for_summary_0".equals(tag)) {
            return new ActivityForSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUSERACCEPTED: {
          if ("layout/activity_for_user_accepted_0".equals(tag)) {
            return new ActivityForUserAcceptedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_user_accepted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUSERMANAGEMENT: {
          if ("layout/activity_for_user_management_0".equals(tag)) {
            return new ActivityForUserManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_user_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUSERTUTORIAL: {
          if ("layout/activity_for_user_tutorial_0".equals(tag)) {
            return new ActivityForUserTutorialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_user_tutorial is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORUSERUNACCEPTED: {
          if ("layout/activity_for_user_unaccepted_0".equals(tag)) {
            return new ActivityForUserUnacceptedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_user_unaccepted is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORWELCOME: {
          if ("layout/activity_for_welcome_0".equals(tag)) {
            return new ActivityForWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORWIFISETUP: {
          if ("layout/activity_for_wifi_setup_0".equals(tag)) {
            return new ActivityForWifiSetupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_wifi_setup is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORZONEHOME: {
          if ("layout/activity_for_zone_home_0".equals(tag)) {
            return new ActivityForZoneHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_zone_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORZONELIST: {
          if ("layout/activity_for_zone_list_0".equals(tag)) {
            return new ActivityForZoneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_zone_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORZONELISTMULTICHOICE: {
          if ("layout/activity_for_zone_list_multi_choice_0".equals(tag)) {
            return new ActivityForZoneListMultiChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_for_zone_list_multi_choice is invalid. Received: " + tag);
        }
        // This case expects "layout/activity_scan_qr_0", with no "for", in line with the layout
        // name.
        case  LAYOUT_ACTIVITYSCANQR: {
          if ("layout/activity_scan_qr_0".equals(tag)) {
            return new ActivityScanQrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qr is invalid. Received: " + tag);
        }
        // Fragment layouts are bound here with the same component and view arguments as
        // activities. The mapper does not distinguish how the root view was inflated.
        case  LAYOUT_FRAGMENTFORBOOSTMODE: {
          if ("layout/fragment_for_boost_mode_0".equals(tag)) {
            return new FragmentForBoostModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_boost_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORCOPYSCHEDULE: {
          if ("layout/fragment_for_copy_schedule_0".equals(tag)) {
            return new FragmentForCopyScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_copy_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORSCHEDULESET: {
          if ("layout/fragment_for_schedule_set_0".equals(tag)) {
            return new FragmentForScheduleSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_schedule_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORSETBACK: {
          if ("layout/fragment_for_setback_0".equals(tag)) {
            return new FragmentForSetbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_setback is invalid. Received: " + tag);
        }
        // Case 58 accepts only the v1 tag. A v1_new root view passed with the v1 resource id lands
        // here and throws, because "layout/fragment_for_tem_book_v1_new_0" does not equal
        // "layout/fragment_for_tem_book_v1_0".
        case  LAYOUT_FRAGMENTFORTEMBOOKV1: {
          if ("layout/fragment_for_tem_book_v1_0".equals(tag)) {
            return new FragmentForTemBookV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_tem_book_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORTEMBOOKV1NEW: {
          if ("layout/fragment_for_tem_book_v1_new_0".equals(tag)) {
            return new FragmentForTemBookV1NewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_tem_book_v1_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORTEMBOOKV2: {
          if ("layout/fragment_for_tem_book_v2_0".equals(tag)) {
            return new FragmentForTemBookV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_tem_book_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORTEMBOOKV2NEW: {
          if ("layout/fragment_for_tem_book_v2_new_0".equals(tag)) {
            return new FragmentForTemBookV2NewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_tem_book_v2_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORZONEHOME: {
          if ("layout/fragment_for_zone_home_0".equals(tag)) {
            return new FragmentForZoneHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_for_zone_home is invalid. Received: " + tag);
        }
        // Header layouts get their own binding classes and tags. A header root view cannot be
        // bound through the item layout's id, or the tag check fails.
        case  LAYOUT_HEADERFORACTIVITYLOG: {
          if ("layout/header_for_activity_log_0".equals(tag)) {
            return new HeaderForActivityLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_for_activity_log is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERFORSUPPORTDEVICETYPETOP: {
          if ("layout/header_for_support_device_type_top_0".equals(tag)) {
            return new HeaderForSupportDeviceTypeTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_for_support_device_type_top is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERFORSUPPORTLISTTOP: {
          if ("layout/header_for_support_list_top_0".equals(tag)) {
            return new HeaderForSupportListTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_for_support_list_top is invalid. Received: " + tag);
        }
        // The item layouts start here. When such a view is bound repeatedly, each call builds a
        // new binding for the given view.
        case  LAYOUT_ITEMFORACTIVITYLOG: {
          if ("layout/item_for_activity_log_0".equals(tag)) {
            return new ItemForActivityLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_activity_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORADDZONETOGROUP: {
          if ("layout/item_for_add_zone_to_group_0".equals(tag)) {
            return new ItemForAddZoneToGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_add_zone_to_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORCONTACTUS: {
          if ("layout/item_for_contact_us_0".equals(tag)) {
            return new ItemForContactUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORCOPYSCHEDULESWITCH: {
          if ("layout/item_for_copy_schedule_switch_0".equals(tag)) {
            return new ItemForCopyScheduleSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_copy_schedule_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORFAQLIST: {
          if ("layout/item_for_faq_list_0".equals(tag)) {
            return new ItemForFaqListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_faq_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORGROUPLIST: {
          if ("layout/item_for_group_list_0".equals(tag)) {
            return new ItemForGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORGROUPLISTMULTICHOICE: {
          if ("layout/item_for_group_list_multi_choice_0".equals(tag)) {
            return new ItemForGroupListMultiChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_group_list_multi_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORHOLIDAYHOMEINFO: {
          if ("layout/item_for_holiday_home_info_0".equals(tag)) {
            return new ItemForHolidayHomeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_holiday_home_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORHOMELIST: {
          if ("layout/item_for_home_list_0".equals(tag)) {
            return new ItemForHomeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_home_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORINVITEUSERINFO: {
          if ("layout/item_for_invite_user_info_0".equals(tag)) {
            return new ItemForInviteUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_invite_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORSEARCHRELATEDADDRESS: {
          if ("layout/item_for_search_related_address_0".equals(tag)) {
            return new ItemForSearchRelatedAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_search_related_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORSETZONENAME: {
          if ("layout/item_for_set_zone_name_0".equals(tag)) {
            return new ItemForSetZoneNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_set_zone_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORTEMBOOKV1: {
          if ("layout/item_for_tem_book_v1_0".equals(tag)) {
            return new ItemForTemBookV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_tem_book_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORTEMBOOKV1NEW: {
          if ("layout/item_for_tem_book_v1_new_0".equals(tag)) {
            return new ItemForTemBookV1NewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_tem_book_v1_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORTEMBOOKV2: {
          if ("layout/item_for_tem_book_v2_0".equals(tag)) {
            return new ItemForTemBookV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_tem_book_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORTEMBOOKV2NEW: {
          if ("layout/item_for_tem_book_v2_new_0".equals(tag)) {
            return new ItemForTemBookV2NewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_tem_book_v2_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORTUTORIALS: {
          if ("layout/item_for_tutorials_0".equals(tag)) {
            return new ItemForTutorialsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_tutorials is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORUSERMANAGEMENT: {
          if ("layout/item_for_user_management_0".equals(tag)) {
            return new ItemForUserManagementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_user_management is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORVIDEOSLIST: {
          if ("layout/item_for_videos_list_0".equals(tag)) {
            return new ItemForVideosListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_videos_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORZONELIST: {
          if ("layout/item_for_zone_list_0".equals(tag)) {
            return new ItemForZoneListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_zone_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFORZONELISTMULTICHOICE: {
          if ("layout/item_for_zone_list_multi_choice_0".equals(tag)) {
            return new ItemForZoneListMultiChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_for_zone_list_multi_choice is invalid. Received: " + tag);
        }
        // This case is bound by the same tag check as the screens.
        case  LAYOUT_POPFORPAIRNETWORKFAILED: {
          if ("layout/pop_for_pair_network_failed_0".equals(tag)) {
            return new PopForPairNetworkFailedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_for_pair_network_failed is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDEMENULAYOUT: {
          if ("layout/side_menu_layout_0".equals(tag)) {
            return new SideMenuLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu_layout is invalid. Received: " + tag);
        }
        // Case 89 is the highest local number and closes the switch. Any layout added after it
        // needs a new constant, a lookup entry and a case here, or its view falls to the null
        // return.
        case  LAYOUT_ZTEMPLATE: {
          if ("layout/z_template_0".equals(tag)) {
            return new ZTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for z_template is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP. A null result leaves
    // the layout to another mapper, such as those from collectDependencies.
    return null;
  }

  /**
   * The array overload receives several root views for one layout. It applies the same lookup and
   * tag rule, and reads the tag only from the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as the single-view overload: 0 for unknown resource ids and 1 to 89 for
    // registered ones.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The tags of any further views in the array are not
      // inspected here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A registered layout whose first view has no tag throws, just like the single-view path.
        throw new RuntimeException("view must have a tag");
      }
      // No local number has a case in this switch, so once the tag check passes, control continues
      // to the null return for every layout.
      switch(localizedLayoutId) {
      }
    }
    // Reached for unknown layouts and for registered layouts that passed the tag check above.
    return null;
  }

  /**
   * Turns a root-view tag back into a layout resource id. Example: "layout/item_for_zone_list_0"
   * yields R.layout.item_for_zone_list, and passing that id to getDataBinder leads to local number
   * 85 and its case. A null or unrecognised tag yields 0, which is never a valid resource id, so
   * callers can read 0 as "not this module's layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // Checking for null first avoids a lookup with a null key and gives the same 0 result as an
    // unknown tag.
    if (tag == null) {
      return 0;
    }
    // This first access to InnerLayoutIdLookup.sKeys initializes that nested class, so its
    // 89-entry map is built on the first getLayoutId call and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The lookup returns null for an unknown tag. Testing for null before unboxing the Integer
    // avoids a NullPointerException and maps that case to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding-variable id. Only id 0 is registered, giving "_all".
   * SparseArray.get returns null for any other id, so callers must accept null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns two further mappers for layouts outside this module's table. A new list with new
   * mapper instances is built on every call, so changes a caller makes to the list do not affect
   * later calls. The first element comes from the androidx base-adapters library and the second
   * from the com.daltano.ember.common package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Both added classes share the simple name DataBinderMapperImpl with this class, so they are
    // written with fully qualified names. An import would clash with this class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.daltano.ember.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose static block runs on first access to sKeys, which here is the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only id registered and maps to "_all". convertBrIdToString returns null for
      // any other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The inverse of the switch's tag checks: it maps each accepted tag string to its layout
   * resource id, so getLayoutId and getDataBinder agree only while these strings equal the ones in
   * the cases.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap(89) rounds the capacity up to 128 buckets, which with the default 0.75 load factor
     * allows 96 entries before resizing. The 89 puts below therefore fit without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(89);

    static {
      // Round trip: getLayoutId("layout/activity_for_boost_mode_0") returns
      // R.layout.activity_for_boost_mode. INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, whose case
      // accepts the same string.
      sKeys.put("layout/activity_for_boost_mode_0", R.layout.activity_for_boost_mode);
      sKeys.put("layout/activity_for_change_password_0", R.layout.activity_for_change_password);
      sKeys.put("layout/activity_for_chart_temperature_0", R.layout.activity_for_chart_temperature);
      sKeys.put("layout/activity_for_chart_used_time_0", R.layout.activity_for_chart_used_time);
      sKeys.put("layout/activity_for_code_0", R.layout.activity_for_code);
      sKeys.put("layout/activity_for_contact_us_0", R.layout.activity_for_contact_us);
      sKeys.put("layout/activity_for_copy_schedule_0", R.layout.activity_for_copy_schedule);
      sKeys.put("layout/activity_for_create_account_0", R.layout.activity_for_create_account);
      sKeys.put("layout/activity_for_eco_monitor_0", R.layout.activity_for_eco_monitor);
      sKeys.put("layout/activity_for_email_0", R.layout.activity_for_email);
      sKeys.put("layout/activity_for_gateway_code_0", R.layout.activity_for_gateway_code);
      sKeys.put("layout/activity_for_group_list_0", R.layout.activity_for_group_list);
      sKeys.put("layout/activity_for_help_0", R.layout.activity_for_help);
      sKeys.put("layout/activity_for_holiday_mode_0", R.layout.activity_for_holiday_mode);
      sKeys.put("layout/activity_for_holiday_mode_home_0", R.layout.activity_for_holiday_mode_home);
      sKeys.put("layout/activity_for_home_info_0", R.layout.activity_for_home_info);
      sKeys.put("layout/activity_for_home_list_0", R.layout.activity_for_home_list);
      sKeys.put("layout/activity_for_home_setup_0", R.layout.activity_for_home_setup);
      // The key keeps the underscores of initial_set_up, matching the string in the switch case
      // for local number 19.
      sKeys.put("layout/activity_for_initial_set_up_0", R.layout.activity_for_initial_set_up);
      sKeys.put("layout/activity_for_invite_code_0", R.layout.activity_for_invite_code);
      sKeys.put("layout/activity_for_invite_users_0", R.layout.activity_for_invite_users);
      sKeys.put("layout/activity_for_login_0", R.layout.activity_for_login);
      sKeys.put("layout/activity_for_modify_name_0", R.layout.activity_for_modify_name);
      sKeys.put("layout/activity_for_modify_password_0", R.layout.activity_for_modify_password);
      sKeys.put("layout/activity_for_modify_phone_0", R.layout.activity_for_modify_phone);
      sKeys.put("layout/activity_for_no_net_0", R.layout.activity_for_no_net);
      sKeys.put("layout/activity_for_overview_0", R.layout.activity_for_overview);
      sKeys.put("layout/activity_for_register_0", R.layout.activity_for_register);
      sKeys.put("layout/activity_for_rename_home_0", R.layout.activity_for_rename_home);
      sKeys.put("layout/activity_for_rename_zone_0", R.layout.activity_for_rename_zone);
      sKeys.put("layout/activity_for_schedule_set_0", R.layout.activity_for_schedule_set);
      sKeys.put("layout/activity_for_select_device_type_0", R.layout.activity_for_select_device_type);
      sKeys.put("layout/activity_for_select_role_0", R.layout.activity_for_select_role);
      sKeys.put("layout/activity_for_select_system_type_0", R.layout.activity_for_select_system_type);
      // The type2 key points to its own resource id, so a type2 tag never resolves to the plain
      // select_system_type layout.
      sKeys.put("layout/activity_for_select_system_type2_0", R.layout.activity_for_select_system_type2);
      sKeys.put("layout/activity_for_select_wifi_type_0", R.layout.activity_for_select_wifi_type);
      sKeys.put("layout/activity_for_set_home_location_0", R.layout.activity_for_set_home_location);
      sKeys.put("layout/activity_for_setback_0", R.layout.activity_for_setback);
      sKeys.put("layout/activity_for_setting_0", R.layout.activity_for_setting);
      sKeys.put("layout/activity_for_side_menu_common_support_0", R.layout.activity_for_side_menu_common_support);
      sKeys.put("layout/activity_for_side_menu_tutorial_detail_0", R.layout.activity_for_side_menu_tutorial_detail);
      sKeys.put("layout/activity_for_side_menu_videos_details_0", R.layout.activity_for_side_menu_videos_details);
      sKeys.put("layout/activity_for_summary_0", R.layout.activity_for_summary);
      sKeys.put("layout/activity_for_user_accepted_0", R.layout.activity_for_user_accepted);
      sKeys.put("layout/activity_for_user_management_0", R.layout.activity_for_user_management);
      sKeys.put("layout/activity_for_user_tutorial_0", R.layout.activity_for_user_tutorial);
      sKeys.put("layout/activity_for_user_unaccepted_0", R.layout.activity_for_user_unaccepted);
      sKeys.put("layout/activity_for_welcome_0", R.layout.activity_for_welcome);
      sKeys.put("layout/activity_for_wifi_setup_0", R.layout.activity_for_wifi_setup);
      sKeys.put("layout/activity_for_zone_home_0", R.layout.activity_for_zone_home);
      sKeys.put("layout/activity_for_zone_list_0", R.layout.activity_for_zone_list);
      sKeys.put("layout/activity_for_zone_list_multi_choice_0", R.layout.activity_for_zone_list_multi_choice);
      // The scan-QR key carries no "for", matching the switch case for local number 53.
      sKeys.put("layout/activity_scan_qr_0", R.layout.activity_scan_qr);
      sKeys.put("layout/fragment_for_boost_mode_0", R.layout.fragment_for_boost_mode);
      sKeys.put("layout/fragment_for_copy_schedule_0", R.layout.fragment_for_copy_schedule);
      sKeys.put("layout/fragment_for_schedule_set_0", R.layout.fragment_for_schedule_set);
      sKeys.put("layout/fragment_for_setback_0", R.layout.fragment_for_setback);
      sKeys.put("layout/fragment_for_tem_book_v1_0", R.layout.fragment_for_tem_book_v1);
      sKeys.put("layout/fragment_for_tem_book_v1_new_0", R.layout.fragment_for_tem_book_v1_new);
      sKeys.put("layout/fragment_for_tem_book_v2_0", R.layout.fragment_for_tem_book_v2);
      sKeys.put("layout/fragment_for_tem_book_v2_new_0", R.layout.fragment_for_tem_book_v2_new);
      sKeys.put("layout/fragment_for_zone_home_0", R.layout.fragment_for_zone_home);
      sKeys.put("layout/header_for_activity_log_0", R.layout.header_for_activity_log);
      sKeys.put("layout/header_for_support_device_type_top_0", R.layout.header_for_support_device_type_top);
      sKeys.put("layout/header_for_support_list_top_0", R.layout.header_for_support_list_top);
      sKeys.put("layout/item_for_activity_log_0", R.layout.item_for_activity_log);
      sKeys.put("layout/item_for_add_zone_to_group_0", R.layout.item_for_add_zone_to_group);
      sKeys.put("layout/item_for_contact_us_0", R.layout.item_for_contact_us);
      sKeys.put("layout/item_for_copy_schedule_switch_0", R.layout.item_for_copy_schedule_switch);
      sKeys.put("layout/item_for_faq_list_0", R.layout.item_for_faq_list);
      sKeys.put("layout/item_for_group_list_0", R.layout.item_for_group_list);
      sKeys.put("layout/item_for_group_list_multi_choice_0", R.layout.item_for_group_list_multi_choice);
      sKeys.put("layout/item_for_holiday_home_info_0", R.layout.item_for_holiday_home_info);
      sKeys.put("layout/item_for_home_list_0", R.layout.item_for_home_list);
      sKeys.put("layout/item_for_invite_user_info_0", R.layout.item_for_invite_user_info);
      sKeys.put("layout/item_for_search_related_address_0", R.layout.item_for_search_related_address);
      sKeys.put("layout/item_for_set_zone_name_0", R.layout.item_for_set_zone_name);
      sKeys.put("layout/item_for_tem_book_v1_0", R.layout.item_for_tem_book_v1);
      sKeys.put("layout/item_for_tem_book_v1_new_0", R.layout.item_for_tem_book_v1_new);
      sKeys.put("layout/item_for_tem_book_v2_0", R.layout.item_for_tem_book_v2);
      sKeys.put("layout/item_for_tem_book_v2_new_0", R.layout.item_for_tem_book_v2_new);
      sKeys.put("layout/item_for_tutorials_0", R.layout.item_for_tutorials);
      sKeys.put("layout/item_for_user_management_0", R.layout.item_for_user_management);
      sKeys.put("layout/item_for_videos_list_0", R.layout.item_for_videos_list);
      sKeys.put("layout/item_for_zone_list_0", R.layout.item_for_zone_list);
      sKeys.put("layout/item_for_zone_list_multi_choice_0", R.layout.item_for_zone_list_multi_choice);
      sKeys.put("layout/pop_for_pair_network_failed_0", R.layout.pop_for_pair_network_failed);
      sKeys.put("layout/side_menu_layout_0", R.layout.side_menu_layout);
      // After this last put the map holds 89 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
      // A tag added to the switch without an entry here makes getLayoutId return 0 for it.
      sKeys.put("layout/z_template_0", R.layout.z_template);
    }
  }
}
