package com.wellatro.hmsapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
