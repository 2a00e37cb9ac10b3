/*
 * Builds ExoPlayer renderers whose image renderer sends decoded bitmaps to a replaceable
 * ImageOutput, which by default discards them. The output is read only when buildImageRenderers
 * runs, so setImageOutput must be called before the player builds its renderers. Later calls do
 * not reach a renderer that already exists.
 */
package com.fenvevo.designlib.circuitui.components.stories.compose.media

import android.content.Context
import android.graphics.Bitmap
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.image.ImageDecoder
import androidx.media3.exoplayer.image.ImageOutput
import androidx.media3.exoplayer.image.ImageRenderer
import java.util.ArrayList

class SumUpRenderersFactory(context: Context) : DefaultRenderersFactory(context) {

    companion object {
        val IMAGE_OUTPUT_NO_OP: ImageOutput = object : ImageOutput {
            override fun onImageAvailable(presentationTimeUs: Long, bitmap: Bitmap) = Unit
            override fun onDisabled() = Unit
        }
    }

    private var imageOutput: ImageOutput = IMAGE_OUTPUT_NO_OP

    public override fun buildImageRenderers(out: ArrayList<Renderer>) {
        out.add(ImageRenderer(ImageDecoder.Factory.DEFAULT, imageOutput))
    }

    fun setImageOutput(imageOutput: ImageOutput) {
        this.imageOutput = imageOutput
    }
}
