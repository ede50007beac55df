package com.privalor.neonwallpapers;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
