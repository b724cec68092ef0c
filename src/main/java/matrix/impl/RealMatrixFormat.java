/*
 * Turns a matrix into nested-brace text, writing each entry through the given NumberFormat, so
 * decimal separators and grouping follow that format's locale.
 */
package matrix.impl;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Writes a matrix as {{a,b},{c,d}}.
 */
public class RealMatrixFormat {
    public final NumberFormat numberFormat;

    public RealMatrixFormat(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    public static RealMatrixFormat getInstance(Locale locale) {
        return new RealMatrixFormat(NumberFormat.getInstance(locale));
    }

    public String format(RealMatrix m) {
        StringBuilder text = new StringBuilder("{");
        // Separators go before every row and entry except the first, with no spaces: a 2x2 of 1,
        // 2, 3, 4 under Locale.US gives {{1,2},{3,4}}, and a matrix with no rows gives {}.
        for (int row = 0; row < m.getRowCount(); row++) {
            if (row > 0) {
                text.append(',');
            }
            text.append('{');
            for (int col = 0; col < m.getColumnCount(); col++) {
                if (col > 0) {
                    text.append(',');
                }
                text.append(numberFormat.format(m.getEntry(row, col)));
            }
            text.append('}');
        }
        return text.append('}').toString();
    }
}
