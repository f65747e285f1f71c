package com.mirorix.bird.mm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
