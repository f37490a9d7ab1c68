/*
 * Tests import by subclassing AbstractCsvImportService, whose doImport reads and checks the header
 * row, calls setupImport once and then processRow for each data row through the shared reader.
 * Rows that fail are stored by line number with their raw text and stop the import unless row
 * errors are ignored. The file also covers imports of row ranges, files without a header row,
 * column checks and dry runs.
 */
package de.galrotia.cvs_tools;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galrotia.cvs_tools.model.CsvSettings;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class CsvImportServiceTest {

	/**
	 * A semicolon delimiter with a single-quote qualifier, so 'x;y' below reads as one field.
	 */
	private static final CsvSettings SETTINGS = CsvSettingsFactory.createSettings(UTF_8, ';', '\'');

	/** an import with a header row, as a caller writes it */
	static class Importer extends AbstractCsvImportService {
		final String[] required;
		final List<String> rows = new ArrayList<>();
		int setups = 0;

		Importer(String csv, String... required) {
			super(stream(csv), SETTINGS);
			this.required = required;
		}

		@Override
		public String[] readHeaders() throws IOException, CorruptRowException,
				DuplicateColumnNameException, MissingColumnException {
			return this.readHeadersFromCvsReader(this.required);
		}

		@Override
		protected void setupImport() {
			this.setups++;
		}

		@Override
		protected void processRow() throws CorruptRowException, IOException {
			// Failing a row from inside processRow, with rowPos as its position, lets the tests
			// check that hook errors are treated like parse errors.
			if ("bad".equals(this.reader.get("a"))) {
				throw new CorruptRowException("bad row", this.rowPos);
			}
			this.rows.add(this.reader.get("a") + "|" + this.reader.get("b") + (this.isDryrun() ? "|dry" : ""));
		}
	}

	static InputStream stream(String csv) {
		return new ByteArrayInputStream(csv.getBytes(UTF_8));
	}

	/**
	 * Returns whatever doImport throws; the AssertionError sits outside the try, so a run that
	 * does not fail cannot be mistaken for an expected error.
	 */
	static Exception importError(String csv, String... required) {
		try {
			new Importer(csv, required).doImport();
		} catch (Exception e) {
			return e;
		}
		throw new AssertionError("import did not fail");
	}

	@Test
	public void importsFileWithHeaderRow() throws Exception {
		// Column c is not required and is ignored; the count of 2 covers data rows only, not the
		// header.
		Importer importer = new Importer("a;b;c\n1;'x;y';z\n3;4;5\n", "a", "b");
		assertEquals(2, importer.doImport());
		assertEquals(Arrays.asList("1|x;y", "3|4"), importer.rows);
		assertEquals(1, importer.setups);
		assertTrue(importer.getErrorRows().isEmpty());
		assertTrue(importer.isHeaders());
		assertEquals(';', importer.getDelimiter());
		assertEquals('\'', importer.getTextQualifier());
		assertEquals(UTF_8, importer.getCharset());
		importer.close();
	}

	@Test
	public void rowErrorsStopTheImportUnlessIgnored() throws Exception {
		Importer strict = new Importer("a;b\n1;2\n3\n5;6\n", "a", "b");
		try {
			strict.doImport();
			fail();
		} catch (CorruptRowException e) {
			assertEquals(Collections.singletonMap(3, "3"), strict.getErrorRows());
			assertEquals(Arrays.asList("1|2"), strict.rows);
		}

		Importer lenient = new Importer("a;b\n1;2\n3\nbad;x\n5;6\n", "a", "b");
		lenient.setIgnoreRowErrors(true);
		assertEquals(2, lenient.doImport());
		assertEquals(Arrays.asList("1|2", "5|6"), lenient.rows);
		assertEquals("3", lenient.getErrorRows().get(3));
		assertEquals("bad;x", lenient.getErrorRows().get(4));
		assertEquals(2, lenient.getErrorRowCount());
	}

	@Test
	public void importsRangeOfRows() throws Exception {
		// Ranges count data rows from 1 and are inclusive, so (1, 2) takes "1;2" and "3;4", and
		// (4, 4) skips "5;6" to take "7;8". Later calls go on from the same reader, and
		// setupImport still runs only once.
		Importer importer = new Importer("a;b\n1;2\n3;4\n5;6\n7;8\n", "a", "b");
		assertEquals(2, importer.doImport(1, 2));
		assertEquals(1, importer.doImport(4, 4));
		assertEquals(Arrays.asList("1|2", "3|4", "7|8"), importer.rows);
		assertEquals(1, importer.setups);
	}

	@Test
	public void rangeErrors() throws Exception {
		Importer importer = new Importer("a;b\n1;2\n3;4\n", "a", "b");
		// Row 1 has already been read, so asking again for a range that starts at row 1 fails,
		// because the reader cannot go back.
		importer.doImport(1, 1);
		try {
			importer.doImport(1, 2);
			fail();
		} catch (CsvReaderException expected) {
		}
		try {
			// A start after the end is rejected as an argument error.
			importer.doImport(3, 2);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void importsFileWithoutHeaderRow() throws Exception {
		final List<String> rows = new ArrayList<>();
		// Column names come from the constructor, so the first line is read as data and fields are
		// still found by name.
		AbstractCsvImportServiceHeadless importer = new AbstractCsvImportServiceHeadless(stream("1;2\n3;4\n"),
				SETTINGS, new String[] { "a", "b" }) {
			@Override
			protected void setupImport() {
			}

			@Override
			protected void processRow() throws IOException {
				rows.add(this.reader.get("b") + "|" + this.reader.get("a"));
			}
		};
		assertEquals(2, importer.doImport());
		assertEquals(Arrays.asList("2|1", "4|3"), rows);
		assertFalse(importer.isHeaders());
	}

	@Test
	public void missingColumns() {
		// A single missing column raises exactly MissingColumnException, while several raise the
		// multiple variant with the names in required order.
		Exception single = importError("a;c\n1;2\n", "a", "b");
		assertEquals(MissingColumnException.class, single.getClass());
		assertEquals("b", ((MissingColumnException) single).getColumnName());

		Exception multiple = importError("a;c\n1;2\n", "a", "b", "d");
		assertEquals(Arrays.asList("b", "d"), ((MultipleMissingColumnException) multiple).getColumnNames());
	}

	@Test
	public void duplicateColumns() {
		// Duplicates are found both among the required names and in the file's header; with
		// several duplicated names the multiple variant lists each name once.
		Exception required = importError("a;b\n", "a", "a");
		assertEquals(DuplicateColumnNameException.class, required.getClass());
		assertEquals("a", ((DuplicateColumnNameException) required).getColumnName());

		Exception inFile = importError("a;b;a\n", "a");
		assertEquals(DuplicateColumnNameException.class, inFile.getClass());
		assertEquals("a", ((DuplicateColumnNameException) inFile).getColumnName());

		Exception multiple = importError("a;b;a;b\n", "a");
		assertEquals(Arrays.asList("a", "b"), ((MultipleDuplicateColumnNameException) multiple).getColumnNames());
	}

	@Test
	public void emptyInputIsCorruptRow() {
		// Empty input has no header row to read.
		assertEquals(CorruptRowException.class, importError("", "a").getClass());
	}

	@Test
	public void dryrunOnlyBeforeRowsWereImported() throws Exception {
		Importer importer = new Importer("a;b\n1;2\n", "a", "b");
		// The flag is visible to processRow. Once rows have been imported, switching it off fails
		// and leaves it on.
		importer.setDryrun(true);
		importer.doImport();
		assertEquals(Arrays.asList("1|2|dry"), importer.rows);
		try {
			importer.setDryrun(false);
			fail();
		} catch (IOException expected) {
		}
		assertTrue(importer.isDryrun());
	}
}
