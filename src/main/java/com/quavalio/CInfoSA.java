/*
 * Describes one service area with a link, an index, a distance, one-byte facility fields and a
 * name. copy() duplicates every field into a new instance. Name reads, name writes and distance
 * reads lock on the instance, but the public fields can still be read or written without the lock.
 */
package com.quavalio;

public class CInfoSA {
	public int m_iLink;
	public int m_iIndex;
	public int m_iDist;
	public byte m_bGas;
	public byte m_bAS;
	public byte m_bParking;
	public byte m_bFood;

	public byte m_bOil;
	public byte m_bOilBrand;
	public byte m_bOilGrade;
	public byte m_bATM;
	public byte m_bLodge;
	public byte m_bPlay;
	private String m_pstrName;

	public int getDistance2Next() {
		synchronized (this) {
			int nRetVal = m_iDist;
			return nRetVal;
		}
	}

	public void setName(String pName) {
		synchronized (this) {
			m_pstrName = pName;
		}
	}

	public String getName() {
		synchronized (this) {
			return m_pstrName;
		}
	}

	public CInfoSA copy() {
		CInfoSA pNewOne = new CInfoSA();
		pNewOne.m_iLink = this.m_iLink;
		pNewOne.m_iIndex = this.m_iIndex;
		pNewOne.m_iDist = this.m_iDist;

		pNewOne.m_bGas = this.m_bGas;
		pNewOne.m_bAS = this.m_bAS;

		pNewOne.m_bParking = this.m_bParking;
		pNewOne.m_bFood = this.m_bFood;

		pNewOne.m_bOil = this.m_bOil;
		pNewOne.m_bOilBrand = this.m_bOilBrand;
		pNewOne.m_bOilGrade = this.m_bOilGrade;

		pNewOne.m_bATM = this.m_bATM;
		pNewOne.m_bLodge = this.m_bLodge;
		pNewOne.m_bPlay = this.m_bPlay;

		// Both copies then hold the same name String reference; because Strings are immutable,
		// changing one copy's name cannot alter the other.
		pNewOne.setName(this.m_pstrName);
		return pNewOne;
	}
}
