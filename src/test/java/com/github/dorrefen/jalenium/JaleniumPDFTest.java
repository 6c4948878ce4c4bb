/*
 * Builds small PDFs with PDFBox, serves them from the JDK's HTTP server on a free loopback port,
 * and checks the text and image searches against their URLs. Serve turns a document into bytes and
 * stores them in the shared map under a path. The server's handler looks up each request path in
 * that map, so a document must be served before its URL is fetched. The server starts once before
 * all tests and stops after them. Pictures to look for are written as PNG files into a temporary
 * folder for each test.
 */
package com.github.dorrefen.jalenium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * Serves PDFs made here from the JDK's HTTP server on 127.0.0.1.
 */
class JaleniumPDFTest {

    static HttpServer server;
    /**
     * Maps a request path to the bytes of a PDF. The map is static and never cleared, so each test
     * uses paths of its own.
     */
    static Map<String, byte[]> pdfs = new HashMap<>();

    @TempDir
    File folder;

    @BeforeAll
    static void StartServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A path that was never served gives null here, so body.length throws inside the
            // handler.
            byte[] body = pdfs.get(exchange.getRequestURI().getPath());
            // A known length lets the server send a fixed Content-Length instead of chunked data.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @AfterAll
    static void StopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    void TextOnTheSecondPageIsFoundAndAbsentTextIsNot() throws IOException {
        // The first page stays blank so that the text sits on page two, which tests that the
        // search reaches past the first page.
        PDDocument document = new PDDocument();
        document.addPage(new PDPage());
        PDPage page = new PDPage();
        document.addPage(page);
        try (PDPageContentStream content = new PDPageContentStream(document, page)) {
            content.beginText();
            content.setFont(PDType1Font.HELVETICA, 12);
            content.newLineAtOffset(100, 700);
            content.showText("Invoice number 4711");
            content.endText();
        }
        String url = Serve("/text.pdf", document);
        assertTrue(JaleniumPDFVerify.VerifyOnlinePDFContents(url, "number 4711"));
        assertFalse(JaleniumPDFVerify.VerifyOnlinePDFContents(url, "Receipt"));
    }

    @Test
    void ImageIsFoundOnlyInThePDFThatHoldsIt() throws IOException {
        String logoUrl = ServePicture("/logo.pdf", Picture(120, 80, Color.RED));
        String otherUrl = ServePicture("/other.pdf", Picture(120, 80, Color.BLUE));
        String logo = Save(Picture(120, 80, Color.RED), "logo.png");
        assertTrue(PDFImageExtractor.ExtractPDFImages(logoUrl, logo));
        // After a match, no file named temp.pdf may stay open. Where /proc/self/fd is absent, the
        // count is 0 and this check always passes.
        assertEquals(0, OpenTempPDFs());
        // The blue picture has the same size and white background as the saved red one, so only
        // the colour of the oval tells them apart.
        assertFalse(PDFImageExtractor.ExtractPDFImages(otherUrl, logo));
    }

    @Test
    void ImagesOfAnotherSizeDiffer() throws IOException {
        // The heights are 80 and 81, so CompareImage returns false at its size check without
        // comparing any pixel, even though the colours match.
        assertFalse(ImageCompare.CompareImage(Save(Picture(120, 80, Color.RED), "a.png"), Save(Picture(120, 81, Color.RED), "c.png")));
    }

    /** Counts this process's open files named temp.pdf, as Linux lists them in /proc/self/fd; 0 where it doesn't. */
    private static int OpenTempPDFs() throws IOException {
        int open = 0;
        // listFiles returns null if the directory does not exist or cannot be read, hence the
        // empty array used instead.
        File[] descriptors = new File("/proc/self/fd").listFiles();
        for (File descriptor : descriptors == null ? new File[0] : descriptors) {
            // getCanonicalPath follows each descriptor's symbolic link to the file it refers to.
            if (descriptor.getCanonicalPath().endsWith("temp.pdf")) {
                open++;
            }
        }
        return open;
    }

    private static BufferedImage Picture(int width, int height, Color color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(color);
        // The oval is inset by 10 on every side: for 120 by 80 it spans 100 by 60, starting at
        // (10,10).
        graphics.fillOval(10, 10, width - 20, height - 20);
        graphics.dispose();
        return image;
    }

    private String Save(BufferedImage image, String name) throws IOException {
        File file = new File(folder, name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    private static String ServePicture(String path, BufferedImage image) throws IOException {
        PDDocument document = new PDDocument();
        PDPage page = new PDPage();
        document.addPage(page);
        try (PDPageContentStream content = new PDPageContentStream(document, page)) {
            // LosslessFactory keeps the pixel values exact inside the PDF. The image is drawn at
            // its natural size at (100,500) in page coordinates.
            content.drawImage(LosslessFactory.createFromImage(document, image), 100, 500);
        }
        return Serve(path, document);
    }

    private static String Serve(String path, PDDocument document) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The bytes are captured before close releases the document.
        document.save(bytes);
        document.close();
        pdfs.put(path, bytes.toByteArray());
        // The port is read from the running server, because the system chose it when the server
        // was created.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }
}
