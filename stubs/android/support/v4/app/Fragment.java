// Stand-in for the support library's Fragment, there only because Glide 3.8.0's classes name it.
package android.support.v4.app;

/**
 * Empty, unlike the library's Fragment; only the name exists here.
 */
public class Fragment {
}
