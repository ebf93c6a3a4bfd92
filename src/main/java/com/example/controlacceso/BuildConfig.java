package com.example.controlacceso;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.example.controlacceso";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "dev";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.2.2";
  public static final boolean MODE_TESTING = true;
  public static final String API_BASE_URL = "backend.example";
  public static final String APK_PASS = "PASSWORD_PLACEHOLDER";
  public static final String APK_USER = "operator";
}
