package de.galrotia.cvs_tools;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface CsvExporterService extends CsvService {

	/**
	 * run the export method
	 * @throws IOException 
	 */
	void doExport()  throws IOException, CorruptRowException;
	

	/**
	 * the errorRows
	 * @return
	 */
	Map<Integer, List<Object>> getErrorRows() ;

}
