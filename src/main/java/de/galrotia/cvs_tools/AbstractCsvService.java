package de.galrotia.cvs_tools;

import de.galrotia.cvs_tools.model.CsvSettings;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * hold the methods and attributes to share bettwen export and import
 * 
 */
public abstract class AbstractCsvService {
	private final static Logger LOG = Logger.getLogger(AbstractCsvService.class);

	protected int rowCount = 0;
	private int headersCount = -1;

	/**
	 * look up the error headers and throw excetion if is on single or multiple
	 * headers in the List
	 * 
	 * @param errorHeaders
	 *            the missing headers
	 * @throws MissingColumnException
	 *             if any name in errorheaders is specified
	 */
	protected void lookupErrors(List<String> errorHeaders)
			throws MissingColumnException {

		if (!errorHeaders.isEmpty()) {
			// if are single error just throw single Exception
			if (errorHeaders.size() == 1) {
				LOG.error("cannot find header: " + errorHeaders.get(0));
				throw new MissingColumnException("cannot find header "
						+ errorHeaders.get(0), errorHeaders.get(0));
			}
			LOG.error("cannot find multiple headers "
					+ Arrays.toString(errorHeaders.toArray()));
			// if multiple Errors than throw different Exception
			throw new MultipleMissingColumnException(
					"Cannot finde multiple headers", errorHeaders);

		}
	}

	/**
	 * 
	 * @return numbers of processed Rows
	 */
	public int getRowCount() {
		return this.rowCount;
	}

	/**
	 * Charset of the stream
	 * 
	 * @return
	 */
	public Charset getCharset() {
		return this.getCsvSettings().getStreamCharset();
	}

	/**
	 * Delimiter of the stream
	 * 
	 * @return
	 */
	public char getDelimiter() {
		return this.getCsvSettings().getDelimiter();
	}

	/**
	 * Text qualifier of the stream
	 * 
	 * @return
	 */
	public abstract char getTextQualifier();

	/**
	 * Headers count that the Importer read. Only available *after*
	 * readHeaders() called. this is the count of headers *before* any mapping
	 * is applied
	 * 
	 * @return headerCount
	 */
	protected int getHeadersCount() {
		return this.headersCount;
	}

	/**
	 * set the HeaderCount
	 * 
	 * @param headersCount
	 */
	protected void setHeadersCount(int headersCount) {
		LOG.info("set headersCount: " + headersCount);
		this.headersCount = headersCount;
	}

	protected abstract CsvSettings getCsvSettings();
}
