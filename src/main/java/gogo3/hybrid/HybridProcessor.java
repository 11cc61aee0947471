/*
 * Builds and parses the fixed-layout binary messages exchanged with the hybrid engine: a 32-byte
 * header, a body of dwTotalSize bytes, then an 8-byte tail holding "HybEndX" and a zero byte. On
 * receipt, receiveHybridDataProcessor checks the length, protocol version and tail, then passes
 * the body to receiveBodyProgress, which picks a response handler by dwDataType. Each request
 * builder allocates body_size + 40 bytes, writes the header, writes its fields at a running ptr
 * and ends with the tail. The enhanced-search handler parses fixed-size address records and either
 * repacks them on a background task for EnNavCore2Activity.addResultDataHybrid or turns them into
 * GooglePlaceHelper.Place entries in pPlaceList. The "more" request reads the shared counters
 * m_SearchTotalCount and m_POICount and the offset buffer, so these must be filled before it is
 * called.
 */
package gogo3.hybrid;

import android.os.AsyncTask;

import com.quavalio.AddressInfo;
import com.quavalio.ENPOINT;
import com.quavalio.NAVLINK_GoogleSearchItem;
import com.quavalio.NAVLINK_RC_ADDRESSINFO_BYPOINT;
import com.quavalio.NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1;
import com.quavalio.POSITIONING_RESULT;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.Resource;
import gogo3.googleplaces.GooglePlaceHelper;
import gogo3.poi.POIListItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 하이브리드 엔진과 주고 받는 데이터를 구축한다.
 */
public class HybridProcessor {
	
	/**	수신 헤더 */
	private HybridHeader header;
	/** 헤더 버퍼 32Byte */
	private byte[] headerByte = new byte[32];
	/** Body 버퍼, 가변 */
	private byte[] bodyByte;
	/**Tail 버퍼, 8Byte */
	private byte[] m_TailByte = new byte[8];
	/** Body 버퍼 크기, 가변 */
	private int m_Bodysize = 0;

	/**
	 * The three messages are only logged through receiveHeaderFailed; none of them reaches the
	 * caller of receiveHybridDataProcessor.
	 */
	public final String ERROR_DATA_SIZE 	= "Received Data size has problem";
	public final String ERROR_PROTOCOL_VER 	= "Protocol Version was invalid";
	public final String ERROR_TAIL 			= "Received Tail String Version was invalid";	
	
	/** 주소 정보 버퍼  */
	private int[] m_szNamesearch_offsetBuffer = null;
	
	/** 주소 정보 버퍼에서 전송해야하는 전체 개수 */
	public int m_SearchTotalCount = 0;
	/** 주소 정보 버퍼에서 전송했고 검색결과에 리스트에 보여지는 개수*/
	public int m_POICount = 0;
	public int NAVLINK_RC_SEARCHLIST_HANGJUNG_KOR_SIZE = 0;
	

	/**
	 * makeHybridDataResponse_EnhancedSearch declares its own local lCount, so that method neither
	 * reads nor writes this static field.
	 */
	static int lCount = 0;
	/**
	 * Replaced only when makeHybridDataRequest_POINameSearchResult receives a non-null list, so a
	 * request that passes null keeps the list from an earlier call.
	 */
	ArrayList<POIListItem> resultlist = null;
	HashSet<POIListItem> set = new HashSet<POIListItem>();
    

	/**
	 * 논리형을 대신해 사용하는 정수형 FALSE
	 */
	private final int N_FALSE 		= 0;
	/**
	 * 논리형을 대신해 사용하는 정수형 TRUE
	 */
	private final int N_TRUE 		= 1;
	
	/**
	 * 생성자
	 */
	public HybridProcessor()
	{
	}
	/**
	 * Set only by the activity constructor below; it stays null for processors built with the
	 * other constructors.
	 */
	EnNavCore2Activity context = null;
	public HybridProcessor(EnNavCore2Activity context)
	{
		this.context = context;
	}
	/**
	 * Only this constructor sets pPlaceList. The non-repacking branch of the enhanced-search
	 * handler calls pPlaceList.clear(), so it needs a processor built this way or it throws
	 * NullPointerException.
	 */
	public HybridProcessor(ArrayList<GooglePlaceHelper.Place> pList)
	{
		pPlaceList = pList;
	}
	ArrayList<NAVLINK_GoogleSearchItem> pList = null;
	/**
	 * Field initializers run before any constructor body even though these lines sit below the
	 * constructors, so the null here never overwrites the list assigned above.
	 */
	ArrayList<GooglePlaceHelper.Place> pPlaceList = null;
    /**
     * 하이브리드 엔진으로부터 저장 데이터를 수신한다.
     * @param receiveBuffer 저장 데이터 버퍼
     * @return Body 데이터를 처리했거나 크기 오류이면 1, 그 외에는 0
     * @throws UnsupportedEncodingException
     */
    public int receiveHybridDataProcessor(byte[] receiveBuffer) throws UnsupportedEncodingException
    {
    	// Becomes true only after a non-empty body has been dispatched. The method therefore
    	// returns 1 for a processed body or a size error, and 0 for a version error, a tail error
    	// or an empty body.
    	boolean m_bFailed = false;
    	LogUtil.logServer("[receivedDataProcessor] receivedBuffer Length : " + (receiveBuffer == null ? 0 : receiveBuffer.length));
    	// Forty bytes is the smallest valid message: a 32-byte header, an empty body and an 8-byte
    	// tail. A null buffer is treated as length 0 and rejected here.
    	if(receiveBuffer == null || receiveBuffer.length < 40)
    	{
    		receiveHeaderFailed(ERROR_DATA_SIZE);
    		return 1;
    	}
    	else
    	{
	    	// The header is staged in the reusable headerByte field, and the decoded result
	    	// replaces the header field. After each call, that field holds the most recently
	    	// received header.
	    	System.arraycopy(receiveBuffer, 0, headerByte, 0, 32);
	    	header = StringUtil.bytes2HybridHeader(headerByte, 0);

	    	LogUtil.logServer("[receivedDataProcessor] header.dwProtocolVer : " + header.dwProtocolVer);
	    	//프로토콜 버전이 1이 아니면 오류 처리
	    	if(header.dwProtocolVer != 1)
	    	{
	    		receiveHeaderFailed(ERROR_PROTOCOL_VER);
	    	}
	    	else
	    	{
	    		//헤더 부분에서 DWORD dwTotalSize; 데이터가 0 보다 크면 Body 데이터가 있다는 신호임. 
	    		LogUtil.logServer("[receivedDataProcessor] header.dwTotalSize : " + header.dwTotalSize);
	    		// Reset on every call so that a zero or negative dwTotalSize leaves the size at 0
	    		// and is handled as a message with no body.
	    		m_Bodysize = 0;
	    		if(header.dwTotalSize > 0)
	    		{
	    			m_Bodysize = header.dwTotalSize;	
	    		}
	    		
	    		// The body must fit between the header and the tail. With a 100-byte buffer the
	    		// largest allowed size is 60, so dwTotalSize 61 is rejected. Because of the clamp
	    		// above, a negative value never gets here.
	    		if(m_Bodysize < 0 || m_Bodysize > receiveBuffer.length - 40)
	    		{
	    			receiveHeaderFailed(ERROR_DATA_SIZE);
	    			return 1;
	    		}
	    		
	    		// The tail starts right after the body, at offset 32 + body size. Only its first 7
	    		// bytes are compared, and any bytes beyond the tail are ignored.
	    		System.arraycopy(receiveBuffer, m_Bodysize + 32, m_TailByte, 0, 8);
	    		String tail = StringUtil.bytesToString(m_TailByte, 0, 7); //Body 뒤의 Tail 문자열이 HybEndX 와 다르면 오류 처리
	    		LogUtil.logServer("[receivedDataProcessor] tail string : " + tail);

	    		if(!tail.equals("HybEndX"))
	    		{
	    			receiveHeaderFailed(ERROR_TAIL);
	        	}
	        	else
	        	{
	            	//데이터 버퍼를 할당하고 헤더의 dwDataType을 검사해서 해당 함수를 호출 
	            	if(m_Bodysize > 0)
	            	{
	            		LogUtil.logServer("[receivedDataProcessor] body data exist");
	            		// A new array is made for each message. The handler's return value is
	            		// dropped, so the result of this method depends only on whether a body was
	            		// present.
	            		bodyByte = new byte[m_Bodysize];
	            		System.arraycopy(receiveBuffer, 32, bodyByte, 0, m_Bodysize);
	            		receiveBodyProgress(header.dwDataType, bodyByte);
	            		m_bFailed = true;
	            	}
	            	else
	            	{
	            		LogUtil.logServer("[receivedDataProcessor] body data not exist");
	            		// An empty message passes null as the body, so any handler reached this
	            		// way must accept null. The enhanced-search handler swaps in four zero
	            		// bytes.
	            		receiveBodyProgress(header.dwDataType, null);
	            	}
	        	}
	    	}
    	}
    	if(m_bFailed) return 1;
    	else return 0;
    }
    
	public void receiveHeaderFailed(String message)
	{
	    LogUtil.logServer("[receivedDataProcessor] Error occured : " + message);
	}
	/**
	 * Synchronized, so on this instance calls dispatch one at a time. An unknown type code returns
	 * 0, and a known code returns whatever its handler returns.
	 */
	public synchronized int receiveBodyProgress(int dwDataType, byte[] body) throws UnsupportedEncodingException
	{
        int nResult = 0;
		switch (dwDataType)
        {
            case 135169:
            	nResult = makeHybridDataResponse_POINameSearchResult(body);
                break;
            case 135170:
            	nResult = makeHybridDataResponse_POINameSearchResultMore(body);
                break;
            // The three address codes share one handler, and that handler does not look at the
            // body.
            case 135185:
                nResult = makeHybridDataResponse_AddressSearch(body);
                break;
            case 135186:
            	nResult = makeHybridDataResponse_AddressSearch(body);
                break;
    		case 135187:
    			nResult = makeHybridDataResponse_AddressSearch(body);
    			break;
            case 136450:
            	nResult = makeHybridDataResponse_EnhancedSearch(body);
                break;
            default:
                break;
        }
		
		return nResult;
	}
    
    /**
	 * 키워드 POI 검색 요청 데이터를 만든다.
	 * 헤더, 검색어, 검색 지역, 현재 위치와 방향, 검색 유형, 요청 개수, Tail 순서로 구성된다.
     *
     * @param plist 검색 결과 리스트 (null이 아니면 보관한다)
     * @param nType 검색 유형
     * @param pDistrict 검색 지역
     * @param word 검색어
     * @param nCount 요청 개수
     */
	public byte[] makeHybridDataRequest_POINameSearchResult(ArrayList<POIListItem> plist, int nType, byte[] pDistrict, byte[] word, int nCount)
	{
	    LogUtil.logServer("[makeHybridDatabyPOINameSearchResultIndex] execute make data and send data flow");
	    
        int body_size = 0;
        if (plist != null){
            resultlist = plist;
        }
        
        int ptr = 0;
        // The body is 596 bytes: keyword 512, district 64, position 8, heading 4, search type 4
        // and count 4. The array is 596 + 40 = 636 bytes.
        body_size = 512 + 64 + 8 + 4 + 4 + 4;
        byte[] pData = new byte[body_size + 32 + 8];
        
        // This local header shadows the field, so building a request leaves the last received
        // header unchanged.
        HybridHeader header = new HybridHeader();
        header.dwProtocolVer = 1;
        header.dwDataType = 69633;
        header.dwTotalSize = body_size;

        System.arraycopy(StringUtil.hybridHeader2Bytes(header), 0, pData, ptr, 32);
        ptr += 32;
        
        byte[] keywordBuffer = new byte[512];
        byte[] districtBuffer = new byte[64];
        
        // The converted keyword is always copied as a full 512-byte slot, so the offsets of the
        // later fields stay fixed whatever the word length. The district slot works the same way
        // with 64 bytes.
        EnNavCore2Activity.convertUTF8String2Unicode(word, keywordBuffer, 512);
		System.arraycopy(keywordBuffer, 0, pData, ptr, 512);
        ptr += 512;
        
        EnNavCore2Activity.convertUTF8String2Unicode(pDistrict, districtBuffer, 64);
		System.arraycopy(districtBuffer, 0, pData, ptr, 64);
        ptr += 64;

        POSITIONING_RESULT pr = new POSITIONING_RESULT();
        // The current position and heading are fetched anew for every request. They fill the
        // 8-byte point and the 4-byte heading that follow the text fields.
        EnNavCore2Activity.GetCurrentPosResult(pr, N_TRUE); 
		System.arraycopy(StringUtil.ENPOINT2Byte(pr.ptResult), 0, pData, ptr, 8);
        ptr += 8;

		System.arraycopy(StringUtil.intToBytes(pr.lHeadingWorldDeg10), 0, pData, ptr, 4);       
        ptr += 4;

		System.arraycopy(StringUtil.intToBytes(nType), 0, pData, ptr, 4);
        ptr += 4;

		System.arraycopy(StringUtil.intToBytes(nCount), 0, pData, ptr, 4);
        ptr += 4;
        
        byte[] tailBuffer = new byte[8];
        
        // "HybEndX" gives 7 bytes, so the eighth tail byte stays zero. The receive path reads only
        // those 7 bytes back.
        System.arraycopy("HybEndX".getBytes(), 0, tailBuffer, 0, 7);
        System.arraycopy(tailBuffer, 0, pData, ptr, 8);
		
        return pData;        
	}
	
	/**
	 * 엔라비 엔진 POI 키워드 검색 결과를 받는다.
	 *
	 * @param pData 하이브리드 엔진에서 온 데이터 버퍼
	 * @return 엔라비 엔진 POI 검색 결과 이벤트 처리 유무
	 * @throws UnsupportedEncodingException
	 */
	public int makeHybridDataResponse_POINameSearchResult(byte[] pData) throws UnsupportedEncodingException {
			// Returns N_TRUE without reading pData, so a null body from an empty message is
			// accepted.
			return N_TRUE;
		}

	/**
	 * 엔라비 엔진 POI 인덱스 검색 결과를 받는다.
	 *
	 * @param pData 하이브리드 엔진에서 온 데이터 버퍼
	 * @return 엔라비 엔진 POI 인덱스 검색 결과 보내기 처리 유무
	 * @throws UnsupportedEncodingException
	 */
	public int makeHybridDataResponse_POINameSearchResultMore(byte[] pData) throws UnsupportedEncodingException
	{
        // Like the handler above, this returns N_TRUE and ignores pData.
        return N_TRUE;
	}

	public byte[] makeHybridDataRequest_POINameSearchResultMore(int nCount)
	{			
		LogUtil.logServer("[_POINameSearchResultMore] Count the number of requests POI MORE (nCount) = " + nCount);
		int body_size = 0;
		
		// The body holds 16 fixed bytes (position 8, heading 4, count 4) plus 4 bytes per offset,
		// capped at the entries still unsent. For example, total 50, sent 40 and nCount 20 leaves
		// 10 entries, so the body is 56 bytes and the array 96.
		if(m_SearchTotalCount - m_POICount > nCount)
		{
			body_size = nCount * ((Integer.SIZE) / 8) + 16;
		}
		else
		{
			// The case where the remaining count equals or is below nCount. This expects
			// m_SearchTotalCount to be at least m_POICount.
			body_size = (m_SearchTotalCount - m_POICount) * ((Integer.SIZE) / 8) + 16;
		}
		int ptr = 0;
		LogUtil.logServer("[makeHybridDatabyPOINameSearchResultData] Count the number of requests POI = " + nCount + ", body_size = " + body_size);
        
		byte[] pData = new byte[body_size + 32 + 8];
		
		HybridHeader header = new HybridHeader();
		
		header.dwProtocolVer = 1;
		header.dwDataType = 69634;	
		header.dwTotalSize = body_size;
		
		System.arraycopy(StringUtil.hybridHeader2Bytes(header), 0, pData, ptr, 32);
        ptr += 32;
		
		POSITIONING_RESULT pr = new POSITIONING_RESULT();
		EnNavCore2Activity.GetCurrentPosResult(pr, N_TRUE); 
		
		System.arraycopy(StringUtil.ENPOINT2Byte(pr.ptResult), 0, pData, ptr, 8);
        ptr += 8; 

		System.arraycopy(StringUtil.intToBytes(pr.lHeadingWorldDeg10), 0, pData, ptr, 4);       
        ptr += 4;

		// The field carries the requested nCount, not the capped number of offsets; the true count
		// follows only from dwTotalSize.
		System.arraycopy(StringUtil.intToBytes(nCount), 0, pData, ptr, 4);
        ptr += 4;
		
		int i = 0;
		
		// (body_size - 16) / 4 gives back the number of offsets to send, read from index
		// m_POICount onward. m_szNamesearch_offsetBuffer must be non-null and hold at least
		// m_SearchTotalCount entries. m_POICount is not advanced here.
		for (i = 0; i < (body_size - 16) / 4; i++) {
			System.arraycopy(StringUtil.intToBytes(m_szNamesearch_offsetBuffer[m_POICount+i]), 0, pData, ptr, 4);
	        ptr += 4;
			LogUtil.logServer("[_POINameSearchResultMore] i = " + (m_POICount + i) + ", m_szNamesearch_offsetBuffer = " + m_szNamesearch_offsetBuffer[m_POICount+i]);
		}
		
		byte[] tailBuffer = new byte[8];
        
        System.arraycopy("HybEndX".getBytes(), 0, tailBuffer, 0, 7);
        System.arraycopy(tailBuffer, 0, pData, ptr, 8);
        
        return pData;
	
	}

	/**
	 * 주소 검색 요청 데이터를 만든다.
	 * 
	 * @param nType 요청 데이터 타입
	 * @param nSan 산 번지 여부
	 * @param nMaxBufferCount 최대 결과 개수
	 * @param strAdminArea 시도
	 * @param strSubAdminArea 시군구
	 * @param strLocality 읍면동
	 * @param strSubLocality 하위 읍면동
	 * @param srKeyword 검색어
	 * @param bNewAddress 새 주소 검색 여부
	 * @return 주소 검색 요청 메세지
	 */
	public byte[] makeHybridDataRequest_AddressSearch(int nType, int nSan, int nMaxBufferCount, String strAdminArea, String strSubAdminArea, String strLocality, String strSubLocality, String srKeyword, boolean bNewAddress)
	{
		// The body is 940 bytes: nSan 4, max count 4, admin area 32, three 128-byte area slots,
		// keyword 512 and the new-address flag 4. The array is 980 bytes.
		int body_size = 4 + 4 + 32 + 128 + 128 + 128 + 512 + 4;
		
		int ptr = 0;
		
		byte[] pData = new byte[body_size + 32 + 8];
		
		HybridHeader header = new HybridHeader();
		
		header.dwProtocolVer = 1;
		// The data type comes from the caller, so one layout serves every address-search code.
		header.dwDataType = nType;
		header.dwTotalSize = body_size;
		
		System.arraycopy(StringUtil.hybridHeader2Bytes(header), 0, pData, ptr, 32);
        ptr += 32;
		
		System.arraycopy(StringUtil.intToBytes(nSan), 0, pData, ptr, 4);
        ptr += 4;
		
		System.arraycopy(StringUtil.intToBytes(nMaxBufferCount), 0, pData, ptr, 4);
        ptr += 4;
		
		byte[] AdminAreaBuffer = new byte[32];
		byte[] SubAdminAreaBuffer = new byte[128];
		byte[] LocalityBuffer = new byte[128];
		byte[] subLocalityBuffer = new byte[128];
		byte[] keywordBuffer = new byte[512];
		
		// Each string is encoded with String.getBytes() before conversion, so every text argument
		// must be non-null. Each one fills its full fixed slot, whatever its length.
		EnNavCore2Activity.convertUTF8String2Unicode(strAdminArea.getBytes(), AdminAreaBuffer, 32);
		System.arraycopy(AdminAreaBuffer, 0, pData, ptr, 32);
        ptr += 32;
		
		EnNavCore2Activity.convertUTF8String2Unicode(strSubAdminArea.getBytes(), SubAdminAreaBuffer, 128);
		System.arraycopy(SubAdminAreaBuffer, 0, pData, ptr, 128);
        ptr += 128;
		
		EnNavCore2Activity.convertUTF8String2Unicode(strLocality.getBytes(), LocalityBuffer, 128);
		System.arraycopy(LocalityBuffer, 0, pData, ptr, 128);
        ptr += 128;
		
		EnNavCore2Activity.convertUTF8String2Unicode(strSubLocality.getBytes(), subLocalityBuffer, 128);
		System.arraycopy(subLocalityBuffer, 0, pData, ptr, 128);
        ptr += 128;
		
		EnNavCore2Activity.convertUTF8String2Unicode(srKeyword.getBytes(), keywordBuffer, 512);
		System.arraycopy(keywordBuffer, 0, pData, ptr, 512);
        ptr += 512;
		
		// The boolean is sent as a 4-byte int, 1 for true and 0 for false.
		System.arraycopy(StringUtil.intToBytes(bNewAddress ? 1 : 0), 0, pData, ptr, 4);
        ptr += 4;
        
        byte[] tailBuffer = new byte[8];
        
        System.arraycopy("HybEndX".getBytes(), 0, tailBuffer, 0, 7);
        System.arraycopy(tailBuffer, 0, pData, ptr, 8);
        
        return pData;
	}

	/**
	 * 엔라비엔진 서브 주소 검색 리스트를 받을때 리턴값
	 * 
	 * @param pData 하이브리드 엔진에서 온 데이터 버퍼
	 * @return 주소 검색 이벤트 처리 유무
	 * @throws UnsupportedEncodingException
	 */
	public int makeHybridDataResponse_AddressSearch(byte[] pData) throws UnsupportedEncodingException 
	{
		// All three address-search codes end here, and each returns N_TRUE without parsing the
		// body.
		return N_TRUE;
	}
	/**
	 * 엔라비엔진 서브 주소 검색 리스트를 받을때 리턴값 (도로명 혹은 서브동)
	 * 
	 * @param pData 하이브리드 엔진에서 온 데이터 버퍼
	 * @return 주소 검색 이벤트 처리 유무
	 * @throws UnsupportedEncodingException
	 */
	public int makeHybridDataResponse_AddressSearch_Old_SubLocality(byte[] pData) throws UnsupportedEncodingException 
	{
		return N_TRUE;
	}

	/**
	 * 주소 검색 결과 개수를 읽어 로그로 남긴다.
	 * 
	 * @param pData 하이브리드 엔진에서 온 데이터 버퍼
	 * @return 주소 검색 이벤트 처리 유무
	 * @throws UnsupportedEncodingException
	 */
	public int makeHybridDataResponse_AddressSearch_New_SubLocality(byte[] pData) throws UnsupportedEncodingException
	{
		// Reads only the leading 4-byte result count and logs it. pData must hold at least 4 bytes
		// or arraycopy throws. receiveBodyProgress does not route to this method.
		int ptr = 0;
		
		byte[] szResultBuffer = new byte[4];
		System.arraycopy(pData, ptr, szResultBuffer, 0, 4);
		ptr += 4;
		
		int nResult = StringUtil.bytesToInt(szResultBuffer, 0);
	    LogUtil.logServer("[RC][_SubAddressSearch] nResult = " + nResult);
		return N_TRUE;
	}
	
	/**
	 * 주소 검색 결과를 처리하고 데이터 결과를 반환한다.
	 * 
	 * @param pData 하이브리드 엔진에서 온 데이터 버퍼
	 * @return 주소 검색 이벤트 처리 유무
	 * @throws UnsupportedEncodingException
	 */
	public int makeHybridDataResponse_AddressSearch_SubThoroughFare(byte[] pData) throws UnsupportedEncodingException
	{
		return N_TRUE;
	}
    
    /**
	 * 추가 일 번지 정보 받기를 위해서 현재 위치로 엔라비엔진에 검색 요청하는 함수
	 * 
	 * @param nType 요청 데이터 타입
	 * @return 추가 일 번지 정보 받기 메세지
	 */
	public byte[] makeHybridDataRequest_AddressSearch_More_SubThoroughFare(int nType)
    {
		int body_size = 0;
		body_size = 28;
		
		int ptr = 0;
		
		// The array is 28 + 40 = 68 bytes. The position and heading written below take the first
		// 12 body bytes.
		byte[] pData = new byte[body_size + 32 + 8];
		
		HybridHeader header = new HybridHeader();
		
		header.dwProtocolVer = 1;
		header.dwDataType = nType;	
		header.dwTotalSize = body_size;
		
		System.arraycopy(StringUtil.hybridHeader2Bytes(header), 0, pData, ptr, 32);
        ptr += 32;
		
		POSITIONING_RESULT pr = new POSITIONING_RESULT();
		EnNavCore2Activity.GetCurrentPosResult(pr, N_TRUE); 
		
		System.arraycopy(StringUtil.ENPOINT2Byte(pr.ptResult), 0, pData, ptr, 8);
        ptr += 8; 
		
		System.arraycopy(StringUtil.intToBytes(pr.lHeadingWorldDeg10), 0, pData, ptr, 4);       
        ptr += 4;
        
        byte[] tailBuffer = new byte[8];
        
        System.arraycopy("HybEndX".getBytes(), 0, tailBuffer, 0, 7);
        System.arraycopy(tailBuffer, 0, pData, ptr, 8);
        
        return pData;
	}
    
    /**
	 * 추가 일 번지 정보 결과를 받는 함수
	 * 
	 * @param pData 하이브리드 엔진에서 온 데이터 버퍼
	 * @return 추가 일 번지 정보 결과 성공 처리
	 */
	public int makeHybridDataResponse_AddressSearch_AddressSearch_More_SubThoroughFare(byte[] pData) throws UnsupportedEncodingException
	{
		return N_TRUE;
	}
	
	/**
	 * 엔라비 엔진에 향상된 통합 검색을 요청 하는 메쏘드
	 * @param inputString 검색 조건 데이터
	 * @return 향상된 통합 검색 요청 메세지
	 */
	public byte[] makeHybridDataRequest_EnhancedSearch(byte[] inputString)
    {
		// 위치(8) + 예약(4) + 검색 조건 영역
		int body_size = 8 + 4 + 260 + 32 + 32 + 32 + 4 + 48;
		
		int ptr = 0;
		
		byte[] pData = new byte[body_size + 32 + 8];
		
		HybridHeader header = new HybridHeader();
		
		header.dwProtocolVer = 1;
		header.dwDataType = 70914;	
		header.dwTotalSize = body_size;
		// Unlike the other builders, this request also fills the localization, client ID and
		// archived-size header fields.
		header.dwTargetLocalization=Resource.TARGET_APP;
        LogUtil.logServer("[_EnhancedSearch] header.dwTargetLocalization = " + header.dwTargetLocalization);
		header.dwClientID = EnNavCore2Activity.nID;
        LogUtil.logServer("[_EnhancedSearch] header.dwClientID = " + header.dwClientID);
		header.dwArchivedSize = 0;
        
		System.arraycopy(StringUtil.hybridHeader2Bytes(header), 0, pData, ptr, 32);
        ptr += 32;
		
		POSITIONING_RESULT pr = new POSITIONING_RESULT();
		EnNavCore2Activity.GetCurrentPosResult(pr, N_TRUE); 
		
		System.arraycopy(StringUtil.ENPOINT2Byte(pr.ptResult), 0, pData, ptr, 8);
        ptr += 8; 
		
		System.arraycopy(StringUtil.intToBytes(0), 0, pData, ptr, 4);       
        ptr += 4;
        
		// The search conditions are copied at their own length into a 408-byte area
		// (260+32+32+32+4+48). Longer input makes arraycopy throw, and shorter input leaves zeros.
		// ptr always moves the full 408 bytes, so the tail lands at offset 452 of the 460-byte
		// array.
		System.arraycopy(inputString, 0, pData, ptr, inputString.length);
        ptr += 260+32+32+32+4+48;
              
        byte[] tailBuffer = new byte[8];        
        
        System.arraycopy("HybEndX".getBytes(), 0, tailBuffer, 0, 7);
        System.arraycopy(tailBuffer, 0, pData, ptr, 8);
        
        return pData;
	}
   
    /**
	 * 향상된 통합 검색 결과를 받아서 처리
	 * 
	 * @param pData 하이브리드 엔진에서 온 데이터 버퍼
	 * @return 처리 유무
	 */
	public int makeHybridDataResponse_EnhancedSearch(byte[] pData) throws UnsupportedEncodingException
	{
        // Both lists stay empty and are only returned from doInBackground; the parsed records
        // travel through the datas byte array.
        ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT> list_nor = new ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT>();
        ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1> list_ext = new ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1>();
		
		// A missing body becomes four zero bytes, so its count reads as 0 and no records are
		// parsed.
		if(pData == null) pData = new byte[4];
		int ptr = 0;
		
		byte[] szCountBuffer = new byte[4];
		System.arraycopy(pData, ptr, szCountBuffer, 0, 4);
		ptr += 4;
		
		int lCount = StringUtil.bytesToInt(szCountBuffer, 0);
		LogUtil.logServer("[RC][_EnhancedSearch] lCount = " + lCount);
		
		// 항목 하나의 크기: 위치(8) + 주소 문자열 영역 + 교차로 위치(8) + 교차로 문자열 영역
		int nItemSize = 8 + 96 + 192 + 96 + 192 + 96 + 256 + 48 + 32 + 8 + 192 + 192 + 256;
		// Each record is 1664 bytes, and the count is clamped to the records that actually fit
		// after the 4-byte count. For example, a 3332-byte body fits (3332 - 4) / 1664 = 2
		// records, so a claimed 5 becomes 2 and a negative count becomes 0.
		int nMaxCount = (pData.length - ptr) / nItemSize;
		if(lCount < 0)
		{
			lCount = 0;
		}
		else if(lCount > nMaxCount)
		{
			lCount = nMaxCount;
		}
		
        
		// Values above 30 take the background repacking path; otherwise the records become Google
		// place entries synchronously.
		if(EnNavCore2Activity.getNavLinkConnected() > 30){
            // The extension flag decides whether each record is converted to
            // NAVLINK_RC_ADDRESSINFO_BYPOINT or kept as NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1. Either
            // way, datas is sized as record size × count, so a count of 0 gives an empty array.
            if(!EnNavCore2Activity.bUseExtention){

            NAVLINK_RC_ADDRESSINFO_BYPOINT before_result = new NAVLINK_RC_ADDRESSINFO_BYPOINT();

            // Declared final and sized before the task starts, so both doInBackground and
            // onPostExecute see the same array.
            final byte[] datas = new byte[before_result.getBufferSize()*lCount];
            // doInBackground runs off the main thread and onPostExecute runs on it, so results
            // reach addResultDataHybrid only after parsing ends. The body, count and start offset
            // (4) are passed as Objects and unboxed.
            new AsyncTask<Object,Object,ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT>>(){
                // The write position in datas, advanced by one serialized record per iteration.
                int result_offset = 0;
                @Override
                protected ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT> doInBackground(Object... params) {
                    byte[] pData = (byte[])params[0];
                    int lCount = (Integer)params[1];
                    int offset_position = (Integer)params[2];
                    if(lCount > 0)
                    {
                        // One temp_ext and one set of scratch arrays are reused for every record,
                        // and each record's fields overwrite them.
                        NAVLINK_RC_ADDRESSINFO_BYPOINT temp = new NAVLINK_RC_ADDRESSINFO_BYPOINT();
                        NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1 temp_ext = new NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1();

                        //---------- RC에서 가지고 있는 정보 ----------
                        byte[] 	szResultWorld 					= new byte[8]; 
                        byte[] 	szCountry 						= new byte[96];
                        byte[] 	szAdminArea 					= new byte[192];
                        byte[] 	szSubAdminArea 					= new byte[96];
                        byte[] 	szLocality 						= new byte[192];
                        byte[] 	szSubLocality 					= new byte[96];
                        byte[] 	szThoroughfare 					= new byte[256];
                        byte[] 	szSubThoroughfare 				= new byte[48];
                        byte[]	szPostalCode 					= new byte[32];
                        byte[] 	szIntersectionLoc 				= new byte[8];
                        byte[] 	szIntersectingStreetAdminArea 	= new byte[192];
                        byte[] 	szIntersectingStreetLocality 	= new byte[192];
                        byte[] 	szIntersectingStreet			= new byte[256];

                        for(int i = 0 ; i < lCount ; i++){
                            LogUtil.logMethod("[RC][_EnhancedSearch][NORMAL] i = " + i);

                            // The field order and widths must match the 1664-byte item size used
                            // for the clamp above, or records would be read out of step.
                            System.arraycopy(pData, offset_position, szResultWorld, 0, 8);		offset_position += 8;
                            System.arraycopy(pData, offset_position, szCountry, 0, 96);			offset_position += 96;
                            System.arraycopy(pData, offset_position, szAdminArea, 0, 192);		offset_position += 192;
                            System.arraycopy(pData, offset_position, szSubAdminArea, 0, 96);	offset_position += 96;
                            System.arraycopy(pData, offset_position, szLocality, 0, 192);		offset_position += 192;
                            System.arraycopy(pData, offset_position, szSubLocality, 0, 96);		offset_position += 96;
                            System.arraycopy(pData, offset_position, szThoroughfare, 0, 256);	offset_position += 256;
                            System.arraycopy(pData, offset_position, szSubThoroughfare, 0, 48);	offset_position += 48;
                            System.arraycopy(pData, offset_position, szPostalCode, 0, 32);		offset_position += 32;
                            System.arraycopy(pData, offset_position, szIntersectionLoc, 0, 8);	offset_position += 8;
                            System.arraycopy(pData, offset_position, szIntersectingStreetAdminArea, 0, 192);offset_position += 192;
                            System.arraycopy(pData, offset_position, szIntersectingStreetLocality, 0, 192);	offset_position += 192;
                            System.arraycopy(pData, offset_position, szIntersectingStreet, 0, 256);			offset_position += 256;

                            temp_ext.fill(StringUtil.bytes2ENPOINT(szResultWorld, 0),
                                    szCountry,
                                    szAdminArea,
                                    szSubAdminArea,
                                    szLocality,
                                    szSubLocality,
                                    szThoroughfare,
                                    szSubThoroughfare,
                                    szPostalCode,
                                    StringUtil.bytes2ENPOINT(szIntersectionLoc, 0),
                                    szIntersectingStreetAdminArea,
                                    szIntersectingStreetLocality,
                                    szIntersectingStreet);

                            // Each record is serialized into datas before the next iteration
                            // refills the scratch arrays, so bytes already written are not changed
                            // by later records.
                            temp = new NAVLINK_RC_ADDRESSINFO_BYPOINT(temp_ext);
                            System.arraycopy(temp.getBytes(),0,datas,result_offset,temp.getBufferSize());
                            result_offset+=temp.getBufferSize();
                        }

                    }
                    return list_nor;
                }
                @Override
                protected void onPostExecute(ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT> result)  {
                    super.onPostExecute(result);
                    // When no record was parsed, null is reported instead of an empty array.
                    if(datas.length > 0 && datas!=null)
                        EnNavCore2Activity.addResultDataHybrid(datas);
                    else
                        EnNavCore2Activity.addResultDataHybrid(null);
                }
            }.execute(pData,lCount,ptr);
        }
            else{
            // Same parse as the branch above, but each record is serialized in EX1 form with the
            // EX1 buffer size.
            NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1 before_result_ext = new NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1();
            final byte[] datas = new byte[before_result_ext.getBufferSize()* lCount];
            new AsyncTask<Object,Object,ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1>>(){
                int result_offset = 0;
                @Override
                protected ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1> doInBackground(Object... params) {
                    byte[] pData = (byte[])params[0];
                    int lCount = (Integer)params[1];
                    int offset_position = (Integer)params[2];
                    if(lCount > 0)
                    {
                        // A single EX1 instance is refilled for each record and serialized
                        // straight away.
                        NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1 temp = new NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1();

                        //---------- RC에서 가지고 있는 정보 ----------
                        byte[] 	szResultWorld 					= new byte[8];
                        byte[] 	szCountry 						= new byte[96];
                        byte[] 	szAdminArea 					= new byte[192];
                        byte[] 	szSubAdminArea 					= new byte[96];
                        byte[] 	szLocality 						= new byte[192];
                        byte[] 	szSubLocality 					= new byte[96];
                        byte[] 	szThoroughfare 					= new byte[256];
                        byte[] 	szSubThoroughfare 				= new byte[48];
                        byte[]	szPostalCode 					= new byte[32];
                        byte[] 	szIntersectionLoc 				= new byte[8];
                        byte[] 	szIntersectingStreetAdminArea 	= new byte[192];
                        byte[] 	szIntersectingStreetLocality 	= new byte[192];
                        byte[] 	szIntersectingStreet			= new byte[256];

                        for(int i = 0 ; i < lCount ; i++){
                            LogUtil.logMethod("[RC][_EnhancedSearch][EXPANSION] i = " + i);

                            System.arraycopy(pData, offset_position, szResultWorld, 0, 8);		offset_position += 8;
                            System.arraycopy(pData, offset_position, szCountry, 0, 96);			offset_position += 96;
                            System.arraycopy(pData, offset_position, szAdminArea, 0, 192);		offset_position += 192;
                            System.arraycopy(pData, offset_position, szSubAdminArea, 0, 96);	offset_position += 96;
                            System.arraycopy(pData, offset_position, szLocality, 0, 192);		offset_position += 192;
                            System.arraycopy(pData, offset_position, szSubLocality, 0, 96);		offset_position += 96;
                            System.arraycopy(pData, offset_position, szThoroughfare, 0, 256);	offset_position += 256;
                            System.arraycopy(pData, offset_position, szSubThoroughfare, 0, 48);	offset_position += 48;
                            System.arraycopy(pData, offset_position, szPostalCode, 0, 32);		offset_position += 32;
                            System.arraycopy(pData, offset_position, szIntersectionLoc, 0, 8);	offset_position += 8;
                            System.arraycopy(pData, offset_position, szIntersectingStreetAdminArea, 0, 192);offset_position += 192;
                            System.arraycopy(pData, offset_position, szIntersectingStreetLocality, 0, 192);	offset_position += 192;
                            System.arraycopy(pData, offset_position, szIntersectingStreet, 0, 256);			offset_position += 256;


                            temp.fill(StringUtil.bytes2ENPOINT(szResultWorld, 0),
                                    szCountry,
                                    szAdminArea,
                                    szSubAdminArea,
                                    szLocality,
                                    szSubLocality,
                                    szThoroughfare,
                                    szSubThoroughfare,
                                    szPostalCode,
                                    StringUtil.bytes2ENPOINT(szIntersectionLoc, 0),
                                    szIntersectingStreetAdminArea,
                                    szIntersectingStreetLocality,
                                    szIntersectingStreet);

                            System.arraycopy(temp.getBytes(),0,datas,result_offset,temp.getBufferSize());
                            result_offset+=temp.getBufferSize();
                        }


                    }
                    return list_ext;
                }
                @Override
                protected void onPostExecute(ArrayList<NAVLINK_RC_ADDRESSINFO_BYPOINT_EX1> result)  {
                    super.onPostExecute(result);
                    if(datas.length > 0  && datas!=null)
                        EnNavCore2Activity.addResultDataHybrid(datas);
                    else
                        EnNavCore2Activity.addResultDataHybrid(null);
                }
            }.execute(pData,lCount,ptr);
        }


		}else {
            // Parses on the calling thread. The list is cleared first so that it holds only this
            // response's places.
            GooglePlaceHelper placeHelper = new GooglePlaceHelper();
            pPlaceList.clear();
			if(lCount > 0)
	    	{
	    		//---------- RC에서 가지고 있는 정보 ----------
	    		byte[] 	szResultWorld 					= new byte[8]; 
	    		byte[] 	szCountry 						= new byte[96];
	    		byte[] 	szAdminArea 					= new byte[192];
	    		byte[] 	szSubAdminArea 					= new byte[96];
	    		byte[] 	szLocality 						= new byte[192];
	    		byte[] 	szSubLocality 					= new byte[96];
	    		byte[] 	szThoroughfare 					= new byte[256];
	    		byte[] 	szSubThoroughfare 				= new byte[48];
	    		byte[]	szPostalCode 					= new byte[32];
	    		byte[] 	szIntersectionLoc 				= new byte[8];
	    		byte[] 	szIntersectingStreetAdminArea 	= new byte[192];
	    		byte[] 	szIntersectingStreetLocality 	= new byte[192];
	    		byte[] 	szIntersectingStreet			= new byte[256];
				
	    		for(int i = 0 ; i < lCount ; i++){
		    		System.arraycopy(pData, ptr, szResultWorld, 0, 8);	ptr += 8;
		    		System.arraycopy(pData, ptr, szCountry, 0, 96);	ptr += 96;
		    		System.arraycopy(pData, ptr, szAdminArea, 0, 192);	ptr += 192;
		    		System.arraycopy(pData, ptr, szSubAdminArea, 0, 96);	ptr += 96;
		    		System.arraycopy(pData, ptr, szLocality, 0, 192);	ptr += 192;
		    		System.arraycopy(pData, ptr, szSubLocality, 0, 96);	ptr += 96;
		    		System.arraycopy(pData, ptr, szThoroughfare, 0, 256);	ptr += 256;
		    		System.arraycopy(pData, ptr, szSubThoroughfare, 0, 48);	ptr += 48;
		    		System.arraycopy(pData, ptr, szPostalCode, 0, 32);	ptr += 32;
		    		System.arraycopy(pData, ptr, szIntersectionLoc, 0, 8);	ptr += 8;
		    		System.arraycopy(pData, ptr, szIntersectingStreetAdminArea, 0, 192);	ptr += 192;
		    		System.arraycopy(pData, ptr, szIntersectingStreetLocality, 0, 192);	ptr += 192;
		    		System.arraycopy(pData, ptr, szIntersectingStreet, 0, 256);	ptr += 256;
		    		
		    		ENPOINT ptResult = StringUtil.bytes2ENPOINT(szResultWorld, 0);
		    		
		    		GooglePlaceHelper.Place googlePlace = null;
					try {
						// The place name is the intersecting-street-locality slot decoded as UTF-8
						// and trimmed. The address comes from AddressInfo.GetFullAddress(false),
						// and the coordinates from the point's x and y. Every Java platform
						// supports UTF-8, so the catch below does not run in practice.
						googlePlace = new GooglePlaceHelper.Place(
		    											new String(szIntersectingStreetLocality, "UTF-8").trim(),
		    											new AddressInfo(szCountry, 				
		    												szAdminArea, 				
		    												szSubAdminArea, 
		    												szLocality, 
		    												szSubLocality, 
		    												szThoroughfare, 
		    												szSubThoroughfare).GetFullAddress(false), 
		    											ptResult.x,
		    											ptResult.y
		    											);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
		    		pPlaceList.add(googlePlace);
	    			
	    		}
	    		// The zero-result flag is false when at least one record remains after clamping,
	    		// and true otherwise.
	    		placeHelper.setZeroResult(false);
		        }
			else{
				placeHelper.setZeroResult(true);
			}
		}

	    	// Always N_TRUE. On the background paths this returns before the task delivers its
	    	// data, so callers cannot assume the results are already published.
	    	return N_TRUE;
	}
    
}
