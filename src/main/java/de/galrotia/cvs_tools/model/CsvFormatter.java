package de.galrotia.cvs_tools.model;

import java.io.Serializable;
import java.util.Locale;

/**
 *  A bean with all attributes for configure the formatting from objects to strings in the csv files.
 */
public class CsvFormatter implements Serializable {

    /** Serial UID. */
    private static final long serialVersionUID = 1L;

    /** The exact format for all date time objects in the final file. */
    private final String dateTimeFormat;
    /** The exact format for all number objects in the final file. */
    private final String numberFormat;
    /** The {@link Locale} for the format in the final file. */
    private final Locale locale;

    public CsvFormatter() {
        this("", "", Locale.getDefault());
    }

    public CsvFormatter(final Locale localeParam) {
        this("", "", localeParam);
    }

    public CsvFormatter(final String dateTimeFormatParam, final String numberFormatParam) {
        this(dateTimeFormatParam, numberFormatParam, Locale.getDefault());
    }

    public CsvFormatter(final String dateTimeFormatParam, final String numberFormatParam, final Locale localeParam) {
        this.dateTimeFormat = dateTimeFormatParam;
        this.numberFormat = numberFormatParam;
        this.locale = localeParam;
    }

    public String getDateTimeFormat() {
        return this.dateTimeFormat;
    }

    public String getNumberFormat() {
        return this.numberFormat;
    }

    public Locale getLocale() {
        return this.locale;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(250);
        builder.append("CsvFormatter:");
        builder.append(" [dateTimeFormatter='").append(this.dateTimeFormat);
        builder.append("', numberFormat='").append(this.numberFormat);
        builder.append("', local='").append(this.locale);
        builder.append("']");
        return builder.toString();
    }

}
