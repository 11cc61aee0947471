/*
 * Turns objects whose public fields are primitives, primitive arrays or nested Structure objects
 * into a flat byte array and back, using reflection. getSize walks the public fields in the order
 * getFields returns and sums their widths. getBytesFromStructure writes them in that same order,
 * and fillStructureByBytes reads them back in it, each advancing a running offset by the bytes it
 * handled. All three first call isStructure; when that check fails, getSize gives 0, serialising
 * gives an empty array and filling returns false. Nested values recurse through the same methods,
 * and long and double go through the local 8-byte helpers.
 */
package com.quavalio;

import com.util.StringUtil;

import java.lang.reflect.Field;

public abstract class Structure {

	/**
	 * Sums byte widths per field: an int, a short and a 3-element byte[] give 4 + 2 + 3 = 9.
	 * boolean fields add nothing, and a reflection exception is swallowed so the sum reached so
	 * far is returned.
	 */
	public int getSize() {
		int size = 0; 
		try
		{
			// A null reference field makes the object invalid, so the size is 0 instead of a null
			// dereference further down.
			if( this.isStructure() == true)
			{
				Field[] fields = this.getClass().getFields();
		
				for( int i = 0; i < fields.length; i++ )
				{	
					Class<?> type = fields[i].getType();
					if( type.isPrimitive() == true )
					{
						if( type.equals(char.class) == true )		{ size += 2; }
						else if( type.equals(byte.class) == true )	{ size += 1; }
						else if( type.equals(short.class) == true )	{ size += 2; }
						else if( type.equals(int.class) == true )	{ size += 4; }
						else if( type.equals(long.class) == true )	{ size += 8; }
						else if( type.equals(float.class) == true )	{ size += 4; }
						else if( type.equals(double.class) == true ){ size += 8; }
					}
					else	// Not primitive type
					{
						Object obj = fields[i].get(this);
						
						if( type.isArray() == true ) // Array type
						{
							try
							{	// for Structure Object Array type
								// Primitive arrays make this cast throw ClassCastException, which
								// routes them to the catch block that sizes them by element width.
								Structure objs[] = (Structure[]) obj;
								for( int j = 0; j < objs.length; j++)
								{	// Array length should be multiplied by Structure size.
									// Each element is sized on its own, so elements of one array
									// may differ in size.
									size += objs[j].getSize();
								}
							// for Character, Integer, Short, Byte Array type
							} catch( ClassCastException e ) { 
								if( obj.getClass().equals(int[].class) == true )
								{
									int[] ints = (int[]) obj;
									size += ints.length * 4;
								}
								else if( obj.getClass().equals(short[].class) == true )
								{
									short[] shorts = (short[]) obj;
									size += shorts.length * 2;
								}
								else if( obj.getClass().equals(byte[].class) == true )
								{
									byte[] buffer = (byte[]) obj;
									size += buffer.length * 1;
								}
								else if( obj.getClass().equals(char[].class) == true )
								{
									char[] chars = (char[]) obj;
									size += chars.length * 2;
								}
								else if( obj.getClass().equals(long[].class) == true )
								{
									long[] longs = (long[]) obj;
									size += longs.length * 8;
								}
								else if( obj.getClass().equals(float[].class) == true )
								{
									float[] floats = (float[]) obj;
									size += floats.length * 4;
								}
								else if( obj.getClass().equals(double[].class) == true )
								{
									double[] doubles = (double[]) obj;
									size += doubles.length * 8;
								}
							}
						}
						else
						{
							// isStructure has already confirmed this non-array field holds a
							// valid, non-null Structure, so the cast and the recursion succeed.
							Structure structure = (Structure) obj;
							size += structure.getSize();
						}
					}
				}
			}
		} catch( IllegalArgumentException e ) {
			
		} catch (SecurityException e) {
			
		} catch (IllegalAccessException e) {
			
		}
		
		return size;
	}
	
	/**
	 * Returns false when a non-primitive field is null, a non-array field is not a Structure or
	 * fails this same check, or a Structure[] element is null or fails it; any other array type
	 * passes, and the loop runs on after the first failure.
	 */
	public boolean isStructure() throws IllegalArgumentException, IllegalAccessException {
		boolean isStructure = true;
		
		Field[] fields = this.getClass().getFields();
		for( int i = 0; i < fields.length; i++ )
		{	
			Class<?> type = fields[i].getType();
			if( type.isPrimitive() == false )
			{
				Object obj = fields[i].get(this);
				if( obj == null )
				{
					isStructure = false;
				}
				else if( type.isArray() == true )
				{
					try
					{
						Structure objs[] = (Structure[]) obj;
						for( int j = 0; j < objs.length; j++)
						{
							if( objs[j] == null || objs[j].isStructure() == false )
							{
								isStructure = false;
							}
						}
					} catch( ClassCastException e ) { }
				} else {
					if( obj instanceof Structure == false || ((Structure) obj).isStructure() == false )
					{
						isStructure = false;
					}
				}
			}
		}
		
		return isStructure;
	}
	
	public byte[] getBytesFromStructure() {
		byte[] bytes = null;
		
		try
		{
			// The buffer is sized before the validity check; for an invalid object getSize returns
			// 0, so the result is an empty array.
			bytes = new byte[this.getSize()];
			
			if( this.isStructure() == true)
			{
				// Write offset into bytes; each branch advances it by the number of bytes it
				// copied for that field.
				int pIndex = 0;
				Field[] fields = this.getClass().getFields();
		
				for( int i = 0; i < fields.length; i++ )
				{	
					Class<?> type = fields[i].getType();
					if( type.isPrimitive() == true )	// Primitive type
					{
						if( type.equals(int.class) == true )		{ 
							System.arraycopy(StringUtil.intToBytes((int) fields[i].getInt(this)), 0, bytes, pIndex, 4);
							pIndex += 4;
						} else if( type.equals(short.class) == true )	{ 
							System.arraycopy(StringUtil.shortToBytes((short) fields[i].getShort(this)), 0, bytes, pIndex, 2);
							pIndex += 2;
						} else if( type.equals(byte.class) == true )	{ 
							bytes[pIndex] = fields[i].getByte(this);
							pIndex += 1;
						} else if( type.equals(char.class) == true )	{ 
							// A char is written as its 16-bit value through the short encoder and
							// read back with a cast in fillStructureByBytes.
							System.arraycopy(StringUtil.shortToBytes((short) fields[i].getChar(this)), 0, bytes, pIndex, 2);
							pIndex += 2;
						} else if( type.equals(long.class) == true )    { 
							System.arraycopy(longToBytes(fields[i].getLong(this)), 0, bytes, pIndex, 8);
							pIndex += 8;
						} else if( type.equals(float.class) == true )	{ 
							// A float is stored as its IEEE 754 bit pattern in 4 bytes, so values
							// such as -0.0 keep their sign after a round trip.
							System.arraycopy(StringUtil.intToBytes(Float.floatToIntBits(fields[i].getFloat(this))), 0, bytes, pIndex, 4);
							pIndex += 4;
						} else if( type.equals(double.class) == true )	{ 
							System.arraycopy(longToBytes(Double.doubleToLongBits(fields[i].getDouble(this))), 0, bytes, pIndex, 8);
							pIndex += 8;
						}
					}
					else	// Not primitive type
					{
						if( type.isArray() == true )	// Array type
						{
							Object obj = fields[i].get(this);
							try
							{
								Structure objs[] = (Structure[]) obj;
								for( int j = 0; j < objs.length; j++)
								{	
									// Each nested element serialises into its own buffer, which is
									// then copied in at the current offset.
									System.arraycopy(objs[j].getBytesFromStructure(), 0, bytes, pIndex, objs[j].getSize());
									pIndex += objs[j].getSize();
								}
							} catch( ClassCastException e ) {
								if( obj.getClass().equals(int[].class) == true )
								{
									int[] ints = (int[]) obj;
									for( int j = 0; j < ints.length; j++ )
									{
										System.arraycopy(StringUtil.intToBytes((int) ints[j]), 0, bytes, pIndex, 4);
										pIndex += 4;
									}
								}
								else if( obj.getClass().equals(short[].class) == true )
								{
									short[] shorts = (short[]) obj;
									for( int j = 0; j < shorts.length; j++ )
									{
										System.arraycopy(StringUtil.shortToBytes((short) shorts[j]), 0, bytes, pIndex, 2);
										pIndex += 2;
									}
								} 
								else if( obj.getClass().equals(byte[].class) == true )
								{
									byte[] buffer = (byte[]) obj;
									// A byte[] is copied in one block, while int[] and short[] are
									// encoded element by element.
									System.arraycopy(buffer, 0, bytes, pIndex, buffer.length);
									pIndex += buffer.length;
								} 
								else if( obj.getClass().equals(char[].class) == true || obj.getClass().equals(boolean[].class) == true )
								{
									// not implement
								} 
								else if( obj.getClass().equals(long[].class) == true )
								{
									// not implement
								}
							}
						}
						else	// Object type
						{
							Structure obj = (Structure) fields[i].get(this);
							System.arraycopy(obj.getBytesFromStructure(), 0, bytes, pIndex, obj.getSize());
							pIndex += obj.getSize();
						}
					} 
				}				
			}
		} catch (IllegalArgumentException e) {
			
		} catch (IllegalAccessException e) {
			
		}
		
		return bytes;
	}
	
	/**
	 * Reads fields from bytes beginning at start and overwrites this object's values; bytes must
	 * hold at least getSize bytes from start, since out-of-range reads are not caught here. Arrays
	 * are filled in place, so their lengths and every nested Structure must already be set up;
	 * returns true only when the object is valid and every field was read.
	 */
	public boolean fillStructureByBytes(byte[] bytes, int start) {
		boolean success = false;
		
		try
		{
			if( this.isStructure() == true)
			{
				int pIndex = start;
				Field[] fields = this.getClass().getFields();
				for( int i = 0; i < fields.length; i++ )
				{	
					Class<?> type = fields[i].getType();
					if( type.isPrimitive() == true )	// Primitive type
					{
						if( type.equals(int.class) == true )		{ 
							fields[i].setInt(this, StringUtil.bytesToInt(bytes, pIndex)); 
							pIndex += 4;
						} else if( type.equals(short.class) == true )	{ 
							fields[i].setShort(this, StringUtil.bytesToShort(bytes, pIndex));
							pIndex += 2;
						} else if( type.equals(byte.class) == true )	{ 
							fields[i].setByte(this, bytes[pIndex]);
							pIndex += 1;
						} else if( type.equals(char.class) == true )	{ 
							fields[i].setChar(this, (char) StringUtil.bytesToShort(bytes, pIndex));
							pIndex += 2;
						} else if( type.equals(long.class) == true )    { 
							fields[i].setLong(this, bytesToLong(bytes, pIndex));
							pIndex += 8;
						} else if( type.equals(float.class) == true )	{ 
							fields[i].setFloat(this, Float.intBitsToFloat(StringUtil.bytesToInt(bytes, pIndex)));
							pIndex += 4;
						} else if( type.equals(double.class) == true )	{ 
							fields[i].setDouble(this, Double.longBitsToDouble(bytesToLong(bytes, pIndex)));
							pIndex += 8;
						}
					} 
					else	// Not primitive type
					{
						if( type.isArray() == true ) // Array type
						{
							Object obj = fields[i].get(this);
							try
							{	
								Structure objs[] = (Structure[]) obj;
								for( int j = 0; j < objs.length; j++)
								{	
									// The nested element reads at the current offset, and the
									// offset then moves past it by its size.
									objs[j].fillStructureByBytes(bytes, pIndex);
									pIndex += objs[j].getSize();
								}
							} catch( ClassCastException e ) {
								if( obj.getClass().equals(int[].class) == true )
								{
									int[] ints = (int[]) obj;
									for( int j = 0; j < ints.length; j++ )
									{
										ints[j] = StringUtil.bytesToInt(bytes, pIndex);
										pIndex += 4;
									}
								}
								else if( obj.getClass().equals(short[].class) == true )
								{
									short[] shorts = (short[]) obj;
									for( int j = 0; j < shorts.length; j++ )
									{
										shorts[j] = StringUtil.bytesToShort(bytes, pIndex);
										pIndex += 2;
									}
								} 
								else if( obj.getClass().equals(byte[].class) == true )
								{
									byte[] buffer = (byte[]) obj;
									// Copies exactly buffer.length bytes, the length the field
									// already has.
									System.arraycopy(bytes, pIndex, buffer, 0, buffer.length);
									pIndex += buffer.length;
								} 
								else if( obj.getClass().equals(char[].class) == true || obj.getClass().equals(boolean[].class) == true )
								{
									// not implement
								} 
								else if( obj.getClass().equals(long[].class) == true )
								{
									// not implement
								}
							}
						}
						else	// Object type
						{
							Structure obj = (Structure) fields[i].get(this);
							obj.fillStructureByBytes(bytes, pIndex);
							pIndex += obj.getSize();
						}	
					}
				}
				success = true;
			}
		} catch( IllegalArgumentException e ) {
			
		} catch (SecurityException e) {
			
		} catch (IllegalAccessException e) {
			
		}
		
		return success;
	}

	/**
	 * Packs a long as two 4-byte ints through StringUtil.intToBytes: the low 32 bits at offset 0
	 * and the high 32 bits at offset 4, the order bytesToLong reads them back in.
	 */
	private static byte[] longToBytes(long value) {
		byte[] result = new byte[8];
		System.arraycopy(StringUtil.intToBytes((int) value), 0, result, 0, 4);
		System.arraycopy(StringUtil.intToBytes((int) (value >>> 32)), 0, result, 4, 4);
		return result;
	}

	private static long bytesToLong(byte[] bytes, int start) {
		// The mask stops sign extension: a low int of -1 would widen to -1L and the OR would set
		// all 32 high bits, whereas masking keeps it at 4294967295.
		long low = StringUtil.bytesToInt(bytes, start) & 0xFFFFFFFFL;
		long high = StringUtil.bytesToInt(bytes, start + 4) & 0xFFFFFFFFL;
		return (high << 32) | low;
	}

}
