package com.telvotia.autoinspekt;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.telvotia.autoinspekt";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 48;

  public static final String VERSION_NAME = "1.0.21";

  public static final String BASE_URL = "https://backend.example/r4/";
}
