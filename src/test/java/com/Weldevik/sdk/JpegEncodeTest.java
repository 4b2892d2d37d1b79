/*
 * Checks that JpegEncode turns raw RGB bytes into a JPEG that ImageIO can decode, with the same
 * size and roughly the same colour on each half.
 */
package com.Weldevik.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

public class JpegEncodeTest {

    @Test
    public void encodesRgbIntoJpegOfTheSameSizeAndColours() throws Exception {
        int width = 48, height = 32;
        byte[] rgb = new byte[width * height * 3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Three bytes per pixel, row by row: pixel (1, 0) starts at byte 3.
                int i = (y * width + x) * 3;
                // The left half, x 0 to 23, is red (220, 30, 20); the right half is blue (20, 30,
                // 220).
                boolean left = x < width / 2;
                rgb[i] = (byte) (left ? 220 : 20);
                rgb[i + 1] = (byte) 30;
                rgb[i + 2] = (byte) (left ? 20 : 220);
            }
        }
        JpegEncodeInfo info = new JpegEncodeInfo();
        info.uswNumSamplesPerLine = width;
        info.uswNumLines = height;
        new JpegEncode(rgb).jpeg_encode(info);

        // Keeps only the first uinInputFileSize bytes of the output buffer as the encoded file.
        byte[] jpeg = Arrays.copyOf(info.pbOutputData, info.uinInputFileSize);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(jpeg));
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
        // Samples well inside each half, at x 4 and x 44, away from the colour edge; getRGB packs
        // red in bits 16 to 23 and blue in the low byte.
        int red = image.getRGB(4, 16), blue = image.getRGB(width - 4, 16);
        assertTrue(((red >> 16) & 0xff) > 150 && (red & 0xff) < 100);
        assertTrue((blue & 0xff) > 150 && ((blue >> 16) & 0xff) < 100);
    }
}
