package eightbitlab.com.blurview.internal;

import android.opengl.GLES20;

/**
 * A texture together with the framebuffer object used to render into it.
 */
public final class RenderTexture {
    /** Attachments to invalidate once the framebuffer contents are no longer needed. */
    public static final int[] DISCARD = {
            GLES20.GL_COLOR_ATTACHMENT0};

    /** Texture and framebuffer object handles. */
    public int texture, fbo;
    /** Pixel dimensions. */
    public int width, height;
}
