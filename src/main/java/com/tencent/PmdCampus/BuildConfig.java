package com.tencent.PmdCampus;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tencent.PmdCampus";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "armRel";
  public static final int VERSION_CODE = 20605006;
  public static final String VERSION_NAME = "2.6.5.6";
  // Fields from product flavor: armRel
  public static final String FLAVOR_abi = "arm";
  public static final String FLAVOR_version = "rel";
}
