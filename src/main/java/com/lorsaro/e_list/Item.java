/*
 * Holds one entry's status value and its number, name and description strings, set once by the
 * constructor and exposed only through getters.
 */
package com.lorsaro.e_list;

public class Item{
	
	private int estatus = 0;
	private String enumber = "";
	private String ename = "";
	private String edescription = "";

	public Item(int estat, String enumb, String efullname, String edesc){
		estatus = estat;
		enumber = enumb;
		ename = efullname;
		edescription = edesc;
	}
	
	public int getStatus(){
		return estatus;
	}
	
	public String getNumber(){
		return enumber;
	}
	
	public String getName(){
		return ename;
	}
	
	public String getDescription(){
		return edescription;
	}

}
