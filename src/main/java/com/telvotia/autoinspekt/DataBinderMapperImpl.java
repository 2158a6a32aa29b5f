/*
 * Turns Android layout resource ids into data-binding objects for this module's 57 bound layouts,
 * and answers the tag and field-name lookups the AndroidX data binding runtime makes of a mapper.
 * A resource id is first folded into a local number from 1 to 57 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that number, checks the root view's
 * tag string and constructs the matching binding class around the view. getLayoutId runs the other
 * way, from a tag string to a resource id, through InnerLayoutIdLookup, and convertBrIdToString
 * turns a field number into its name through InnerBrLookup. All three tables are static, filled
 * once in static initialisers and only read afterwards, and collectDependencies hands back one
 * mapper for each of four other packages, whose layouts these tables do not list.
 */
package com.telvotia.autoinspekt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.databinding.ActivityCustomWebViewBindingImpl;
import com.telvotia.autoinspekt.databinding.ActivityHomeBindingImpl;
import com.telvotia.autoinspekt.databinding.ActivityLoginBindingImpl;
import com.telvotia.autoinspekt.databinding.ActivityPaymentScreenBindingImpl;
import com.telvotia.autoinspekt.databinding.ActivityRegistrationPageBindingImpl;
import com.telvotia.autoinspekt.databinding.ActivitySplashscreenBindingImpl;
import com.telvotia.autoinspekt.databinding.ActivityTermsAndConditionsBindingImpl;
import com.telvotia.autoinspekt.databinding.ActivityWebviewForLoadingFaqPageBindingImpl;
import com.telvotia.autoinspekt.databinding.ActivityWebviewForPayumoneyBindingImpl;
import com.telvotia.autoinspekt.databinding.AppBarMainBindingImpl;
import com.telvotia.autoinspekt.databinding.ContentMainBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentAddJobBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentCiLeadsDisplayBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentCiPageOneTemplateFormBuilderBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentCiPageOneTemplateFormBuilderListViewItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentCiPageTwoTemplateFormBuilderBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentClientDashboardBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentClientLeadDetailsBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentClientLeadDetailsListViewDisplayBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentClientLeadDetailsListViewItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentCovidSelfDeclarationBottomSheetDialogBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentFiLeadsDisplayBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentFiPageOneTemplateFormBuilderBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentFiPageTwoTemplateFormBuilderBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentFiPageTwoTemplateFormBuilderListViewItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentHelpDisplayBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentInspectionCompleteBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentInvoiceApprovalBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentInvoiceApprovalListItemViewBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayListViewItemAiBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayListViewItemCiBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayListViewItemFiBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentLeadsDisplayListViewItemPiBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentMyAccountBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentMyWalletBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentOfflineLeadsBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentOfflineLeadsListViewItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPageOneTemplateFormBuilderBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPageOneTemplateFormBuilderListViewAudioItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPageOneTemplateFormBuilderListViewItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPageOneTemplateFormBuilderListViewVideoItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPageThreeTemplateFormBuilderBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPageTwoTemplateFormBuilderBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPaperInspectionTemplateFormBuilderBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPaperInspectionTemplateFormBuilderListViewItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPickUpDetailsBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPickUpRepoLeadListBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentPickUpRepoLeadListItemViewBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentQcJobParentBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildAiPiListItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentQcPeriodTabChildFiListItemBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentQcTaskCompletedBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentWalletTransactionHistoryListItemViewBindingImpl;
import com.telvotia.autoinspekt.databinding.FragmentWalletTransactionsHistoryBindingImpl;
import com.telvotia.autoinspekt.databinding.NavHeaderMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extending the library's DataBinderMapper is what lets the data binding runtime call these four
 * overrides. Each layout supported here needs four entries kept in step: a LAYOUT_ constant, a put
 * in INTERNAL_LAYOUT_ID_LOOKUP, a case in the single-view getDataBinder switch and a tag key in
 * InnerLayoutIdLookup. Without the put or the case, getDataBinder returns null for that layout.
 * Without the tag key, getLayoutId returns 0 for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0. INTERNAL_LAYOUT_ID_LOOKUP returns 0 for an id it doesn't
   * hold, and getDataBinder only proceeds when the number is above 0. A layout numbered 0 could
   * therefore never reach its switch case and would quietly get null.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMWEBVIEW = 1;

  private static final int LAYOUT_ACTIVITYHOME = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYPAYMENTSCREEN = 4;

  private static final int LAYOUT_ACTIVITYREGISTRATIONPAGE = 5;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 6;

  private static final int LAYOUT_ACTIVITYTERMSANDCONDITIONS = 7;

  private static final int LAYOUT_ACTIVITYWEBVIEWFORLOADINGFAQPAGE = 8;

  private static final int LAYOUT_ACTIVITYWEBVIEWFORPAYUMONEY = 9;

  private static final int LAYOUT_APPBARMAIN = 10;

  private static final int LAYOUT_CONTENTMAIN = 11;

  /**
   * Numbers run in the alphabetical order of the layout names, but the code only needs them to be
   * distinct and above 0. Two layouts given the same number would not compile, because the switch
   * in getDataBinder would then hold duplicate case labels.
   */
  private static final int LAYOUT_FRAGMENTADDJOB = 12;

  private static final int LAYOUT_FRAGMENTCILEADSDISPLAY = 13;

  private static final int LAYOUT_FRAGMENTCIPAGEONETEMPLATEFORMBUILDER = 14;

  private static final int LAYOUT_FRAGMENTCIPAGEONETEMPLATEFORMBUILDERLISTVIEWITEM = 15;

  private static final int LAYOUT_FRAGMENTCIPAGETWOTEMPLATEFORMBUILDER = 16;

  private static final int LAYOUT_FRAGMENTCLIENTDASHBOARD = 17;

  private static final int LAYOUT_FRAGMENTCLIENTLEADDETAILS = 18;

  private static final int LAYOUT_FRAGMENTCLIENTLEADDETAILSLISTVIEWDISPLAY = 19;

  private static final int LAYOUT_FRAGMENTCLIENTLEADDETAILSLISTVIEWITEM = 20;

  private static final int LAYOUT_FRAGMENTCOVIDSELFDECLARATIONBOTTOMSHEETDIALOG = 21;

  private static final int LAYOUT_FRAGMENTFILEADSDISPLAY = 22;

  private static final int LAYOUT_FRAGMENTFIPAGEONETEMPLATEFORMBUILDER = 23;

  private static final int LAYOUT_FRAGMENTFIPAGETWOTEMPLATEFORMBUILDER = 24;

  private static final int LAYOUT_FRAGMENTFIPAGETWOTEMPLATEFORMBUILDERLISTVIEWITEM = 25;

  private static final int LAYOUT_FRAGMENTHELPDISPLAY = 26;

  private static final int LAYOUT_FRAGMENTINSPECTIONCOMPLETE = 27;

  private static final int LAYOUT_FRAGMENTINVOICEAPPROVAL = 28;

  private static final int LAYOUT_FRAGMENTINVOICEAPPROVALLISTITEMVIEW = 29;

  /**
   * fragment_leads_display takes 30 and its four list-item layouts take 31 to 34. Each is its own
   * layout with its own binding class, so each needs its own constant, put, case and tag key.
   */
  private static final int LAYOUT_FRAGMENTLEADSDISPLAY = 30;

  private static final int LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMAI = 31;

  private static final int LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMCI = 32;

  private static final int LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMFI = 33;

  private static final int LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMPI = 34;

  private static final int LAYOUT_FRAGMENTMYACCOUNT = 35;

  private static final int LAYOUT_FRAGMENTMYWALLET = 36;

  private static final int LAYOUT_FRAGMENTOFFLINELEADS = 37;

  private static final int LAYOUT_FRAGMENTOFFLINELEADSLISTVIEWITEM = 38;

  private static final int LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDER = 39;

  private static final int LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWAUDIOITEM = 40;

  private static final int LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWITEM = 41;

  private static final int LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWVIDEOITEM = 42;

  private static final int LAYOUT_FRAGMENTPAGETHREETEMPLATEFORMBUILDER = 43;

  private static final int LAYOUT_FRAGMENTPAGETWOTEMPLATEFORMBUILDER = 44;

  private static final int LAYOUT_FRAGMENTPAPERINSPECTIONTEMPLATEFORMBUILDER = 45;

  private static final int LAYOUT_FRAGMENTPAPERINSPECTIONTEMPLATEFORMBUILDERLISTVIEWITEM = 46;

  private static final int LAYOUT_FRAGMENTPICKUPDETAILS = 47;

  private static final int LAYOUT_FRAGMENTPICKUPREPOLEADLIST = 48;

  private static final int LAYOUT_FRAGMENTPICKUPREPOLEADLISTITEMVIEW = 49;

  private static final int LAYOUT_FRAGMENTQCJOBPARENT = 50;

  private static final int LAYOUT_FRAGMENTQCPERIODTABCHILD = 51;

  private static final int LAYOUT_FRAGMENTQCPERIODTABCHILDAIPILISTITEM = 52;

  private static final int LAYOUT_FRAGMENTQCPERIODTABCHILDFILISTITEM = 53;

  private static final int LAYOUT_FRAGMENTQCTASKCOMPLETED = 54;

  private static final int LAYOUT_FRAGMENTWALLETTRANSACTIONHISTORYLISTITEMVIEW = 55;

  private static final int LAYOUT_FRAGMENTWALLETTRANSACTIONSHISTORY = 56;

  /**
   * 57 is both the last number and the count of layouts, which is why INTERNAL_LAYOUT_ID_LOOKUP
   * and InnerLayoutIdLookup are both sized 57. A new layout would take 58. Both containers grow
   * past their starting size by themselves, so those capacities only affect allocation, never
   * correctness.
   */
  private static final int LAYOUT_NAVHEADERMAIN = 57;

  /**
   * Keyed by R.layout resource id, valued by the local number from 1 to 57. Resource ids are not
   * small consecutive integers, so they can't index an array directly; SparseIntArray finds them
   * by binary search over its sorted keys. A key that was never put reads back as 0, which is the
   * signal getDataBinder uses for a layout outside this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Runs once, when the class is initialised, so the table is complete before any method can
    // read it. Each put pairs a layout with the constant of the same name. If two constants were
    // swapped, a view inflated from one layout would land in the other's case, fail the tag
    // comparison there and throw IllegalArgumentException instead of binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_web_view, LAYOUT_ACTIVITYCUSTOMWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_screen, LAYOUT_ACTIVITYPAYMENTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_registration_page, LAYOUT_ACTIVITYREGISTRATIONPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splashscreen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_and_conditions, LAYOUT_ACTIVITYTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_for_loading_faq_page, LAYOUT_ACTIVITYWEBVIEWFORLOADINGFAQPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_for_payumoney, LAYOUT_ACTIVITYWEBVIEWFORPAYUMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_job, LAYOUT_FRAGMENTADDJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ci_leads_display, LAYOUT_FRAGMENTCILEADSDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ci_page_one_template_form_builder, LAYOUT_FRAGMENTCIPAGEONETEMPLATEFORMBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ci_page_one_template_form_builder_list_view_item, LAYOUT_FRAGMENTCIPAGEONETEMPLATEFORMBUILDERLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ci_page_two_template_form_builder, LAYOUT_FRAGMENTCIPAGETWOTEMPLATEFORMBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_dashboard, LAYOUT_FRAGMENTCLIENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_lead_details, LAYOUT_FRAGMENTCLIENTLEADDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_lead_details_list_view_display, LAYOUT_FRAGMENTCLIENTLEADDETAILSLISTVIEWDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_client_lead_details_list_view_item, LAYOUT_FRAGMENTCLIENTLEADDETAILSLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_covid_self_declaration_bottom_sheet_dialog, LAYOUT_FRAGMENTCOVIDSELFDECLARATIONBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fi_leads_display, LAYOUT_FRAGMENTFILEADSDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fi_page_one_template_form_builder, LAYOUT_FRAGMENTFIPAGEONETEMPLATEFORMBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fi_page_two_template_form_builder, LAYOUT_FRAGMENTFIPAGETWOTEMPLATEFORMBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fi_page_two_template_form_builder_list_view_item, LAYOUT_FRAGMENTFIPAGETWOTEMPLATEFORMBUILDERLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help_display, LAYOUT_FRAGMENTHELPDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inspection_complete, LAYOUT_FRAGMENTINSPECTIONCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_approval, LAYOUT_FRAGMENTINVOICEAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_approval_list_item_view, LAYOUT_FRAGMENTINVOICEAPPROVALLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leads_display, LAYOUT_FRAGMENTLEADSDISPLAY);
    // The four list-item layouts of fragment_leads_display get four keys and four local numbers,
    // 31 to 34. A view from any of them is bound only by its own class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leads_display_list_view_item_ai, LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leads_display_list_view_item_ci, LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMCI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leads_display_list_view_item_fi, LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_leads_display_list_view_item_pi, LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_wallet, LAYOUT_FRAGMENTMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_leads, LAYOUT_FRAGMENTOFFLINELEADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offline_leads_list_view_item, LAYOUT_FRAGMENTOFFLINELEADSLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_one_template_form_builder, LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDER);
    // The page-one form builder has three list-item layouts: audio at 40, plain at 41 and video at
    // 42. The lookup treats them as unrelated keys, so the choice among them is made by whoever
    // inflates the view and passes its layoutId, not here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_one_template_form_builder_list_view_audio_item, LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWAUDIOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_one_template_form_builder_list_view_item, LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_one_template_form_builder_list_view_video_item, LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_three_template_form_builder, LAYOUT_FRAGMENTPAGETHREETEMPLATEFORMBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_page_two_template_form_builder, LAYOUT_FRAGMENTPAGETWOTEMPLATEFORMBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paper_inspection_template_form_builder, LAYOUT_FRAGMENTPAPERINSPECTIONTEMPLATEFORMBUILDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_paper_inspection_template_form_builder_list_view_item, LAYOUT_FRAGMENTPAPERINSPECTIONTEMPLATEFORMBUILDERLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_up_details, LAYOUT_FRAGMENTPICKUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_up_repo_lead_list, LAYOUT_FRAGMENTPICKUPREPOLEADLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_up_repo_lead_list_item_view, LAYOUT_FRAGMENTPICKUPREPOLEADLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qc_job_parent, LAYOUT_FRAGMENTQCJOBPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qc_period_tab_child, LAYOUT_FRAGMENTQCPERIODTABCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qc_period_tab_child_ai_pi_list_item, LAYOUT_FRAGMENTQCPERIODTABCHILDAIPILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qc_period_tab_child_fi_list_item, LAYOUT_FRAGMENTQCPERIODTABCHILDFILISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qc_task_completed, LAYOUT_FRAGMENTQCTASKCOMPLETED);
    // The singular transaction list-item layout (55) and the plural transactions history layout
    // (56) differ by one letter in both resource name and tag. Mixing them up in a put sends the
    // view to the other case, whose tag check then throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_transaction_history_list_item_view, LAYOUT_FRAGMENTWALLETTRANSACTIONHISTORYLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet_transactions_history, LAYOUT_FRAGMENTWALLETTRANSACTIONSHISTORY);
    // Last of 57 puts. SparseIntArray.put replaces the value of an existing key, so a resource id
    // put twice would keep only the later local number, and the earlier layout's case would become
    // unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
  }

  /**
   * Binds a layout that has one root view. The caller passes the view already inflated from
   * layoutId; the method maps layoutId to a local number, checks the root's tag and constructs the
   * binding around that same view. Any layoutId this mapper does not list gives null without the
   * tag being read, leaving the id to another mapper such as those from collectDependencies.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_login reads back 3 and takes the LAYOUT_ACTIVITYLOGIN case. A
    // layout id from one of the dependency packages, or any id never put, reads back 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 57, so 0 is the only result that fails this test. The
    // test therefore means exactly that this layout belongs to this module.
    if(localizedLayoutId > 0) {
      // Read once and reused by whichever case matches. The cases compare it with String literals
      // through equals, so a tag of any other type is not an error by itself; it just fails the
      // comparison and reaches that case's IllegalArgumentException.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be checked against its expected string, so the
      // method throws an unchecked RuntimeException here rather than returning null. Null stays
      // reserved for layouts this mapper does not list.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Holds one case for each local number from 1 to 57, and every case either returns a new
      // binding or throws. No case falls through into the next, and the final return is reached
      // only when the lookup gave 0.
      switch(localizedLayoutId) {
        // Every case has this shape. The expected tag string is the receiver of equals, which
        // keeps the comparison well defined for any tag object. On a match, the layout's own
        // binding class is built from the component and the view, and the caller receives it as a
        // plain ViewDataBinding.
        case  LAYOUT_ACTIVITYCUSTOMWEBVIEW: {
          if ("layout/activity_custom_web_view_0".equals(tag)) {
            return new ActivityCustomWebViewBindingImpl(component, view);
          }
          // A tag that names another layout, or the same name with a different suffix, ends up
          // here. The message carries the tag actually received, so a mismatch between the
          // inflated view and the requested layoutId shows up in the exception text.
          throw new IllegalArgumentException("The tag for activity_custom_web_view is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.activity_home gives local number 2 and lands here. A root
        // tagged "layout/activity_home_0" yields an ActivityHomeBindingImpl, while a root tagged
        // "layout/activity_login_0" throws, even though activity_login is itself a known layout.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTSCREEN: {
          if ("layout/activity_payment_screen_0".equals(tag)) {
            return new ActivityPaymentScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONPAGE: {
          if ("layout/activity_registration_page_0".equals(tag)) {
            return new ActivityRegistrationPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splashscreen_0".equals(tag)) {
            return new ActivitySplashscreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splashscreen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSANDCONDITIONS: {
          if ("layout/activity_terms_and_conditions_0".equals(tag)) {
            return new ActivityTermsAndConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_and_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWFORLOADINGFAQPAGE: {
          if ("layout/activity_webview_for_loading_faq_page_0".equals(tag)) {
            return new ActivityWebviewForLoadingFaqPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_for_loading_faq_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWFORPAYUMONEY: {
          if ("layout/activity_webview_for_payumoney_0".equals(tag)) {
            return new ActivityWebviewForPayumoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_for_payumoney is invalid. Received: " + tag);
        }
        // app_bar_main and content_main, which follow, are bound through exactly the same path as
        // the activity layouts above. The mapper draws no distinction by the kind of screen a
        // layout belongs to.
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new AppBarMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new ContentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDJOB: {
          if ("layout/fragment_add_job_0".equals(tag)) {
            return new FragmentAddJobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_job is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCILEADSDISPLAY: {
          if ("layout/fragment_ci_leads_display_0".equals(tag)) {
            return new FragmentCiLeadsDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ci_leads_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIPAGEONETEMPLATEFORMBUILDER: {
          if ("layout/fragment_ci_page_one_template_form_builder_0".equals(tag)) {
            return new FragmentCiPageOneTemplateFormBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ci_page_one_template_form_builder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIPAGEONETEMPLATEFORMBUILDERLISTVIEWITEM: {
          if ("layout/fragment_ci_page_one_template_form_builder_list_view_item_0".equals(tag)) {
            return new FragmentCiPageOneTemplateFormBuilderListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ci_page_one_template_form_builder_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCIPAGETWOTEMPLATEFORMBUILDER: {
          if ("layout/fragment_ci_page_two_template_form_builder_0".equals(tag)) {
            return new FragmentCiPageTwoTemplateFormBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ci_page_two_template_form_builder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTDASHBOARD: {
          if ("layout/fragment_client_dashboard_0".equals(tag)) {
            return new FragmentClientDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTLEADDETAILS: {
          if ("layout/fragment_client_lead_details_0".equals(tag)) {
            return new FragmentClientLeadDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_lead_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTLEADDETAILSLISTVIEWDISPLAY: {
          if ("layout/fragment_client_lead_details_list_view_display_0".equals(tag)) {
            return new FragmentClientLeadDetailsListViewDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_lead_details_list_view_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLIENTLEADDETAILSLISTVIEWITEM: {
          if ("layout/fragment_client_lead_details_list_view_item_0".equals(tag)) {
            return new FragmentClientLeadDetailsListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_client_lead_details_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOVIDSELFDECLARATIONBOTTOMSHEETDIALOG: {
          if ("layout/fragment_covid_self_declaration_bottom_sheet_dialog_0".equals(tag)) {
            return new FragmentCovidSelfDeclarationBottomSheetDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_covid_self_declaration_bottom_sheet_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEADSDISPLAY: {
          if ("layout/fragment_fi_leads_display_0".equals(tag)) {
            return new FragmentFiLeadsDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fi_leads_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIPAGEONETEMPLATEFORMBUILDER: {
          if ("layout/fragment_fi_page_one_template_form_builder_0".equals(tag)) {
            return new FragmentFiPageOneTemplateFormBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fi_page_one_template_form_builder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIPAGETWOTEMPLATEFORMBUILDER: {
          if ("layout/fragment_fi_page_two_template_form_builder_0".equals(tag)) {
            return new FragmentFiPageTwoTemplateFormBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fi_page_two_template_form_builder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIPAGETWOTEMPLATEFORMBUILDERLISTVIEWITEM: {
          if ("layout/fragment_fi_page_two_template_form_builder_list_view_item_0".equals(tag)) {
            return new FragmentFiPageTwoTemplateFormBuilderListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fi_page_two_template_form_builder_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPDISPLAY: {
          if ("layout/fragment_help_display_0".equals(tag)) {
            return new FragmentHelpDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSPECTIONCOMPLETE: {
          if ("layout/fragment_inspection_complete_0".equals(tag)) {
            return new FragmentInspectionCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inspection_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICEAPPROVAL: {
          if ("layout/fragment_invoice_approval_0".equals(tag)) {
            return new FragmentInvoiceApprovalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICEAPPROVALLISTITEMVIEW: {
          if ("layout/fragment_invoice_approval_list_item_view_0".equals(tag)) {
            return new FragmentInvoiceApprovalListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_approval_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADSDISPLAY: {
          if ("layout/fragment_leads_display_0".equals(tag)) {
            return new FragmentLeadsDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leads_display is invalid. Received: " + tag);
        }
        // The four lead list-item layouts, ai, ci, fi and pi, differ only in the suffix before _0
        // in their tags. A root inflated from one of them is refused by the other three cases
        // rather than bound with the wrong class.
        case  LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMAI: {
          if ("layout/fragment_leads_display_list_view_item_ai_0".equals(tag)) {
            return new FragmentLeadsDisplayListViewItemAiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leads_display_list_view_item_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMCI: {
          if ("layout/fragment_leads_display_list_view_item_ci_0".equals(tag)) {
            return new FragmentLeadsDisplayListViewItemCiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leads_display_list_view_item_ci is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMFI: {
          if ("layout/fragment_leads_display_list_view_item_fi_0".equals(tag)) {
            return new FragmentLeadsDisplayListViewItemFiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leads_display_list_view_item_fi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLEADSDISPLAYLISTVIEWITEMPI: {
          if ("layout/fragment_leads_display_list_view_item_pi_0".equals(tag)) {
            return new FragmentLeadsDisplayListViewItemPiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leads_display_list_view_item_pi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNT: {
          if ("layout/fragment_my_account_0".equals(tag)) {
            return new FragmentMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYWALLET: {
          if ("layout/fragment_my_wallet_0".equals(tag)) {
            return new FragmentMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINELEADS: {
          if ("layout/fragment_offline_leads_0".equals(tag)) {
            return new FragmentOfflineLeadsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_leads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOFFLINELEADSLISTVIEWITEM: {
          if ("layout/fragment_offline_leads_list_view_item_0".equals(tag)) {
            return new FragmentOfflineLeadsListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offline_leads_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDER: {
          if ("layout/fragment_page_one_template_form_builder_0".equals(tag)) {
            return new FragmentPageOneTemplateFormBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_one_template_form_builder is invalid. Received: " + tag);
        }
        // Audio, plain and video items of the same form list are three separate cases. A root from
        // the video item passed with the audio item's layoutId throws here instead of being bound
        // as audio.
        case  LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWAUDIOITEM: {
          if ("layout/fragment_page_one_template_form_builder_list_view_audio_item_0".equals(tag)) {
            return new FragmentPageOneTemplateFormBuilderListViewAudioItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_one_template_form_builder_list_view_audio_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWITEM: {
          if ("layout/fragment_page_one_template_form_builder_list_view_item_0".equals(tag)) {
            return new FragmentPageOneTemplateFormBuilderListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_one_template_form_builder_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGEONETEMPLATEFORMBUILDERLISTVIEWVIDEOITEM: {
          if ("layout/fragment_page_one_template_form_builder_list_view_video_item_0".equals(tag)) {
            return new FragmentPageOneTemplateFormBuilderListViewVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_one_template_form_builder_list_view_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGETHREETEMPLATEFORMBUILDER: {
          if ("layout/fragment_page_three_template_form_builder_0".equals(tag)) {
            return new FragmentPageThreeTemplateFormBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_three_template_form_builder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGETWOTEMPLATEFORMBUILDER: {
          if ("layout/fragment_page_two_template_form_builder_0".equals(tag)) {
            return new FragmentPageTwoTemplateFormBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_page_two_template_form_builder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERINSPECTIONTEMPLATEFORMBUILDER: {
          if ("layout/fragment_paper_inspection_template_form_builder_0".equals(tag)) {
            return new FragmentPaperInspectionTemplateFormBuilderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paper_inspection_template_form_builder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAPERINSPECTIONTEMPLATEFORMBUILDERLISTVIEWITEM: {
          if ("layout/fragment_paper_inspection_template_form_builder_list_view_item_0".equals(tag)) {
            return new FragmentPaperInspectionTemplateFormBuilderListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paper_inspection_template_form_builder_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUPDETAILS: {
          if ("layout/fragment_pick_up_details_0".equals(tag)) {
            return new FragmentPickUpDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_up_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUPREPOLEADLIST: {
          if ("layout/fragment_pick_up_repo_lead_list_0".equals(tag)) {
            return new FragmentPickUpRepoLeadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_up_repo_lead_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKUPREPOLEADLISTITEMVIEW: {
          if ("layout/fragment_pick_up_repo_lead_list_item_view_0".equals(tag)) {
            return new FragmentPickUpRepoLeadListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_up_repo_lead_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQCJOBPARENT: {
          if ("layout/fragment_qc_job_parent_0".equals(tag)) {
            return new FragmentQcJobParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qc_job_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQCPERIODTABCHILD: {
          if ("layout/fragment_qc_period_tab_child_0".equals(tag)) {
            return new FragmentQcPeriodTabChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qc_period_tab_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQCPERIODTABCHILDAIPILISTITEM: {
          if ("layout/fragment_qc_period_tab_child_ai_pi_list_item_0".equals(tag)) {
            return new FragmentQcPeriodTabChildAiPiListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qc_period_tab_child_ai_pi_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQCPERIODTABCHILDFILISTITEM: {
          if ("layout/fragment_qc_period_tab_child_fi_list_item_0".equals(tag)) {
            return new FragmentQcPeriodTabChildFiListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qc_period_tab_child_fi_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQCTASKCOMPLETED: {
          if ("layout/fragment_qc_task_completed_0".equals(tag)) {
            return new FragmentQcTaskCompletedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qc_task_completed is invalid. Received: " + tag);
        }
        // This singular transaction list-item case and the plural transactions history case after
        // it differ by one letter in both tag and binding class name. A slip between them throws
        // at this comparison rather than binding the wrong class.
        case  LAYOUT_FRAGMENTWALLETTRANSACTIONHISTORYLISTITEMVIEW: {
          if ("layout/fragment_wallet_transaction_history_list_item_view_0".equals(tag)) {
            return new FragmentWalletTransactionHistoryListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_transaction_history_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALLETTRANSACTIONSHISTORY: {
          if ("layout/fragment_wallet_transactions_history_0".equals(tag)) {
            return new FragmentWalletTransactionsHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wallet_transactions_history is invalid. Received: " + tag);
        }
        // Last case, local number 57. Like the others it ends in a throw, so nothing below the
        // switch runs for a known layout.
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new NavHeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a local number of 0, because every case above returns or throws. Null here
    // means this mapper does not own the layout, which is different from the exceptions thrown for
    // known layouts with a missing or wrong tag.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views, passed as an array. It validates
   * the array, maps layoutId like the single-view method and reads only the first view's tag. With
   * no case labels in its switch, the method returns null for every input that does not throw. It
   * throws only when a listed layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing here keeps views[0] below from failing on a null or empty array. Both give null, the
    // same answer as an unknown layout.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table as the single-view method, so only these 57 layouts get past the test below. A
    // layout from a dependency package returns null before any tag is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is consulted; the rest of the array is never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Without case labels, a tagged first view of a listed layout matches nothing here, so
      // control goes on to the return of null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to its R.layout id, the reverse of the tag check in getDataBinder.
   * 0 is never a valid Android resource id, so it serves as the answer both for a null tag and for
   * any string not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would itself return null here, since no null key is ever put, so this test
    // only saves the lookup; the result is 0 either way.
    if (tag == null) {
      return 0;
    }
    // This is the first access to InnerLayoutIdLookup, so its 57 puts run on the first getLayoutId
    // call rather than when this mapper class loads. The JVM runs that initialiser once, even if
    // several threads arrive together.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing, which would throw NullPointerException on null.
    // Example: "layout/activity_login_0" gives R.layout.activity_login, while
    // "layout/activity_login_1" or "activity_login" gives 0, since only exact keys match.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a field number into its name through InnerBrLookup; this is the first access to that
   * class and so the moment it is filled. SparseArray.get returns null for an absent key, so any
   * number outside 0 to 4 gives null rather than an exception. Example: 3 gives "lead", 4 gives
   * "viewModel", 7 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list with new mapper instances on every call, so callers share no list or mapper
   * state through it. The capacity of 4 matches the four entries added, so the list never regrows.
   * The lookups above hold only this module's layouts; ids and tags from these packages are left
   * to their own mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // Fully qualified names are needed because every entry is a class called DataBinderMapperImpl,
    // the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.talmeria.camera_library2.DataBinderMapperImpl());
    result.add(new com.zenrevia.s3imageuploadercomponent.DataBinderMapperImpl());
    result.add(new com.daldelia.mfcformbuilder.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that the name table is built only when convertBrIdToString first reads it, not when
   * the outer class loads. Capacity 5 matches the five keys put below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Keys go in ascending order from 0 to 4 with no gaps. Each put therefore lands after the
      // existing keys of the sorted SparseArray, and no entry is shifted.
      sKeys.put(0, "_all");
      sKeys.put(1, "dynamicViewDataModel");
      sKeys.put(2, "fragment");
      sKeys.put(3, "lead");
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Maps each tag string checked in getDataBinder to its R.layout id. It is kept apart from
   * INTERNAL_LAYOUT_ID_LOOKUP because that table goes from resource id to local number, not from
   * tag. Each key here must equal, character for character, the literal its layout's case compares
   * against, or getLayoutId and getDataBinder disagree about the same view.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 57 rounds up to a 64-slot table whose threshold, at the default 0.75 load factor,
     * is 48. The 49th put below therefore resizes it once to 128 slots; the starting size is not a
     * limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each key is the layout name between "layout/" and "_0", exactly as the matching case in
      // getDataBinder compares it. A key spelled differently from that literal makes getLayoutId
      // return 0 for a tag the binder itself accepts.
      sKeys.put("layout/activity_custom_web_view_0", R.layout.activity_custom_web_view);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_payment_screen_0", R.layout.activity_payment_screen);
      sKeys.put("layout/activity_registration_page_0", R.layout.activity_registration_page);
      sKeys.put("layout/activity_splashscreen_0", R.layout.activity_splashscreen);
      sKeys.put("layout/activity_terms_and_conditions_0", R.layout.activity_terms_and_conditions);
      sKeys.put("layout/activity_webview_for_loading_faq_page_0", R.layout.activity_webview_for_loading_faq_page);
      sKeys.put("layout/activity_webview_for_payumoney_0", R.layout.activity_webview_for_payumoney);
      sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
      sKeys.put("layout/content_main_0", R.layout.content_main);
      sKeys.put("layout/fragment_add_job_0", R.layout.fragment_add_job);
      sKeys.put("layout/fragment_ci_leads_display_0", R.layout.fragment_ci_leads_display);
      sKeys.put("layout/fragment_ci_page_one_template_form_builder_0", R.layout.fragment_ci_page_one_template_form_builder);
      sKeys.put("layout/fragment_ci_page_one_template_form_builder_list_view_item_0", R.layout.fragment_ci_page_one_template_form_builder_list_view_item);
      sKeys.put("layout/fragment_ci_page_two_template_form_builder_0", R.layout.fragment_ci_page_two_template_form_builder);
      sKeys.put("layout/fragment_client_dashboard_0", R.layout.fragment_client_dashboard);
      sKeys.put("layout/fragment_client_lead_details_0", R.layout.fragment_client_lead_details);
      sKeys.put("layout/fragment_client_lead_details_list_view_display_0", R.layout.fragment_client_lead_details_list_view_display);
      sKeys.put("layout/fragment_client_lead_details_list_view_item_0", R.layout.fragment_client_lead_details_list_view_item);
      sKeys.put("layout/fragment_covid_self_declaration_bottom_sheet_dialog_0", R.layout.fragment_covid_self_declaration_bottom_sheet_dialog);
      sKeys.put("layout/fragment_fi_leads_display_0", R.layout.fragment_fi_leads_display);
      sKeys.put("layout/fragment_fi_page_one_template_form_builder_0", R.layout.fragment_fi_page_one_template_form_builder);
      sKeys.put("layout/fragment_fi_page_two_template_form_builder_0", R.layout.fragment_fi_page_two_template_form_builder);
      sKeys.put("layout/fragment_fi_page_two_template_form_builder_list_view_item_0", R.layout.fragment_fi_page_two_template_form_builder_list_view_item);
      sKeys.put("layout/fragment_help_display_0", R.layout.fragment_help_display);
      sKeys.put("layout/fragment_inspection_complete_0", R.layout.fragment_inspection_complete);
      sKeys.put("layout/fragment_invoice_approval_0", R.layout.fragment_invoice_approval);
      sKeys.put("layout/fragment_invoice_approval_list_item_view_0", R.layout.fragment_invoice_approval_list_item_view);
      sKeys.put("layout/fragment_leads_display_0", R.layout.fragment_leads_display);
      sKeys.put("layout/fragment_leads_display_list_view_item_ai_0", R.layout.fragment_leads_display_list_view_item_ai);
      sKeys.put("layout/fragment_leads_display_list_view_item_ci_0", R.layout.fragment_leads_display_list_view_item_ci);
      sKeys.put("layout/fragment_leads_display_list_view_item_fi_0", R.layout.fragment_leads_display_list_view_item_fi);
      sKeys.put("layout/fragment_leads_display_list_view_item_pi_0", R.layout.fragment_leads_display_list_view_item_pi);
      sKeys.put("layout/fragment_my_account_0", R.layout.fragment_my_account);
      sKeys.put("layout/fragment_my_wallet_0", R.layout.fragment_my_wallet);
      sKeys.put("layout/fragment_offline_leads_0", R.layout.fragment_offline_leads);
      sKeys.put("layout/fragment_offline_leads_list_view_item_0", R.layout.fragment_offline_leads_list_view_item);
      sKeys.put("layout/fragment_page_one_template_form_builder_0", R.layout.fragment_page_one_template_form_builder);
      sKeys.put("layout/fragment_page_one_template_form_builder_list_view_audio_item_0", R.layout.fragment_page_one_template_form_builder_list_view_audio_item);
      sKeys.put("layout/fragment_page_one_template_form_builder_list_view_item_0", R.layout.fragment_page_one_template_form_builder_list_view_item);
      sKeys.put("layout/fragment_page_one_template_form_builder_list_view_video_item_0", R.layout.fragment_page_one_template_form_builder_list_view_video_item);
      sKeys.put("layout/fragment_page_three_template_form_builder_0", R.layout.fragment_page_three_template_form_builder);
      sKeys.put("layout/fragment_page_two_template_form_builder_0", R.layout.fragment_page_two_template_form_builder);
      sKeys.put("layout/fragment_paper_inspection_template_form_builder_0", R.layout.fragment_paper_inspection_template_form_builder);
      sKeys.put("layout/fragment_paper_inspection_template_form_builder_list_view_item_0", R.layout.fragment_paper_inspection_template_form_builder_list_view_item);
      sKeys.put("layout/fragment_pick_up_details_0", R.layout.fragment_pick_up_details);
      sKeys.put("layout/fragment_pick_up_repo_lead_list_0", R.layout.fragment_pick_up_repo_lead_list);
      sKeys.put("layout/fragment_pick_up_repo_lead_list_item_view_0", R.layout.fragment_pick_up_repo_lead_list_item_view);
      sKeys.put("layout/fragment_qc_job_parent_0", R.layout.fragment_qc_job_parent);
      sKeys.put("layout/fragment_qc_period_tab_child_0", R.layout.fragment_qc_period_tab_child);
      sKeys.put("layout/fragment_qc_period_tab_child_ai_pi_list_item_0", R.layout.fragment_qc_period_tab_child_ai_pi_list_item);
      sKeys.put("layout/fragment_qc_period_tab_child_fi_list_item_0", R.layout.fragment_qc_period_tab_child_fi_list_item);
      sKeys.put("layout/fragment_qc_task_completed_0", R.layout.fragment_qc_task_completed);
      sKeys.put("layout/fragment_wallet_transaction_history_list_item_view_0", R.layout.fragment_wallet_transaction_history_list_item_view);
      sKeys.put("layout/fragment_wallet_transactions_history_0", R.layout.fragment_wallet_transactions_history);
      // Last of 57 keys, one per LAYOUT_ constant. HashMap.put replaces an existing value, so a
      // duplicated key would quietly leave one layout unreachable through getLayoutId.
      sKeys.put("layout/nav_header_main_0", R.layout.nav_header_main);
    }
  }
}
