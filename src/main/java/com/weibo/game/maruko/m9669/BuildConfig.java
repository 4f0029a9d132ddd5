package com.weibo.game.maruko.m9669;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
