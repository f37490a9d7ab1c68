package de.galrotia.cvs_tools.model;

import de.galrotia.cvs_tools.Letter;

import java.nio.charset.Charset;

/**
 * All settings for the export process to an csv file.
 */
public class CsvExportSettings extends CsvSettings {

    /**
     * {@code true} if write the BOM at the begining of the output stream. {@code false} if don't.
     */
    private final boolean writeBom;

    /** Serial UID. */
    private static final long serialVersionUID = 1L;

    /** The formatter for export the object in the csv file. */
    private final CsvFormatter csvFormatter;

    /**
     * Creates a new {@link CsvExportSettings}.
     *
     * @param streamCharsetParam
     *            the {@link Charset} of the output stream.
     * @param writeBomParam
     *            {@code true} if write the BOM at the beginning of the output stream. {@code false} if it does not.
     * @param delimiterParam
     *            the character that shall be used as delimiter.
     * @param textQualifierParam
     *            the character that shall be used as text qualifier. Can be {@code null}.
     * @param csvFormatterParam
     *            the formatter for formatting objects for the csv file.
     * @throws IllegalArgumentException
     *             if {@code streamCharsetParam} or {@code csvFormatterParam}
     *             are {@code null}
     */
    public CsvExportSettings(final Charset streamCharsetParam, final boolean writeBomParam,
            final char delimiterParam, final Character textQualifierParam, final CsvFormatter csvFormatterParam) {
        super(streamCharsetParam, delimiterParam, textQualifierParam);
        if (csvFormatterParam == null) {
            throw new IllegalArgumentException("csvFormatter is null");
        }
        this.writeBom = writeBomParam;
        this.csvFormatter = csvFormatterParam;
    }

    /**
     * Creates a new {@link CsvExportSettings}.
     *
     * @param streamCharsetParam
     *            the {@link Charset} of the output stream.
     * @param writeBomParam
     *            {@code true} if write the BOM at the beginning of the output stream. {@code false} if it does not.
     * @param delimiterParam
     *            the character that shall be used as delimiter.
     * @param textQualifierParam
     *            the character that shall be used as text qualifier.
     * @param csvFormatterParam
     *            the formatter for formatting objects for the csv file.
     * @throws IllegalArgumentException
     *             if {@code streamCharsetParam} or {@code csvFormatterParam}
     *             are {@code null}
     */
    public CsvExportSettings(final Charset streamCharsetParam, final boolean writeBomParam,
            final Letter delimiterParam, final Letter textQualifierParam, final CsvFormatter csvFormatterParam) {
        this(streamCharsetParam, writeBomParam, delimiterParam.getLetter(), textQualifierParam.getLetter(),
                csvFormatterParam);
    }

    /**
     * State if write the BOM at the beginning of the output stream.
     * @return {@code true} if BOM would be written. {@code false} if it does not.
     */
    public boolean isWriteBom() {
        return writeBom;
    }

    /**
     * Get the formatter for the export.
     *
     * @return the formatter
     */
    public CsvFormatter getCsvFormatter() {
        return csvFormatter;
    }

    /**
     * Creates a formatted output of all values of this object.
     *
     * @return the text output of this object.
     */
    @Override
    protected String valuesToString() {
        final StringBuilder builder = new StringBuilder(250);
        builder.append(super.valuesToString());
        builder.append(", writeBom='").append(this.writeBom).append('\'');
        builder.append(", csvFormatter='").append(this.csvFormatter).append('\'');
        return builder.toString();
    }

}
