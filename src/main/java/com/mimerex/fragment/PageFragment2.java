/*
 * Builds a page's view tree from its JSON description and holds the page-level behaviour that the
 * built views share. addItems, called once for each section, styles the section and descends
 * through addChildren and createView; layout items descend further through createLayout, so
 * nesting has no fixed depth. createView handles labels, buttons and images itself, passes every
 * other type to createComponent, and connects links and actions, storing their data in the view's
 * tag. The fields hold shared state: the user's font offset, the search highlight, the scroll
 * listener of the last list built, and the remote-update settings that FragmentPageCallback reads
 * after a download.
 */
package com.mimerex.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.view.ImageAnimationGallery;
import com.welrivo.UI.widget.view.PageItem;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.components.AppListView;
import com.mimerex.components.AutoHideScrollListener;
import com.mimerex.components.BlitaTest;
import com.mimerex.components.ChartPanel;
import com.mimerex.components.DivPagerView;
import com.mimerex.components.FavoriteAddButton;
import com.mimerex.components.FavoriteList;
import com.mimerex.components.FloatingButtonLayout;
import com.mimerex.components.GalleryDetailView;
import com.mimerex.components.GalleryListView;
import com.mimerex.components.GallerySection;
import com.mimerex.components.GalleryVideoList;
import com.mimerex.components.Label;
import com.mimerex.components.ListFilter;
import com.mimerex.components.MessagesPanel;
import com.mimerex.components.MimerexWebView;
import com.mimerex.components.OsmMap;
import com.mimerex.components.YWeather;
import com.mimerex.components.charter123.WeatherFragment;
import com.mimerex.components.OnlineImageGallery;
import com.mimerex.components.PlaySoundButton;
import com.mimerex.components.ReadContinueList;
import com.mimerex.components.SearchResult;
import com.mimerex.components.SearchView;
import com.mimerex.components.SectionListView;
import com.mimerex.components.SlidePanelController;
import com.mimerex.components.TelView;
import com.mimerex.components.captcha.BillPayDialog;
import com.mimerex.components.captcha.CaptchaDialog;
import com.mimerex.components.captcha.EstelamView;
import com.mimerex.components.captcha.TopupView;
import com.mimerex.components.hijab.HijabDressView;
import com.mimerex.components.library.GridLibrary;
import com.mimerex.components.competitions.CompetitionsView;
import com.mimerex.components.competitions.SmsFormBuilder;
import com.mimerex.components.froceform.ForceForm;
import com.mimerex.components.rss.RSSContentView;
import com.mimerex.components.rss.RSSListView;
import com.mimerex.components.announcement.FlightListResponseHandler;
import com.mimerex.components.market.BasketListView;
import com.mimerex.components.market.BasketListViewOld;
import com.mimerex.components.market.LabelBasket;
import com.mimerex.components.market.LabelOrder;
import com.mimerex.components.market.LabelPostOrder;
import com.mimerex.components.user.LoginView;
import com.mimerex.components.user.SettingsView;
import com.mimerex.components.library.BookSoundDownloadListView;
import com.mimerex.components.library.EducationBookListView;
import com.mimerex.components.library.LibraryListOnineView;
import com.mimerex.components.library.LibraryListView;
import com.mimerex.components.library.TestingView;
import com.mimerex.components.store.StoreFollowUp;
import com.mimerex.components.store.StoreLogin;
import com.mimerex.components.store.StorePayment;
import com.mimerex.components.store.SearchBar;
import com.mimerex.components.store.StoreBasket;
import com.mimerex.components.store.StoreBasketButton;
import com.mimerex.components.store.StoreBasketList;
import com.mimerex.components.store.StoreFavoriteList;
import com.mimerex.components.store.StoreFilter;
import com.mimerex.components.store.StoreParentList;
import com.mimerex.components.store.StoreProductDetail;
import com.mimerex.components.store.StoreProductsList;
import com.mimerex.components.travel.TravelAgencyFirstPage;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.FirstPageDownloader;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;
import com.mimerex.style.StringKeys;
import com.mimerex.style.ViewAnimator;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page controller of a PageFragment: turns each page item {"type", "attributs", "items"} into a
 * view and styles it. Sizes passed in are the screen size in dp; styles give widths, margins and
 * paddings as dp numbers or as "NN%" of that size.
 */
public final class PageFragment2 {

    /**
     * The fragment this controller builds for. Its header, content, footer and page-turn layouts
     * are the ones reached through its getters below.
     */
    public final PageFragment host;
    /**
     * The activity. Every created view uses it as its Context, and every page switch goes through
     * it.
     */
    public final FirstPage firstPage;
    /** The search match to show on this page, or null. */
    public SearchResult highlight;
    /**
     * Replaced by every list built through createScrollListener, so on a page with several lists
     * it belongs to the last one.
     */
    public AutoHideScrollListener scrollListener;
    public SlidePanelController eventHandler;
    /** Pixels added to the text size of labels whose style has userFontSize. */
    public int userFontSize;
    /** The scroll position to restore on this page, set by the list of pages read. */
    public int currentPageId;
    /** The book grid of this page, which the list filter filters. */
    public GridLibrary gridLibrary;
    /** The page update under way: the page it updates, whether it opens then, the failure text. */
    String remoteTarget;
    /**
     * FragmentPageCallback.run reads these three fields back when the download ends, so they must
     * stay set until then. Each loadRemote call overwrites them.
     */
    boolean remoteOpen;
    String remoteErrorMessage;

    /**
     * Only stores the two references. No view is built until addItems or createView is called.
     */
    PageFragment2(PageFragment host, FirstPage firstPage) {
        this.host = host;
        this.firstPage = firstPage;
    }

    public final PageFragment getHost() {
        return host;
    }

    /**
     * The page id is the host fragment's name. Favourite buttons and RSS detail views receive it
     * from here.
     */
    public final String getPageId() {
        return host.pageName;
    }

    /** The language of the page's files: "" (Persian), "ar", "us" or "fr". */
    public final String getPageSuffix() {
        return ResourceUtils.getLanguageCode(firstPage);
    }

    final void initFontSize() {
        // The stored setting is parsed with 0 as the fallback, so with no saved preference labels
        // keep the size their style gives.
        userFontSize = CommonUtils.parseInt(new SettingsStore(firstPage).getString("userFontSize"), 0);
    }

    final void setEventHandler(SlidePanelController handler) {
        eventHandler = handler;
    }

    /** The page's background comes from the named style. */
    final void applyStyleByName(RelativeLayout root, String styleName, int w, int h) {
        // If the style lookup gives null, the root keeps its current background.
        ElementStyle style = StyleManager.getInstance(firstPage).getStyle(styleName);
        if (style != null)
            applyBackground(root, style);
    }

    /**
     * Styles a header, content or footer section and adds a view for each of its items. dir
     * "rtl" or "ltr" sets the section's layout direction.
     */
    final void addItems(LinearLayout parent, ViewGroup.LayoutParams lp, JSONObject section, int w, int h, ElementStyle style, String dir) {
        // Without a style, the section keeps its own background and params, and only the direction
        // and children are applied.
        if (style != null) {
            applyBackground(parent, style);
            applyDimensions(parent, lp, w, h, style);
        }
        // Any dir value other than these two leaves the inherited layout direction.
        if ("rtl".equals(dir))
            parent.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        else if ("ltr".equals(dir))
            parent.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // Children are built after the section is styled, so the percentage sizes inside them use
        // the same w and h as the section.
        addChildren(parent, section, w, h);
        // Only the content section restores a scroll position, and only when currentPageId is
        // positive. Posting delays the scroll until the children just added have been laid out.
        if (parent == host.getContentLayout() && currentPageId > 0 && host.getMainScroll() != null)
            host.getMainScroll().post(new ScrollToRunnable(host.getMainScroll(), currentPageId));
    }

    private void addChildren(LinearLayout parent, JSONObject item, int w, int h) {
        // An item with no items array adds nothing.
        JSONArray items = ResourceUtils.getJSONArrayOr(item, "items");
        if (items == null)
            return;
        for (int i = 0; i < items.length(); i++) {
            // A null entry is skipped, so one unusable entry does not stop the rest of the
            // section.
            JSONObject child = ResourceUtils.getObjectAt(items, i);
            if (child != null)
                createView(parent, new int[] { w, h }, child);
        }
    }

    /**
     * Builds the view for one item by its type and adds it to parent. Unknown types add nothing
     * and return null.
     */
    public final View createView(LinearLayout parent, int[] size, JSONObject item) {
        // Both numbers are in dp. The style helpers scale percentages against them before
        // converting to pixels.
        int w = size[0];
        int h = size[1];
        // A missing type becomes "". That value matches no branch, falls through to
        // createComponent and adds nothing.
        String type = ResourceUtils.getStringOr(item, "type", "");
        JSONObject attributs = ResourceUtils.getJSONObjectOr(item, "attributs");
        if (type.startsWith("store")) // each store screen reads the store's style pack from its own item
            StoreBasket.loadProducts(ResourceUtils.getStringOr(attributs, "playstyle", ""), FontUtils.getScaleFactor(firstPage));
        // A missing style name passes null to getStyle. The style helpers used below all return
        // early, or do nothing, when given a null style.
        ElementStyle style = StyleManager.getInstance(firstPage).getStyle(ResourceUtils.getStringOr(attributs, "style", null));
        // Plain items wrap their content unless the style's dimensions change these params.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view;
        if (type.equals("label")) {
            Label label = new Label(firstPage);
            // The label keeps its style so that changeFontSize can later tell whether it follows
            // the user's font size.
            label.style = style;
            label.setText(ResourceUtils.getStringOr(attributs, "text", ""));
            applyTextStyle(w, h, label, style, lp);
            setLink(label, attributs);
            setAction(label, item);
            view = label;
        } else if (type.equals("button")) {
            Button button = new Button(firstPage);
            button.setText(ResourceUtils.getStringOr(attributs, "text", ""));
            applyTextStyle(w, h, button, style, lp);
            setLink(button, attributs);
            setAction(button, item);
            view = button;
        } else if (type.equals("image")) {
            ImageView image = new ImageView(firstPage);
            image.setAdjustViewBounds(true);
            String src = ResourceUtils.getStringOr(attributs, "src", "");
            // If no bitmap can be loaded, the image is still added, but it stays empty.
            Bitmap bitmap = ResourceUtils.loadBitmap(src, firstPage);
            if (bitmap != null)
                image.setImageBitmap(bitmap);
            applyDimensions(image, lp, w, h, style);
            setLink(image, attributs);
            setAction(image, item);
            if (ResourceUtils.getStringOr(attributs, "action", "").equals("fullScreen")) {
                File cached = new File(ResourceUtils.getCacheDirectory(firstPage) + src);
                image.setTag(cached.exists() ? cached.getPath() : "assets://" + src);
            }
            view = image;
        } else if (type.equals("layout")) {
            // A layout adds itself to the parent and builds its own children, so it returns before
            // the shared addView and is never animated.
            view = createLayout(parent, item, w, h);
            return view;
        } else {
            // Components add themselves, or, like floatingButton, place themselves elsewhere. Only
            // the animation is applied here.
            return animate(createComponent(parent, type, item, attributs, style, w, h), attributs);
        }
        // Items built in this method are added with the lp that applyTextStyle or applyDimensions
        // has already resized.
        parent.addView(view, lp);
        return animate(view, attributs);
    }

    /** Plays the named animation of the item's animation object, where it has one. */
    private View animate(View view, JSONObject attributs) {
        // An item with no attributs, or no animation object, plays nothing, and the view comes
        // back unchanged.
        JSONObject animation = attributs == null ? null : ResourceUtils.getJSONObjectOr(attributs, StringKeys.animationKey);
        if (animation != null)
            new ViewAnimator(firstPage).play(view, animation);
        return view;
    }

    /**
     * The components: lists, galleries, media and the other widgets a page item can be. Each is
     * added to parent; lists fill the page, which then has no outer scroll view.
     */
    private View createComponent(LinearLayout parent, String type, JSONObject item, JSONObject attributs, ElementStyle style, int w, int h) {
        StyleManager styles = StyleManager.getInstance(firstPage);
        // Components that reach the final addView fill their parent. The two button types are
        // styled against these params first, so their style sizes replace the full-size defaults.
        LinearLayout.LayoutParams fill = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        View view;
        if (type.equals("list")) {
            AppListView list = new AppListView(firstPage);
            // The list is added to the parent first, then styled and filled, and its scroll
            // listener is set last.
            parent.addView(list, fill);
            list.loadStyles(item);
            // The item's own style becomes the style of the pressed row, not the list's
            // background.
            list.pressedStyle = style;
            list.selectedStyle = styles.getStyle(ResourceUtils.getStringOr(attributs, "selectedStyle", null));
            list.setShareStyle(styles.getStyle(ResourceUtils.getStringOr(attributs, "shareStyle", null)));
            list.setupList(this, item, w, h);
            // Each list gets a new auto-hide listener, which also replaces the scrollListener
            // field.
            list.setOnScrollListener(createScrollListener(list));
            return list;
        } else if (type.equals("sectionList")) {
            SectionListView list = new SectionListView(firstPage);
            // A list inside the page gets a fixed height of three quarters of the screen, so a
            // 1920 px screen gives 1440 px. The width of -1 is MATCH_PARENT.
            parent.addView(list, new LinearLayout.LayoutParams(-1, firstPage.getScreenHeight() * 3 / 4));
            list.itemStyle = styles.getStyle(ResourceUtils.getStringOr(attributs, "itemStyle", null));
            list.bind(this, item, w, h, attributs);
            list.setOnScrollListener(createScrollListener(list));
            return list;
        } else if (type.equals("grid")) {
            // The grid is stored in the field before it is filled. A second grid on the same page
            // replaces the reference.
            gridLibrary = new GridLibrary(firstPage, attributs, style, this, w, 0);
            gridLibrary.setLibraryData(item);
            parent.addView(gridLibrary, new LinearLayout.LayoutParams(-1, firstPage.getScreenHeight() * 3 / 4));
            return gridLibrary;
        } else if (type.equals("listFilter")) {
            view = new ListFilter(firstPage, item, w, h, this);
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("search")) {
            SearchView search = new SearchView(firstPage, this, item);
            // Taps on search results go to an ItemClickListener built on this controller. The
            // search view itself is added, filling the parent, at the end.
            search.resultList.setOnItemClickListener(new ItemClickListener(this));
            view = search;
        } else if (type.equals("favoriteList") || type.equals("readContinueList")) {
            ElementStyle selected = styles.getStyle(ResourceUtils.getStringOr(attributs, "selectedStyle", null));
            String empty = ResourceUtils.getStringOr(attributs, "emptyMessage", "");
            // The two list types take the same arguments and differ only in class. Both are added
            // with their own params and skip the final addView.
            view = type.equals("favoriteList") ? new FavoriteList(firstPage, this, style, selected, empty)
                    : new ReadContinueList(firstPage, this, style, selected, empty);
            parent.addView(view);
            return view;
        } else if (type.equals("favoriteButton")) {
            view = new FavoriteAddButton(firstPage, item, w, h, style, this, getPageId());
            parent.addView(view);
            return view;
        } else if (type.equals("messages")) {
            MessagesPanel messages = new MessagesPanel(firstPage);
            messages.loadMessages(attributs);
            // Only the panel's list view goes on the page, with the fixed three-quarter-screen
            // height.
            view = messages.getListView();
            parent.addView(view, new LinearLayout.LayoutParams(-1, firstPage.getScreenHeight() * 3 / 4));
            return view;
        } else if (type.equals("askQuestion")) {
            Button button = new Button(firstPage);
            button.setText(ResourceUtils.getStringOr(attributs, "text", ""));
            // The button is styled against fill, so the style's width and margins replace
            // MATCH_PARENT before the final addView.
            applyTextStyle(w, h, button, style, fill);
            button.setOnClickListener(new AskQuestionClickListener(this, item));
            view = button;
        } else if (type.equals("divPager")) {
            DivPagerView pager = new DivPagerView(firstPage);
            parent.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            pager.init(firstPage, item, this, w, h);
            return pager;
        } else if (type.equals("floatingButton")) {
            // FloatingButtonLayout places itself, so the parent receives nothing and null is
            // returned.
            new FloatingButtonLayout(item, w, h, this, firstPage).addLayout();
            return null;
        } else if (type.equals("tel")) {
            view = new TelView(firstPage);
        } else if (type.equals("onlineImageGallery")) {
            // animationTime falls back to 4000 when it is missing or not a number. Auto sliding is
            // on only for the exact text "true".
            OnlineImageGallery gallery = new OnlineImageGallery(firstPage, ResourceUtils.getStringOr(attributs, "updateLink", ""),
                    ResourceUtils.getStringOr(attributs, "animation", ""), CommonUtils.parseInt(ResourceUtils.getStringOr(attributs, "animationTime", ""), 4000),
                    ResourceUtils.getStringOr(attributs, "autoSlide", "").equals("true"));
            gallery.createView(firstPage);
            view = gallery;
        } else if (type.equals("galleryList")) {
            view = new GalleryListView(firstPage, item, attributs, this, w).getRecyclerView();
        } else if (type.equals("galleryListDetails")) {
            view = new GallerySection(firstPage, item, attributs, this, w).getList();
        } else if (type.equals("galleryVideoList")) {
            view = new GalleryVideoList(firstPage, item, attributs, this, w).getView();
        } else if (type.equals("galleryVideoListDetails")) {
            view = new GalleryDetailView(firstPage, item, attributs, this, w).getContainer();
        } else if (type.equals("imageAnimationGallery")) {
            // Uses the same defaults as the online gallery, but the pictures come from the item's
            // own image items through pageItems.
            ImageAnimationGallery gallery = new ImageAnimationGallery(firstPage, pageItems(item), ResourceUtils.getStringOr(attributs, "animation", ""),
                    ResourceUtils.getStringOr(attributs, "slideShow", ""), CommonUtils.parseInt(ResourceUtils.getStringOr(attributs, "animationTime", ""), 4000),
                    ResourceUtils.getStringOr(attributs, "autoSlide", "").equals("true"));
            gallery.createView(firstPage);
            view = gallery;
        } else if (type.equals("imagegallery")) {
            AlbumPagerView album = new AlbumPagerView(this, firstPage);
            // The album pages use the same picture list as the animated gallery, built by
            // pageItems.
            album.setup(firstPage, pageItems(item));
            view = album;
        } else if (type.equals("playSound")) {
            // Besides the item's style, playstyle names a second style for the sound button. The
            // file name is passed as given.
            view = new PlaySoundButton(firstPage, item, w, h, style, styles.getStyle(ResourceUtils.getStringOr(attributs, "playstyle", null)),
                    this, ResourceUtils.getStringOr(attributs, "fileName", ""));
            parent.addView(view);
            return view;
        } else if (type.equals("mimerexWebview")) {
            // Zoom controls are enabled only when zoomControls is exactly "true".
            view = new MimerexWebView(firstPage, ResourceUtils.getStringOr(attributs, "link", ""),
                    ResourceUtils.getStringOr(attributs, "zoomControls", "").equals("true"), attributs);
        } else if (type.equals("chartPanel")) {
            ChartPanel chart = new ChartPanel(firstPage, this);
            chart.bind(attributs, style);
            view = chart.getView();
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("blitaTest")) {
            BlitaTest test = new BlitaTest(firstPage, attributs, style, this, w, h);
            test.init();
            view = test;
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("competitionsView")) {
            CompetitionsView competition = new CompetitionsView(firstPage, item, w, h, this);
            competition.setOrientation(LinearLayout.VERTICAL);
            parent.addView(competition, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return competition;
        } else if (type.equals("smsFormBuilder")) {
            view = new SmsFormBuilder(firstPage, attributs, this).createView();
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("forceForm")) {
            view = new ForceForm(firstPage);
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("rssModule")) {
            view = new RSSListView(firstPage, styles.getStyle(ResourceUtils.getStringOr(attributs, "itemStyle", null)),
                    styles.getStyle(ResourceUtils.getStringOr(attributs, "itemStyleAlter", null)), ResourceUtils.getStringOr(attributs, "updateLink", ""),
                    this, style, attributs);
        } else if (type.equals("rssDetail")) {
            view = new RSSContentView(firstPage, styles.getStyle(ResourceUtils.getStringOr(attributs, "itemStyle", null)),
                    styles.getStyle(ResourceUtils.getStringOr(attributs, "itemStyleAlter", null)), getPageId(), this,
                    styles.getStyle(ResourceUtils.getStringOr(attributs, "linkStyle", null)), attributs);
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("osmMap")) {
            OsmMap map = new OsmMap(firstPage, attributs, style, this);
            parent.addView(map, new LinearLayout.LayoutParams(-1, firstPage.getScreenHeight() * 3 / 4));
            map.setupViews();
            return map;
        } else if (type.equals("yahooWeather")) {
            YWeather weather = new YWeather(firstPage, attributs, style, this);
            parent.addView(weather, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            weather.initViews();
            return weather;
        } else if (type.equals("tci2020")) {
            FrameLayout container = new FrameLayout(firstPage);
            // A fragment transaction needs a container with an id. generateViewId gives one that
            // does not clash with resource ids.
            container.setId(View.generateViewId());
            parent.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // commit only schedules the transaction, so the weather fragment's views appear after
            // this method has returned.
            host.getChildFragmentManager().beginTransaction()
                    .add(container.getId(), new WeatherFragment(firstPage, this, w, h, style, item, attributs)).commit();
            return container;
        } else if (type.equals("loginView")) {
            view = new LoginView(firstPage, item, w, h, this);
            parent.addView(view, new LinearLayout.LayoutParams(-1, firstPage.getScreenHeight() * 3 / 4));
            return view;
        } else if (type.equals("settingsView")) {
            view = new SettingsView(firstPage, item, w, h, this).getLayout();
        } else if (type.equals("signInView")) {
            view = new FlightListResponseHandler(firstPage, item, w, h, this);
        } else if (type.equals("labelOrder")) {
            view = new LabelOrder(firstPage, item, w, h, this);
            parent.addView(view);
            return view;
        } else if (type.equals("labelBasket") || type.equals("labelPostOrder")) {
            view = type.equals("labelBasket") ? new LabelBasket(firstPage, ResourceUtils.getStringOr(attributs, "style", ""),
                    ResourceUtils.getStringOr(attributs, "styleTitle", ""), this, attributs, w, h) : new LabelPostOrder(firstPage, item, w, h, this);
            ((TextView) ((ViewGroup) view).getChildAt(0)).setText(ResourceUtils.getStringOr(attributs, "text", ""));
            parent.addView(view);
            return view;
        } else if (type.equals("basketListView") || type.equals("basketListViewOld")) {
            // The old variant is used through the BasketListView type, so both kinds get the same
            // orientation, addView and reload. Only the new one gets the fixed "State=-1"
            // argument.
            BasketListView basket = type.equals("basketListView") ? new BasketListView(firstPage, item, w, h, this, "State=-1")
                    : new BasketListViewOld(firstPage, item, w, h, this);
            basket.setOrientation(LinearLayout.VERTICAL);
            parent.addView(basket, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // reload runs after the basket is in the page.
            basket.reload();
            return basket;
        } else if (type.equals("library") || type.equals("libraryFilterOnline") || type.equals("educationBook")) {
            // All three types are section lists: library also passes listType, and the other two
            // get only the activity. Afterwards they get the same item style, binding and scroll
            // listener as a plain sectionList.
            SectionListView list = type.equals("educationBook") ? new EducationBookListView(firstPage) : type.equals("library")
                    ? new LibraryListView(firstPage, ResourceUtils.getStringOr(attributs, "listType", "")) : new LibraryListOnineView(firstPage);
            parent.addView(list, new LinearLayout.LayoutParams(-1, firstPage.getScreenHeight() * 3 / 4));
            list.itemStyle = styles.getStyle(ResourceUtils.getStringOr(attributs, "itemStyle", null));
            list.bind(this, item, w, h, attributs);
            list.setOnScrollListener(createScrollListener(list));
            return list;
        } else if (type.equals("testing")) {
            view = new TestingView(firstPage, item, w, h, this);
        } else if (type.equals("downloadSoundBook")) {
            // This list is one shared instance. A view can have only one parent, so the list is
            // detached from an earlier page before it is added here.
            BookSoundDownloadListView sounds = BookSoundDownloadListView.getInstance(firstPage);
            if (sounds.getParent() != null)
                ((ViewGroup) sounds.getParent()).removeView(sounds);
            parent.addView(sounds, new LinearLayout.LayoutParams(-1, firstPage.getScreenHeight() * 3 / 4));
            sounds.configure(this, item, w, h, attributs);
            return sounds;
        } else if (type.equals("estelamView")) {
            EstelamView estelam = new EstelamView(firstPage, this);
            estelam.buildView(item, style);
            view = estelam.getView();
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("captchaDialog")) {
            CaptchaDialog violations = new CaptchaDialog(firstPage, this);
            violations.bind(item, style);
            view = violations.getView();
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("topupView")) {
            TopupView topup = new TopupView(firstPage, this);
            topup.buildView(item, style);
            view = topup.getView();
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("billPayDialog")) {
            BillPayDialog bill = new BillPayDialog(firstPage, this);
            bill.bind(item, style);
            view = bill.getView();
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("hijabDressView")) {
            HijabDressView dress = new HijabDressView(firstPage);
            // Only the exact text "indoor" shows indoor outfits. Any other value, or none, shows
            // outdoor outfits.
            if (ResourceUtils.getStringOr(attributs, "outfits", "").equals("indoor"))
                dress.showIndoorOutfits(this);
            else
                dress.showOutdoorOutfits(this);
            view = dress;
        } else if (type.equals("rahianView")) {
            Button button = new Button(firstPage);
            button.setText(ResourceUtils.getStringOr(attributs, "text", ""));
            applyTextStyle(w, h, button, style, fill);
            // Like askQuestion, the button is styled against fill, and the final addView places
            // it.
            button.setOnClickListener(new RahianClickListener(this));
            view = button;
        } else if (type.equals("storeLogin")) {
            view = new StoreLogin(firstPage, item, w, h, this, (byte) 0);
        } else if (type.equals("storePayment")) {
            view = new StorePayment(firstPage, item, w, h, this);
        } else if (type.equals("storeFollowUp")) {
            view = new StoreFollowUp(firstPage, attributs, style, this, w, 1);
        } else if (type.equals("store")) {
            // The store list requests its categories right after it is built. Like the other store
            // screens in this group, it is added filling the parent below.
            StoreParentList store = new StoreParentList(firstPage, attributs, style, this, w, h);
            store.requestCategories();
            view = store;
        } else if (type.equals("storeChildList")) {
            StoreProductsList products = new StoreProductsList(firstPage, attributs, style, this, w, 1);
            // The product list starts fetching its products before it is added.
            products.fetchProducts();
            view = products;
        } else if (type.equals("storeProductDetail")) {
            view = new StoreProductDetail(firstPage, attributs, this, w, h);
        } else if (type.equals("storeFavorite")) {
            view = new StoreFavoriteList(firstPage, attributs, this, w);
        } else if (type.equals("storeBasketList")) {
            view = new StoreBasketList(firstPage, attributs, style, this, w, h);
        } else if (type.equals("storeFilter")) {
            view = new StoreFilter(firstPage, attributs, w, h, this);
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("searchBar")) {
            view = new SearchBar(firstPage, attributs, this).getView();
            parent.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return view;
        } else if (type.equals("storeBasketButton")) {
            StoreBasketButton button = new StoreBasketButton(firstPage, attributs, this, w, h);
            // The button acts as its own click listener.
            button.setOnClickListener(button);
            parent.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            return button;
        } else if (type.equals("travelAgency")) {
            view = new TravelAgencyFirstPage(firstPage, attributs, style);
            parent.addView(view, new LinearLayout.LayoutParams(-1, firstPage.getScreenHeight() * 3 / 4));
            return view;
        } else {
            // Unknown types add nothing and give null.
            return null;
        }
        // Every component that reaches this point fills its parent.
        parent.addView(view, fill);
        return view;
    }

    /** A list page hides the bars marked autohide while the list scrolls. */
    private AutoHideScrollListener createScrollListener(ListView list) {
        // The listener receives the header, the footer, the two page-turn layouts and the list it
        // watches.
        scrollListener = new AutoHideScrollListener(firstPage, host.getHeaderLayout(), host.getFooterLayout(), list,
                host.getBackPageLayout(), host.getNextPageLayout());
        return scrollListener;
    }

    /** The pictures of a gallery item: its image items' src, title and description. */
    private static Vector pageItems(JSONObject item) {
        Vector pages = new Vector();
        JSONArray items = ResourceUtils.getJSONArrayOr(item, "items");
        // A missing items array gives an empty vector, and each entry adds one picture in order.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject attributs = ResourceUtils.getJSONObjectOr(ResourceUtils.getObjectAt(items, i), "attributs");
            pages.addElement(new PageItem(ResourceUtils.getStringOr(attributs, "src", ""), ResourceUtils.getStringOr(attributs, "title", ""),
                    ResourceUtils.getStringOr(attributs, "description", "")));
        }
        return pages;
    }

    /**
     * A row or column of the item's own items: "orientation" "horizontal" lays them side by side.
     */
    public final LinearLayout createLayout(LinearLayout parent, JSONObject item, int w, int h) {
        JSONObject attributs = ResourceUtils.getJSONObjectOr(item, "attributs");
        ElementStyle style = StyleManager.getInstance(firstPage).getStyle(ResourceUtils.getStringOr(attributs, "style", null));
        LinearLayout layout = new LinearLayout(firstPage);
        // Any orientation other than "horizontal", including none, gives a vertical layout.
        boolean horizontal = ResourceUtils.getStringOr(attributs, "orientation", "").equals("horizontal");
        layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // A layout spans its parent's width and wraps its height unless the style sets dimensions.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        applyBackground(layout, style);
        applyDimensions(layout, lp, w, h, style);
        if (style != null)
            layout.setGravity(getGravity(style));
        parent.addView(layout, lp);
        // The children go into the new layout with the same w and h, so percentages inside nested
        // layouts still refer to the screen.
        addChildren(layout, item, w, h);
        return layout;
    }

    /** A nextPageId other than "" or "-" opens that page when the view is tapped. */
    private void setLink(View view, JSONObject attributs) {
        String nextPageId = ResourceUtils.getStringOr(attributs, "nextPageId", "");
        // Both "" and "-" mean the view has no link, and it keeps any tag and listener it had.
        if (nextPageId.length() == 0 || nextPageId.equals("-"))
            return;
        // The tag is a one-element String array, while setAction stores a plain String. createView
        // calls setAction after setLink, so an item with both a link and an action ends up with
        // the action's tag and listener.
        view.setTag(new String[] { nextPageId });
        // The host's closeOnNext flag chooses which of the two link listeners is used. Both are
        // built on this controller.
        view.setOnClickListener(host.closeOnNext ? new FragmentLinkClickListener(this)
                : (View.OnClickListener) new PageLinkClickListener(this));
    }

    /**
     * attributs.action gives the view one of the page actions; attributs.value, where the action
     * needs one, becomes the view's tag (a phone number, address, user name or message).
     */
    private void setAction(View view, JSONObject item) {
        JSONObject attributs = ResourceUtils.getJSONObjectOr(item, "attributs");
        String action = ResourceUtils.getStringOr(attributs, "action", "");
        // Every action listener is built on this controller. An unknown or missing action returns
        // before the tag or the listener is changed.
        View.OnClickListener listener;
        if (action.equals("call"))
            listener = new CallPhoneClickListener(this);
        else if (action.equals("dial"))
            listener = new DialPhoneClickListener(this);
        else if (action.equals("email"))
            listener = new EmailClickListener(this);
        else if (action.equals("skype"))
            listener = new SkypeClickListener(this);
        else if (action.equals("message"))
            listener = new MessageDialogClickListener(this);
        else if (action.equals("info"))
            listener = new ConfirmDialogClickListener(this);
        else if (action.equals("share"))
            listener = new ShareClickListener(this);
        else if (action.equals("fontUp"))
            listener = new FontSizeUpClickListener(this);
        else if (action.equals("fontDown"))
            listener = new FontSizeDownClickListener(this);
        else if (action.equals("menu"))
            listener = new RetryClickListener(this);
        else if (action.equals("boxingMenu"))
            listener = new ActionClickListener(this);
        else if (action.equals("fullScreen"))
            listener = new FullScreenImageClickListener(this);
        else if (action.equals("readContinue"))
            listener = new ReadContinueClickListener(this);
        else if (action.equals("showPhoto"))
            listener = new ShowPhotoClickListener(this);
        else if (action.equals("showLink"))
            listener = new ShowLinkClickListener(this);
        else if (action.equals("hideColumn"))
            listener = new HideColumnClickListener(this, item);
        else
            return;
        // A missing value gives an empty tag.
        view.setTag(ResourceUtils.getStringOr(attributs, "value", ""));
        view.setOnClickListener(listener);
    }

    /** Changes the size of the texts that follow the user's font size by delta pixels. */
    static void changeFontSize(PageFragment2 owner, ViewGroup layout, int delta) {
        // Walks the whole tree depth first. A matching Label is resized and not searched further;
        // any other container is searched. For example, a 40 px label with delta 2 becomes 42 px.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof Label && ((Label) child).style != null && ((Label) child).style.userFontSize)
                ((Label) child).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((Label) child).getTextSize() + delta);
            else if (child instanceof ViewGroup)
                changeFontSize(owner, (ViewGroup) child, delta);
        }
    }

    /** Shares the texts of the page's header and content, one per line. */
    static void shareContent(PageFragment2 owner) {
        // Header texts come before content texts, and footer texts are not included.
        StringBuilder text = new StringBuilder();
        appendTexts(owner.host.getHeaderLayout(), text);
        appendTexts(owner.host.getContentLayout(), text);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // trim removes the newline after the last text. A page without labels shares an empty
        // text.
        intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        owner.firstPage.startActivity(Intent.createChooser(intent, owner.firstPage.getString(StringIds.msg_share_text)));
    }

    private static void appendTexts(ViewGroup layout, StringBuilder text) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Only Label instances add text. Any other view matters only if it is a container that
            // holds labels.
            if (child instanceof Label)
                text.append(((Label) child).getText()).append('\n');
            else if (child instanceof ViewGroup)
                appendTexts((ViewGroup) child, text);
        }
    }

    /** Declining the share shows how a part of the page can be shared instead. */
    static void cancelShare(PageFragment2 owner) {
        owner.firstPage.showMessage(owner.firstPage.getString(StringIds.msg_share_explanation));
    }

    /** Opens the page over the current one. */
    public final void openPage(String pageId) {
        // Each call creates a new PageFragment, even for the page that is already shown.
        firstPage.showFragment(new PageFragment(pageId, firstPage));
    }

    /** Opens the page in place of the current one; the root page stays beneath. */
    public final void replaceFragment(String pageId) {
        // When the host is on the back stack, it is taken out of fragmentStack and removed, so
        // going back from the new page skips it. Otherwise it stays, and the new page opens over
        // it.
        if (!firstPage.isNotInBackStack(host)) {
            firstPage.fragmentStack.remove(host);
            firstPage.removeFragment(host);
        }
        openPage(pageId);
    }

    /**
     * Downloads a zip of page files from url and hands it to the host's page callback, which
     * installs it and, with openWhenDone, opens targetPageId.
     */
    public final void loadRemote(String url, String targetPageId, boolean openWhenDone, String errorMessage) {
        // These are stored before the download starts, because FragmentPageCallback reads them
        // from this controller when the zip arrives.
        remoteTarget = targetPageId;
        remoteOpen = openWhenDone;
        remoteErrorMessage = errorMessage;
        // createPageCallback(host) builds the callback that ends the update, and that callback
        // dismisses the dialog shown next.
        FirstPageDownloader downloader = new FirstPageDownloader(url, firstPage, PageFragment.createPageCallback(host));
        downloader.showDialog();
        downloader.start();
    }

    /** Text style for text views; background and size for any view. */
    /**
     * Fetches the page file at url and opens it as page targetPageId over the current page, with
     * params handed to the new page.
     */
    public final void loadRemoteWithParams(String url, String targetPageId, boolean unused, String errorMessage, Hashtable params) {
        // Unlike loadRemote, the target, error text and params travel inside the
        // RemotePageCallback, so nothing is stored on this controller.
        BaseDownloadTask task = new BaseDownloadTask(url, firstPage, new RemotePageCallback(this, targetPageId, errorMessage, params));
        task.prepare();
        task.start();
    }

    public final void applyTextStyle(int w, int h, View view, ElementStyle style, ViewGroup.LayoutParams lp) {
        // Without a style the view is left as it is, including its size and background.
        if (style == null)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // The style's text settings are applied first. With userFontSize, the size is then
            // replaced by textSize plus the user's offset, for example 32 + 4 = 36 px.
            style.applyStyle(text, firstPage);
            if (style.userFontSize)
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize + userFontSize);
            text.setGravity(getGravity(style));
        }
        // Background and dimensions apply to every view, text or not.
        applyBackground(view, style);
        applyDimensions(view, lp, w, h, style);
    }

    /** A component that is a text view gets the item's text, link and action and its style. */
    public final void applyViewAttributes(JSONObject item, int w, int h, View view, ElementStyle style) {
        JSONObject attributs = ResourceUtils.getJSONObjectOr(item, "attributs");
        // A view that is not a text view gets no text but still gets its size, link and action.
        if (view instanceof TextView)
            ((TextView) view).setText(ResourceUtils.getStringOr(attributs, "text", ""));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // New wrap-content params replace whatever the view had, so its size comes only from the
        // style.
        view.setLayoutParams(lp);
        applyTextStyle(w, h, view, style, lp);
        setLink(view, attributs);
        setAction(view, item);
    }

    public final void applyLayoutStyle(LinearLayout layout, ElementStyle style) {
        // Only the background and gravity are set. The layout's own params keep deciding its size.
        applyBackground(layout, style);
        if (style != null)
            layout.setGravity(getGravity(style));
    }

    /** Marks the search match in the label and scrolls the page to its line once laid out. */
    public final void applyHighlight(Label label) {
        CharSequence text = label.getText();
        // The match must be non-empty and lie within the text. For example, start 5 and end 9 on a
        // 20-character text marks characters 5 to 8, while end 25 leaves the label unchanged.
        if (highlight == null || highlight.matchStart < 0 || highlight.matchEnd > text.length() || highlight.matchStart >= highlight.matchEnd)
            return;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), highlight.matchStart, highlight.matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        label.setText(spannable);
        // The scroll waits for layout, because the line positions are known only after the text
        // has been laid out.
        label.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToLineListener(this, label));
    }

    public static void applyGravity(LinearLayout.LayoutParams lp, ElementStyle style) {
        // A null style leaves the params' gravity unchanged.
        if (style != null)
            lp.gravity = getGravity(style);
    }

    public final boolean isPageVisible() {
        // Follows the host's Fragment.isVisible: true only while the fragment is added, not hidden
        // and its view is attached and visible.
        return host.isVisible();
    }

    public final int getScreenHeight() {
        return firstPage.getScreenHeight();
    }

    public final void applyBackground(View view, ElementStyle style) {
        // With a null style, or a style without a background drawable, the view keeps its current
        // background.
        Drawable background = style == null ? null : style.getBackgroundDrawable(firstPage);
        if (background != null)
            view.setBackgroundDrawable(background);
    }

    /**
     * Width "fill" (any text that is not a number) or a percentage of w, height a percentage of h, margins and paddings: all in
     * dp, set in px.
     */
    public final void applyDimensions(View view, ViewGroup.LayoutParams lp, int w, int h, ElementStyle style) {
        if (style == null || lp == null)
            return;
        // A percentage width is scaled against w before conversion: 50% of a 360 dp screen is 180
        // dp, which becomes 360 px at density 2. A positive width is taken as dp, 0 gives -1
        // (MATCH_PARENT), and a negative width leaves lp.width alone.
        int width = style.getWidth();
        if (style.isWidthPercent())
            lp.width = CommonUtils.dpToPx(width * w / 100, firstPage);
        else if (width > 0)
            lp.width = CommonUtils.dpToPx(width, firstPage);
        else if (width == 0)
            lp.width = -1;
        // Height is read from the raw string: "fill" gives MATCH_PARENT, "NN%" gives that share of
        // h, and a positive number gives dp. Anything else, or a null height, keeps lp.height.
        if (style.height != null) {
            if (style.height.equals("fill"))
                lp.height = -1;
            else if (style.height.endsWith("%"))
                lp.height = CommonUtils.dpToPx(style.getHeight() * h / 100, firstPage);
            else if (style.getHeight() > 0)
                lp.height = CommonUtils.dpToPx(style.getHeight(), firstPage);
        }
        // Margins are set only when the params support them. Left and right values scale against w
        // and top and bottom against h, and the paddings follow the same rule.
        if (lp instanceof ViewGroup.MarginLayoutParams)
            ((ViewGroup.MarginLayoutParams) lp).setMargins(
                    CommonUtils.dpToPx(style.getMarginLeft(w), firstPage), CommonUtils.dpToPx(style.getMarginTop(h), firstPage),
                    CommonUtils.dpToPx(style.getMarginRight(w), firstPage), CommonUtils.dpToPx(style.getMarginBottom(h), firstPage));
        view.setPadding(CommonUtils.dpToPx(style.getPaddingLeft(w), firstPage), CommonUtils.dpToPx(style.getPaddingTop(h), firstPage),
                CommonUtils.dpToPx(style.getPaddingRight(w), firstPage), CommonUtils.dpToPx(style.getPaddingBottom(h), firstPage));
        // Setting the params again also requests a new layout, so a changed size takes effect even
        // when lp is already the view's params.
        view.setLayoutParams(lp);
    }

    /** align left/center/right and vAlign top/center/bottom; the default is right and top. */
    private static int getGravity(ElementStyle style) {
        // Uses the absolute RIGHT and LEFT, so the default stays on the right even in a
        // left-to-right layout. For example, align "center" with vAlign "bottom" gives
        // CENTER_HORIZONTAL | BOTTOM.
        int gravity = Gravity.RIGHT;
        if ("left".equals(style.align))
            gravity = Gravity.LEFT;
        else if ("center".equals(style.align))
            gravity = Gravity.CENTER_HORIZONTAL;
        if ("center".equals(style.vAlign))
            gravity |= Gravity.CENTER_VERTICAL;
        else if ("bottom".equals(style.vAlign))
            gravity |= Gravity.BOTTOM;
        return gravity;
    }

    /** applyTextStyle with the layout params before the style. */
    public final void applyStyle(int w, int h, View view, ViewGroup.LayoutParams lp, ElementStyle style) {
        // Only the order of the arguments differs; the style work is applyTextStyle's.
        applyTextStyle(w, h, view, style, lp);
    }

    /** Opens the page in place of this one, as a page reached after a sign-in. */
    public final void openFragment(String pageId) {
        replaceFragment(pageId);
    }
}
