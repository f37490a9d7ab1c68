package de.galrotia.cvs_tools;

import java.util.Collections;
import java.util.List;

/**
 * Signals that more than one expected column of the Cvs file could not be found.
 *
 * @see MissingColumnException
 */
public class MultipleMissingColumnException extends MissingColumnException {

    /** An unmodifiable list of names of the columns that are missing in the File.*/
    private final List<String> columnNames;

    /** Serial UID. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a {@code MultipleMissingColumnException} with the specified detail message and the given columns.
     *
     * @param message
     *            the detail message
     * @param names
     *            the Names of the missing Columns.
     * @throws IllegalArgumentException
     *             if one of the given parameters was {@code null}
     */
    public MultipleMissingColumnException(final String message, final List<String> names) {
        super(message);
        if (names == null) {
            throw new IllegalArgumentException("List<String> names ist null");
        }
        this.columnNames = Collections.unmodifiableList(names);
    }

    /**
     * Returns an unmodifiable list of the names of the missing columns.
     *
     * @return an unmodifiable list of the names of the missing columns
     */
    public final List<String> getColumnNames() {
        return columnNames;
    }

}
