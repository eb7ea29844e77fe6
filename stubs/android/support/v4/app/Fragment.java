/*
 * Stand-in for the support library's Fragment: empty, it only exists because Glide 3.7.0's
 * overloads of with() name it.
 */
package android.support.v4.app;

public class Fragment {
}
