package com.dravitro;

import android.app.Application;

import unnamed.Clock;

    public class MainApplication extends Application {


        @Override
        public void onCreate() {
            super.onCreate();

            Clock.initialize(getApplicationContext());

        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
        }

    }
