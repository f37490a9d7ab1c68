/*
 * Checked exception for a repeated column name, which can optionally carry that name.
 */
package de.galrotia.cvs_tools;

public class DuplicateColumnNameException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * This stays empty when the one-argument constructor is used, and the two-argument constructor
	 * rejects null, so getColumnName never returns null.
	 */
	private String columnName = "";

	public DuplicateColumnNameException(String msg) {
		super(msg);
		if (msg == null) {
			throw new IllegalArgumentException("Message ist null");
		}
	}

	public DuplicateColumnNameException(String msg, String columeName) {
		this(msg);
		if (columeName == null) {
			throw new IllegalArgumentException("columeName ist null");
		}
		this.columnName = columeName;
	}

	public final String getColumnName() {
		return columnName;
	}

}
