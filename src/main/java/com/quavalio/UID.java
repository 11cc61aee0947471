/*
 * Identifies an item by a nested ENFUID together with an int; the constructor always creates the
 * ENFUID, and equals and hashCode both use both fields, so equal UIDs hash alike and can serve as
 * map or set keys.
 */
package com.quavalio;

public class UID {
	public ENFUID enfuid;
	public int slinkuid;
	
	public UID() {
		enfuid = new ENFUID();
	}
	
	@Override
	public String toString() {
		return "UID [enfuid=" + enfuid + ", slinkuid=" + slinkuid + "]";
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((enfuid == null) ? 0 : enfuid.hashCode());
		result = prime * result + slinkuid;
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		UID other = (UID) obj;
		if (enfuid == null) {
			if (other.enfuid != null)
				return false;
		} else if (!enfuid.equals(other.enfuid))
			return false;
		if (slinkuid != other.slinkuid)
			return false;
		return true;
	}
}
