/*
 * Subclasses inherit the Robolectric runner and this @After hook. JUnit runs a superclass @After
 * after the subclass's own, so this reset comes last, after any cleanup that still reads AppPrefs.
 */
package com.prilanix.touchthenotch;

import app.notch.util.AppPrefs;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric keeps the app's static state from one test to the next, but each test gets a new
 * application with new preferences: AppPrefs is cleared after each test, so that the next
 * MyApplication.onCreate fills it with that test's preferences, as at a process start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @After
    public void clearAppPrefs() {
        AppPrefs.mPref = null;
    }
}
