package de.galrotia.cvs_tools.model;

import de.galrotia.cvs_tools.Letter;

import java.io.Serializable;
import java.nio.charset.Charset;

/**
 * All settings that are the same for the export and import to/from an csv file.
 */
public class CsvSettings implements Serializable {

    /** Serial UID. */
    private static final long serialVersionUID = -5708330052827865281L;

    /** The name of the {@link Charset} of the stream, kept as a name because a {@link Charset} is not serializable. */
    private final String streamCharset;

    /** The character that shall be used as delimiter. */
    private final Character delimiter;

    /** The character that shall be used as text qualifier. Can be {@code null}. */
    private final Character textQualifier;

    /**
     * Creates a new {@link CsvSettings}.
     *
     * @param streamCharsetParam
     *            the {@link Charset} of the stream.
     * @param delimiterParam
     *            the character that shall be used as delimiter.
     * @param textQualifierParam
     *            the character that shall be used as text qualifier. Can be {@code null}.
     * @throws IllegalArgumentException
     *             if {@code streamCharsetParam} is {@code null}
     */
    public CsvSettings(final Charset streamCharsetParam, final char delimiterParam, final Character textQualifierParam) {
        super();
        // The check must come before name() is called, otherwise a null charset would fail with
        // NullPointerException instead of the documented IllegalArgumentException.
        if (streamCharsetParam == null) {
            throw new IllegalArgumentException("streamCharset is null");
        }
        this.streamCharset = streamCharsetParam.name();
        // Boxed from a primitive char, so getDelimiter never returns null.
        this.delimiter = delimiterParam;
        this.textQualifier = textQualifierParam;
    }

    /**
     * Creates a new {@link CsvSettings}.
     *
     * @param streamCharsetParam
     *            the {@link Charset} of the stream.
     * @param delimiterParam
     *            the character that shall be used as delimiter.
     * @param textQualifierParam
     *            the character that shall be used as text qualifier.
     * @throws IllegalArgumentException
     *             if {@code streamCharsetParam} is {@code null}
     */
    public CsvSettings(final Charset streamCharsetParam, final Letter delimiterParam, final Letter textQualifierParam) {
        // A null Letter for either argument throws NullPointerException here, before the charset
        // check runs, so this constructor cannot express a missing text qualifier.
        this(streamCharsetParam, delimiterParam.getLetter(), textQualifierParam.getLetter());
    }

    /**
     * Get the {@link Charset} for the stream.
     *
     * @return the {@link Charset} of the stream
     */
    public Charset getStreamCharset() {
        // Each call resolves the stored name again; after deserialization on a runtime lacking
        // that charset this throws UnsupportedCharsetException.
        return Charset.forName(this.streamCharset);
    }

    /**
     * Get the char that is used as delimiter.
     *
     * @return the delimiter
     */
    public Character getDelimiter() {
        return this.delimiter;
    }

    /**
     * Get the char that is used as textQualifier.
     *
     * @return the textQualifier, maybe {@code null}
     */
    public Character getTextQualifier() {
        return this.textQualifier;
    }

    /**
     * Creates a formatted output of all values of this object.
     *
     * @return the text output of this object.
     */
    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(250);
        builder.append("CsvSettings: [");
        // An override of valuesToString in a subclass changes what appears between the brackets.
        builder.append(valuesToString());
        builder.append("]");
        return builder.toString();
    }

    /**
     * Creates a formatted output of all values of this object.
     *
     * @return the text output of this object.
     */
    protected String valuesToString() {
        final StringBuilder builder = new StringBuilder(250);
        builder.append("streamCharset='").append(this.streamCharset).append('\'');
        builder.append(", delimiter='").append(this.delimiter).append('\'');
        // A null qualifier is written as the text null, e.g. delimiter=';', textQualifier='null'.
        builder.append(", textQualifier='").append(this.textQualifier).append('\'');
        return builder.toString();
    }

}
