package com.obtalin.elenadurmiendo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
