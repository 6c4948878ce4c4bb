package com.github.dorrefen.jalenium;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/**
 * This class provides methods to perform Verification on PDFs
 */
public class JaleniumPDFVerify {

    /**
     * This method used to verify PDF contents which is accessible via an Online URL
     * @param FileURL URL of the PDF which needs to be verified
     * @param StringToFind String to be verified in the PDF
     * @return verification boolean 
     * @throws MalformedURLException
     * @throws IOException
     */
    public static boolean VerifyOnlinePDFContents(String FileURL, String StringToFind) throws MalformedURLException, IOException {

    	File Folder = new File("./PDFs/");
        if (Folder.exists() && Folder.isDirectory()) {
            // Every call writes to the same temp.pdf, so a second download overwrites the first
            // and two calls running at once share one file.
            FileUtils.copyURLToFile(new URL(FileURL), new File("." + File.separator + "PDFs" + File.separator + "temp.pdf"));
        } else {
            // The folder is created only when it is missing; if a plain file named PDFs exists
            // instead, mkdir fails and the download then fails.
            Folder.mkdir();
            FileUtils.copyURLToFile(new URL(FileURL), new File("." + File.separator + "PDFs" + File.separator + "temp.pdf"));
        }
        File file = new File("." + File.separator + "PDFs" + File.separator + "temp.pdf");
        String text;
        // The text is extracted before closing, so the check runs on the stripped string after the
        // document is released, which happens on every path.
        try (PDDocument document = PDDocument.load(file)) {
            PDFTextStripper pdfStripper = new PDFTextStripper();
            text = pdfStripper.getText(document);
        }
        // An empty StringToFind always matches, because every string contains the empty string.
        return text.contains(StringToFind);
    }
}
