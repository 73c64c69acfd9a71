package com.selrinix.android.extension.clipboard;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
