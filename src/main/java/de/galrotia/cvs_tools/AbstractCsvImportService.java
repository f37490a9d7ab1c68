package de.galrotia.cvs_tools;

import com.csvreader.CsvFactory;
import com.csvreader.CsvReader;

import de.galrotia.cvs_tools.model.CsvSettings;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public abstract class AbstractCsvImportService extends AbstractCsvService
		implements CsvImportService {
	private final static Logger LOG = Logger
			.getLogger(AbstractCsvImportService.class);

	protected CsvReader reader = null;

	/** read position of the stream */
	protected int rowPos = 0;

	/**
	 * 
	 * rows that failed during the import, keyed by row number, with the raw
	 * record as value
	 */
	protected final Map<Integer, String> errorRows = new Hashtable<>();

	private boolean dryrun = false;
	protected boolean ignoreRowErrors = false;
	protected boolean inputHeaders = true;
    private final CsvSettings csvSettings;

	public AbstractCsvImportService(final InputStream inputStream,
			final CsvSettings csvSettings) {
		if(inputStream==null){
		    throw new IllegalArgumentException("inputStream ist null");
		}
		
        if(csvSettings==null){
            throw new IllegalArgumentException("csvSettings ist null");
        }
        
        this.reader = CsvFactory.createCVSReader(inputStream,
                csvSettings.getStreamCharset(), csvSettings.getDelimiter(),csvSettings.getTextQualifier());
        
        this.csvSettings=csvSettings;
	}
	
	
	
	@Override
    protected CsvSettings getCsvSettings() {
        return this.csvSettings;
    }



    /**
	 * need to start Import should prepare the Mapping
	 * 
	 * @throws CsvReaderException
	 */
	protected abstract void setupImport() throws CsvReaderException;


	/**
	 * Import the data from the current row
	 * 
	 * @throws CsvReaderException
	 * @throws CorruptRowException
	 *             if Row is not to import
	 * @throws IOException 
	 */
	protected abstract void processRow() throws CsvReaderException,
			CorruptRowException, IOException;


	/**
	 * read headers from CVSReader
	 * 
	 * @param requiredHeaders
	 *            name of headers you want to import
	 * @return the headers in CVS Order
	 * @throws IOException
	 * @throws DuplicateColumnNameException
	 * @throws CorruptRowException
	 * @throws MissingColumnException
	 */
	protected final String[] readHeadersFromCvsReader(String[] requiredHeaders) throws IOException,
	DuplicateColumnNameException, CorruptRowException,
	MissingColumnException {
		String[] headers;

		// check required Headers
		this.checkRequiredHeaders(requiredHeaders);
		// read headers from the reader
		this.getHeadersFromReader();

		// get headers
		headers = this.reader.getHeaders();

		this.checkHeadersStingsArray(requiredHeaders, headers);

		return headers.clone();
	}



	/**
	 * check headers that they are Unique and contains the required items
	 * 
	 * @param requiredHeaders
	 *            the search values
	 * @param readerHeaders
	 *            the set that you search in
	 * @throws DuplicateColumnNameException
	 *             if any value in readerHeaders is not Unique
	 * @throws MissingColumnException
	 *             if any value in requiredHeaders is not contains in header
	 */
	protected final void checkHeadersStingsArray(final String[] requiredHeaders,
			final String[] readerHeaders) throws DuplicateColumnNameException,
			MissingColumnException {

		// Log all founded Headers
		LOG.info("Found headers: " + Arrays.toString(readerHeaders));

		// convert to set - is Duplicates Unique?
		Set<String> columnHeaders = convertHeadersToSet(readerHeaders);
		List<String> errorHeaders = new ArrayList<String>();

		// check - is all required Headers available
		for (String requiredHeaderName : requiredHeaders) {

			// if not
			if (!columnHeaders.contains(requiredHeaderName)) {

				errorHeaders.add(requiredHeaderName);
			}
		}

		// if any missing Headers ,check if Single or multiple
		lookupErrors(errorHeaders);

	}



	/**
	 * read the headers from the reader and advance rowPos
	 * 
	 * @throws IOException
	 * @throws CorruptRowException
	 *             if the headers cannot be read
	 */
	protected void getHeadersFromReader() throws IOException,
			CorruptRowException {
		boolean success = this.reader.readHeaders();
		if (!success) {
			LOG.error("cannot read headers from inputstream at row: "
					+ this.getRowPos());
			throw new CorruptRowException(
					"cannot read headers from inputstream at row: "
							+ this.getRowPos(),this.getRowPos());
		}
		this.rowPos++;
	}

	/**
	 * check the required headers unique
	 * 
	 * @param requiredHeaders
	 * @throws DuplicateColumnNameException
	 */
	protected void checkRequiredHeaders(String[] requiredHeaders)
			throws DuplicateColumnNameException {
		LOG.debug("try to read headers: " + Arrays.toString(requiredHeaders));
		try {
			this.convertHeadersToSet(requiredHeaders);
		} catch (DuplicateColumnNameException e) {
			LOG.error("required headers for import are not unigue: "
					+ e.getColumnName());
			throw e;
		}
	}

	/**
	 * setup for Import. setup from reader, setup from Subclass
	 * 
	 * @throws IOException
	 * @throws CsvReaderException
	 * @throws CorruptRowException
	 * @throws DuplicateColumnNameException
	 * @throws MissingColumnException
	 */
	private void preDoImport() throws IOException, CsvReaderException,
			CorruptRowException, DuplicateColumnNameException,
			MissingColumnException {
		String[] headers;
		// ask to read the headers
		headers = this.readHeaders();
		// store headers size
		this.setHeadersCount(headers.length);

		// give the subclass instance the headers info, to produce Mapping
		this.setupImport();
	}

	/**
	 * read the CVS data from Start to stop .<br/>
	 * If start is bigger then StartRow than seek through the stream. if not
	 * than throws Exception (no back off))<br/>
	 * if stop is to big, read until no more data (like while(reader.readRow()
	 * {}); <br/>
	 * 
	 * @param start
	 *            point to start reading
	 * @param stop
	 *            max point to reading
	 * @return count of read rows
	 * @throws CsvReaderException
	 * @throws MissingColumnException
	 * @throws DuplicateColumnNameException
	 * @throws CorruptRowException
	 */
	@Override
	public int doImport(final int start, final int stop)
			throws CsvReaderException, CorruptRowException,
			MissingColumnException, DuplicateColumnNameException {

		LOG.debug("start import rows from " + start + " to " + stop + ":\n");
		int readCount = 0;
		if (start > stop) {
			throw new IllegalArgumentException();
		}

		if (start < this.getRowPos()) {
			throw new CsvReaderException("rowPos ist bigger then startpos");
		}

		try {

			// if nothing has been read yet than setup import
			// (read headers and produce mapping)
			if (this.getRowPos() == 0) {
				this.preDoImport();

			}

			// if seek row is ok

			if (this.skipRows(start)) {

				// read Rows
				readCount = this.readRows(start, stop);

			}

		} catch (IOException e) {
			throw new CsvReaderException("IOException importing CSV data", e);
		}

		return readCount;
	}

	/**
	 * skip Rows in the inputStream
	 * 
	 * @param start
	 *            number of Row to skip
	 * @return tru if is all right false if not (EOF, or startPos gets bigger
	 *         then count of rows)
	 * @throws IOException
	 */
	private boolean skipRows(int start) throws IOException {
		boolean ret = true;
		if (start > this.getRowPos()) {

			LOG.debug("reader auf start stellen");
			while (start > this.getRowPos()) {
				if (!this.reader.readRecord()) {
					ret = false;
					break;
				}
				this.rowPos++;
			}
		}
		return ret;
	}

	/**
	 * read the Row in the inputStream
	 * 
	 * @param start
	 *            number of the first Row to Read
	 * @param stop
	 *            number of the last Row to read
	 * @return count of readed Rows
	 * @throws IOException
	 * @throws CsvReaderException
	 * @throws CorruptRowException
	 */
	private int readRows(final int start, final int stop) throws IOException,
			CsvReaderException, CorruptRowException {
		int readcount=0;
		for (int i = start; (i <= stop) && this.reader.readRecord(); i++) {
			this.readRow();
			readcount++;
		}

		return readcount;
	}

	@Override
	public int doImport() throws CsvReaderException, CorruptRowException,
			MissingColumnException, DuplicateColumnNameException {

		LOG.debug("start import:\n");

		try {

			// setup till Mapping is build
			this.preDoImport();

			// read till EOF
			while (this.reader.readRecord()) {
				this.readRow();
			}

		} catch (IOException e) {
			throw new CsvReaderException(
					"IOException importing CSV data. Read maybe closed", e);
		}

		LOG.debug("Import done:");
		LOG.debug("imported rows:" + this.rowCount);
		LOG.debug("error rows:" + this.errorRows.size());

		return this.rowCount;
	}

	/**
	 * read row from reader
	 * 
	 * check count of headers
	 * 
	 * 
	 * @throws CsvReaderException
	 * @throws CorruptRowException
	 * @throws IOException
	 */
	private void readRow() throws CsvReaderException, CorruptRowException, IOException {

		try {
			this.rowPos++;

			// aks headercout
			final int colCount = this.reader.getColumnCount();

			// if headerCount is not right
			if (this.getHeadersCount() != colCount) {

				LOG.error(this.rowPos + ": cannot read row. column count not macht. Is "
						+ colCount + " but headercount is: " + this.getHeadersCount());
				throw new CorruptRowException(
						"Cannot read row: " + this.rowPos + ". column count not macht. Is " + colCount
								+ " but headercount is: "
								+ this.getHeadersCount(), this.rowPos);
			}

			// process row
			this.processRow();

			this.rowCount++;

		} catch (final CorruptRowException e1) {

			// put the current row in the error Rows
			this.errorRows.put(this.rowPos, this.reader.getRawRecord());
			if (!this.ignoreRowErrors) {
				throw e1;
			}
		}
	}


	/**
	 * convert headers from List to Set to Test for Uniqueness
	 * 
	 * @param headers
	 * @return
	 * @throws DuplicateColumnNameException
	 */
	private Set<String> convertHeadersToSet(final String[] headers)
			throws DuplicateColumnNameException {

		LOG.debug("are headers Unique?");

		Set<String> columnHeaders = new HashSet<>();

		List<String> errorHeaders = new ArrayList<>();

		for (String columnHeader : headers) {

			LOG.debug("add " + columnHeader + " to headerSet");
			if (!columnHeaders.add(columnHeader)) {
				LOG.error("duplicate header found:" + columnHeader);
				errorHeaders.add(columnHeader);
			}
		}

		if (!errorHeaders.isEmpty()) {
			if (errorHeaders.size() == 1) {
				throw new DuplicateColumnNameException("duplicate header found:"
						+ errorHeaders.get(0), errorHeaders.get(0));
			} else {
				throw new MultipleDuplicateColumnNameException(
						"multiple duplicate header found:", errorHeaders);
			}
		}
		LOG.debug("headers are Unique");

		return columnHeaders;
	}

	/**
	 * 
	 * @return a copy of the Map with the rows that failed. the Key is the Row
	 *         Number the Value is the raw record
	 */
	@Override
	public Map<Integer, String> getErrorRows() {
		return new Hashtable<>(this.errorRows);
	}

	/**
	 * 
	 * number of error Rows
	 * 
	 * @return number of error Rows
	 */
	@Override
	public int getErrorRowCount() {
		return this.errorRows.size();
	}

	/**
	 * current read position
	 * 
	 * @return pos
	 */
	@Override
	public int getRowPos() {
		return this.rowPos;
	}

	/**
	 * close the inputStream (delegate to the CVS Reader)
	 */
	@Override
	public void close() {
		this.reader.close();
	}

	/**
	 * is the dryRun set in the Importer
	 * 
	 * @return the dryRun
	 */
	@Override
	public boolean isDryrun() {
		return this.dryrun;
	}

	/**
	 * set dryrun, only possible *before* the import started
	 * 
	 * @param dryrun
	 *            the dryrun to set
	 * @throws IOException
	 *             if called after the import started
	 */
	@Override
	public void setDryrun(boolean dryrun) throws IOException {
		if (this.rowCount == 0) {
			LOG.info("set dryrun to " + dryrun);
			this.dryrun = dryrun;
		}
		// if import already started
		else {
			LOG.error("cannot set after start import");
			throw new IOException("cannot set after start import");
		}
	}

	@Override
	public boolean isIgnoreRowErrors() {
		return this.ignoreRowErrors;
	}

	/**
	 * DO NOT CALL THIS AFTER YOU START TO PROCESS ROWS<br/>
	 * if you set this flag. Any Fehler during the processing of Rows will be
	 * igorate. Do not Change the Params after startImport
	 * 
	 * @param errorsIgnore
	 *            true to ingnore, false to throw Exceptions
	 */
	@Override
	public void setIgnoreRowErrors(final boolean errorsIgnore) {
		LOG.info("errorsIgnore set to:" + errorsIgnore);
		this.ignoreRowErrors = errorsIgnore;
	}

	/**
	 * check is current cts import entry Headers
	 * 
	 * @return
	 */
	@Override
	public boolean isHeaders() {
		return this.inputHeaders;
	}

	@Override
    public char getTextQualifier() {
        return this.reader.getTextQualifier();
    }



}
