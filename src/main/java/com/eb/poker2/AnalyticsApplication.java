/*
 * Keeps one process-wide Google Analytics instance created at application start, and lazily builds
 * a single shared Tracker from the global_tracker configuration.
 */
package com.eb.poker2;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
  public static Tracker tracker;
  public static GoogleAnalytics analytics;
  
  
  /**
   * Synchronized so concurrent first calls create only one tracker; it depends on onCreate having
   * already set analytics.
   */
  synchronized public Tracker getTracker() {
    if (tracker == null) {
      tracker=analytics.newTracker(R.xml.global_tracker);
    }
    return tracker;
  }
  
  @Override
  public void onCreate() {
      super.onCreate();

      analytics = GoogleAnalytics.getInstance(this);
  }
  
  
  
}
