/*
 * Stand-in for the old support library's Fragment: arouter-compiler looks this type up by name
 * while it builds the route table, and fails when the class path lacks it. Nothing uses it.
 */
package android.support.v4.app;

public class Fragment {
}
