package com.eb.poker2;

import android.app.Application;

import c.f.b.c.b.c_2;
import c.f.b.c.b.i;

public class AnalyticsApplication extends Application {
  public static i tracker;
  public static c_2 analytics;
  
  
  synchronized public i getTracker() {
    if (tracker == null) {
      tracker=analytics.b(R.xml.global_tracker);
    }
    return tracker;
  }
  
  @Override
  public void onCreate() {
      super.onCreate();

      analytics = c_2.a(this);
  }
  
  
  
}
