/*
 * Checks the ready-made settings profiles for German Excel versions, createSettings with custom
 * values, Java serialization of export settings, and the byte order marks FileUtil returns per
 * charset. All four Excel profiles share the delimiter, qualifier, date and number patterns and
 * German locale, and differ only in charset and whether a byte order mark is written.
 */
package de.galrotia.cvs_tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import de.galrotia.cvs_tools.model.CsvExportSettings;
import de.galrotia.cvs_tools.model.CsvFormatter;
import de.galrotia.cvs_tools.model.CsvSettings;
import de.galrotia.cvs_tools.util.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;
import java.util.Locale;

import org.junit.Test;

public class CsvSettingsFactoryTest {

	/**
	 * Holds the checks common to every Excel profile, so each profile only states its charset and
	 * whether it writes a byte order mark.
	 */
	private static void assertExcel(CsvExportSettings settings, String charset, boolean bom) {
		assertEquals(Charset.forName(charset), settings.getStreamCharset());
		assertEquals(bom, settings.isWriteBom());
		assertEquals(Character.valueOf(';'), settings.getDelimiter());
		assertEquals(Character.valueOf('"'), settings.getTextQualifier());
		CsvFormatter formatter = settings.getCsvFormatter();
		assertEquals("dd.MM.yyyy HH:mm:ss", formatter.getDateTimeFormat());
		assertEquals("#,##0.########", formatter.getNumberFormat());
		assertEquals(Locale.GERMAN, formatter.getLocale());
	}

	@Test
	public void germanExcelSettings() throws Exception {
		assertExcel(CsvSettingsFactory.createExcelWin2003DESettings(), "ISO-8859-1", false);
		assertExcel(CsvSettingsFactory.createExcelWin2007DESettings(), "UTF-8", true);
		assertExcel(CsvSettingsFactory.createExcelMac2008DESettings(), "MacRoman", false);
		assertExcel(CsvSettingsFactory.createExcelMac2011DESettings(), "ISO-8859-1", false);

		// A null qualifier is kept as null here, unlike the export getter, which falls back to a
		// double quote.
		CsvSettings settings = CsvSettingsFactory.createSettings(Charset.forName("UTF-16LE"), ',', null);
		assertEquals(Charset.forName("UTF-16LE"), settings.getStreamCharset());
		assertEquals(Character.valueOf(','), settings.getDelimiter());
		assertEquals(null, settings.getTextQualifier());

		// Round-trips the settings through Java serialization and checks that the charset, byte
		// order mark flag and formatter patterns survive.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(CsvSettingsFactory.createExcelWin2007DESettings());
		Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertExcel((CsvExportSettings) copy, "UTF-8", true);
	}

	@Test
	public void byteOrderMarks() throws Exception {
		// getBom is checked for UTF-8 and for both byte orders of UTF-16 and UTF-32.
		assertArrayEquals(new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF }, FileUtil.getBom(Charset.forName("UTF-8")));
		assertArrayEquals(new byte[] { (byte) 0xFE, (byte) 0xFF }, FileUtil.getBom(Charset.forName("UTF-16BE")));
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xFE }, FileUtil.getBom(Charset.forName("UTF-16LE")));
		assertArrayEquals(new byte[] { 0, 0, (byte) 0xFE, (byte) 0xFF }, FileUtil.getBom(Charset.forName("UTF-32BE")));
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 0 }, FileUtil.getBom(Charset.forName("UTF-32LE")));
	}
}
