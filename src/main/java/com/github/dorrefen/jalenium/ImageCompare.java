package com.github.dorrefen.jalenium;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * This class provides a method to compare two images
 */
public class ImageCompare {

    /**
     * This method compares two image files pixel by pixel.
     * @param PathImage1 Path of the first image
     * @param PathImage2 Path of the second image
     * @return true if both images have the same size and look the same
     * @throws IOException
     */
    public static boolean CompareImage(String PathImage1, String PathImage2) throws IOException {
        BufferedImage image1 = ImageIO.read(new File(PathImage1));
        BufferedImage image2 = ImageIO.read(new File(PathImage2));
        // ImageIO.read gives null when no reader decodes the file. Sizes are checked first so
        // getRGB below never indexes outside either image.
        if (image1 == null || image2 == null || image1.getWidth() != image2.getWidth() || image1.getHeight() != image2.getHeight()) {
            return false;
        }
        // A long, since the worst case is 765 per pixel and an int would overflow beyond about 2.8
        // million pixels. For 120x80 the limit is 10*3*9600 = 288,000.
        long difference = 0;
        for (int y = 0; y < image1.getHeight(); y++) {
            for (int x = 0; x < image1.getWidth(); x++) {
                int rgb1 = image1.getRGB(x, y);
                int rgb2 = image2.getRGB(x, y);
                // Shifts 0, 8 and 16 take blue, green and red; alpha is never compared.
                for (int shift = 0; shift <= 16; shift += 8) {
                    difference += Math.abs(((rgb1 >> shift) & 0xFF) - ((rgb2 >> shift) & 0xFF));
                }
            }
        }
        // A mean difference of up to 10 of 255 per colour channel still counts as the same picture,
        // so that the loss of a JPEG round trip does not hide a match.
        return difference <= 10L * 3 * image1.getWidth() * image1.getHeight();
    }
}
