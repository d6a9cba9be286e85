/*
 * Checks that PdfCreator chooses the form by the declaration's period. March 2025 draws form zero,
 * whose universalCode field is "D213_" followed by info._version. A period before every version
 * returns a message naming that period and leaves no file.
 */
package d213;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PdfReader;

import dec.Info;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class PdfCreatorTest
{
    @TempDir
    File _dir;

    @Test
    public void aPeriodFrom2025DrawsFormZero() throws Exception
    {
        Info info = Pdf_v0Test.info(1);
        // The month is given as one digit here; it still counts as March 2025 and gets form zero.
        info._luna = "3";
        File pdf = new File(_dir, "d.pdf");
        assertEquals("", new PdfCreator().createPdf(info, pdf.getPath(), Pdf_v0Test.XML, null));
        assertEquals("D213_J1.0.0", new PdfReader(pdf.getPath()).getAcroFields().getField("universalCode"));
    }

    @Test
    public void aPeriodBeforeEveryVersionWritesNothing()
    {
        Info info = Pdf_v0Test.info(1);
        info._an = "2024";
        info._luna = "12";
        File pdf = new File(_dir, "d.pdf");
        String rez = new PdfCreator().createPdf(info, pdf.getPath(), Pdf_v0Test.XML, null);
        assertTrue(rez.contains("2024-12"), rez);
        // No form is chosen, so no output file may be left behind.
        assertFalse(pdf.exists());
    }
}
