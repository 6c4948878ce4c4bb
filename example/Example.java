import com.github.dorrefen.jalenium.JaleniumDataGenerator;
import com.github.dorrefen.jalenium.JaleniumPDFVerify;
import com.github.dorrefen.jalenium.PDFImageExtractor;

/**
 * Prints a value of each generator, then checks a PDF at a URL for a text and an image.
 * Arguments: PDF URL, text to find, path of the image to find.
 */
public class Example {

    /**
     * Needs three arguments: the PDF URL, the text and the image path. They are read without a
     * length check, so with fewer than three all generator values still print before an
     * ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("First name:   " + JaleniumDataGenerator.GenerateFirstName());
        System.out.println("Last name:    " + JaleniumDataGenerator.GenerateLastName());
        System.out.println("Age:          " + JaleniumDataGenerator.GenerateAge());
        System.out.println("Zip code:     " + JaleniumDataGenerator.GenerateZipCode());
        System.out.println("Company:      " + JaleniumDataGenerator.GenerateCompanyName());
        System.out.println("Company URL:  " + JaleniumDataGenerator.GenerateCompanyURL());
        System.out.println("Country:      " + JaleniumDataGenerator.GenerateCountry());
        System.out.println("Email:        " + JaleniumDataGenerator.GenerateEmail());
        System.out.println("Telephone:    " + JaleniumDataGenerator.GenerateTelephone());
        System.out.println("NIC:          " + JaleniumDataGenerator.GeneratePersonNIC());
        System.out.println("Address:      " + JaleniumDataGenerator.GenerateAddress());
        System.out.println("City:         " + JaleniumDataGenerator.GenerateCity());
        // Both checks take the same URL, args[0]; only the second also needs args[2].
        System.out.println("PDF has text:  " + JaleniumPDFVerify.VerifyOnlinePDFContents(args[0], args[1]));
        System.out.println("PDF has image: " + PDFImageExtractor.ExtractPDFImages(args[0], args[2]));
    }
}
