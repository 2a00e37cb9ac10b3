/*
 * Compiles GLES shaders and sends failures to a swappable static logger, so a failed compile
 * yields 0 instead of an exception.
 */
package eightbitlab.com.blurview.internal;

import android.opengl.GLES20;
import android.util.Log;

import eightbitlab.com.blurview.BlurLogger;

public abstract class GlUtils {

    private static final String TAG = "BlurView";

    /**
     * Public and static, so one assignment replaces reporting for every caller; the default writes
     * to Log.e.
     */
    public static BlurLogger logger = (tag, message, e) -> Log.e(tag, message, e);

    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            // The info log is read before glDeleteShader, since it belongs to the shader object;
            // callers must treat the returned 0 as failure.
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            error("GlUtils: shader compile failed: " + log, null);
            return 0;
        }
        return shader;
    }

    // Routes a failure to the registered BlurLogger; never throws, falling back to Log
    // if the logger itself fails.
    public static void error(String message, Exception e) {
        try {
            logger.error(TAG, message, e);
        } catch (Exception ignored) {
            Log.e(TAG, "BlurLogger threw while reporting an error", ignored);
        }
    }
}
