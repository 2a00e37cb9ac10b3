package eightbitlab.com.blurview.internal;

import android.graphics.ColorSpace;
import android.media.ImageReader;
import android.opengl.EGL14;
import android.opengl.EGLSurface;

import coil.network.RealNetworkObserver;

/**
 * The target surface backed by an [ImageReader].
 */
public final class SwapChain {
    /** The target surface's EGLSurface. */
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    /** Number of buffers in the chain. */
    public final int bufferCount;
    /**
     * Not set by the constructor, so this is null until assigned.
     */
    public ImageReader imageReader;

    public final RealNetworkObserver eglCore;

    public SwapChain(RealNetworkObserver eglCore) {
        this.eglCore = eglCore;
        // Every chain uses four buffers; no constructor argument changes this.
        bufferCount = 4;
    }

    /** The colour space of the chain (sRGB). */
    public static final ColorSpace SRGB = ColorSpace.get(ColorSpace.Named.SRGB);
}
