/*
 * Base for CSV import services whose column names come from the caller instead of from the input.
 * The constructor stores a private copy of those names and sets the inherited inputHeaders flag to
 * false. readHeaders sends the stored names through checkHeaders, which hands one copy to the
 * reader and returns another.
 */
package de.galrotia.cvs_tools;

import de.galrotia.cvs_tools.model.CsvSettings;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractCsvImportServiceHeadless extends
        AbstractCsvImportService implements CsvImportService {

  private final String[] headers;

  public AbstractCsvImportServiceHeadless(final InputStream inputStream, final CsvSettings csvSettings,
      String[] headersnames) {

    super(inputStream, csvSettings);

    if (headersnames == null) {
      throw new IllegalArgumentException("headers ist null");
    }

    // Cloning the array means later changes to the caller's array do not alter the stored names.
    this.headers = headersnames.clone();
    this.inputHeaders = false;

  }

  /**
   * check the Headers and append it to the Reader
   * 
   * @return
   * @throws IOException
   * @throws DuplicateColumnNameException
   * @throws MissingColumnException
   */
  protected final String[] checkHeaders(String[] requiredHeaders)
      throws IOException, DuplicateColumnNameException, MissingColumnException {

    this.checkRequiredHeaders(requiredHeaders);

    // Each caller gets its own copy, so neither the reader nor the returned array can change the
    // stored names.
    this.reader.setHeaders(this.headers.clone());

    super.checkHeadersStingsArray(requiredHeaders, this.headers);
    return this.headers.clone();

  }

  @Override
  public String[] readHeaders() throws IOException,
      DuplicateColumnNameException, CorruptRowException,
      MissingColumnException {

    // The stored names are also passed as the required headers, so they are checked against
    // themselves.
    return this.checkHeaders(this.headers);

  }
}
