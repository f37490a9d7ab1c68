package de.galrotia.cvs_tools;

import com.csvreader.CsvFactory;
import com.csvreader.CsvWriter;

import de.galrotia.cvs_tools.model.CsvExportSettings;
import de.galrotia.cvs_tools.model.CsvSettings;
import de.galrotia.cvs_tools.util.FileUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.ReadableInstant;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public abstract class AbstractCsvExportService extends AbstractCsvService
		implements CsvExporterService {
	private final static Logger LOG = Logger
			.getLogger(AbstractCsvExportService.class);

	/**
	 * 
	 * rows that failed during the export, keyed by row number
	 */
	protected final Map<Integer, List<Object>> errorRows = new Hashtable<>();

	private final CsvWriter writer;

	private final DateTimeFormatter dateTimeFormatter;

	private final NumberFormat numberFormat;
	protected final CsvExportSettings csvExportSettings;
	private final OutputStream outputStream;

	public AbstractCsvExportService(final OutputStream outputStream,
			final CsvExportSettings csvExportSettings){
		super();
        if(outputStream==null){
            throw new IllegalArgumentException("outputream is null");
        }
        
        if(csvExportSettings==null){
            throw new IllegalArgumentException("csvSettings is null");
        }
        
        this.csvExportSettings = csvExportSettings;
        this.writer = CsvFactory.createCVSWriter(outputStream,
				csvExportSettings.getStreamCharset(), csvExportSettings.getDelimiter(),csvExportSettings.getTextQualifier());
		this.dateTimeFormatter = this.getDateTimeFormatter();
		this.numberFormat = this.getNumberFormat();

		this.outputStream = outputStream;

		LOG.debug("Create Exporter with Settings: " + csvExportSettings);
	}

	/**
	 * 
	 * Method to produce the Headers String for the first Row in the CSV File./
	 * the order of the Strings in the list is the order of the Columns Number
	 * of columns has to match Number of columns in getRow()
	 * 
	 * @return the List of Headers, do not return null or empty
	 * @throws CorruptHeaderRowExpception
	 *             if any Header is Null, Empty or Blanks
	 */
	protected abstract List<String> getHeaders()
			throws CorruptHeaderRowExpception;

	/**
	 * 
	 * Method to produce the Row to Export. the order of the objects in the list
	 * is the order of the Columns Number of columns has to match Number of
	 * columns in getHeaders()
	 * 
	 * @return the list of Object that are in the row
	 * @throws CorruptRowException
	 *             in any Exception that can`t be resolved
	 */
	protected abstract List<Object> getRow() throws CorruptRowException;

	/**
	 * 
	 * @return true if is any row to export
	 */
	protected abstract boolean hasNext();

	/**
	 * 
	 * write the headers
	 * 
	 * @throws CorruptHeaderRowExpception
	 *             if any Header is Null, Empty or Blanks, or Null or empty
	 * @throws IOException
	 *             if IOException is thrown by the Writer
	 */
	protected void writeHeaders() throws CorruptHeaderRowExpception,
			IOException {
		LOG.debug("writeHeaders called");
		this.rowCount++;
		List<String> headers = this.getHeaders();
		if (headers == null || headers.isEmpty()) {
			if (headers == null) {
				this.errorRows.put(this.rowCount, new ArrayList<Object>());
			} else {
				this.errorRows.put(this.rowCount, new ArrayList<Object>(headers));
			}
			LOG.error("headerlist is null or empty");
			throw new CorruptHeaderRowExpception(
					"headerlist is null or empty", 0);
		}

		// check headers for null or empty or Blank
		this.checkHeaders(headers);
		setHeadersCount(headers.size());
		String[] headersArray = new String[this.getHeadersCount()];
		headersArray = headers.toArray(headersArray);

		LOG.debug("Headers are: " + Arrays.toString(headersArray));
		this.writer.writeRecord(headersArray);
	}

	/**
	 * 
	 * check headers for null or empty or Blank
	 * 
	 * @param headers
	 * @throws CorruptHeaderRowExpception
	 *             if any Header is Null, Empty or Blanks
	 */
	private void checkHeaders(List<String> headers)
			throws CorruptHeaderRowExpception {
		for (int i = 0; i < headers.size(); i++) {
			String header = headers.get(i);
			if (StringUtils.isBlank(header)) {
				this.errorRows.put(this.rowCount, new ArrayList<Object>(headers));
				LOG.error("element at colum: " + i + " is null, empty or blank");
				throw new CorruptHeaderRowExpception(
						"element at colum: " + i + " is null, empty or blank",							i);
			}
		}

	}

	/**
	 * run the export. produce header and Data
	 * 
	 */
	@Override
	public void doExport() throws CorruptRowException, IOException {
		try {

			LOG.debug("doExport called");

			// write the byte order mark if configured
			if (this.csvExportSettings.isWriteBom()) {
				final byte[] bom = FileUtil.getBom(this.getCharset());
				this.outputStream.write(bom, 0, bom.length);
			}
			// produce the header
			this.writeHeaders();

			// rowCount iss Incremented in writeHeaders

			while (this.hasNext()) {

				// produce row
				List<Object> row = this.getRow();

				// check collum count
				if (row.size() != this.getHeadersCount()) {

					LOG.error("count für row " + this.rowCount
							+ "stimmte nicht");
					this.errorRows.put(this.rowCount, row);

					throw new CorruptRowException("count für row "
							+ this.rowCount + " stimmte nicht", this.getRowCount());
				}

				// create array for Row
				String[] stringArray = new String[this.getHeadersCount()];

				// convert every object to String
				for (int i = 0; i < row.size(); i++) {
					// convert Object la String
					String string = this.convertObjectToString(row.get(i));
					stringArray[i] = string;

				}

				// store row
				this.writer.writeRecord(stringArray);
				this.rowCount++;
			}

		}

		// close writer
		finally {
			this.close();
		}
	}

	/**
	 * 
	 * @param obj
	 *            object to convert
	 * @return null if obj is null
	 */
	protected String convertObjectToString(Object obj) {

		String string = null;
		if (obj != null) {
			// if it is a Date or Time
			if (obj instanceof ReadableInstant) {
				string = this.dateTimeFormatter
						.print((ReadableInstant) obj);
			}
			// if is a number
			else if (obj instanceof Number) {
				// if it is a Long or Integer just convert it to a string,
				// without formatting
				if (obj instanceof Integer || obj instanceof Long) {
					string = obj.toString();
				} else {
					string = this.numberFormat.format(obj);
				}
			}
			// else Just to a String
			else {
				string = obj.toString();
			}
		}
		return string;
	}

	/**
	 * Method to get a configured numberFormat
	 * 
	 * @return Format for Numbers
	 */
	private NumberFormat getNumberFormat() {
		NumberFormat numberFormat;
		// if no number format is configured use the default format
		if (StringUtils
				.isBlank(this.csvExportSettings.getCsvFormatter().getNumberFormat())) {

			numberFormat = NumberFormat.getInstance();
		}
		// else use the configured pattern and locale
		else {
			numberFormat = DecimalFormat.getInstance(this.csvExportSettings
					.getCsvFormatter().getLocale());
			((DecimalFormat) numberFormat).applyPattern(this.csvExportSettings
					.getCsvFormatter().getNumberFormat());
		}

		return numberFormat;
	}

	/**
	 * Method to get a configured dateTimeFormatter
	 * 
	 * @return configured dateTimeFormatter
	 */
	private DateTimeFormatter getDateTimeFormatter() {

		DateTimeFormatter dateTimeFormatter;
		if (StringUtils
				.isBlank(this.csvExportSettings.getCsvFormatter().getDateTimeFormat())) {

			dateTimeFormatter = DateTimeFormat.mediumDateTime();
		} else {
			dateTimeFormatter = DateTimeFormat
					.forPattern(this.csvExportSettings.getCsvFormatter()
							.getDateTimeFormat());
		}
		return dateTimeFormatter;
	}

	/**
	 * close Writer
	 * 
	 */
	@Override
	public void close() {
		this.writer.close();
	}

	/**
	 * 
	 * @return a copy of the Map with the rows that failed. the Key is the Row
	 *         Number the Value is a list of Objects
	 */
	@Override
	public Map<Integer, List<Object>> getErrorRows() {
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

    @Override
    public char getTextQualifier() {
        return this.writer.getTextQualifier();
    }

	@Override
    protected CsvSettings getCsvSettings() {
        return this.csvExportSettings;
    }
}
