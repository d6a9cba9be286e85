package pdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfFileSpecification;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;

import dec.Info;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of every form: opens the PDF, draws labels, form fields and table rows at a cursor
 * (defX, defY), and closes the PDF with the declaration's files attached.
 *
 * A position array p is {x, y, w, h, options, fontSize}; it may be shorter, and a missing or
 * null entry takes defX, defY, defW, defH, defOptions or defFontS. y is the top of the box.
 */
public abstract class PdfRoot
{
    // options, added together
    private static final int BORDER_TOP = 1;
    private static final int BORDER_BOTTOM = 2;
    private static final int BORDER_LEFT = 4;
    private static final int BORDER_RIGHT = 8;
    private static final int BOX = 15;
    private static final int GREY = 16;
    private static final int CENTER = 32;
    private static final int BOLD = 128;
    private static final int WRAP = 256;
    private static final int RIGHT = 0x400;

    // Space kept free at the top and bottom of every page.
    private static final float MARGIN = 40;
    // Space between a box's border and its text.
    private static final float PAD = 2;
    // Height of a text line, and of a capital letter, as parts of the font size.
    private static final float LEADING = 1.25f;
    private static final float CAP_HEIGHT = 0.7f;

    private static final String FONT = "font-fallback/LiberationSans-Regular.ttf";
    private static final String FONT_BOLD = "liberation/LiberationSans-Bold.ttf";

    protected float defX = 40;
    protected float defY = PageSize.A4.getHeight() - MARGIN;
    protected float defW = 500;
    protected float defH = 15;
    protected int defOptions = 0;
    protected float defFontS = 12;

    private String _pdfFile;
    private String _xmlFile;
    private String _attFile;
    private Document _document;
    private PdfWriter _writer;
    private BaseFont _font;
    private BaseFont _fontBold;

    /**
     * Draws the declaration into pdfFile and attaches xmlFile, and attFile when it is not null.
     * Returns "" or an error message.
     */
    public abstract String createPdf(Info info, String pdfFile, String xmlFile, String attFile);

    protected void setParams(String pdfFile, String xmlFile, String attFile)
    {
        _pdfFile = pdfFile;
        _xmlFile = xmlFile;
        _attFile = attFile;
    }

    /**
     * Opens an A4 document, landscape when portrait is false, writing pdfFile. Returns "" or an
     * error message.
     */
    protected String createDoc(boolean portrait)
    {
        try
        {
            // Identity-H with the embedded font keeps the Romanian letters (ţ ş ă î â).
            _font = BaseFont.createFont(FONT, BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            _fontBold = BaseFont.createFont(FONT_BOLD, BaseFont.IDENTITY_H, BaseFont.EMBEDDED);
            _document = new Document(portrait ? PageSize.A4 : PageSize.A4.rotate());
            _writer = PdfWriter.getInstance(_document, new FileOutputStream(_pdfFile));
            _document.open();
            defY = top();
            return "";
        }
        catch (IOException | DocumentException e)
        {
            return "eroare creare PDF: " + e.toString();
        }
    }

    /**
     * Writes text on one line from x, or wrapped within w with option 256, in a box drawn with
     * the option's borders. Returns the box's top and leaves defY at its bottom.
     */
    protected double drawParag(String text, Object[] p)
    {
        Box b = new Box(p);
        List<String> lines = new ArrayList<String>();
        if ((b.options & WRAP) != 0)
        {
            lines = wrap(text, b.font(), b.size, b.w - 2 * PAD);
            b.h = lines.size() * b.size * LEADING;
        }
        else if (!text.isEmpty())
        {
            lines.add(text);
        }
        drawBox(b.x, b.y, b.w, b.h, b.options);
        drawLines(lines, b.font(), b.size, b.x, b.y, b.w, b.h, b.options);
        defY = b.y - b.h;
        return b.y;
    }

    /**
     * Adds a text form field named name, holding value, in a box drawn with the option's
     * borders. Returns the box's top and leaves defY at its bottom.
     */
    protected double drawField(String name, String value, Object[] p) throws IOException, DocumentException
    {
        Box b = new Box(p);
        drawBox(b.x, b.y, b.w, b.h, b.options);
        TextField field = new TextField(_writer, new Rectangle(b.x, b.y - b.h, b.x + b.w, b.y), name);
        field.setText(value == null ? "" : value);
        field.setFont(b.font());
        field.setFontSize(b.size);
        field.setAlignment(align(b.options));
        _writer.addAnnotation(field.getTextField());
        defY = b.y - b.h;
        return b.y;
    }

    /**
     * Draws one table row at defY: cell i spans cells[i] to cells[i+1], its text split at '|'
     * into lines (and wrapped within the cell), at fontSizes[i] with options[i]. Every cell is
     * boxed and the row is as tall as its tallest cell. A row that would cross the bottom
     * margin starts a new page first.
     */
    protected void drawLine(int[] options, double[] fontSizes, double[] cells, Object[] texts)
    {
        List<List<String>> cellLines = new ArrayList<List<String>>();
        float h = 0;
        for (int i = 0; i < texts.length; i++)
        {
            float size = (float)fontSizes[i];
            List<String> lines = new ArrayList<String>();
            for (String part : String.valueOf(texts[i]).split("\\|"))
                lines.addAll(wrap(part, font(options[i]), size, (float)(cells[i + 1] - cells[i]) - 2 * PAD));
            cellLines.add(lines);
            h = Math.max(h, lines.size() * size * LEADING + 2 * PAD);
        }
        if (defY - h < MARGIN)
            newPage();
        for (int i = 0; i < texts.length; i++)
        {
            float x = (float)cells[i];
            float w = (float)(cells[i + 1] - cells[i]);
            drawBox(x, defY, w, h, options[i] | BOX);
            drawLines(cellLines.get(i), font(options[i]), (float)fontSizes[i], x, defY, w, h, options[i]);
        }
        defY -= h;
    }

    /**
     * Starts a new page when defY is below limit.
     */
    protected void newPage(float limit)
    {
        if (defY < limit)
            newPage();
    }

    /**
     * Starts a new page (none while the current one is empty) and puts defY back at the top.
     */
    protected void newPage()
    {
        _document.newPage();
        defY = top();
    }

    /**
     * Attaches xmlFile, and attFile when it is not null, closes the document and returns "" or
     * an error message.
     */
    protected String finalizeDoc()
    {
        try
        {
            attach(_xmlFile);
            if (_attFile != null)
                attach(_attFile);
            return "";
        }
        catch (Exception e)
        {
            return "eroare atasare fisier: " + e.toString();
        }
        finally
        {
            _document.close();
        }
    }

    private void attach(String file) throws IOException
    {
        String name = new File(file).getName();
        _writer.addFileAttachment(name, PdfFileSpecification.fileEmbedded(_writer, file, name, null));
    }

    private float top()
    {
        return _document.getPageSize().getHeight() - MARGIN;
    }

    private BaseFont font(int options)
    {
        return (options & BOLD) != 0 ? _fontBold : _font;
    }

    private static int align(int options)
    {
        if ((options & CENTER) != 0)
            return Element.ALIGN_CENTER;
        if ((options & RIGHT) != 0)
            return Element.ALIGN_RIGHT;
        return Element.ALIGN_LEFT;
    }

    /**
     * Splits text at spaces into lines no wider than width; a word wider than width keeps a
     * line of its own.
     */
    private static List<String> wrap(String text, BaseFont font, float size, float width)
    {
        List<String> lines = new ArrayList<String>();
        String line = "";
        for (String word : text.split(" "))
        {
            String next = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && font.getWidthPoint(next, size) > width)
            {
                lines.add(line);
                next = word;
            }
            line = next;
        }
        lines.add(line);
        return lines;
    }

    /**
     * Fills the box grey with option 16 and draws the borders its options name.
     */
    private void drawBox(float x, float y, float w, float h, int options)
    {
        PdfContentByte cb = _writer.getDirectContent();
        cb.saveState();
        if ((options & GREY) != 0)
        {
            cb.setGrayFill(0.9f);
            cb.rectangle(x, y - h, w, h);
            cb.fill();
        }
        if ((options & BOX) != 0)
        {
            cb.setLineWidth(0.5f);
            edge(cb, options, BORDER_TOP, x, y, x + w, y);
            edge(cb, options, BORDER_BOTTOM, x, y - h, x + w, y - h);
            edge(cb, options, BORDER_LEFT, x, y, x, y - h);
            edge(cb, options, BORDER_RIGHT, x + w, y, x + w, y - h);
            cb.stroke();
        }
        cb.restoreState();
    }

    private static void edge(PdfContentByte cb, int options, int border, float x1, float y1, float x2, float y2)
    {
        if ((options & border) != 0)
        {
            cb.moveTo(x1, y1);
            cb.lineTo(x2, y2);
        }
    }

    /**
     * Writes the lines one under another, the block centred in the box's height and each line
     * aligned by the options.
     */
    private void drawLines(List<String> lines, BaseFont font, float size, float x, float y, float w, float h, int options)
    {
        if (lines.isEmpty())
            return;
        float lead = size * LEADING;
        float blockTop = y - (h - lines.size() * lead) / 2;
        int align = align(options);
        float tx = (align == Element.ALIGN_CENTER) ? x + w / 2 : (align == Element.ALIGN_RIGHT) ? x + w - PAD : x + PAD;
        PdfContentByte cb = _writer.getDirectContent();
        cb.beginText();
        cb.setFontAndSize(font, size);
        for (int i = 0; i < lines.size(); i++)
        {
            float lineBottom = blockTop - (i + 1) * lead;
            cb.showTextAligned(align, lines.get(i), tx, lineBottom + (lead - size * CAP_HEIGHT) / 2, 0);
        }
        cb.endText();
    }

    /**
     * A box taken from a position array, with the defaults for what it leaves out.
     */
    private class Box
    {
        float x;
        float y;
        float w;
        float h;
        int options;
        float size;

        Box(Object[] p)
        {
            x = param(p, 0, defX);
            y = param(p, 1, defY);
            w = param(p, 2, defW);
            h = param(p, 3, defH);
            options = (int)param(p, 4, defOptions);
            size = param(p, 5, defFontS);
        }

        BaseFont font()
        {
            return PdfRoot.this.font(options);
        }

        private float param(Object[] p, int i, float def)
        {
            return (i < p.length && p[i] != null) ? ((Number)p[i]).floatValue() : def;
        }
    }
}
