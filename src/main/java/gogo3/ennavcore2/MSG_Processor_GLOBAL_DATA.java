/*
 * Plain holder for a data buffer, a compressed buffer, a compressed size and a buffer offset.
 */
package gogo3.ennavcore2;

public class MSG_Processor_GLOBAL_DATA {
	int dwCompSize;
	int dwBufferOffset;
	byte lpDataBuffer[];
	byte lpCompBuffer[];
}
