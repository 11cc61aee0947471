/*
 * Holds one point-of-interest record as plain public fields, with a nested FULETYPE that unpacks
 * fuel flags from two raw bytes. The outer fields are set directly. Only the fuel flags are
 * decoded from bytes here, via fillStructByByte on byFueltype.
 */
package com.quavalio;

public class POIInfo {

	public static class FULETYPE {
		public boolean byGasoline;
		public boolean byE85;
		public boolean byHydrogen;
		public boolean byCNG;
		public boolean byLPG;
		public boolean byDiesel;
		public boolean byBiodiesel;
		public boolean byElectric;
		
		public boolean byFastCharging;
		public boolean byE100;
		public boolean byReserved1;
		public boolean byReserved2;
		public boolean byReserved3;
		public boolean byReserved4;
		public boolean byReserved5;
		public boolean byReserved6;
		/**
		 * These two are bytes, unlike the boolean flags above. fillStructByByte sets none of the
		 * reserved fields.
		 */
		public byte byReserved7;
		public byte byReserved8;
		
		@Override
		public String toString()
		{
			// Prints only the first eight flags and leaves out fast charging, E100 and the
			// reserved fields.
			return "FULETYPE [" + "byGasoline=" + byGasoline + ", byE85=" + byE85 + ", byHydrogen=" + byHydrogen + ", byCNG=" + byCNG + ", byLPG=" + byLPG + ", byDiesel=" + byDiesel + ", byBiodiesel=" + byBiodiesel + ", byElectric=" + byElectric + "]";
		}
		/**
		 * Reads input[startPos] and input[startPos + 1], so startPos + 1 must lie inside the
		 * array. In the first byte, bit 7 is electric (tested as a negative value) and bits 6 to 0
		 * are biodiesel, diesel, LPG, CNG, hydrogen, E85 and gasoline. In the second byte, bit 7
		 * is fast charging and bit 6 is E100. Example: a first byte of 0x81 sets only electric and
		 * gasoline.
		 */
		public void fillStructByByte(byte[] input, int startPos)
		{
			this.byElectric		= input[0+startPos] 	< 0 ? true : false; // 128
			// The shift sign-extends a negative byte, but the mask keeps only bit 0 of the result,
			// so bits 6 to 0 read correctly either way.
			this.byBiodiesel	= (((byte)input[0+startPos]>>6)&0x01) < 1 ? false : true;
			this.byDiesel		= (((byte)input[0+startPos]>>5)&0x01) < 1 ? false : true;
			this.byLPG			= (((byte)input[0+startPos]>>4)&0x01) < 1 ? false : true;
			this.byCNG			= (((byte)input[0+startPos]>>3)&0x01) < 1 ? false : true;
			this.byHydrogen		= (((byte)input[0+startPos]>>2)&0x01) < 1 ? false : true;
			this.byE85			= (((byte)input[0+startPos]>>1)&0x01) < 1 ? false : true;
			this.byGasoline		= (((byte)input[0+startPos])&0x01) < 1 ? false : true;
			this.byFastCharging	= input[1+startPos] < 0 ? true : false; // 128
			this.byE100			= (((byte)input[1+startPos]>>6)&0x01) < 1 ? false : true;
		}
	}
	
	public short	wDatasetID;
	public short	wCategory;
	public int		ulDivisionCode;
	public int		ulSeqPOIID;
	public int		ulSeqLinkID;
	public int		lPOINameInfoIndex;
	public int		lCityInfoIndex;
	public int		lStreetInfoIndex;
	public int		lPhoneNumberInfoIndex;
	public int		ulFirstHouseNumber;
	public int		ulSecondHouseNumber;
	public short	wBrandIndex;
	/**
	 * Created with the record so fillStructByByte can be called on it without a null check.
	 */
	public FULETYPE	byFueltype = new FULETYPE();
	public byte		bySideOnLink;
	public int		lx;
	public int		ly;
	@Override
	public String toString()
	{
		return "POIInfo [" + 
				"wDatasetID=" + wDatasetID + 
				", wCategory=" + wCategory + 
				", ulDivisionCode=" + ulDivisionCode + 
				", ulSeqPOIID=" + ulSeqPOIID + 
				", ulSeqLinkID=" + ulSeqLinkID + 
				", lPOINameInfoIndex=" + lPOINameInfoIndex + 
				", lCityInfoIndex=" + lCityInfoIndex + 
				", lStreetInfoIndex=" + lStreetInfoIndex + 
				", lPhoneNumberInfoIndex=" + lPhoneNumberInfoIndex + 
				", ulFirstHouseNumber=" + ulFirstHouseNumber + 
				", ulSecondHouseNumber=" + ulSecondHouseNumber + 
				", wBrandIndex=" + wBrandIndex + 
				", byFueltype=" + byFueltype + 
				", byReserved=" + bySideOnLink + 
				", lx=" + lx + 
				", ly=" + ly + "]"; 
	}
}
