// Replacement for AndroidAutoSize (not served): marker of an activity that keeps the system density.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
