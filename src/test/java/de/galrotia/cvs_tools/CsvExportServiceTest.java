/*
 * Tests export by subclassing AbstractCsvExportService with an in-memory stream and a fixed list
 * of rows, then checking the exact bytes written. The base class's doExport pulls getHeaders once
 * and then getRow while hasNext is true, formats each value with the settings' formatter, and
 * closes the stream. Failing rows are kept in the error map rather than dropped silently.
 */
package de.galrotia.cvs_tools;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.galrotia.cvs_tools.model.CsvExportSettings;
import de.galrotia.cvs_tools.model.CsvFormatter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Test;

public class CsvExportServiceTest {

	/** output stream that remembers being closed */
	static class Out extends ByteArrayOutputStream {
		boolean closed = false;

		@Override
		public void close() {
			this.closed = true;
		}
	}

	/** an export of fixed rows, as a caller writes it */
	static class Exporter extends AbstractCsvExportService {
		final List<String> headers;
		final Iterator<List<Object>> rows;

		@SafeVarargs
		Exporter(Out out, CsvExportSettings settings, List<String> headers, List<Object>... rows) {
			super(out, settings);
			this.headers = headers;
			this.rows = Arrays.asList(rows).iterator();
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

	@Test
	public void exportsRows() throws Exception {
		Out out = new Out();
		Exporter exporter = new Exporter(out, CsvSettingsFactory.createExcelWin2007DESettings(),
				Arrays.asList("text", "date", "int", "long", "double", "none"),
				Arrays.<Object>asList("a;b", new DateTime(2024, 1, 2, 3, 4, 5), 42, 1234567890123L, 1234.5, null),
				Arrays.<Object>asList("say \"hi\"", null, 1, 2L, 0.25, "ü"));
		exporter.doExport();

		String nl = System.lineSeparator();
		// The expected text starts with a byte order mark because the 2007 settings write one.
		// "a;b" is quoted for holding the delimiter, inner quotes are doubled, and null becomes an
		// empty field. 1234.5 becomes 1.234,5 through German grouping, and the platform line
		// separator ends each row.
		assertEquals("\uFEFFtext;date;int;long;double;none" + nl
				+ "\"a;b\";02.01.2024 03:04:05;42;1234567890123;1.234,5;" + nl
				+ "\"say \"\"hi\"\"\";;1;2;0,25;ü" + nl, new String(out.toByteArray(), UTF_8));
		// Three counts the header row plus the two data rows.
		assertEquals(3, exporter.getRowCount());
		assertTrue(out.closed);
		assertEquals(';', exporter.getDelimiter());
		assertEquals('"', exporter.getTextQualifier());
		assertEquals(UTF_8, exporter.getCharset());

		CsvFormatter formatter = new CsvFormatter();
		// A null qualifier in the settings falls back to the double quote, while an explicit one
		// is returned as set.
		assertEquals('"', new Exporter(new Out(), new CsvExportSettings(UTF_8, false, ',', null, formatter),
				null).getTextQualifier());
		assertEquals('\'', new Exporter(new Out(), new CsvExportSettings(UTF_8, false, Letter.COMMA,
				Letter.QUOTE, formatter), null).getTextQualifier());
	}

	@Test
	public void exportErrorsAreKept() throws Exception {
		// A header made only of whitespace is rejected, and the whole header list is kept under
		// error row 1.
		Exporter blankHeader = new Exporter(new Out(), CsvSettingsFactory.createExcelWin2003DESettings(),
				Arrays.asList("a", " "));
		try {
			blankHeader.doExport();
			fail();
		} catch (CorruptHeaderRowExpception expected) {
		}
		assertEquals(Arrays.<Object>asList("a", " "), blankHeader.getErrorRows().get(1));

		// One value for two headers fails the row, which is still counted and stored.
		Exporter wrongCount = new Exporter(new Out(), CsvSettingsFactory.createExcelWin2003DESettings(),
				Arrays.asList("a", "b"), Arrays.<Object>asList("1"));
		try {
			wrongCount.doExport();
			fail();
		} catch (CorruptRowException expected) {
		}
		assertEquals(1, wrongCount.getErrorRowCount());
		assertTrue(wrongCount.getErrorRows().containsValue(Arrays.<Object>asList("1")));
	}

	/**
	 * Asking for a byte order mark with a charset that has none fails the export.
	 */
	@Test(expected = UnsupportedEncodingException.class)
	public void byteOrderMarkForCharsetWithoutOne() throws Exception {
		new Exporter(new Out(), new CsvExportSettings(ISO_8859_1, true, Letter.SEMICOLON, Letter.DOUBLEQUOTE,
				new CsvFormatter()), Arrays.asList("a")).doExport();
	}
}
