package de.galrotia.cvs_tools;

import java.io.IOException;
import java.util.Map;

public interface CsvImportService extends CsvService {

	/**
	 * check the Headers *before* you start doImport
	 * @throws IOException
	 * @throws MissingColumnException if Missing is in any required headers (headers that never changed)
	 */
	String[] readHeaders() throws IOException,CorruptRowException, DuplicateColumnNameException, MissingColumnException;
	
	
	/***
	 * Run import on all Rows <br/>
	 * This method will setup the *only* if it is the first import run
	 * 
	 * @throws CsvReaderException
	 * @throws CorruptRowException
	 * @throws MissingColumnException
	 * @throws DuplicateColumnNameException
	 */
	int doImport() throws CsvReaderException, CorruptRowException,
			MissingColumnException, DuplicateColumnNameException;

	/**
	 * Run import on range of Rows <br/>
	 * 
	 * * This method will setup the * only*  if it is the first import run
	 * 
	 * @return count of Imported Rows
	 * @throws CsvReaderException
	 * @throws CorruptRowException
	 * @throws MissingColumnException
	 * @throws DuplicateColumnNameException
	 */
	int doImport(int start, int stop) throws CsvReaderException,
			CorruptRowException, MissingColumnException,
			DuplicateColumnNameException;

	int getRowPos();

	Map<Integer, String> getErrorRows();



	void setDryrun(boolean dryrun) throws IOException;

	boolean isDryrun();

	boolean isIgnoreRowErrors();

	void setIgnoreRowErrors(boolean errorsIgnore);

	boolean isHeaders();
	
	

}
