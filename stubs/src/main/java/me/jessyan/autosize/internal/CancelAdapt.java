// Stand-in for AndroidAutoSize's marker of activities that keep the system density.
package me.jessyan.autosize.internal;

/**
 * Marks an activity whose screen is not adapted.
 */
public interface CancelAdapt {
}
