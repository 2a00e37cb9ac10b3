package eightbitlab.com.blurview.internal;

/**
 * Sample offsets and weights of a Gaussian blur kernel for a given radius.
 */
public final class GaussianKernel {
    // Number of entries of offsets/weights in use.
    public int sampleCount;
    /**
     * Fixed capacity of 24; only the first sampleCount entries of offsets and weights are valid.
     */
    public final float[] offsets = new float[24];
    public final float[] weights = new float[24];
    // Float.NaN means the kernel has not been computed yet.
    public float radius = Float.NaN;
}
