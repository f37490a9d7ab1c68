/*
 * Reports a corrupt header row: the row number is always 0, and the failing column is kept.
 */
package de.galrotia.cvs_tools;

public class CorruptHeaderRowExpception extends CorruptRowException {

	private static final long serialVersionUID = 1L;
	
	private final int colum;
	
	public CorruptHeaderRowExpception(final String msg,int colum){
		super(msg, 0);
		this.colum=colum;
	}
	
	protected int getColum(){
		return this.colum;
	}

}
