package com.quavalio;

/**
 * 'Save As' POI info. This structure is used for Add/Edit/Get POI func.
 */
public class S_SA_INFO{
	public int dwReserved = 8;
	public int dwLinkID = 24;

	public byte[] szName = new byte[25]; /* 1~25 */
	public byte[] szDistance = new byte[6]; /* "99.9"Km */
	public byte[] szTel = new byte[12];
	public byte[] szAddr = new byte[39];

	/* special function 74 bits */
	public byte btGas; /* 1 bit */
	public byte btOil; /* 1 bit */
	public byte btATM; /* 1 bit */
	public byte btParking; /* 1 bit */
	public byte btAS; /* 1 bit */
	public byte btOilGrade; /* 4 bits */
	public byte btOilBrand; /* 4 bits */

	public byte[] btFood = new byte[4]; /* empty */
	public byte[] btEmpty_3 = new byte[3];
	public byte[] btLodge = new byte[3]; /* empty */
	/* shopping */ 
	public byte btEmpty_1;
	public byte btEmpty_2;
	public byte btPlay;
	public byte btEmpty_4;
	public byte[] btEmpty_5 = new byte[2];
	
	/**
	 * 113 bytes: 8 for the two ints, 82 for the four text arrays, 11 single bytes and 12 for the
	 * small arrays. Update this when fields change.
	 */
	public static int getSize(){
		return 113;
	}
}
