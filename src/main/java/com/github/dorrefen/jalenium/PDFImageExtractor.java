package com.github.dorrefen.jalenium;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageTree;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * This class used to extract images from a PDF
 */
public class PDFImageExtractor {

   /**
    * This method extracts the images of a PDF page by page and, after each page,
    * compares every image in the image folder with the given image.
	* @param FileURL URL of the PDF which needs to be verified
	* @param PathImageToCompare Image to be verified in the PDF
	* @return true as soon as a matching image is found, otherwise false
	* @throws IOException
	*/
    public static boolean ExtractPDFImages(String FileURL, String PathImageToCompare) throws IOException {

        File Folder = new File("./PDFs/");
        if (Folder.exists() && Folder.isDirectory()) {
            FileUtils.copyURLToFile(new URL(FileURL), new File("." + File.separator + "PDFs" + File.separator + "temp.pdf"));
        } else {
            Folder.mkdir();
            FileUtils.copyURLToFile(new URL(FileURL), new File("." + File.separator + "PDFs" + File.separator + "temp.pdf"));
        }

        try (PDDocument document = PDDocument.load(new File("." + File.separator + "PDFs" + File.separator + "temp.pdf"))) {
            File createImageFolder = new File("./PDFImages/");
            // PDFImages is emptied, so only images of this PDF are compared.
            createImageFolder.mkdir();
            FileUtils.cleanDirectory(createImageFolder);
            PDPageTree list = document.getPages();
            for (PDPage page : list) {
                PDResources pdResources = page.getResources();
                Iterable<COSName> cosNames = pdResources.getXObjectNames();
                for (COSName cosName : cosNames) {
                    PDXObject xObject = pdResources.getXObject(cosName);
                    if (xObject instanceof PDImageXObject) {
                        PDImageXObject pdImage = (PDImageXObject) xObject;
                        BufferedImage image = pdImage.getImage();
                        // nanoTime gives each image its own file name, so images from several pages
                        // pile up in PDFImages without overwriting each other.
                        File file = new File("." + File.separator + "PDFImages" + File.separator + System.nanoTime() + ".jpg");
                        ImageIO.write(image, "jpg", file);
                    }
                }

                // The whole folder is scanned again after each page, so images from earlier pages are
                // compared again; the first match returns at once, and the document is closed on every path.
                try (DirectoryStream<Path> folder = Files.newDirectoryStream(Paths.get("." + File.separator + "PDFImages" + File.separator))) {
                    for (Path nextFile : folder) {
                        if (ImageCompare.CompareImage(PathImageToCompare, nextFile.toString())) {
                            return true;
                        }
                    }
                }
            }
            // Reached only when no page gave a match, including for a PDF with no images.
            return false;
        }
    }
}
