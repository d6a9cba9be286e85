package pdf;

import dec.Info;

/**
 * Base of a declaration's PDF creator: picks the form version that covers the declaration's
 * period and lets it draw the PDF.
 */
public abstract class PdfCreatorRoot
{
    private String _name;
    // Each row: "<first period yyyy-mm> <pdf version> <n> <release date>"; form n is
    // <name>.Pdf_v<n>.
    private String[] _dateVersionTable;

    protected void initialize(String name, String[] dateVersionTable)
    {
        _name = name;
        _dateVersionTable = dateVersionTable;
    }

    public String createPdf(Info info, String pdfFile, String xmlFile, String attFile)
    {
        String luna = info._luna.trim();
        String perioada = info._an.trim() + "-" + (luna.length() == 1 ? "0" + luna : luna);
        String versiune = null;
        for (String row : _dateVersionTable)
        {
            String[] cols = row.trim().split("\\s+");
            if (cols[0].compareTo(perioada) <= 0)
                versiune = cols[2];
        }
        if (versiune == null)
            return "nu exista formular PDF pentru perioada " + perioada;
        try
        {
            PdfRoot pdf = (PdfRoot)Class.forName(_name + ".Pdf_v" + versiune).getDeclaredConstructor().newInstance();
            return pdf.createPdf(info, pdfFile, xmlFile, attFile);
        }
        catch (ReflectiveOperationException e)
        {
            return "eroare creare PDF: " + e.toString();
        }
    }
}
