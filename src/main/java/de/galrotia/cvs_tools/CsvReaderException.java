/*
 * Checked exception for reader failures; the two-argument form requires both a message and a
 * cause, and the other form requires only a message.
 */
package de.galrotia.cvs_tools;

public class CsvReaderException extends Exception {

	private static final long serialVersionUID = 1L;

	public CsvReaderException(final String msg,final Throwable cause){
		super(msg,cause);
		if(msg==null){
			throw new IllegalArgumentException("Message ist null");
		}
		if(cause == null){
			throw new IllegalArgumentException("cause ist null");
		}
		
		
	}
	
	public CsvReaderException(final String msg){
		super(msg);
		if(msg==null){
			throw new IllegalArgumentException("Message ist null");
		}
	}
	
}
