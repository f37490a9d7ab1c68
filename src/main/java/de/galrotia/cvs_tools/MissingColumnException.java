package de.galrotia.cvs_tools;

/**
 * Signals that an expected column in the Cvs file could not be found.
 *
 * @see DuplicateColumnNameException
 */
public class MissingColumnException extends Exception {

    /** Serial UID. */
    private static final long serialVersionUID = 1L;

    /** The name of the column that is missing in the File. */
    private String columnName = "";

    /**
     * Constructs a {@code MissingColumnException} with the specified detail message.
     *
     * @param msg
     *            the detail message
     * @throws IllegalArgumentException
     *             if the given parameter was {@code null}
     */
    public MissingColumnException(final String msg) {
        super(msg);
        if (msg == null) {
            throw new IllegalArgumentException("Message ist null");
        }
    }

    /**
     * Constructs a {@code MissingColumnException} with the specified detail message and the column name.
     *
     * @param msg
     *            The detail message
     * @param columeName
     *            The missing column
     * @throws IllegalArgumentException
     *             if one of the given parameters was {@code null}
     */
    public MissingColumnException(final String msg, final String columeName) {
        this(msg);
        if (columeName == null) {
            throw new IllegalArgumentException("columeName ist null");
        }
        this.columnName = columeName;
    }

    /**
     * Returns the name of the missing column.
     * <p>
     * Attention! This can be (intentionally) an empty String if nothing was set in the constructor.
     *
     * @return the name of the missing column, maybe an empty String.
     */
    public final String getColumnName() {
        return columnName;
    }

}
