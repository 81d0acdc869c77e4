/*
 * Initializes TimeUtil with the application context once per process, before any activity,
 * including MainActivity, calls it again.
 */
package com.dravitro;

import android.app.Application;

import unnamed.TimeUtil;

    public class MainApplication extends Application {


        @Override
        public void onCreate() {
            super.onCreate();

            TimeUtil.initialize(getApplicationContext());

        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
        }

    }
