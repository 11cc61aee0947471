/*
 * Holds one highway entry with its link, index, state, type, name and an optional service-area
 * record. copy() builds a new instance whose CInfoSA is itself a copy, not a shared reference.
 */
package com.quavalio;

public class CInfoHighway {
	public int m_iLink;
	public int m_iIndex;
	public boolean m_bState;
	public int m_eType;
	private String m_pstrName;
	private CInfoSA m_pSA;

	public void setName(String pName) {
		synchronized (this) {
			m_pstrName = pName;
		}
	}

	public String getName() {
		return m_pstrName;
	}

	public void setCInfoSA(CInfoSA psa) {
		synchronized (this) {
			m_pSA = psa.copy();
		}
	}

	public CInfoSA getCInfoSA() {
		return m_pSA;
	}

	public CInfoHighway copy() {
		CInfoHighway pInfo = new CInfoHighway();
		pInfo.m_iLink = this.m_iLink;
		pInfo.m_iIndex = this.m_iIndex;
		pInfo.m_bState = this.m_bState;
		pInfo.m_eType = this.m_eType;
		pInfo.setName(this.m_pstrName);
		// The null check is needed because setCInfoSA calls copy() on its argument and would throw
		// on null.
		if (m_pSA != null) {
			pInfo.setCInfoSA(m_pSA);
		}
		return pInfo;
	}
}
