package com.ralvora.icpr.base.utils;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GIFViewTest {

    /**
     * Robolectric decodes no Movie, so this checks what GIFView needs of its asset: it opens, and
     * it is an animation with a non-zero duration (onDraw takes the time modulo the duration).
     */
    @Test
    public void loadsAnAnimatedHeartFromItsAsset() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new GIFView(context);

        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        reader.setInput(ImageIO.createImageInputStream(context.getAssets().open("heart100.gif")));
        assertTrue(reader.getNumImages(true) > 1);
        IIOMetadataNode frame = (IIOMetadataNode) reader.getImageMetadata(0).getAsTree("javax_imageio_gif_image_1.0");
        IIOMetadataNode control = (IIOMetadataNode) frame.getElementsByTagName("GraphicControlExtension").item(0);
        assertNotEquals("0", control.getAttribute("delayTime"));
    }
}
