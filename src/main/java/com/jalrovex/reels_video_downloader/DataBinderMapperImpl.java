/*
 * Maps Android layout resource ids and root-view tags to data binding objects for 31 app layouts.
 * getDataBinder turns a resource id into a local code through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * requires the root view's tag to equal the string expected for that layout, and only then
 * constructs the matching BindingImpl; an id the table lacks gives null. getLayoutId runs the
 * other way, from tag string to resource id through InnerLayoutIdLookup, and convertBrIdToString
 * turns a numeric binding variable id into its name through InnerBrLookup. collectDependencies
 * supplies three further mappers from libraries, and all tables are static and shared by every
 * instance.
 */
package com.jalrovex.reels_video_downloader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalrovex.reels_video_downloader.databinding.ActivityAboutBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ActivityBaseBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ActivityHowToDownloadBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ActivityMediaViewerBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ActivityQAndABindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ActivityVideoPlayerBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.DialogImageDownloaderLayoutBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.DialogMediaChooserBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.DialogRewardLayoutBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.DialogVideoDownloaderLayoutBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.DialogVideoFileLayoutBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.FragmentBrowserBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.FragmentCollectionsBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.FragmentGalleryBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.FragmentMediaViewerBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.FragmentMenuBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.FragmentSearchBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.FragmentToolsBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.IntroTwoBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemDialogVideoFormatLayoutBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemHowToDownloadBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemMenuBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemMyCollectionBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemStoryBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemStoryDataBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemToolsBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemVideoFileBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.ItemVideoFormatBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.LayoutMessageBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.QAndAChildItemBindingImpl;
import com.jalrovex.reels_video_downloader.databinding.QAndAParentItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled once when the class loads, so instances carry no fields of
 * their own and any number of them read the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 31 and skip zero, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder treats 0 as an unknown layout; a new layout must take the next unused
   * positive code.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBASE = 2;

  private static final int LAYOUT_ACTIVITYHOWTODOWNLOAD = 3;

  private static final int LAYOUT_ACTIVITYMEDIAVIEWER = 4;

  /**
   * Keyed in the static block by R.layout.activity_q_and_a, and used as the case label that checks
   * for the tag layout/activity_q_and_a_0.
   */
  private static final int LAYOUT_ACTIVITYQAND = 5;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 6;

  private static final int LAYOUT_DIALOGIMAGEDOWNLOADERLAYOUT = 7;

  private static final int LAYOUT_DIALOGMEDIACHOOSER = 8;

  private static final int LAYOUT_DIALOGREWARDLAYOUT = 9;

  private static final int LAYOUT_DIALOGVIDEODOWNLOADERLAYOUT = 10;

  private static final int LAYOUT_DIALOGVIDEOFILELAYOUT = 11;

  private static final int LAYOUT_FRAGMENTBROWSER = 12;

  private static final int LAYOUT_FRAGMENTCOLLECTIONS = 13;

  private static final int LAYOUT_FRAGMENTGALLERY = 14;

  private static final int LAYOUT_FRAGMENTMEDIAVIEWER = 15;

  private static final int LAYOUT_FRAGMENTMENU = 16;

  private static final int LAYOUT_FRAGMENTSEARCH = 17;

  private static final int LAYOUT_FRAGMENTTOOLS = 18;

  private static final int LAYOUT_INTROTWO = 19;

  private static final int LAYOUT_ITEMDIALOGVIDEOFORMATLAYOUT = 20;

  private static final int LAYOUT_ITEMHOWTODOWNLOAD = 21;

  private static final int LAYOUT_ITEMMENU = 22;

  private static final int LAYOUT_ITEMMYCOLLECTION = 23;

  private static final int LAYOUT_ITEMSTORY = 24;

  private static final int LAYOUT_ITEMSTORYDATA = 25;

  private static final int LAYOUT_ITEMTOOLS = 26;

  private static final int LAYOUT_ITEMVIDEOFILE = 27;

  private static final int LAYOUT_ITEMVIDEOFORMAT = 28;

  private static final int LAYOUT_LAYOUTMESSAGE = 29;

  private static final int LAYOUT_QANDACHILDITEM = 30;

  /**
   * The highest code, 31, equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup, so each table holds one entry per code.
   */
  private static final int LAYOUT_QANDAPARENTITEM = 31;

  /**
   * Translates Android layout resource ids into the compact codes above, so getDataBinder can
   * switch on constants; the initial capacity of 31 matches the 31 entries put below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

  static {
    // Each put pairs one R.layout id with its code; because this runs in the static initializer,
    // the table is complete before any method of this class can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base, LAYOUT_ACTIVITYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_how_to_download, LAYOUT_ACTIVITYHOWTODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_media_viewer, LAYOUT_ACTIVITYMEDIAVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_q_and_a, LAYOUT_ACTIVITYQAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_image_downloader_layout, LAYOUT_DIALOGIMAGEDOWNLOADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_media_chooser, LAYOUT_DIALOGMEDIACHOOSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_layout, LAYOUT_DIALOGREWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_downloader_layout, LAYOUT_DIALOGVIDEODOWNLOADERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_file_layout, LAYOUT_DIALOGVIDEOFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collections, LAYOUT_FRAGMENTCOLLECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_viewer, LAYOUT_FRAGMENTMEDIAVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tools, LAYOUT_FRAGMENTTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intro_two, LAYOUT_INTROTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dialog_video_format_layout, LAYOUT_ITEMDIALOGVIDEOFORMATLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_how_to_download, LAYOUT_ITEMHOWTODOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_collection, LAYOUT_ITEMMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story, LAYOUT_ITEMSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_story_data, LAYOUT_ITEMSTORYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tools, LAYOUT_ITEMTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_file, LAYOUT_ITEMVIDEOFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video_format, LAYOUT_ITEMVIDEOFORMAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_message, LAYOUT_LAYOUTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.q_and_a_child_item, LAYOUT_QANDACHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.q_and_a_parent_item, LAYOUT_QANDAPARENTITEM);
  }

  /**
   * Builds the binding for a single root view in three stages. The resource id becomes a local
   * code, the root view's tag is checked against the one string that layout expects, and only then
   * is the matching BindingImpl built from the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id this mapper does not list yields 0 here, which skips the tag check and falls
    // through to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so an untagged view passed with a foreign layout
      // id is not treated as an error.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag is a hard failure, thrown as RuntimeException,
        // unlike an unknown id, which just returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Worked trace: R.layout.fragment_menu looks up to code 16 and lands in the
      // LAYOUT_FRAGMENTMENU case. If the tag equals layout/fragment_menu_0, a new
      // FragmentMenuBindingImpl is returned; any other tag throws IllegalArgumentException.
      switch(localizedLayoutId) {
        // Every case has the same shape. The string literal sits on the left of equals, so a tag
        // that is not a String, or is a different String, just fails the test instead of throwing
        // ClassCastException.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message names the expected layout and includes the tag actually received, so the
          // two can be compared.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBASE: {
          if ("layout/activity_base_0".equals(tag)) {
            return new ActivityBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOWTODOWNLOAD: {
          if ("layout/activity_how_to_download_0".equals(tag)) {
            return new ActivityHowToDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_how_to_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAVIEWER: {
          if ("layout/activity_media_viewer_0".equals(tag)) {
            return new ActivityMediaViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQAND: {
          if ("layout/activity_q_and_a_0".equals(tag)) {
            return new ActivityQAndABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_q_and_a is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        // Dialog layouts start here and are matched the same way; each call builds a fresh binding
        // object and nothing is cached between calls.
        case  LAYOUT_DIALOGIMAGEDOWNLOADERLAYOUT: {
          if ("layout/dialog_image_downloader_layout_0".equals(tag)) {
            return new DialogImageDownloaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_downloader_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEDIACHOOSER: {
          if ("layout/dialog_media_chooser_0".equals(tag)) {
            return new DialogMediaChooserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_media_chooser is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREWARDLAYOUT: {
          if ("layout/dialog_reward_layout_0".equals(tag)) {
            return new DialogRewardLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEODOWNLOADERLAYOUT: {
          if ("layout/dialog_video_downloader_layout_0".equals(tag)) {
            return new DialogVideoDownloaderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_downloader_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIDEOFILELAYOUT: {
          if ("layout/dialog_video_file_layout_0".equals(tag)) {
            return new DialogVideoFileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_video_file_layout is invalid. Received: " + tag);
        }
        // Fragment layouts, codes 12 to 18, follow; the order of the cases does not affect the
        // result, since each code reaches exactly one case.
        case  LAYOUT_FRAGMENTBROWSER: {
          if ("layout/fragment_browser_0".equals(tag)) {
            return new FragmentBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONS: {
          if ("layout/fragment_collections_0".equals(tag)) {
            return new FragmentCollectionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collections is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGALLERY: {
          if ("layout/fragment_gallery_0".equals(tag)) {
            return new FragmentGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDIAVIEWER: {
          if ("layout/fragment_media_viewer_0".equals(tag)) {
            return new FragmentMediaViewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_media_viewer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLS: {
          if ("layout/fragment_tools_0".equals(tag)) {
            return new FragmentToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tools is invalid. Received: " + tag);
        }
        // intro_two has its own code, 19, and its own tag, layout/intro_two_0, and is checked the
        // same way as the others.
        case  LAYOUT_INTROTWO: {
          if ("layout/intro_two_0".equals(tag)) {
            return new IntroTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for intro_two is invalid. Received: " + tag);
        }
        // Item layouts, codes 20 to 28, come next. Adding a layout takes a new constant, a put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here with the matching tag string and an entry in
        // InnerLayoutIdLookup; leaving any one out makes the two lookup directions disagree.
        case  LAYOUT_ITEMDIALOGVIDEOFORMATLAYOUT: {
          if ("layout/item_dialog_video_format_layout_0".equals(tag)) {
            return new ItemDialogVideoFormatLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_video_format_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOWTODOWNLOAD: {
          if ("layout/item_how_to_download_0".equals(tag)) {
            return new ItemHowToDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_how_to_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYCOLLECTION: {
          if ("layout/item_my_collection_0".equals(tag)) {
            return new ItemMyCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORY: {
          if ("layout/item_story_0".equals(tag)) {
            return new ItemStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORYDATA: {
          if ("layout/item_story_data_0".equals(tag)) {
            return new ItemStoryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_story_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTOOLS: {
          if ("layout/item_tools_0".equals(tag)) {
            return new ItemToolsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tools is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOFILE: {
          if ("layout/item_video_file_0".equals(tag)) {
            return new ItemVideoFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOFORMAT: {
          if ("layout/item_video_format_0".equals(tag)) {
            return new ItemVideoFormatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video_format is invalid. Received: " + tag);
        }
        // layout_message, code 29, keeps the same tag pattern: layout/ followed by the resource
        // name and then _0.
        case  LAYOUT_LAYOUTMESSAGE: {
          if ("layout/layout_message_0".equals(tag)) {
            return new LayoutMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_message is invalid. Received: " + tag);
        }
        case  LAYOUT_QANDACHILDITEM: {
          if ("layout/q_and_a_child_item_0".equals(tag)) {
            return new QAndAChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for q_and_a_child_item is invalid. Received: " + tag);
        }
        // Last case, code 31; the switch has no default, so a positive code without a case would
        // skip every branch and reach the null return.
        case  LAYOUT_QANDAPARENTITEM: {
          if ("layout/q_and_a_parent_item_0".equals(tag)) {
            return new QAndAParentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for q_and_a_parent_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the id has no local code; returning null rather than throwing leaves such ids
    // to other mappers, such as those listed by collectDependencies.
    return null;
  }

  /**
   * Variant that takes an array of root views. For the layouts listed here it never returns a
   * binding: it returns null or throws the missing-tag exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps the views[0] read
    // below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; a known layout with an untagged first view still
      // throws, even though no binding would be built afterwards.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that reaches this line returns null, whether or not the layout id is known.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id. For example, layout/item_menu_0
   * returns R.layout.item_menu, while null or any unlisted tag returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Keys must match exactly, case and suffix included, so layout/item_menu without _0 is not
    // found; the Integer is unboxed only after the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name for a binding variable id from InnerBrLookup: 10 gives loading and 27 gives
   * viewModel. An id outside 0 to 27 gives null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Returns the other mappers this one depends on, as three new instances built on every call,
   * always in the same order.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three adds below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Mapper from the androidx data binding base adapters package, first in the list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.potyvideo.library package. It is fully qualified because every mapper
    // class here shares the simple name DataBinderMapperImpl.
    result.add(new com.potyvideo.library.DataBinderMapperImpl());
    // Mapper from the com.skydoves.bindables package, last of the three.
    result.add(new com.skydoves.bindables.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding variable names by integer id, read by convertBrIdToString; the ids run
   * consecutively from 0 to 27.
   */
  public static class InnerBrLookup {
    /**
     * A capacity of 28 matches the 28 entries, ids 0 through 27.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(28);

    static {
      // Id 0 is _all; after it the names are in alphabetical order, each id one more than the one
      // before.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "browserUrl");
      sKeys.put(3, "data");
      sKeys.put(4, "dispatcher");
      sKeys.put(5, "fileUrl");
      sKeys.put(6, "format");
      sKeys.put(7, "hasError");
      sKeys.put(8, "howToAdapter");
      sKeys.put(9, "instagramPost");
      sKeys.put(10, "loading");
      sKeys.put(11, "mediaAdapter");
      sKeys.put(12, "mediaType");
      sKeys.put(13, "moduleInitialized");
      sKeys.put(14, "moduleMessage");
      sKeys.put(15, "myCollections");
      sKeys.put(16, "obj");
      sKeys.put(17, "playerControllerViewModel");
      sKeys.put(18, "playingVideo");
      sKeys.put(19, "searchUrl");
      sKeys.put(20, "stories");
      sKeys.put(21, "storyAdapter");
      sKeys.put(22, "submitted");
      sKeys.put(23, "toast");
      sKeys.put(24, "video");
      sKeys.put(25, "videoUrl");
      sKeys.put(26, "videos");
      // Last and highest id, 27; no entry lies above it, so larger ids map to null.
      sKeys.put(27, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag string maps to the layout id that
   * getDataBinder accepts it for. The two static tables and the switch must therefore list the
   * same 31 layouts.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keyed by tag string, so unlike the sparse tables it stores boxed Integer values rather than
     * primitive ints.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

    static {
      // Filled when this nested class is first used, which getLayoutId triggers; getDataBinder
      // never reads this table.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/activity_how_to_download_0", R.layout.activity_how_to_download);
      sKeys.put("layout/activity_media_viewer_0", R.layout.activity_media_viewer);
      sKeys.put("layout/activity_q_and_a_0", R.layout.activity_q_and_a);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/dialog_image_downloader_layout_0", R.layout.dialog_image_downloader_layout);
      sKeys.put("layout/dialog_media_chooser_0", R.layout.dialog_media_chooser);
      sKeys.put("layout/dialog_reward_layout_0", R.layout.dialog_reward_layout);
      sKeys.put("layout/dialog_video_downloader_layout_0", R.layout.dialog_video_downloader_layout);
      sKeys.put("layout/dialog_video_file_layout_0", R.layout.dialog_video_file_layout);
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_collections_0", R.layout.fragment_collections);
      sKeys.put("layout/fragment_gallery_0", R.layout.fragment_gallery);
      sKeys.put("layout/fragment_media_viewer_0", R.layout.fragment_media_viewer);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_tools_0", R.layout.fragment_tools);
      sKeys.put("layout/intro_two_0", R.layout.intro_two);
      sKeys.put("layout/item_dialog_video_format_layout_0", R.layout.item_dialog_video_format_layout);
      sKeys.put("layout/item_how_to_download_0", R.layout.item_how_to_download);
      sKeys.put("layout/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/item_my_collection_0", R.layout.item_my_collection);
      sKeys.put("layout/item_story_0", R.layout.item_story);
      sKeys.put("layout/item_story_data_0", R.layout.item_story_data);
      sKeys.put("layout/item_tools_0", R.layout.item_tools);
      sKeys.put("layout/item_video_file_0", R.layout.item_video_file);
      sKeys.put("layout/item_video_format_0", R.layout.item_video_format);
      sKeys.put("layout/layout_message_0", R.layout.layout_message);
      sKeys.put("layout/q_and_a_child_item_0", R.layout.q_and_a_child_item);
      // Last of the 31 tag entries; its string equals the one tested in the LAYOUT_QANDAPARENTITEM
      // case.
      sKeys.put("layout/q_and_a_parent_item_0", R.layout.q_and_a_parent_item);
    }
  }
}
