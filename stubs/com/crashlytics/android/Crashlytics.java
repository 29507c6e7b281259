/*
 * Stand-in for the Crashlytics kit of the Fabric SDK, which no package registry serves. It
 * collects nothing.
 */
package com.crashlytics.android;

/**
 * Fabric's real Crashlytics is a kit with static logging calls; this one has no members.
 */
public final class Crashlytics {
}
