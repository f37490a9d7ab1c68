package de.galrotia.cvs_tools;

import java.util.Collections;
import java.util.List;

/**
 * Signals that more than one Column is declared more than once in the Cvs file.
 */
public class MultipleDuplicateColumnNameException extends DuplicateColumnNameException {

    /**Serial UID. */
    private static final long serialVersionUID = 1L;

    /** A unmodifiable list of the Columns that are declared more than once. */
    private final List<String> columnNames;

    /**
     * Constructs a {@code MultipleDuplicateColumnNameException} with the specified detail message and the column names.
     *
     * @param msg
     *            the detail message
     * @param columnNamesList
     *            the Column names that are duplicates
     * @throws IllegalArgumentException
     *             if one of the given parameters was {@code null}
     */
    public MultipleDuplicateColumnNameException(final String msg, final List<String> columnNamesList) {
        super(msg);
        if (columnNamesList == null) {
            throw new IllegalArgumentException("List<String> columnNamesList ist null");
        }
        this.columnNames = Collections.unmodifiableList(columnNamesList);
    }

    /**
     * Returns an unmodifiable list of the declared names of the columns that are more than once in the cvs file.
     *
     * @return an unmodifiable list containing the duplicate columns.
     */
    public final List<String> getColumnNames() {
        return columnNames;
    }

}
