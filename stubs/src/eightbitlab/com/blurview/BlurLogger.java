/*
 * Stand-in for the BlurView library's logger hook (the library is served by no Maven registry):
 * the one method that GlUtils calls.
 */
package eightbitlab.com.blurview;

public interface BlurLogger {
    void error(String tag, String message, Exception e);
}
