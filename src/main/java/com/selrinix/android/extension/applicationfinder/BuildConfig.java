package com.selrinix.android.extension.applicationfinder;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
