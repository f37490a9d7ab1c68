/*
 * Checked exception for a malformed CSV row that carries the row's number; both constructors
 * reject a null message.
 */
package de.galrotia.cvs_tools;

public class CorruptRowException extends Exception {

	
	private static final long serialVersionUID = 1L;
	
	private final int rowNumber;
	
	public CorruptRowException(final String msg,int rowNum){
		super(msg);
		// The check comes after super(msg) because the super call must be first; a null message
		// still fails here.
		if(msg==null){
			throw new IllegalArgumentException("Message ist null");
		}
		this.rowNumber=rowNum;
	}
	
	public CorruptRowException(final String msg,int rowNum,final Throwable cause){
        super(msg,cause);
        if(msg==null){
            throw new IllegalArgumentException("Message ist null");
        }
        this.rowNumber=rowNum;
    }
	
	/**
	 * row Number for the Exception
	 * @return row position
	 */
	public final int getRowNumber(){
		return this.rowNumber;
	}

}
