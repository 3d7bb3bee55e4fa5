/*
 * Holds only two static fields, a shared instance and a Stack of activities, and has no methods of
 * its own.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance;
    public static Stack<Activity> activities;
}
