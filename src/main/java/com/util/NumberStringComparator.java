package com.util;

import java.util.Comparator;

/**
 * Orders strings with the digit runs inside them compared as numbers ("2" before "10").
 */
public class NumberStringComparator implements Comparator<String> {

	@Override
	public int compare(String s1, String s2) {
		int i = 0, j = 0;
		int len1 = s1.length(), len2 = s2.length();
		while (i < len1 && j < len2) {
			char c1 = s1.charAt(i);
			char c2 = s2.charAt(j);
			if (Character.isDigit(c1) && Character.isDigit(c2)) {
				int end1 = i, end2 = j;
				while (end1 < len1 && Character.isDigit(s1.charAt(end1))) end1++;
				while (end2 < len2 && Character.isDigit(s2.charAt(end2))) end2++;
				// skip leading zeros, then the longer run is the bigger number
				int start1 = i, start2 = j;
				while (start1 < end1 - 1 && s1.charAt(start1) == '0') start1++;
				while (start2 < end2 - 1 && s2.charAt(start2) == '0') start2++;
				int diff = (end1 - start1) - (end2 - start2);
				if (diff != 0)
					return diff;
				for (int k = 0; k < end1 - start1; k++) {
					diff = s1.charAt(start1 + k) - s2.charAt(start2 + k);
					if (diff != 0)
						return diff;
				}
				i = end1;
				j = end2;
			} else {
				if (c1 != c2)
					return c1 - c2;
				i++;
				j++;
			}
		}
		return (len1 - i) - (len2 - j);
	}
}
