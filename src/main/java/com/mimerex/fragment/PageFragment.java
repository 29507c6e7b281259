/*
 * Builds one app screen from a JSON page description, read either from jsonContent or from the
 * file "<pageName>.lib" through the hosting FirstPage activity. onCreateView calls createView,
 * which may redirect to a saved or resolved next page, inflates one of two root layouts, reads
 * page-level flags and hands the header, footer and content JSON to the PageFragment2 controller
 * through applyPageLayout. applyPageLayout can also close the page right away or after a Timer and
 * open another one, either remote or local. createView then wires the back button and the optional
 * navigation drawer, and onResume fills the next and back button panels with slide-in animations.
 * menuItems and pageItems are filled by the parsing methods and read later by list position from
 * the drawer and boxing menu handlers, which reach private members through the static helpers.
 */
package com.mimerex.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.badge.Badge;
import com.welrivo.UI.widget.boxingMenu.BoxingMenuDialog;
import com.welrivo.UI.widget.boxingMenu.MenuObject;
import com.welrivo.UI.widget.toast.ToastConfig;
import com.welrivo.UI.widget.toast.ToastConfigBuilder;
import com.welrivo.UI.widget.toast.ToastMessage;
import com.welrivo.UI.widget.toast.ToastStyle;
import com.welrivo.UI.widget.toast.ToastStyleBuilder;
import com.welrivo.UI.widget.view.LockableScrollView;
import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.file.FileUtils;
import com.welrivo.utils.log.Logger;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.AnimationResIds;
import com.mimerex.ColorRes;
import com.mimerex.DimenRes;
import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.callback.PageCallback;
import com.mimerex.components.AppListView;
import com.mimerex.components.DrawerListAdapter;
import com.mimerex.components.SearchResult;
import com.mimerex.components.SlidePanelController;
import com.mimerex.components.ListItem;
import com.mimerex.notify.NotifyReceive;
import com.mimerex.notify.UrlCheckThread;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.SoundPlayer;
import com.mimerex.style.StyleManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment has only constructors that take a page name and the activity, which this lint
 * suppression allows; pageController is built in each constructor, so it is never null once the
 * object exists.
 */
@SuppressLint("ValidFragment")
public class PageFragment extends Fragment {
  // Pages whose content has one of these types are inflated without the outer scroll view
  private static String[] pageTypes = new String[] { "list", "grid", "rssModule", "library", "favoriteList", "readContinueList", "search", "educationBook", "downloadSoundBook", "mimerexWebview", "travelAgency", "imageAnimationGallery", "storeLogin", "imagegallery", "storePayment", "storeFollowUp", "storeFavorite", "libraryFilterOnline", "annFavorite", "annMy", "store", "storeChildList", "galleryList", "galleryVideoList", "announcement", "storeBasketList" };
  
  /**
   * Hosting activity, used for reading page files, styles, settings, screen size and for opening
   * other pages.
   */
  FirstPage firstPage;
  /**
   * When false, showNotification returns without scheduling or starting any URL check.
   */
  public boolean notificationsEnabled = true;
  /**
   * Value of the page's "back_android" key; createView shows the back button only when this is
   * non-empty and not "false", and stores it as the button's tag.
   */
  public String backAndroidValue = "";
  /**
   * Drawer entries filled by parseMenuItems; their order matches the drawer list positions that
   * selectDrawerItem indexes by.
   */
  Vector menuItems = new Vector();
  private boolean menuDrawerEnabled = false;
  /**
   * Kept across recursive findTitle calls, so the last TextView reached in depth-first order sets
   * the title.
   */
  private String titleText = "";
  /**
   * Set to true by createView only when the page JSON has "closeOnNext" equal to "true".
   */
  protected boolean closeOnNext = false;
  /**
   * Set to true by createView when the page JSON has "saveNext" equal to "true"; it is never reset
   * to false in this class.
   */
  public boolean saveNext = false;
  public boolean pendingFlag = false;
  /**
   * Attached to the back button in createView when back_android is enabled.
   */
  private View.OnClickListener backClickListener = new CheckoutStepPage(this);
  private AppListView appListView = null;
  static Bitmap placeholderBitmap;
  /**
   * Style for the update toast that onCreateView shows when the saved page id matches this page.
   */
  private static final ToastStyle updateToastStyle = new ToastStyleBuilder().setBackgroundColor(-869026331).build();
  private LayoutInflater inflater;
  private JSONObject pageJson;
  private RelativeLayout rootLayout;
  LinearLayout headerLayout;
  private LinearLayout nextPageLayout;
  private LinearLayout backPageLayout;
  LinearLayout contentLayout;
  LinearLayout footerLayout;
  /**
   * Container for the update toast; showUpdateToast gives it a fixed height and brings it to the
   * front.
   */
  LinearLayout updateToastLayout;
  private RelativeLayout contentRelative;
  private LockableScrollView mainScroll;
  /**
   * Passed on to pageController.highlight in applyPageLayout before the content is built, so
   * setScrollListener must run before the view is created to take effect.
   */
  private SearchResult scrollListener;
  /**
   * Told about the new root view at the end of onCreateView, after createView has built it.
   */
  private FragmentCallback pageStateListener;
  protected boolean visibleFlag = false;
  public String pageName;
  private String sourceName;
  public PageFragment2 pageController;
  public Hashtable params;
  /**
   * When non-empty, createView parses this text instead of reading the page file; pushItem fills
   * it for the pages it creates.
   */
  public String jsonContent;
  /**
   * Boxing menu entries built by buildMenuObjects, kept at the same index as the dialog's menu
   * objects so openPageAt can map a tapped position back to its key.
   */
  private Vector pageItems;
  private static final ToastConfig defaultToastStyle = new ToastConfigBuilder().setDuration(-1).build();
  public ToastMessage updateToast;
  private ActionBarDrawerToggle drawerToggle;
  DrawerLayout drawerLayout;
  ListView drawerList;
  /**
   * Gravity.LEFT or Gravity.RIGHT, chosen in createView and used by toggleDrawer and closeDrawer.
   */
  private int drawerGravity;
  private DialogFragment boxingDialog;
  private FragmentManager fragmentManager;
  /**
   * Flipped by toggleDrawer to decide whether the next toggle opens or closes the drawer.
   */
  public boolean drawerOpen;
  Button backButton;
  
  /**
   * The page JSON is read later from pageName + ".lib" unless jsonContent is set before the view
   * is created.
   */
  public PageFragment(String pageName, FirstPage firstPage) {
    this.pageName = pageName;
    this.firstPage = firstPage;
    pageController = new PageFragment2(this, this.firstPage);
  }
  
  public PageFragment(String pageName, String sourceCode, FirstPage firstPage) {
    this.pageName = pageName;
    sourceName = sourceCode;
    this.firstPage = firstPage;
    pageController = new PageFragment2(this, this.firstPage);
  }
  
  /**
   * Reads the optional "attributs.style" and "attributs.dir" values; any missing key leaves the
   * style null or dir empty rather than failing, and the result goes on to applyLayoutParams.
   */
  private ViewGroup.LayoutParams createLayoutParams(int width, int height, JSONObject json, LinearLayout layout) {
    JSONObject attributs = null;
    try {
      attributs = json.getJSONObject("attributs");
    } catch (JSONException e) {
      ;
    }
    String styleName = null;
    if (null != attributs) {
      try {
        styleName = attributs.getString("style");
      } catch (JSONException e) {
        ;
      }
    }
    ElementStyle style = null;
    if (styleName != null)
      style = StyleManager.getInstance(firstPage).getStyle(styleName);
    String dir = "";
    if (null != attributs) {
      try {
        dir = attributs.getString("dir");
      } catch (JSONException e) {
        ;
      }
    }
    return applyLayoutParams(width, height, json, layout, style, dir);
  }
  
  /**
   * Passes the layout's current params to the controller's addItems, which builds the children
   * from the JSON, and returns that same params object.
   */
  private ViewGroup.LayoutParams applyLayoutParams(int width, int height, JSONObject pageJson, LinearLayout layout, ElementStyle style, String dir) {
    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
    pageController.addItems(layout, layoutParams, pageJson, width, height, style, dir);
    return layoutParams;
  }
  
  /**
   * A null JSON leaves the view untouched and returns null, which tells onResume to skip the
   * animation; otherwise the panel is cleared, rebuilt from offset {0, 0} and made visible.
   */
  private LinearLayout loadLayout(int viewId, JSONObject layoutJson) {
    LinearLayout layout = null;
    if (layoutJson != null) {
      layout = (LinearLayout)rootLayout.findViewById(viewId);
      layout.removeAllViews();
      pageController.createView(layout, new int[] { 0, 0 }, layoutJson);
      layout.setVisibility(View.VISIBLE);
    }
    return layout;
  }
  
  /**
   * Walks the tree depth first; a child that is not a TextView is cast to ViewGroup, and a leaf of
   * another type or text that is not a String throws a ClassCastException that is caught, so that
   * child is skipped. Returns "Null Title" for a null group and "Null" when no text was ever
   * stored.
   */
  private String findTitle(ViewGroup viewGroup) {
    if (viewGroup == null)
      return "Null Title";
    int i = viewGroup.getChildCount();
    for (int j = 0; j < i; j++) {
      Class titleClass = TextView.class;
      View childView = viewGroup.getChildAt(j);
      boolean isTextView = titleClass.isAssignableFrom(childView.getClass());
      try {
        if (isTextView) {
          titleText = ((String)((TextView)childView).getText());
        } else {
          findTitle((ViewGroup)childView);
        }
      } catch (Exception e) {
      }
    }
    if (titleText.length() > 0)
      return titleText;
    return "Null";
  }
  
  /**
   * Rebuilds menuItems from "content.items" and keeps an item only when its "langIndex" is
   * missing, empty or equal to firstPage.launchCount. For example, with launchCount 1 (language
   * "ar"), items with langIndex "1" or none are kept and "2" is dropped. An item missing
   * "attributs", "nextPageId", "title" or "type" throws a JSONException that is caught, so that
   * item is skipped.
   */
  private Vector parseMenuItems(JSONObject json) {
    menuItems.clear();
    JSONArray itemsArray = null;
    try {
      itemsArray = json.getJSONObject("content").getJSONArray("items");
    } catch (JSONException e) {}
    for (int i = 0; i < itemsArray.length(); i++) {
      ListItem menuItem;
      try {
        JSONObject langItem = itemsArray.getJSONObject(i);
        String langIndexStr = ResourceUtils.getStringOr(langItem, "langIndex", "");
        if ((langIndexStr == null) || (langIndexStr.length() <= 0) || (CommonUtils.parseInt(langIndexStr, 0) == firstPage.launchCount)) {
          JSONObject boxingMenuJson = langItem.getJSONObject("attributs");
          ElementStyle boxingMenuStyle = StyleManager.getInstance(firstPage).getStyle(ResourceUtils.getStringOr(boxingMenuJson, "style", ""));
          menuItem = new ListItem(langItem.getString("nextPageId"), langItem.getString("title"), boxingMenuStyle, langItem.getString("type"));
          menuItems.add(menuItem);
        }
      } catch (JSONException e) {
        
      }
    }
    return menuItems;
  }
  
  /**
   * Builds the header, footer and content, then either starts the autoclose flow or calls
   * openOnline; exactly one of the two runs for each call.
   */
  private void applyPageLayout(int width, int height, JSONObject jsonObject) {
	  JSONObject headerJson = null;
	  try {
		  headerJson = jsonObject.getJSONObject("header");
	  } catch (JSONException e) {
		  
	  }
	  
	  JSONObject headerAttribut = null;
	  if (headerJson != null) {
		  try {
			  headerAttribut = headerJson.getJSONObject("attributs");
			  // The "autohide" value is stored as the header's tag; isHeaderPinned treats only
			  // "true" as pinned.
			  headerLayout.setTag(ResourceUtils.getStringOr(headerAttribut, "autohide", ""));
		  } catch (JSONException e) {
			  
		  }
		  createLayoutParams(width, height, headerJson, headerLayout);
	  }
	  
	  JSONObject footerJson = null;
	  try {
		  footerJson = jsonObject.getJSONObject("footer");
	  } catch (JSONException e) {
		  
	  }

	  if (footerJson != null) {
		  
		  JSONObject footerAttribut = null;
		  try {
			  footerAttribut = footerJson.getJSONObject("attributs");
		  } catch (JSONException e) {
			  
		  }
		  // getStringOr is called with a null attributs object when the footer has none, and the
		  // footer tag then holds its default.
		  footerLayout.setTag(ResourceUtils.getStringOr(footerAttribut, "autohide", ""));
		  createLayoutParams(width, height, footerJson, footerLayout);
	  }
	  
	  JSONObject contentlayout = null;
	  try {
		  contentlayout = jsonObject.getJSONObject("content");
	  } catch (JSONException e) {
		  
	  }

	  RelativeLayout.LayoutParams contentLayoutRelative;
	  ViewGroup.LayoutParams contentLayoutParams;
	  if (contentlayout != null)
	  {
		  // The controller gets the scroll listener before the content items are built by
		  // applyLayoutParams.
		  pageController.highlight = this.scrollListener;
		  // The content params come from the scroll view when the root has one (the scrolling
		  // layout); otherwise they come from the rlContent container, and they stay null when
		  // neither view exists.
		  if (mainScroll != null) {
			  contentLayoutParams = mainScroll.getLayoutParams();
			  contentLayoutRelative = ((RelativeLayout.LayoutParams)contentLayoutParams);					
		  } else if (contentRelative == null) {
			  contentLayoutRelative = null;
		  } else {
			  contentLayoutParams = contentRelative.getLayoutParams();
			  contentLayoutRelative = ((RelativeLayout.LayoutParams)contentLayoutParams);					
		  }

		  boolean headerPin = isHeaderPinned();
		  if (!headerPin) {
			  this.headerLayout.measure(0, 0);
			  this.headerLayout.getMeasuredHeight();
		  } else {
			  // a pinned header lies over the content instead of above it
			  if (contentLayoutRelative != null)
				  contentLayoutRelative.addRule(RelativeLayout.BELOW, 0);
			  headerLayout.bringToFront();
		  }
		  
		  // Same rule as isHeaderPinned: the footer counts as pinned only when its tag is exactly
		  // "true".
		  boolean footerPin = (this.footerLayout.getTag() != null) && ((String)this.footerLayout.getTag() != null) && (((String)this.footerLayout.getTag()).compareTo("true") == 0);
		  if (!footerPin) {
			  this.footerLayout.measure(0, 0);
			  this.footerLayout.getMeasuredHeight();
		  } else if (contentLayoutRelative != null)
			  contentLayoutRelative.addRule(RelativeLayout.ABOVE, 0);
		  
		  // mainScroll is null when the inflated root has no svMain view, so the slide controller
		  // that moves the pinned panels and the next/back panels on scroll is only set up for
		  // scrolling pages.
		  if (((footerPin) || (headerPin)) && (mainScroll != null)) {
			  SlidePanelController slidePanel = new SlidePanelController(firstPage, headerLayout, footerLayout, backPageLayout, nextPageLayout);
			  mainScroll.setDownListener(slidePanel);
			  pageController.setEventHandler(slidePanel);
		  }
		  
		  JSONObject contentAttribut = null;
		  try {
			  contentAttribut = contentlayout.getJSONObject("attributs");
		  } catch (JSONException e) {
			  
		  }
		  
		  String contentStyleName = null;
		  JSONObject contentAttributObject = null;
		  try {
			  if (contentAttribut != null) {
				  contentAttributObject = contentlayout.getJSONObject("attributs");
				  contentStyleName = contentAttributObject.getString("style");
			  }
		  } catch (JSONException e) {

		  }
		  
		  ElementStyle contentStyle = null;
		  if (contentStyleName != null)
			  contentStyle = StyleManager.getInstance(firstPage).getStyle(contentStyleName);
		  
		  String dir = "";
		  try {
			  if (contentAttribut != null)
				  dir = contentAttribut.getString("dir");
		  } catch (JSONException e) {
			  
		  }
		  
		  // A content height of "fill" is cleared on the style object before it is handed to
		  // addItems, so the controller gets a null height for that case.
		  if ((contentStyle != null) && (contentStyle.height != null) && (contentStyle.height.compareTo("fill") == 0))
			  contentStyle.height = null;
		  contentLayoutParams = applyLayoutParams(width, height, contentlayout, contentLayout, contentStyle, dir);
	}

	  String auto_close = null;
	  try {
		  auto_close = jsonObject.getString("autoclose");
	  } catch (JSONException e) {
		  
	  }
	  
	  String on_close = null;
	  String update_link = null;
	  // Autoclose runs only when "autoclose" is exactly "true"; closetime defaults to -1 and
	  // onclose to "-1" when missing.
	  if ((auto_close != null) && (auto_close.compareTo("true") == 0))
	  {
		  int closeTime = -1;
		  try {
			  closeTime = CommonUtils.parseInt(jsonObject.getString("closetime"), -1);
		  } catch (JSONException e) {
			  
		  }
		  
		  String onCloseStr = "-1";
		  try {
			  onCloseStr = jsonObject.getString("onclose");
		  } catch (JSONException e) {
			  
		  }
		  on_close = onCloseStr;
		  String updateLinkOnline = "";
		  String errorMessage = "";
		  try {
			  // Both keys are read in one try block, so if "updateLinkOnline" exists but the error
			  // message does not, the link is kept and the message stays empty.
			  updateLinkOnline = jsonObject.getString("updateLinkOnline");
			  errorMessage = jsonObject.getString("updateLinkOnlineErrorMessage");
		  } catch (JSONException e) {

		  }
		  update_link = errorMessage;
		  SoundPlayer.loadAssetNames(firstPage);
		  // A missing, unparsable or zero closetime opens the target at once; the return skips
		  // openOnline in both branches.
		  if (closeTime <= 0)
		  {
			  openRemoteOrPage(on_close, updateLinkOnline, update_link);
			  return;
		  }

		  // Timer.schedule takes the delay in milliseconds, so a closetime of "3000" opens the
		  // target about three seconds later, off the UI thread.
		  new Timer().schedule(new AutoCloseTask(this, on_close, updateLinkOnline, update_link), closeTime);
		  return;
	  }
	  this.openOnline();
  }
  
  // Opens the page of the tapped drawer item, then closes the drawer.
  static void selectDrawerItem(PageFragment page, int position) {
    // Key "-1" only closes the drawer. A key that parses to a positive number, such as "12",
    // replaces the current fragment; any other key, such as "about" (parsed as 0), first deletes
    // every stored row whose id contains "saveNext" and then opens the page by key.
    if (((ListItem)page.menuItems.get(position)).key.compareTo("-1") != 0) {
      if (CommonUtils.parseInt(((ListItem)page.menuItems.get(position)).key, 0) > 0) {
        page.pageController.replaceFragment(((ListItem)page.menuItems.get(position)).key);
      } else {
        new SettingsStore(page.firstPage).deleteWhere("id like '%saveNext%'");
        page.pageController.openPage(((ListItem)page.menuItems.get(position)).key);
      }
    }
    page.drawerLayout.closeDrawer(page.drawerList);
  }
  
  /**
   * Static bridge so helper classes can call the private applyPageLayout.
   */
  static void layoutPage(PageFragment page, int width, int height, JSONObject json) {
    page.applyPageLayout(width, height, json);
  }
  
  static void showUpdateToast(PageFragment page, ToastStyle style) {
    ToastConfig config = ToastConfig.DEFAULT;
    // The toast row height is 80 pixels, not dp, so it looks shorter on dense screens.
    page.updateToastLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 80));
    page.updateToastLayout.bringToFront();
    (page.updateToast = ToastMessage.make(page.getActivity(),
        "\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc", style, page.updateToastLayout)).setClickListener(new UpdateToastClickListener(page)).setConfig(config).show();
  }
  
  /**
   * Static bridge used by the delayed autoclose task to reach the private openRemoteOrPage.
   */
  static void openTarget(PageFragment page, String targetPage, String sourceUrl, String errorMessage) {
    page.openRemoteOrPage(targetPage, sourceUrl, errorMessage);
  }
  
  /**
   * Only valid after buildMenuObjects has filled pageItems; position is the index of the tapped
   * boxing menu entry.
   */
  public final void openPageAt(int position) {
    pageController.replaceFragment(String.valueOf(((ListItem)pageItems.get(position)).key));
  }
  
  /**
   * Returns early when the activity is finishing, which matters when a Timer fires after the user
   * has left. An HTTP URL is loaded remotely with the target page and error message; anything else
   * opens targetPage as a new local fragment.
   */
  private void openRemoteOrPage(String targetPage, String sourseCode, String errorMessage) {
    if (firstPage.isFinishing())
      return;
    if (ResourceUtils.isHttpUrl(sourseCode)) {
      pageController.loadRemote(sourseCode, targetPage, true, errorMessage);
      return;
    }
    firstPage.showFragment(new PageFragment(targetPage, firstPage));
  }
  
  // Looks for one of pageTypes as a value after the "content" key of the raw page json.
  private static boolean isTypedContent(String jsonText) {
    int i = jsonText.indexOf("\"content\":");
    if (i < 0)
      return false;
    i += "\"content\":".length();
    String[] types = pageTypes;
    int j = types.length;
    for (int k = 0; k < j; k++) {
      String type = types[k];
      // The search runs from just after "content": to the end of the raw text, so a matching value
      // anywhere later, such as in the footer, also counts. For example,
      // {"content":{"type":"list"}} contains :"list" and returns true.
      int childCount = jsonText.indexOf(":\"" + type + "\"", i);
      if (childCount > 0)
        return true;
    }
    return false;
  }
  
  /**
   * Wraps this page in the callback type the rest of the app expects.
   */
  static PageCallback createPageCallback(PageFragment page) {
    return new FragmentPageCallback(page);
  }
  
  /**
   * Matches the exact AppListView class only, so subclasses are not found; the guard at the top
   * stops further recursion once a match is stored, and callers must reset appListView to null
   * before searching again.
   */
  private void findListView(ViewGroup viewGroup) {
    if (appListView != null)
      return;
    for (int i = 0; i < viewGroup.getChildCount(); i++) {
      View childView = viewGroup.getChildAt(i);
      Class childClass = childView.getClass();
      if (AppListView.class == childClass) {
        appListView = ((AppListView)childView);
        break;
      }
      if (ViewGroup.class.isAssignableFrom(childView.getClass()))
        findListView((ViewGroup)childView);
    }
  }
  
  /**
   * Needs a non-empty "notification.url"; a non-empty "timeCheck" also schedules a repeating check
   * with its parsed value, which is 0 when it is not a number. createView can call this twice,
   * once for the first page JSON before a redirect and once for the final page.
   */
  private void showNotification(JSONObject jsonObject) {
    if (!notificationsEnabled)
      return;
    JSONObject notificationJson = null;
    try {
      notificationJson = jsonObject.getJSONObject("notification");
    } catch (JSONException e) {
    }
    if (notificationJson != null) {
      String origin = ResourceUtils.getStringOr(notificationJson, "url", "");
      String timeCheck = ResourceUtils.getStringOr(notificationJson, "timeCheck", "");
      if (origin.length() > 0) {
        if ((timeCheck != null) && (timeCheck.length() > 0)) {
          int timeCheckInt = CommonUtils.parseInt(timeCheck, 0);
          NotifyReceive.scheduleCheck(firstPage, timeCheckInt, origin);
        }
        FileUtils.copyAssetIfAbsent("bootUrl.t", origin, firstPage);
        new UrlCheckThread(firstPage, firstPage, origin).start();
      }
    }
  }
  
  /**
   * Unlike parseMenuItems, each item's fields are read from its "attributs" object. Each menu
   * object takes its bitmap from the item style's backgroundImage, and pageItems is rebuilt in the
   * same order so that dialog positions map to keys.
   */
  private List buildMenuObjects(JSONObject jsonObject) {
    List menuObjects = new ArrayList();
    pageItems = new Vector();
    JSONArray items = null;
    try {
      items = jsonObject.getJSONObject("content").getJSONArray("items");
    } catch (JSONException e) {
      ;
    }
    for (int i = 0; i < items.length(); i++) {
      JSONObject item = new JSONObject();
      ListItem listItem = null;
      try {
        item = items.getJSONObject(i);
        JSONObject attributs = item.getJSONObject("attributs");
        ElementStyle style = StyleManager.getInstance(firstPage).getStyle(attributs.getString("style"));
        listItem = new ListItem(attributs.getString("nextPageId"), attributs.getString("title"), style, attributs.getString("type"));
      } catch (JSONException e) {
      }
      MenuObject menuObject = new MenuObject(listItem.label);
      menuObject.setBitmap(BitmapUtils.loadFromAssets(listItem.style.backgroundImage, firstPage));
      menuObjects.add(i, menuObject);
      pageItems.add(listItem);
    }
    return menuObjects;
  }
  
  /**
   * Lowers the stored "hasBadge" count by one and saves it; for example 3 becomes 2 and the
   * launcher badge is updated to 2, while reaching 0 removes the badge. Nothing happens on
   * launchers the Badge helper does not support.
   */
  static void decreaseBadges(PageFragment page) {
    if (Badge.isSupported(page.getActivity())) {
      int count = new SettingsStore(page.getActivity()).getInt("hasBadge") - 1;
      new SettingsStore(page.getActivity()).putInt("hasBadge", count);
      Badge badge = new Badge();
      Logger.log("Badges(decreaseBadges) : " + count);
      if (count == 0) {
        badge.remove(page.getActivity());
        return;
      }
      badge.packageName = page.getActivity().getPackageName();
      badge.className = page.getClass().getName();
      badge.count = count;
      badge.update(page.getActivity());
    }
  }
  
  /**
   * Returns null when the page text is not valid JSON, which onCreateView passes on as the
   * fragment view.
   */
  private View createView() {
    String jsonText = this.jsonContent;
    if ((jsonText == null) || (jsonText.length() <= 0))
      jsonText = loadPageJson();
    this.pageJson = null;
    try {
      this.pageJson = new JSONObject(jsonText);
    } catch (JSONException e) {
      return null;
    }
    // The next page from NextPageResolver takes priority over the one stored under "saveNext" +
    // pageName; if either is non-empty the fragment switches to that page.
    String somsNextName = "saveNext" + this.pageName;
    somsNextName = new SettingsStore(firstPage).getString(somsNextName);
    String nextName = new NextPageResolver(this.pageJson, firstPage).getNextPage();
    if ((nextName != null) && (nextName.length() > 0))
    	somsNextName = nextName;
    if ((somsNextName != null) && (somsNextName.length() > 0)) {
      showNotification(this.pageJson);
      // Changing pageName makes loadPageJson read the redirected page's file, even when
      // jsonContent was supplied.
      pageName = somsNextName;
      jsonText = loadPageJson();
      try {
        this.pageJson = new JSONObject(jsonText);
      } catch (JSONException e) {
        return null;
      }
    }
    // Content types listed in pageTypes get the root without an outer scroll view; every other
    // page is wrapped in svMain.
    if (isTypedContent(jsonText))
      rootLayout = ((RelativeLayout)inflater.inflate(Layout2.fragment_main_none_scrollview, null));
    else
      rootLayout = ((RelativeLayout)inflater.inflate(Layout2.fragment_main, null));
    rootLayout.setOnClickListener(null);
    headerLayout = ((LinearLayout)rootLayout.findViewById(ViewIds.llHeader));
    headerLayout.setOnClickListener(null);
    contentLayout = ((LinearLayout)rootLayout.findViewById(ViewIds.llContent));
    updateToastLayout = ((LinearLayout)rootLayout.findViewById(ViewIds.llUpdateToast));
    footerLayout = ((LinearLayout)rootLayout.findViewById(ViewIds.llFooter));
    backPageLayout = ((LinearLayout)rootLayout.findViewById(ViewIds.llBackPage));
    nextPageLayout = ((LinearLayout)rootLayout.findViewById(ViewIds.llNextPage));
    footerLayout.setOnClickListener(null);
    contentRelative = ((RelativeLayout)rootLayout.findViewById(ViewIds.rlContent));
    mainScroll = ((LockableScrollView)rootLayout.findViewById(ViewIds.svMain));
    pageController.initFontSize();
    JSONObject json = this.pageJson;
    // Screen size is converted from pixels to dp before being passed to the style and layout
    // builders.
    int widthDp = CommonUtils.pxToDp(firstPage.getScreenWidth(), firstPage);
    int heightDp = CommonUtils.pxToDp(firstPage.getScreenHeight(), firstPage);
    String styleName = null;
    try {
      styleName = json.getString("style");
    } catch (JSONException e) {
      ;
    }
    String saveNextValue = null;
    try {
      saveNextValue = json.getString("saveNext");
      if ((saveNextValue != null) && (saveNextValue.compareTo("true") == 0))
        saveNext = true;
    } catch (JSONException e) {
      ;
    }
    String keepScreenOn = null;
    try {
      keepScreenOn = json.getString("keepScreenOn");
      if ((keepScreenOn != null) && (keepScreenOn.compareTo("true") == 0))
        rootLayout.setKeepScreenOn(true);
    } catch (JSONException e) {
      ;
    }
    String language = "";
    try {
      language = json.getString("language");
    } catch (JSONException e) {
      ;
    }
    // "fa" is mapped to the empty language, and Locale.setDefault changes the default for the
    // whole process. launchCount is set to 0 for fa, 1 for ar, 2 for us and 3 for fr; any other
    // language keeps its old value, and parseMenuItems and the drawer side both read it.
    if ((language != null) && (language.length() > 0)) {
      if (language.compareTo("fa") == 0)
        language = "";
      Locale locale = new Locale(language);
      Locale.setDefault(locale);
      Configuration configuration = new Configuration();
      configuration.locale = locale;
      firstPage.getResources().updateConfiguration(configuration, firstPage.getResources().getDisplayMetrics());
      if (language.compareTo("") == 0)
    	  firstPage.launchCount = 0;
      else if (language.compareTo("ar") == 0)
    	  firstPage.launchCount = 1;
      else if (language.compareTo("us") == 0)
    	  firstPage.launchCount = 2;
      else if (language.compareTo("fr") == 0)
    	  firstPage.launchCount = 3;
    }
    String closeOnNextValue = null;
    try {
      closeOnNextValue = json.getString("closeOnNext");
    } catch (JSONException e) {
      ;
    }
    if ((closeOnNextValue != null) && (closeOnNextValue.compareTo("true") == 0))
      closeOnNext = true;
    // Order matters here: the root style is applied first, then the notification check, then the
    // layout, which can already trigger autoclose or openOnline before the back button and drawer
    // are set up.
    pageController.applyStyleByName(rootLayout, styleName, widthDp, heightDp);
    showNotification(json);
    applyPageLayout(widthDp, heightDp, json);
    backAndroidValue = ResourceUtils.getStringOr(json, "back_android", "");
    backButton = ((Button)rootLayout.findViewById(ViewIds.btnBack));
    // When the back button is enabled, the header layout listener is added; when it is disabled,
    // the button is removed from the layout with GONE.
    if ((backAndroidValue.length() > 0) && (backAndroidValue.compareTo("false") != 0)) {
      headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
      if (backAndroidValue != null)
        backButton.setTag(backAndroidValue);
      backButton.setOnClickListener(backClickListener);
    } else {
      backButton.setVisibility(View.GONE);
    }
    try {
      // Only the exact string "true" enables the drawer; a missing key leaves the field as it was.
      menuDrawerEnabled = this.pageJson.getString("menuDrawer").equals("true");
    } catch (JSONException e) {
    }
    String menuDrawerText = null;
    JSONObject jsonObject = null;
    if (menuDrawerEnabled) {
      // The drawer content comes from the shared file "menuDrawer.lib", not from the page JSON,
      // and the drawer views belong to the activity, so each page with a drawer reconfigures them.
      menuDrawerText = ResourceUtils.readFileText("menuDrawer.lib", getActivity());
      if ((menuDrawerText != null) && (menuDrawerText.length() > 0)) {
        drawerList = ((ListView)firstPage.findViewById(ViewIds.left_drawer));
        drawerLayout = ((DrawerLayout)firstPage.findViewById(ViewIds.drawer_layout));
        drawerLayout.setVisibility(View.VISIBLE);
        drawerLayout.setScrimColor(firstPage.getResources().getColor(ColorRes.scrim_color));
        drawerLayout.setDrawerShadow(DrawableIds.drawer_shadow_bg, GravityCompat.END);
        ElementStyle drawerStyle = null;
        ViewGroup.LayoutParams drawerLayoutParam = drawerList.getLayoutParams();
        String backgroundImage = null;
        int backgroundColor = 0;
        String selectorImage = null;
        String selectorColor = null;
        String dividerImage = null;
        String dividerColor = null;
        try {
          jsonObject = new JSONObject(menuDrawerText);
          JSONObject drawerAttributJson = jsonObject.getJSONObject("content").getJSONObject("attributs");
          JSONObject styleDrawerJson = drawerAttributJson.getJSONObject("style");
          firstPage.getScreenWidth();
          drawerStyle = new ElementStyle(styleDrawerJson, (byte) 0);
          // Set drawer width
          int width = drawerStyle.getWidth();
          int px = firstPage.getScreenWidth();
          // The style width is a percentage of the screen width, computed with integer division
          // first; for example 80 with a 1080 px screen gives 80 * 10 = 800 px.
          drawerLayoutParam.width = (width * (px / 100));
          // Set drawer align
          String align = drawerStyle.align;
          // Any align value other than "left" puts the drawer on the right, and a parse failure
          // above also falls back to the right.
          drawerGravity = align.equals("left") ? Gravity.LEFT : Gravity.RIGHT;
          backgroundImage = drawerStyle.backgroundImage;
          backgroundColor = drawerStyle.backgroundColor;
          selectorImage = styleDrawerJson.getString("listSelectorImage");
          selectorColor = styleDrawerJson.getString("listSelectorColor");
          dividerImage = styleDrawerJson.getString("listDividerImage");
          dividerColor = styleDrawerJson.getString("listDividerColor");
        } catch (JSONException e) {
        	drawerGravity = Gravity.RIGHT;
        }
        // Languages "us" and "fr" (launchCount 2 and 3) always open the drawer from the left.
        if ((firstPage.launchCount == 2) || (firstPage.launchCount == 3))
        	drawerGravity = Gravity.LEFT;
        DrawerLayout.LayoutParams drawerLayoutParams2 = ((DrawerLayout.LayoutParams)drawerList.getLayoutParams());
        if (drawerGravity == Gravity.LEFT) {
          drawerLayoutParams2.gravity = Gravity.LEFT;
        } else {
          drawerLayoutParams2.gravity = Gravity.RIGHT;
        }
        DrawerListAdapter drawerListAdapter = new DrawerListAdapter(firstPage, parseMenuItems(jsonObject), drawerStyle, pageController, drawerLayoutParam.width);
        drawerList.setAdapter(drawerListAdapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, (byte)0));
        // The literal string "null" is used as a marker for "no image", so the background color is
        // used instead.
        if ((backgroundImage != null) && !backgroundImage.equals("null"))
          drawerList.setBackgroundDrawable(BitmapUtils.createDrawable(firstPage, backgroundImage));
        else if (drawerStyle != null)
          drawerList.setBackgroundColor(backgroundColor);
        // A selector or divider color of "null" means its image is used; a real color string is
        // parsed by Color.parseColor.
        if ("null".equals(selectorColor))
          drawerList.setSelector(BitmapUtils.createDrawable(firstPage, selectorImage));
        else if (selectorColor != null)
          drawerList.setSelector(new ColorDrawable(Color.parseColor(selectorColor)));
        if ("null".equals(dividerColor))
          drawerList.setDivider(BitmapUtils.createDrawable(firstPage, dividerImage));
        else if (dividerColor != null)
          drawerList.setDivider(new ColorDrawable(Color.parseColor(dividerColor)));
        drawerToggle = new PageDrawerToggle(this, firstPage, drawerLayout, DrawableIds.ic_drawer, StringIds.drawer_open, StringIds.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        
        if (menuDrawerEnabled) {
          drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
          drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
      }
    } else {
    	// Pages without a drawer lock the activity's shared drawer closed, so one left unlocked by
    	// an earlier page cannot be swiped open.
    	drawerLayout = ((DrawerLayout)firstPage.findViewById(ViewIds.drawer_layout));
    	if (drawerLayout != null)
    		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    return rootLayout;
  }
  
  /**
   * A pending "ONLINE_OPEN" value gets "0" appended (for example "abc" becomes "abc0"), is loaded
   * remotely and is then cleared, so it is opened only once.
   */
  final void openOnline() {
    String onlineOpen = SettingsStore.getInstance(firstPage).getString("ONLINE_OPEN");
    if ((onlineOpen != null) && (onlineOpen.length() > 0)) {
      onlineOpen += "0";
      pageController.loadRemote(onlineOpen, "ONLINE_OPEN", false, "");
      SettingsStore.getInstance(firstPage).putString("ONLINE_OPEN", "");
    } else {
      System.out.println("onlineOpen empty");
    }
  }
  
  /**
   * Page files are named after the page, for example page "home" reads "home.lib".
   */
  public final String loadPageJson() {
    return ResourceUtils.readFileText(pageName + ".lib", firstPage);
  }
  
  /**
   * Uses the given activity only when none was set by a constructor; any exception from the
   * tracker calls is caught.
   */
  public final void initTracking(FirstPage activity) {
    try {
      if (firstPage == null)
    	  firstPage = activity;
      com.google.analytics.tracking.android.p.a(firstPage).a();
    } catch (Exception e) {
      
    }
  }
  
  public final void setScrollListener(SearchResult listener) {
    scrollListener = listener;
  }
  
  public final void setStateListener(FragmentCallback listener) {
    pageStateListener = listener;
  }
  
  /**
   * Opens a new page for the controller's current page id whose content items are replaced by the
   * single given item, carrying params along. The source is jsonContent when it is set, otherwise
   * that page's file.
   */
  public final void pushItem(JSONObject item, Hashtable params) {
    JSONObject json = null;
    String source = jsonContent;
    if (source == null)
      source = ResourceUtils.readFileText(pageController.getPageId() + ".lib", firstPage);
    PageFragment page = new PageFragment(pageController.getPageId(), firstPage);
    try {
      json = new JSONObject(source);
      JSONObject content = json.getJSONObject("content");
      JSONArray items = new JSONArray();
      items.put(item);
      content.put("items", items);
    } catch (JSONException e) {
      
    }
    page.params = params;
    page.jsonContent = json.toString();
    firstPage.addFragment(page);
  }
  
  /**
   * Posts the refresh to the UI thread, so it can be called from worker threads.
   */
  public final void refreshView() {
    firstPage.runOnUiThread(new RefreshRunnable(this));
  }
  
  public final LinearLayout getHeaderLayout() {
    return headerLayout;
  }
  
  /**
   * Reads the header tag set from "autohide" in applyPageLayout; any value other than "true" means
   * not pinned.
   */
  public final boolean isHeaderPinned() {
    if (headerLayout.getTag() == null)
      return false;
    String headerPin = (String)headerLayout.getTag();
    return (headerPin != null) && (headerPin.compareTo("true") == 0);
  }
  
  public final LinearLayout getFooterLayout() {
    return footerLayout;
  }
  
  public final LinearLayout getContentLayout() {
    return contentLayout;
  }
  
  public final LockableScrollView getMainScroll() {
    return mainScroll;
  }
  
  /**
   * Measures with unspecified size on each call, so the result is the header's natural height
   * rather than its laid-out height.
   */
  public final int getHeaderHeight() {
    headerLayout.measure(0, 0);
    return headerLayout.getMeasuredHeight();
  }
  
  /**
   * drawerList is only set when the drawer was built in createView, so this assumes the page
   * enabled the drawer.
   */
  public final void toggleDrawer() {
    if (drawerOpen) {
      drawerOpen = false;
      closeDrawer();
    } else {
      drawerOpen = true;
      DrawerLayout.LayoutParams drawerLayoutParam = ((DrawerLayout.LayoutParams)drawerList.getLayoutParams());
      if (drawerGravity == Gravity.LEFT) {
        drawerLayoutParam.gravity = Gravity.LEFT;
      } else {
        drawerLayoutParam.gravity = Gravity.RIGHT;
      }
      if (drawerLayout != null)
        drawerLayout.openDrawer(drawerGravity);
    }
  }
  
  public final void closeDrawer() {
    if (drawerLayout != null)
      drawerLayout.closeDrawer(drawerGravity);
  }
  
  /**
   * Reads "boxingMenu.lib"; invalid JSON returns without showing anything, while a missing
   * "gravity" key still shows the menu with a null gravity. The dialog is shown only when none
   * with its tag is already attached, which prevents duplicates from repeated taps.
   */
  public final void showBoxingMenu() {
    String gravity = null;
    String boxingMenuText = ResourceUtils.readFileText("boxingMenu.lib", getActivity());
    JSONObject jsonObject = null;
    try {
      jsonObject = new JSONObject(boxingMenuText);
      gravity = jsonObject.getString("gravity");
    } catch (JSONException e) {

    }
    if (jsonObject == null)
      return;
    List menuObjects = buildMenuObjects(jsonObject);
    int height = (int)getResources().getDimension(DimenRes.tool_bar_height);
    boxingDialog = BoxingMenuDialog.newInstance(height, menuObjects, gravity);
    fragmentManager = firstPage.getSupportFragmentManager();
    if (fragmentManager.findFragmentByTag(BoxingMenuDialog.TAG) == null)
      boxingDialog.show(fragmentManager, BoxingMenuDialog.TAG);
    firstPage.setContentFragment(this);
  }
  
  /**
   * Hides the next and back panels, then searches for a list again; if a list has an active
   * selection, the selection is cleared and false is returned so the back press is used up,
   * otherwise true.
   */
  public final boolean handleBack() {
    rootLayout.findViewById(ViewIds.llBackPage).setVisibility(View.GONE);
    rootLayout.findViewById(ViewIds.llNextPage).setVisibility(View.GONE);
    appListView = null;
    findListView(rootLayout);
    if ((appListView != null) && (appListView.selectionActive)) {
      AppListView listView = appListView;
      listView.setSelection(-1);
      listView.adapter.notifyDataSetChanged();
      return false;
    }
    return true;
  }
  
  public final RelativeLayout getRootLayout() {
    return rootLayout;
  }
  
  public final LinearLayout getNextPageLayout() {
    return nextPageLayout;
  }
  
  public final LinearLayout getBackPageLayout() {
    return backPageLayout;
  }
  
  /**
   * The inflater must be stored before createView runs, because createView inflates the root with
   * it.
   */
  @Override
  public View onCreateView(LayoutInflater inflaterParam, ViewGroup container, Bundle savedInstanceState) {
    Logger.log("open state : " + pageName);
    inflater = inflaterParam;
    firstPage.invalidateOptionsMenu();
    View view = createView();
    String pageID = "pageID" + pageName;
    String savedPageID = new SettingsStore(firstPage).getString(pageID);
    // The update toast shows only when the value saved under "pageID" + pageName equals this
    // page's name; it is posted to the UI thread.
    if (savedPageID != null && savedPageID.length() != 0 && savedPageID.equals(pageName)) {
      ToastStyle style = updateToastStyle;
      getActivity().runOnUiThread(new UpdateToastRunnable(this, style));
    }
    if (pageStateListener != null)
      pageStateListener.onPageCreated(this, rootLayout);
    // The header title found here is passed to the analytics tracker calls below, whose exceptions
    // are caught so they cannot stop the view from being returned.
    String title = findTitle(headerLayout);
    try {
      com.google.analytics.tracking.android.p.a(firstPage).a(firstPage);
      com.google.analytics.tracking.android.p.a(firstPage).a("&cd", title);
      com.google.analytics.tracking.android.p.a(firstPage).a(com.google.analytics.tracking.android.au.b().a());
    } catch (Exception e) {
    }
    return view;
  }
  
  @Override
  public void onResume() {
    super.onResume();
    // pageJson is null when parsing failed in createView, in which case no panels are built.
    if (pageJson != null) {
      LinearLayout nextFooterLayout = null;
      JSONObject val = null;
      try {
        val = pageJson.getJSONObject("nextButton");
      } catch (JSONException e) {
        
      }
      // The next and back panels are rebuilt and animated on every resume, not only the first
      // time, because loadLayout clears them before rebuilding.
      nextFooterLayout = loadLayout(ViewIds.llNextPage, val);
      if (nextFooterLayout != null) {
        Animation animation = AnimationUtils.loadAnimation(firstPage, AnimationResIds.slide_left_in);
        nextFooterLayout.startAnimation(animation);
      }
      val = null;
      try {
        val = pageJson.getJSONObject("backButton");
      } catch (JSONException e) {
        
      }
      LinearLayout backFooterLayout = null;
      backFooterLayout = loadLayout(ViewIds.llBackPage, val);
      if (backFooterLayout != null) {
        Animation animation = AnimationUtils.loadAnimation(firstPage, AnimationResIds.slide_right_in);
        backFooterLayout.startAnimation(animation);
      }
    }
  }
}
