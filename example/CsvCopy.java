/*
 * Copies a CSV file by reading it fully into memory and writing it out again with other CSV
 * settings. The Importer gathers each row's values in header order. main runs the import, prints
 * the kept rows and the error rows, then passes the same header array and row list to the
 * Exporter. The export base class reads that data through getHeaders, hasNext and getRow.
 * processRow relies on readHeaders having already stored the headers.
 */
import de.galrotia.cvs_tools.AbstractCsvExportService;
import de.galrotia.cvs_tools.AbstractCsvImportService;
import de.galrotia.cvs_tools.CorruptRowException;
import de.galrotia.cvs_tools.CsvSettingsFactory;
import de.galrotia.cvs_tools.DuplicateColumnNameException;
import de.galrotia.cvs_tools.MissingColumnException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Example: imports a semicolon-separated UTF-8 CSV file with a header row (args[0]), prints its rows and
 * error rows, and exports the rows for German Excel 2007 on Windows (args[1]).
 */
public class CsvCopy {

	static class Importer extends AbstractCsvImportService {
		String[] headers;
		final List<List<Object>> rows = new ArrayList<>();

		Importer(InputStream in) {
			super(in, CsvSettingsFactory.createSettings(StandardCharsets.UTF_8, ';', '"'));
		}

		@Override
		public String[] readHeaders() throws IOException, CorruptRowException,
				DuplicateColumnNameException, MissingColumnException {
			// The headers are kept in a field because processRow looks up every row's values by
			// these names.
			this.headers = this.readHeadersFromCvsReader(new String[0]);
			return this.headers;
		}

		@Override
		protected void setupImport() {
		}

		@Override
		protected void processRow() throws IOException {
			List<Object> row = new ArrayList<>();
			// Values are fetched by header name, so each row list has the same length and order as
			// headers.
			for (String header : this.headers) {
				row.add(this.reader.get(header));
			}
			this.rows.add(row);
		}
	}

	static class Exporter extends AbstractCsvExportService {
		final List<String> headers;
		final Iterator<List<Object>> rows;

		Exporter(FileOutputStream out, String[] headers, List<List<Object>> rows) {
			super(out, CsvSettingsFactory.createExcelWin2007DESettings());
			this.headers = Arrays.asList(headers);
			// hasNext and getRow share this single iterator, so the rows can be exported only once
			// per Exporter.
			this.rows = rows.iterator();
		}

		@Override
		protected List<String> getHeaders() {
			return this.headers;
		}

		@Override
		protected List<Object> getRow() {
			return this.rows.next();
		}

		@Override
		protected boolean hasNext() {
			return this.rows.hasNext();
		}
	}

	public static void main(String[] args) throws Exception {
		Importer importer = new Importer(new FileInputStream(args[0]));
		importer.setIgnoreRowErrors(true);
		importer.doImport();
		// The rows are already held in memory, so closing the import before printing them loses
		// nothing.
		importer.close();
		for (List<Object> row : importer.rows) {
			System.out.println("row: " + row);
		}
		for (Map.Entry<Integer, String> error : importer.getErrorRows().entrySet()) {
			System.out.println("error row " + error.getKey() + ": " + error.getValue());
		}
		// The header names and row values from the import are written unchanged; only the CSV
		// settings differ.
		new Exporter(new FileOutputStream(args[1]), importer.headers, importer.rows).doExport();
	}
}
