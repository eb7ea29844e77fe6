/*
 * Stand-in for the support library's FragmentManager: empty, it only exists because Glide
 * 3.7.0's request manager code names it and Robolectric's instrumentation of that code loads it.
 */
package android.support.v4.app;

public class FragmentManager {
}
