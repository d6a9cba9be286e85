/*
 * Renders the D213 declaration to a PDF from one Info object. createPdf first sets the output, XML
 * and attachment paths and opens the document. It then draws the title, identification, contact,
 * land-table, tax-base, representative and signature blocks in order, stepping the inherited defY
 * cursor down between rows and reusing the y returned by a row's first label for the items beside
 * it. Table rows come from the "DateTeren" collection and are read by reflection through
 * getProdFields. Any failure ends as an error string; otherwise the result of finalizeDoc is
 * returned. main runs the whole path on sample data.
 */
package d213;

import dec.Info;

import java.lang.reflect.Field;
import java.util.List;

import pdf.PdfRoot;

public class Pdf_v0 extends PdfRoot
{
    private static final float H_END_1 = 400;

    private int eticheta = 0;
    private static String _newLine = System.getProperty("line.separator");

    /**
     * Returns createDoc's message or an error string on failure, otherwise finalizeDoc's result;
     * main treats null or empty as success.
     */
    public String createPdf(Info info, String pdfFile, String xmlFile, String attFile)
    {
        setParams(pdfFile, xmlFile, attFile);
        String txt = "";
        try {
            // A non-empty string from createDoc is returned as is and nothing is drawn.
            txt = createDoc(true);
            if ((txt != null) && (!txt.equals("")))
            {
                return txt;
            }

            defFontS = 12;
            // The y of the first title line is kept so the "D213" box below can be placed at y-20,
            // beside the title rather than under the last title line.
            double y = drawParag("Declaraţie privind veniturile realizate de persoana", new Object[]{180.0, null});
            drawParag("fizică şi/sau juridică din înstrăinarea,", new Object[]{210.0, defY-2.0});
            drawParag("prin vânzare, a pachetului de control al persoanelor", new Object[]{180.0, defY-2.0});
            drawParag("juridice care au în proprietate unul sau mai multe", new Object[]{185.0, defY-2.0});
            drawParag("terenuri agricole situate în extravilan", new Object[]{210.0, defY-2.0});

            defY -= 30;
            drawParag("D213", new Object[]{470.0, y-20, null, 65.0, null, 32.0});

            defY -= 10;
            // This y is reused for ANUL, both fields and the rectification label and box, putting
            // them on one row.
            y = drawParag("LUNA", new Object[]{295.0, null});
            drawField("luna_r", info._luna, new Object[]{335.0, y, 20.0, null, 15});
            drawParag("ANUL", new Object[]{390.0, y});
            drawField("an_r", info._an, new Object[]{430.0, y, 40.0, null, 15});

            drawParag("Declaratie Rectificativa", new Object[]{50.0, y});
            // Any _rec other than "0" marks the box with "X"; a null _rec throws here and ends in
            // the catch below.
            drawField("d_rec", (info._rec.equals("0") ? " " : "X"), new Object[]{170.0, y, 20.0, null, 47});

            defY -= 15;
            // Uses the LUNA row's y, not the lowered defY, so the control sum sits on that row at
            // x 460.
            drawField("totalPlata_A", info._sumaControl, new Object[]{460.0, y, 80.0, null, 0x400});

            defY -= 5;
            y = drawParag("Indexul declaratiei care se rectifica", new Object[]{40.0, null, 90.0, null});
            drawField("index_init", info.getValue("index_init"), new Object[]{50.0, null, 150.0, defH, 31});

            defY -= 25;
            y = drawParag("I. Date de identificare a contribuabilului", new Object[]{40.0, null, null, null, 128});
            defY -= 5;
            y = drawParag("Cod de identificare fiscala", new Object[]{40.0, null, 90.0, null});
            drawField("cif", info._cif, new Object[]{40.0, null, 150.0, defH, 31});
            drawParag("Denumire/ Prenume si Nume", new Object[]{200.0, y, 250.0, null});
            drawField("numeContribuabil", info.getValue("numeContribuabil"), new Object[]{200.0, null, 340.0, null, 31});
            defY -= 10;
            y = drawParag("Tara de rezidenta", new Object[]{40.0, null, 90.0, null});
            // The raw taraRezidenta value passes through Tari.cautaTari before being shown.
            drawField("taraRezidenta", Tari.cautaTari(info.getValue("taraRezidenta")), new Object[]{40.0, null, 500.0, defH, 31});
            defY -= 10;
            y = drawParag("Adresa : judet, localitate/sector, strada, nr, bloc, ap, scara, cod postal...", new Object[]{40.0, null, 90.0, null, 128});
            drawField("adresaContribuabil", info._adresa, new Object[]{40.0, null, 500.0, 2*defH, 31});

            defY -= 5;
            y = drawParag("Date de contact", new Object[]{40.0, null, 90.0, null, 128});
            defY -= 5;
            y = drawParag("Telefon", new Object[]{40.0, null, null, null, null});
            drawParag("Fax", new Object[]{160.0, y, null, null, null});
            drawParag("E-mail", new Object[]{290.0, y, null, null, null});
            defY -= 2;
            y = drawField("telC", info._telefon, new Object[]{40.0, null, 110.0, defH, 31});
            drawField("faxC", info._fax, new Object[]{160.0, y, 120.0, defH, 31});
            drawField("emailC", info._mail, new Object[]{290.0, y, 250.0, defH, 31});

            defY -= 10;
            y = drawParag("II. Date privind terenul/ terenurile agricol(e) din extravilan", new Object[]{40.0, null, 90.0, null, 128});
            defY -= 5;
            y = drawParag("Actul juridic prin care are loc înstrăinarea, prin vânzare, a pachetului de control", new Object[]{40.0, null, 90.0, null});
            drawField("actInstrainare", info.getValue("actInstrainare"), new Object[]{40.0, null, 410.0, defH, 31});
            drawParag("Data", new Object[]{460.0, y, 50.0, null});
            drawField("dataAct", info.getValue("dataAct"), new Object[]{460.0, null, 80.0, null, 31});
            defY -= 5;

            // TABELE
            // header
            int[] optiuniHeader62 = {32, 32, 32, 32, 32};
            double[] sizeFontHeader62 = {8.0, 8.0, 8.0, 8.0, 8.0};
            // Six boundaries give five columns: 40-55, 55-160, 160-290, 290-440 and 440-540, that
            // is widths 15, 105, 130, 150 and 100.
            double[] definitieCeluleHeader62 = {40, 40+15, 160, 290, 440, 540};

            int[] optiuniLinii62 = {32, 32, 32, 32, 32, 32};
            double[] sizeFontLinii62 = {8.0, 8.0, 8.0, 8.0, 8.0, 8.0};
            double[] definitieCeluleLinii62 = {40, 40+15, 160, 290, 440, 540};

            drawLine(optiuniHeader62, sizeFontHeader62, definitieCeluleHeader62,
                         new Object[]{
                                        "Nr.|crt",
                                        "Judetul",
                                        "Localitatea|(comuna, oras, municipiu)",
                                        "Codul de identificare fiscala|al unitatii administrativ-teritoriale|(comuna, oras, municipiu)",
                                        "Diferenţa pozitivă dintre|valoarea terenurilor existentă|la momentul înstrăinării pachetului|de control şi cea de la|momentul dobândirii|terenurilor"
                                     });
            // When the key is absent the list is null, and the next test checks the map entry
            // before size() is called.
            List<Object> colDateTeren = info._collection.get("DateTeren");
            if ((info._collection.get("DateTeren") != null) && (colDateTeren.size() > 0))
            {
                int iAct = 0;
                Object objAct = null;
                // Row numbers start at 1, and the county cell goes through Judet.cautaJudete, so a
                // stored "5" shows as "05 -BH- Bihor".
                for (iAct = 0; iAct < colDateTeren.size(); iAct++)
                {
                    objAct = colDateTeren.get(iAct);
                    drawLine(optiuniLinii62, sizeFontLinii62, definitieCeluleLinii62,
                                 new Object[]{
                                                Integer.toString(iAct+1), 
                                                Judet.cautaJudete(getProdFields(objAct, "judet")), 
                                                getProdFields(objAct, "uat"), 
                                                getProdFields(objAct, "cifUat"), 
                                                getProdFields(objAct, "valoare")
                                             });
                }
				// Called only when at least one row was drawn; the newPage below runs in every
				// case.
				newPage(40.0f);
            }

			newPage();

            // RESUME
            defY -= 10;
            y = drawParag("III. Date privind baza de calcul al impozitului", new Object[]{40.0, null, 90.0, null, 128});
            defY -= 5;
            y = drawParag("Baza de calcul al impozitului(lei):", new Object[]{40.0, null, 90.0, null});
            drawField("bazaImpozit", info.getValue("bazaImpozit"), new Object[]{230.0, y, 150.0, null, 31});

            defY -= 10;
            y = drawParag("IV. Date de identificare a împuternicitului/reprezentantului fiscal/curatorului fiscal", new Object[]{40.0, null, 90.0, null, 128});
            defY -= 5;
            y = drawParag("Cod de identificare fiscala", new Object[]{40.0, null, 90.0, null});
            drawField("cifR", info.getValue("cifR"), new Object[]{40.0, null, 150.0, defH, 31});
            drawParag("Denumire/ Prenume si Nume", new Object[]{200.0, y, 250.0, null});
            drawField("denR", info.getValue("denR"), new Object[]{200.0, null, 340.0, null, 31});
            defY -= 5;
            y = drawParag("Adresa : judet, localitate/sector, strada, nr, bloc, ap, scara, cod postal...", new Object[]{40.0, null, 90.0, null, 128});
            drawField("adresaR", info.getValue("adresaR"), new Object[]{40.0, null, 500.0, 2*defH, 31});

            defY -= 5;
            y = drawParag("Date de contact", new Object[]{40.0, null, 90.0, null, 128});
            defY -= 5;
            y = drawParag("Telefon", new Object[]{40.0, null, null, null, null});
            drawParag("Fax", new Object[]{160.0, y, null, null, null});
            drawParag("E-mail", new Object[]{290.0, y, null, null, null});
            defY -= 2;
            y = drawField("telR", info.getValue("telR"), new Object[]{40.0, null, 110.0, defH, 31});
            drawField("faxR", info.getValue("faxR"), new Object[]{160.0, y, 120.0, defH, 31});
            drawField("emailR", info.getValue("emailR"), new Object[]{290.0, y, 250.0, defH, 31});

            defY -= 10;
            defY -= 30;

            defX = 40.0f;
            defY -= 40;
            drawParag("Sub sanctiunile aplicate faptei de fals in declaratii, declar ca datele inscrise in acest formular sunt corecte si complete.",
                          new Object[]{null, null, null, null, 256, 11.0});
            defY -= 10;
            // y1 marks the top of the declarant block, used for the empty paragraph drawn after
            // the signature.
            double y1 = defY + 5.0;

            defOptions = 31;
            defW = 90.0f;
            // Given empty arrays, the three labels rely on the defX, defW and defOptions set just
            // above.
            y = drawParag("Numele", new Object[]{});
            drawParag("Prenumele", new Object[]{});
            drawParag("Functia", new Object[]{});
            defX = 130.0f;
            defW = 270.0f;
            // The first field takes the "Numele" row's y; the next two get empty arrays, so the
            // only settings this code changes for them are the new defX and defW.
            drawField("nume_decl", info._numeDeclar, new Object[]{null, y});
            drawField("pren_decl", info._prenumeDeclar, new Object[]{});
            drawField("func_decl", info._functieDeclar, new Object[]{});

            defY -= 10;
            // Placed at the "Numele" row's y at x 400, four times defH tall.
            drawField("signature", "semnatura si stampila", new Object[]{400.0, y, 140.0, 4 * defH, 0xAF});
            // Height y1 - defY + 8.0 spans from y1 to the current cursor plus 8; if defY fell 60
            // since y1 was taken (y1 = old+5), the height is 5+60+8 = 73.
            drawParag("", new Object[]{32.0, y1, 516.0, y1 - defY + 8.0, 15});

            defY -= 20;
            y1 = defY + 5.0;

            defX = 40.0f;
            // Resets the 31 set for the declarant rows so it does not carry into the reserved-area
            // lines.
            defOptions = 0;
            drawParag("Loc rezervat organului fiscal", new Object[]{});
            y = drawParag("Numar inregistrare ________________________________ Data _____________________",
                          new Object[]{});

            defY -= 10;
            y = drawParag("Declaratie_Versiune", new Object[]{null, null, 130.0, null, 0});
            // Joins the prefix with the version, so "J1.0.0" yields "D213_J1.0.0".
            drawField("universalCode", "D213_"+info._version, new Object[]{140.0, y, 100.0});

            drawParag("Cod M.F.P. 14.13.01.10.01                                                            Numar operator de date cu caracter personal 759",
                      new Object[]{null, null, null, null, 0, 8.0});
            // Same height rule as the signature block, measured from the y1 taken after the
            // signature rows.
            drawParag("", new Object[]{32.0, y1, 516.0, y1 - defY + 8.0, 15});
        }
        catch (Throwable e) {
            // Every Throwable, including a null field in Info, becomes this message, so callers
            // detect failure by a non-empty result.
            return "eroare scriere PDF: " + e.toString();
        }

        return finalizeDoc();
    }


    public int getZipOption()
    {
        return -1;
    }

    /**
     * Fills Info with sample values but no "DateTeren" collection, writes test/d213.pdf from
     * test/d213.xml with no attachment file, and prints "OK" or the error text.
     */
    public static void main(String[] args)
    {
        Info info =  new Info();
        info._adresa = "a";
        info._luna = "12";
        info._an = "2016";
        info._cif = "19";
        info._fax = "faxa";
        info._mail = "a";
        info._denumire = "acxfdrtersgbfhgjgv";
        info._sumaControl = "545";
        info._telefon = "128";
        info._rec = "X";
        info._version = "J1.0.0";
        info.setValue("felD", "1");
        info.setValue("numeContribuabil","EEEEa");
        info.setValue("localitateContrib","Mures");
        info.setValue("taraRezidenta","156");
        info.setValue("uat","253");
        info.setValue("cifUat", "548698");
        info.setValue("valoare", "121212");
        info.setValue("faxContrib","0022356987");
        info.setValue("telefonContrib","0022356987");
        info.setValue("emailContrib","test.user@mail.example");
        info.setValue("Data_5b","28.08.2021");
        Pdf_v0 pdf = new Pdf_v0();
        String rez = pdf.createPdf(info,"test/d213.pdf", "test/d213.xml", null);
        if ((rez == null) || (rez.equals("")))
            System.out.println("OK");
        else
            System.out.println(rez);
    }

    /**
     * Reads the String field named "_" plus name that the row's own runtime class declares, so
     * "judet" reads "_judet"; inherited fields are not found by getDeclaredField.
     */
    private String getProdFields(Object produs, String name)
    {
        try
        {
            Field field = produs.getClass().getDeclaredField('_'+name);
            // Needed so private fields of the row object can be read.
            field.setAccessible(true);
            String fld = (String)field.get(produs);
            if (fld != null)
                return fld;
            // A null field value becomes an empty cell.
            return "";
        }
        catch (Throwable ex)
        {
            // A missing field, a non-String value or a null row all return the exception text,
            // which then appears in the table cell instead of stopping the PDF.
            return ex.toString();
        }
    }

}
