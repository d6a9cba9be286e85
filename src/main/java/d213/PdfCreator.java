/*
 * Registers the d213 declaration name and its single date/version entry through the inherited
 * initialize at construction, and reports zip option 1.
 */
package d213;

import pdf.PdfCreatorRoot;

public class  PdfCreator extends PdfCreatorRoot
{
	public static final String 	DECLARATION_name = "d213";

    private static String _dateVersionTable[] =
               {"2025-01 P1.0.0 0 2025-20-10"
	                };

	public PdfCreator()
	{
		initialize(DECLARATION_name, _dateVersionTable);
	}

    public int getZipOption()
    {
        return 1;
    }
}
