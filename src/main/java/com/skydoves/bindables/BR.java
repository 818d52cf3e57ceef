/*
 * Gives each data-binding variable name a fixed int id from 0 to 27, so binding code can name a
 * variable or a changed property by number instead of by string.
 */
package com.skydoves.bindables;

/**
 * DataBinding BR class for data variables.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class BR {
  // _all, id 0, stands for every property at once, which data binding uses to signal that all
  // bound values changed.
  public static final int _all = 0;

  // Ids 1 to 27 follow the variable names in sorted order, one apart, so adapter is 1 and
  // viewModel is 27.
  public static final int adapter = 1;

  public static final int browserUrl = 2;

  public static final int data = 3;

  public static final int dispatcher = 4;

  public static final int fileUrl = 5;

  public static final int format = 6;

  public static final int hasError = 7;

  public static final int howToAdapter = 8;

  public static final int instagramPost = 9;

  public static final int loading = 10;

  public static final int mediaAdapter = 11;

  public static final int mediaType = 12;

  public static final int moduleInitialized = 13;

  public static final int moduleMessage = 14;

  public static final int myCollections = 15;

  public static final int obj = 16;

  public static final int playerControllerViewModel = 17;

  public static final int playingVideo = 18;

  public static final int searchUrl = 19;

  public static final int stories = 20;

  public static final int storyAdapter = 21;

  public static final int submitted = 22;

  public static final int toast = 23;

  public static final int video = 24;

  public static final int videoUrl = 25;

  public static final int videos = 26;

  public static final int viewModel = 27;
}
