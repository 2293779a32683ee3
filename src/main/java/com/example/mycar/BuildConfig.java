package com.example.mycar;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
