package com.csvreader;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 
 * Fabric class for Reader and Writer
 * 
 */
public final class CsvFactory {
    
    private CsvFactory() {
        throw new IllegalArgumentException("this an Factor Class do not use it like this");
    }


    

    /**
     * 
     * @param inputStream
     *            InputStream with the Byte[] of CVS Data
     * @param streamCharset
     * @param delimiter
     *            CVS delimiter
     * @param textQualifier
     *           if null no Qualifier is used
     * @return Cvs Reader
     */

    public static CsvReader createCVSReader(final InputStream inputStream,
            Charset streamCharset, final Character delimiter,final Character textQualifier) {

        CsvReader reader = new CsvReader(inputStream, streamCharset);
        reader.setDelimiter(delimiter);
        if(textQualifier!=null){
            reader.setTextQualifier(textQualifier);
        }

        return reader;
    }

    public static CsvWriter createCVSWriter(final OutputStream outputStream,
            final Charset streamCharset, final Character delimiter ,final Character textQualifier) {
        CsvWriter writer = new CsvWriter(outputStream, delimiter,streamCharset);
        
        writer.setDelimiter(delimiter);
        if(textQualifier!=null){
            writer.setTextQualifier(textQualifier);
        }

        return writer;
    }

    
}
