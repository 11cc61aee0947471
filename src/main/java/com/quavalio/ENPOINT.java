package com.quavalio;

public class ENPOINT {
	public int x, y;

	public ENPOINT() {
	}

	public ENPOINT(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "ENPOINT [x=" + x + ", y=" + y + "]";
	}
}
