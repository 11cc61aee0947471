/*
 * Value type keyed by two mesh indexes plus country code, dataset, level and sequence ID. equals
 * and hashCode use exactly these six fields, so instances with equal fields act as one key in
 * hash-based collections.
 */
package com.quavalio;

/**
 * ENFUID 用来记录地图或是兴趣点的 ID <br>
 */
public class ENFUID {
	public int lMainMeshIndex;
	public int lSubMeshIndex;
	public short wCountryCode;
	public short wDatasetID;
	public short wLevel;
	public short wSeqID;

	public ENFUID() {
		super();
	}

	@Override
	public String toString() {
		return "ENFUID [wCountryCode=" + wCountryCode + ", wDatasetID="
				+ wDatasetID + ", lMainMeshIndex=" + lMainMeshIndex
				+ ", lSubMeshIndex=" + lSubMeshIndex + ", wLevel=" + wLevel
				+ ", wSeqID=" + wSeqID + "]";
	}

	/**
	 * Fields are folded in declaration order, starting from 1 with multiplier 31. For example,
	 * lMainMeshIndex 1 with all others 0 gives 32 * 31^5 = 916132832.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + lMainMeshIndex;
		result = prime * result + lSubMeshIndex;
		result = prime * result + wCountryCode;
		result = prime * result + wDatasetID;
		result = prime * result + wLevel;
		result = prime * result + wSeqID;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Using getClass rather than instanceof means an instance of a subclass never equals a
		// plain ENFUID.
		if (getClass() != obj.getClass())
			return false;
		ENFUID other = (ENFUID) obj;
		if (lMainMeshIndex != other.lMainMeshIndex)
			return false;
		if (lSubMeshIndex != other.lSubMeshIndex)
			return false;
		if (wCountryCode != other.wCountryCode)
			return false;
		if (wDatasetID != other.wDatasetID)
			return false;
		if (wLevel != other.wLevel)
			return false;
		if (wSeqID != other.wSeqID)
			return false;
		return true;
	}

}
