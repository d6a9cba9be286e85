package dec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of one declaration, as the forms read it: public fields for the header and the
 * declarant, named values for the rest, and the tables' rows by table name.
 */
public class Info
{
    public String _luna = "";
    public String _an = "";
    public String _rec = "";
    public String _sumaControl = "";
    public String _cif = "";
    public String _denumire = "";
    public String _adresa = "";
    public String _telefon = "";
    public String _fax = "";
    public String _mail = "";
    public String _numeDeclar = "";
    public String _prenumeDeclar = "";
    public String _functieDeclar = "";
    public String _version = "";

    // Table name, such as "DateTeren", to its rows. The row class belongs to the caller; the
    // forms read its private fields by name.
    public Map<String, List<Object>> _collection = new HashMap<String, List<Object>>();

    private Map<String, String> _values = new HashMap<String, String>();

    public void setValue(String name, String value)
    {
        _values.put(name, value);
    }

    /**
     * A name that was never set reads as an empty string.
     */
    public String getValue(String name)
    {
        return _values.getOrDefault(name, "");
    }
}
