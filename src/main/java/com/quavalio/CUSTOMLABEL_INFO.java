/*
 * Carries a label type, a position and a name held in a 512-byte buffer. Both constructors leave
 * point and name non-null.
 */
package com.quavalio;

/**
 * 自定标签(Custom label)
 */
public class CUSTOMLABEL_INFO {

	/**
	 * 标签类型
	 */
	public int type;
	/**
	 * 气球（Flag）的位置
	 * 
	 * @see ENPOINT
	 */
	public ENPOINT point;
	/**
	 * 气球的名称
	 */
	public byte[] name;

	public CUSTOMLABEL_INFO() {
		reset();
	}

	/**
	 * @param type
	 *            标签类型
	 * @param point
	 *            气球的位置
	 * @param name
	 *            气球的名称
	 */
	public CUSTOMLABEL_INFO(int type, ENPOINT point, byte[] name) {
		super();
		this.type = type;
		this.point = point;
		this.name = new byte[512];
		if (null != name) {
			System.arraycopy(name, 0, this.name, 0, name.length);
		}
		// If either point or name is null, reset() discards everything just set, including type
		// and any copied name bytes. The label then has type 0, a new ENPOINT and an all-zero
		// 512-byte name.
		if (null == point || null == name) {
			reset();
		}
	}

	public void reset() {
		this.type = 0;
		this.point = new ENPOINT();
		this.name = new byte[512];
	}

	@Override
	public String toString() {
		return "CUSTOMLABEL_INFO [type=" + type + ", point=" + point
				+ ", name=" + new String(name).toString() + "]";
	}
}
