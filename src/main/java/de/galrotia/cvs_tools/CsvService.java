/*
 * Contract for CSV services: format settings, row counts, error-row counts and closing.
 */
package de.galrotia.cvs_tools;

import java.nio.charset.Charset;

public interface CsvService {

	void close();

	char getDelimiter();
	
	char getTextQualifier();
	
	Charset getCharset();
	
	public int getRowCount();

	int getErrorRowCount();

}
