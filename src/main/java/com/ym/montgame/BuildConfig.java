package com.ym.montgame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ht.mlcs.xw";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ym_cy_dyad_xmpay";
  public static final int VERSION_CODE = 112;
  public static final String VERSION_NAME = "1.1.2";
  public static final boolean LOG_DEBUG = false;
}
