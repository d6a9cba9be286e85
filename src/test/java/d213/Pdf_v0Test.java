/*
 * Draws declarations with Pdf_v0 and reads the result back with PdfReader: form fields through
 * AcroFields, page text through PdfTextExtractor, and embedded files through the catalog's name
 * tree. info builds a declaration with a given number of land rows, and attachments collects the
 * embedded files' names and contents, so each test only picks its row count and output file. The
 * tests cover fields and rows, the sample written by main, messages for files that cannot be
 * written or read, how fields stack, and page breaks in a long table.
 */
package d213;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import dec.Info;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class Pdf_v0Test
{
    /**
     * A path relative to the working directory, so the tests must run from the folder that holds
     * test/.
     */
    static final String XML = "test/d213.xml";

    /**
     * JUnit gives each test a fresh directory, so outputs from different tests never clash.
     */
    @TempDir
    File _dir;

    /**
     * A land row as the calling program holds it: Pdf_v0 reads its private fields by name.
     */
    static class Row
    {
        private String _judet;
        private String _uat;
        private String _cifUat;
        private String _valoare;

        Row(String judet, String uat, String cifUat, String valoare)
        {
            _judet = judet;
            _uat = uat;
            _cifUat = cifUat;
            _valoare = valoare;
        }
    }

    /**
     * Only the first row gets county 12; every later row gets 5. So two rows show both labels, and
     * cell texts carry the row number counting from 1, e.g. "Val60" is the last of sixty rows.
     */
    static Info info(int rows)
    {
        Info info = new Info();
        info._luna = "03";
        info._an = "2025";
        info._rec = "0";
        info._cif = "1234567";
        info._version = "J1.0.0";
        info._numeDeclar = "Popescu";
        info._prenumeDeclar = "Ion";
        info.setValue("numeContribuabil", "Ţărănescu Ştefan");
        info.setValue("taraRezidenta", "642");
        List<Object> teren = new ArrayList<Object>();
        for (int i = 1; i <= rows; i++)
            teren.add(new Row(i == 1 ? "12" : "5", "Uat" + i, "Cif" + i, "Val" + i));
        info._collection.put("DateTeren", teren);
        return info;
    }

    /**
     * The EmbeddedFiles Names array alternates each name with its file specification, so the loop
     * starts at 1 and steps by 2. Each specification's F string is the file name, and its EF/F
     * stream holds the bytes, read here as UTF-8.
     */
    static Map<String, String> attachments(PdfReader reader) throws Exception
    {
        Map<String, String> files = new HashMap<String, String>();
        PdfDictionary names = reader.getCatalog().getAsDict(PdfName.NAMES);
        PdfArray list = names.getAsDict(PdfName.EMBEDDEDFILES).getAsArray(PdfName.NAMES);
        for (int i = 1; i < list.size(); i += 2)
        {
            PdfDictionary spec = list.getAsDict(i);
            PRStream stream = (PRStream)PdfReader.getPdfObject(spec.getAsDict(PdfName.EF).get(PdfName.F));
            files.put(spec.getAsString(PdfName.F).toString(), new String(PdfReader.getStreamBytes(stream), StandardCharsets.UTF_8));
        }
        return files;
    }

    @Test
    public void createPdfWritesFieldsRowsAndXml() throws Exception
    {
        File pdf = new File(_dir, "d.pdf");
        assertEquals("", new Pdf_v0().createPdf(info(2), pdf.getPath(), XML, null));

        PdfReader reader = new PdfReader(pdf.getPath());
        AcroFields fields = reader.getAcroFields();
        assertEquals("1234567", fields.getField("cif"));
        assertEquals("Ţărănescu Ştefan", fields.getField("numeContribuabil"));
        assertEquals(Tari.cautaTari("642"), fields.getField("taraRezidenta"));
        assertEquals("D213_J1.0.0", fields.getField("universalCode"));
        String page = new PdfTextExtractor(reader).getTextFromPage(1);
        // The county code goes through Judet: "12" prints its name.
        assertTrue(page.contains("12 -CJ- Cluj"), page);
        assertTrue(page.contains("05 -BH- Bihor"), page);
        for (String cell : new String[]{"Uat1", "Cif1", "Val1", "Uat2", "Cif2", "Val2"})
            assertTrue(page.contains(cell), cell);
        // Map.of makes the check exact: the XML must be the only attachment, and its content must
        // match the file.
        assertEquals(Map.of("d213.xml", Files.readString(new File(XML).toPath())), attachments(reader));
    }

    @Test
    public void mainWritesTheSampleWithItsName() throws Exception
    {
        // main is given no arguments and writes its own sample to test/d213.pdf, outside the
        // temporary directory. The asserts below check that sample's page count and name.
        Pdf_v0.main(new String[0]);

        PdfReader reader = new PdfReader("test/d213.pdf");
        assertEquals(2, reader.getNumberOfPages());
        assertEquals("EEEEa", reader.getAcroFields().getField("numeContribuabil"));
        assertTrue(attachments(reader).containsKey("d213.xml"));
    }

    @Test
    public void filesThatCannotBeWrittenOrReadGiveAMessage()
    {
        // The parent directory does not exist, so the output cannot be opened and no file may
        // appear.
        File pdf = new File(_dir, "missing/d.pdf");
        String rez = new Pdf_v0().createPdf(info(1), pdf.getPath(), XML, null);
        assertTrue(rez.startsWith("eroare creare PDF"), rez);
        assertFalse(pdf.exists());

        // This time the output can be written, but the XML to attach does not exist; the message
        // must name it.
        rez = new Pdf_v0().createPdf(info(1), new File(_dir, "d.pdf").getPath(), "test/none.xml", null);
        assertTrue(rez.contains("none.xml"), rez);
    }

    @Test
    public void fieldsWithoutYGoOneLineUnderThePrevious() throws Exception
    {
        File pdf = new File(_dir, "d.pdf");
        new Pdf_v0().createPdf(info(1), pdf.getPath(), XML, null);

        AcroFields fields = new PdfReader(pdf.getPath()).getAcroFields();
        // Neither field is given a y, so each is placed at the cursor the previous box left at its
        // bottom.
        float[] nume = fields.getFieldPositions("nume_decl");
        float[] prenume = fields.getFieldPositions("pren_decl");
        // {page, llx, lly, urx, ury}: the next field's top is the previous one's bottom
        assertEquals(nume[2], prenume[4], 0.01);
        // The gap between the bottoms equals nume's own height, so prenume is exactly one box
        // lower.
        assertEquals(nume[2] - prenume[2], nume[4] - nume[2], 0.01);
    }

    @Test
    public void rowsThatDoNotFitGoOnTheNextPage() throws Exception
    {
        File pdf = new File(_dir, "d.pdf");
        // Sixty rows overflow the first page. A row that would cross the bottom margin moves to
        // the next page, so row 60 must be on page 2 and section III's heading on page 3.
        assertEquals("", new Pdf_v0().createPdf(info(60), pdf.getPath(), XML, null));

        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(3, reader.getNumberOfPages());
        PdfTextExtractor text = new PdfTextExtractor(reader);
        assertFalse(text.getTextFromPage(1).contains("Val60"));
        assertTrue(text.getTextFromPage(2).contains("Val60"));
        assertTrue(text.getTextFromPage(3).contains("III. Date privind baza de calcul"));
    }
}
