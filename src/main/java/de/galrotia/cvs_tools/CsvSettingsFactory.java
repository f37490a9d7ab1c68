package de.galrotia.cvs_tools;

import de.galrotia.cvs_tools.model.CsvExportSettings;
import de.galrotia.cvs_tools.model.CsvFormatter;
import de.galrotia.cvs_tools.model.CsvSettings;

import java.nio.charset.Charset;
import java.util.Locale;

public final class CsvSettingsFactory {
	
    /**
     * not in Charset (maybe be but not allways)
     */
	private static final String MACROMAN = "MacRoman";

    /**
     * not in Charset (maybe be but not allways)
     */
	private static final String UTF_8 = "UTF-8";

    /**
     * not in Charset (maybe be but not allways)
     */
	private static final String ISO_8859_1 = "ISO-8859-1";

	private CsvSettingsFactory(){
		throw new IllegalAccessError("this is an static Factory class");
	}
	
	public static CsvSettings createSettings(final Charset streamCharset,final char delimiter, final Character textQualifier){
		
		return new CsvSettings(streamCharset, delimiter,textQualifier);
	}
	
	/**
	 * Excel 2003 on Windows with German settings
	 * @return CsvExportSettings
	 */
	public static CsvExportSettings createExcelWin2003DESettings(){

		final CsvFormatter formatter = getFormatterExcelDE();
		
		return new CsvExportSettings(Charset.forName(ISO_8859_1),false,Letter.SEMICOLON,Letter.DOUBLEQUOTE,formatter);
	}

	/**
	 * Excel 2007 on Windows with German settings
	 * @return CsvExportSettings
	 */
	public static CsvExportSettings createExcelWin2007DESettings(){
		
		
		final CsvFormatter formatter = getFormatterExcelDE();
		
		return new CsvExportSettings(Charset.forName(UTF_8),true,Letter.SEMICOLON,Letter.DOUBLEQUOTE,formatter);
	}
	
	/**
	 * Excel 2008 on Mac with German settings
	 * @return CsvExportSettings
	 */
	public static CsvExportSettings createExcelMac2008DESettings(){
		
		final CsvFormatter formatter = getFormatterExcelDE();
		
		return new CsvExportSettings(Charset.forName(MACROMAN),false,Letter.SEMICOLON,Letter.DOUBLEQUOTE,formatter);
	}
	
	/**
	 * Excel 2011 on Mac with German settings
	 * @return CsvExportSettings
	 */
	public static CsvExportSettings createExcelMac2011DESettings(){
		
		final CsvFormatter formatter = getFormatterExcelDE();
		
		return new CsvExportSettings(Charset.forName(ISO_8859_1),false,Letter.SEMICOLON,Letter.DOUBLEQUOTE,formatter);
	}
	
	/**
	 * Formatter for German Excel
	 * @return CsvFormatter
	 */
	public static CsvFormatter getFormatterExcelDE(){
		return new CsvFormatter("dd.MM.yyyy HH:mm:ss","#,##0.########",Locale.GERMAN);
	}
}
