package com.norbelor.modisoftrewards;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.norbelor.modisoftrewards.royalsliquor";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "royalsliquor";

  public static final int VERSION_CODE = 55;

  public static final String VERSION_NAME = "1.55";

  public static final long AppType = 6;

  public static final String AppTypeName = "RoyalsLiquor";
}
