import d213.PdfCreator;
import dec.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the calling program: builds a declaration and has PdfCreator draw its PDF.
 * Run after the build: java -cp "target/classes:target/lib/*" example/CreatePdf.java out.pdf test/d213.xml
 */
public class CreatePdf
{
    /**
     * The caller's own land row; the form reads its private fields by name.
     */
    static class Teren
    {
        private String _judet;
        private String _uat;
        private String _cifUat;
        private String _valoare;

        Teren(String judet, String uat, String cifUat, String valoare)
        {
            _judet = judet;
            _uat = uat;
            _cifUat = cifUat;
            _valoare = valoare;
        }
    }

    public static void main(String[] args)
    {
        Info info = new Info();
        info._luna = "06";
        info._an = "2025";
        info._rec = "0";
        info._sumaControl = "1500";
        info._cif = "1234567";
        info._adresa = "Cluj-Napoca, str. Memorandumului nr. 2";
        info._telefon = "0264123456";
        info._mail = "contact@firma.example";
        info._numeDeclar = "Popescu";
        info._prenumeDeclar = "Ion";
        info._functieDeclar = "Administrator";
        info._version = "P1.0.0";
        info.setValue("numeContribuabil", "Ţărănescu Ştefan");
        info.setValue("taraRezidenta", "642");
        info.setValue("actInstrainare", "Contract de vânzare 15/2025");
        info.setValue("dataAct", "02.06.2025");
        info.setValue("bazaImpozit", "250000");
        List<Object> teren = new ArrayList<Object>();
        teren.add(new Teren("12", "Floreşti", "4485490", "120000"));
        teren.add(new Teren("26", "Târnăveni", "4436210", "130000"));
        info._collection.put("DateTeren", teren);

        String rez = new PdfCreator().createPdf(info, args[0], args[1], null);
        if ((rez == null) || (rez.equals("")))
            System.out.println("OK");
        else
            System.out.println(rez);
    }
}
