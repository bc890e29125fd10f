package com.example.savefromNew;

/** Written by hand in place of the one Gradle generates: the "web" flavour, release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.savefromNew";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "web";
    public static final int VERSION_CODE = 1410;
    public static final String VERSION_NAME = "1.4.10";
}
