package gogo3.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.util.LogUtil;

import gogo3.download.status.DownloadProcessStatus;
import gogo3.ennavcore2.DeviceMemoryManager;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.GlobalVariable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;

public class DownloadURLAndListManager {
	/**
	 * Static and shared by every instance; each constructor resets it to the default list, and
	 * setDownlistFileName changes it for all users.
	 */
	public static String FILENAME_DOWN_LIST = "AllFileList.txt";
	public static final String FILENAME_DOWN_LIST_DEFAULT = "AllFileList.txt"; // 초기 리스트 파일명 
	public static final String FILENAME_DOWN_LIST_NA_CANADA = "CanadaFileList.txt";
	public static final String FILENAME_DOWN_LIST_NA_WEST = "WestFileList.txt";
	public static final String FILENAME_DOWN_LIST_NA_CENTRAL = "CentralFileList.txt";
	public static final String FILENAME_DOWN_LIST_NA_EAST = "EastFileList.txt";
	public static final String FILENAME_DOWN_LIST_NA_OTHER = "OtherFileList.txt";
	public static final String FILENAME_URL = "iporder2.txt";
	public static final String IP_SERVER_URL = "http://www.mapdownload.example/iporder"; // IP File URL
	public static final String IP_TEST_URL = "http://203.0.113.10/mapdata"; // 테스트 다운로드 URL
	public static final String CHECK_CITYMAP = ".sf2";  // 시티맵 체크 문자 
	public static final String CHECK_LANDFILE = "resource";   // 리소스 체크 문자 
	public static final String CHECK_LANDMARK = "landmark";   // 랜드마크 체크 문자 
	public static		final String HEADER_HTTP = "http://";   // HTTP URL 헤더
	public static final String HEADER_SEPARATOR = "//";  // URL 에 들어가는 구분 문자
	/**
	 * Set by the constructor; the static file helpers prepend it as is, so it must end with a
	 * separator or be empty.
	 */
	public static  String DEFAULT_TARGET_PATH;

	public EnActivity pActivity;

	public static class FileList implements Serializable{
		private static final long serialVersionUID = 1L;
		/**
		 * Position of the same file in the original list, used for ordering; isDownload starts
		 * false until refreshDownloadStatus sets it.
		 */
		public int indexOrigin;
		public String fileName;
		public String fileExtension;
		public String mapVersion;
		public long fileSize;
		public long headerSize;
		public boolean isDownload;
		public FileList(int mIndex, String mName, String mExtension, String mVersion, long mFileSize, long mHeaderSize){
			indexOrigin = mIndex;
			fileName = mName;
			fileExtension = mExtension;
			mapVersion = mVersion;
			fileSize = mFileSize;
			headerSize = mHeaderSize;
			isDownload = false;
		}
		public void setDownloadFlag(boolean mValue){
			isDownload = mValue;
		}
	}
	
	public DownloadURLAndListManager(EnActivity mEnActivity){
		pActivity = mEnActivity;
		
		// The trailing separator lets file names be appended directly, e.g. "dir" becomes "dir/"
		// before "AllFileList.txt" is added.
		DEFAULT_TARGET_PATH = getURLWithSeparator(DeviceMemoryManager.loadMemoryPath(pActivity));
		
		// 다운받을 리스트는 기본 리스트로 초기화한다.
		FILENAME_DOWN_LIST = FILENAME_DOWN_LIST_DEFAULT;
	}
	
	public void setDownlistFileName(String mFileName){
		FILENAME_DOWN_LIST = mFileName;
	}
	
	/**
	 * IP 서버 파일에 저장된 IP 중 하나를 무작위로 가져와서 다운로드 URL 을 반환한다.
	 * @param inIsUpdate
	 * @param inMapVersion_temp
	 * @return
	 * @throws Exception
	 */
	public String getIP(boolean inIsUpdate, String inMapVersion_temp) throws Exception{
		try{
			String downloadURL = "";
			// 업데이트 다운로드이고 업데이트 버전이 있으면 해당 버전을 사용하고, 그 외에는 저장된 버전을 사용한다.
			String targetMapVersion = "";
			SharedPreferences sf = pActivity.getSharedPreferences("GoGo_Info", Context.MODE_MULTI_PROCESS);
			DownloadProcessStatus pStatus = pActivity.GetDownloadStatus();
			if( inIsUpdate==false || pStatus.UPDATE_MAP_VERSION == null){
				targetMapVersion = sf.getString("VERSION", "");
			}
			else{
				targetMapVersion = pStatus.UPDATE_MAP_VERSION;
			}
			// IP 서버에서 받은 목록으로 URL 설정
			if(!gogo3.ennavcore2.EnNavCore2Activity.MAP_DOWNLOAD_FROM_KOREA){
				
				// The server list path carries the region, e.g. IP_SERVER_URL plus "/NA/", before
				// the list file name is appended.
				downloadFromUrl(IP_SERVER_URL+getNationPath(pActivity,true), FILENAME_URL); //URL 파일 다운로드
				downloadURL = makeDownloadURL();
				
				// 프로세스에 표시되는 버전이 없을 경우 인자로 들어온 버전을 체크
				if( targetMapVersion == null && inMapVersion_temp != null && inMapVersion_temp.length() > 0  ){
					targetMapVersion = inMapVersion_temp;
				}

				
				// 버전이 비어 있을 경우 인자로 들어온 버전을 체크
				if( targetMapVersion.length() <=0 && inMapVersion_temp != null && inMapVersion_temp.length() > 0  ){
					targetMapVersion = inMapVersion_temp;
				}


				// 버전 붙이기
				downloadURL += getURLWithSeparator(targetMapVersion);
			}
			// 한국 강제 다운로드
			else{
				downloadURL = IP_TEST_URL+
				getNationPath(pActivity,true) +
				getURLWithSeparator(targetMapVersion);
			}			
		    
			LogUtil.logDownLoad("Download IP : "+downloadURL);

		    return downloadURL;

	    }
	    catch(Exception e){
	    	throw e;
	    }		
	}
	
	
	public String getIPForLang(boolean inForceNewDownload) throws Exception{
		try{
			String downloadURL = "";
			// IP 서버에서 받은 목록으로 URL 설정
			if(!gogo3.ennavcore2.EnNavCore2Activity.MAP_DOWNLOAD_FROM_KOREA){
				File existCheck = new File(DEFAULT_TARGET_PATH+FILENAME_URL);
				// The cached server list is reused unless it is missing, empty or a fresh copy is
				// forced; no map version is appended here.
				if(existCheck.exists()==false || existCheck.length()==0 || inForceNewDownload){
					downloadFromUrl(IP_SERVER_URL+getNationPath(pActivity,true), FILENAME_URL); //URL 파일 다운로드
				}
				downloadURL = makeDownloadURL();
			}
			else{
				downloadURL = IP_TEST_URL+
				getNationPath(pActivity,true);
			}			
		    
			LogUtil.logDownLoad("Download IP : "+downloadURL);

		    return downloadURL;

	    }
	    catch(Exception e){
	    	throw e;
	    }		
	}
	
	/**
	 * 다운로드 리스트를 서버로부터 갱신을 받아온다.
	 * @param inDownloadIP
	 * @param inUpdate
	 * @param inBaseMap
	 */
	public void getDownloadList(String inDownloadIP, boolean inUpdate, boolean inBaseMap) throws Exception{
		try{
			// 리스트 받아오기
			String listName = "";
			// Updates always use the default list name, ignoring any name set through
			// setDownlistFileName.
			if(inUpdate) listName = DEFAULT_TARGET_PATH+FILENAME_DOWN_LIST_DEFAULT;
			else listName = DEFAULT_TARGET_PATH+FILENAME_DOWN_LIST;

			// 기존 리스트는 삭제후 다시 다운로드 받는다.
			File existCheck = new File(listName);
			
			// Deleting first means the list is fetched from the server on every call.
			if(existCheck.exists())	existCheck.delete();
			
			// 존재하지 않을 경우 파일을 다운받는다.
			if(existCheck.exists()== false || existCheck.length()==0){

				if(inUpdate){
					downloadFromUrl(inDownloadIP, FILENAME_DOWN_LIST_DEFAULT); //데이터 파일 다운로드
				}
				else{
					downloadFromUrl(inDownloadIP, FILENAME_DOWN_LIST); //데이터 파일 다운로드
				}
			}		    

			// 리스트 파일 읽기
			ArrayList<FileList> fileList = null;
			if(inUpdate){
				fileList = fileReadPerSplit(FILENAME_DOWN_LIST_DEFAULT, inUpdate, inBaseMap);
			}
			else{
				fileList = fileReadPerSplit(FILENAME_DOWN_LIST, inUpdate, inBaseMap);
			}
			
		    if (fileList !=null && fileList.size()>0)
		    {	    	
			   GlobalVariable.getInstance(pActivity).setDownloadFileList(fileList);
		    }
		    else{
		    	// An empty or unreadable list throws and leaves the list previously published in
		    	// GlobalVariable in place.
		    	throw new Exception("Download file info not found");
		    }
	    }
	    catch(Exception e){
	    	throw e;
	    }
	}
	
	
	/**
	 * 다운로드가 완료된 파일들의 다운로드 플래그를 true 로 바꾼다.
	 * @param inList
	 * @return
	 */
	public ArrayList<FileList> refreshDownloadStatus(ArrayList<FileList> inList){
		
		String downMapPath = DEFAULT_TARGET_PATH+"map/";
		File downManager = new File(downMapPath);
		ArrayList<FileList> fileList = inList;

		// Flags are cleared first so entries whose files have gone no longer show as downloaded.
		// The caller's list is changed in place and also returned.
		for(int i=0 ; i<fileList.size() ; i++){
			fileList.get(i).setDownloadFlag(false);
		}

		// 지정된 폴더가 없을 경우 체크하지 않음
		if(downManager.listFiles()!=null){
			if(downManager.listFiles().length>0){
				// 리스트중 다운로드 완료된 파일만 표시

				//1. 데이터 파일 체크
				for(int i=0 ; i<fileList.size() ; i++){

					// 1. zip 파일 체크
					if(fileList.get(i).fileName.indexOf("zip")!=-1){
						
						long tempSize = 0;
						// Sizes of every file in map/ whose name contains the map name are summed,
						// and the entry counts as downloaded once the sum reaches the listed size,
						// so split parts add up.
						for(File file : downManager.listFiles()){
							
							// 파일 이름 체크
							if(file.getName().indexOf(DownloadProcessHelperNew.getMapName(pActivity, fileList.get(i).fileName))!=-1){
								tempSize+=file.length();
							}
							
							// 파일 사이즈 체크
							if(tempSize >= fileList.get(i).fileSize){
								fileList.get(i).setDownloadFlag(true);
							}
						}

					}
					// 그외는 파일체크
					else{

						for(File file : downManager.listFiles()){
						    
							// 파일 이름 체크
							if(file.getName().indexOf(DownloadProcessHelperNew.getMapName(pActivity, fileList.get(i).fileName))!=-1){
								
								// 파일 사이즈 체크
								if(file.length() == fileList.get(i).fileSize){
									fileList.get(i).setDownloadFlag(true);
								}
							}
						}					
					}				
				}	
			}

			//2. 리소스 파일 체크
			String pathName = getURLWithSeparator(DEFAULT_TARGET_PATH)+getURLWithSeparator(CHECK_LANDFILE);				
			downManager = new File(pathName);
			
			// 랜드마크 체크
			if(downManager.listFiles() !=null && downManager.listFiles().length>0 ){
				for(int i=0 ; i<fileList.size() ; i++){
					if(fileList.get(i).fileName.indexOf("Landmark")!=-1){
						long tempSize = 0;
						// All landmark and .sf2 files in the resource folder are summed against
						// each Landmark entry's size.
						for(File file : downManager.listFiles()){
							// 랜드마크 파일 이름 체크
							if(file.getName().indexOf(CHECK_LANDMARK)!=-1 || file.getName().indexOf(CHECK_CITYMAP)!=-1){
								tempSize+=file.length();

								// 파일 사이즈 체크
								if(tempSize >= fileList.get(i).fileSize){
									fileList.get(i).setDownloadFlag(true);
								}
							}
						}
					}
				}	
			}
		}		
		// Published even when no folder exists, in which case every flag is false.
		GlobalVariable.getInstance(pActivity).setDownloadFileList(fileList);
		return fileList;
	}
	
	/**
	 * 다운로드 파일이 저장된 IP 리스트 파일에서 랜덤한 URL 을 설정한다.
	 * @return
	 */
	public String makeDownloadURL(){
		
		String downloadUrl = "";
		ArrayList<String> downloadServer= fileReadPerLines(FILENAME_URL);
		
	    // 리스트가 정상적으로 다운로드 되었을때만 다음 단계 진행
	    if (downloadServer !=null)
	    {
			// With several server lines one is chosen at random; a single line is used directly.
			// An empty or unreadable list file reaches get(0) and throws
			// IndexOutOfBoundsException.
			if(downloadServer.size()>1){
				Random rn = new Random();
				int range = downloadServer.size();
				downloadUrl = downloadServer.get(rn.nextInt(range)).toString();				
			}
			else{
				downloadUrl = downloadServer.get(0).toString();
			}
		}
		else{
			new Exception("Download file info not found");
		}		
	    
	    return getURLWithSeparator(downloadUrl);
	}
	

	/**
	 * 패키지명에 따른 국가 경로를 반환한다. 
	 * @param pContext
	 * @param mIsServerCode
	 * @return
	 */
	public static String getNationPath(Context pContext, boolean mIsServerCode){
		String mNationalPath = "";
		String mNationalDirectory = "";
		
		// 호주
		if (pContext.getApplicationContext().getPackageName().equals("gogo3.enau")) {
			mNationalPath = "/AUS/";
			mNationalDirectory = "aus/";
		}
		// 브라질
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enbr")) {
			mNationalPath = "/BRA/";
			mNationalDirectory = "bra/";
		}
		// 서유럽
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enwe")) {
			mNationalPath = "/WEU/";
			mNationalDirectory = "weu/";
		}
		// 동유럽
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enee")) {
			mNationalPath = "/EEU/";
			mNationalDirectory = "eeu/";
		}
		// 중국 
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.encn")) {
			mNationalPath = "/CHN/";
			mNationalDirectory = "chn/";
		}
		// 북미 ( 미국 )
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.ennavcore2")) {
			mNationalPath = "/NA/";
			mNationalDirectory = "na/";
		}
		// 동남아시아
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.ense")) {
			mNationalPath = "/SEA/";
			mNationalDirectory = "sea/";
		}
		// 타일랜드
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enth")) {
			mNationalPath = "/THI/";
			mNationalDirectory = "thi/";
		}
		// 멕시코
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enmx")) {
			mNationalPath = "/MEX/";
			mNationalDirectory = "mex/";
		}
		// 중동
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enme")) {
			mNationalPath = "/MEA/";
			mNationalDirectory = "mea/";
		}		
		// 러시아
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enru")) {
			mNationalPath = "/RUS/";
			mNationalDirectory = "rus/";
		}
		
		// 대양주
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enoa")) {
			mNationalPath = "/OAU/";
			mNationalDirectory = "oau/";
		}
		
		// 남미
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.ensa")) {
			mNationalPath = "/SAM/";
			mNationalDirectory = "sam/";
		}
		
		// 이스라엘
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enil")) {
			mNationalPath = "/ISR/";
			mNationalDirectory = "isr/";
		}
		
		// 북아프리카
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.ennf")) {
			mNationalPath = "/NAF/";
			mNationalDirectory = "naf/";
		}

		// 인도
		else if (pContext.getApplicationContext().getPackageName().equals("gogo3.enin")) {
			mNationalPath = "/IND/";
			mNationalDirectory = "ind/";
		}
		
		
		
		// Server form is "/NA/", directory form "na/"; a package name not listed above yields ""
		// in both forms.
		if(mIsServerCode==false) mNationalPath = mNationalDirectory ;
		return mNationalPath;
	}
	
	
	/**
	 * 다운로드 받을 URL 과 다운로드할 파일명을 지정한다.
	 * @param URL
	 * @param fileName
	 */
	public static void downloadFromUrl(String URL, String fileName) throws Exception{
		// 전달 받은 폴더가 없을경우를 대비해 사전에 미리 만들어둔다.
		File storePath = new File(DEFAULT_TARGET_PATH);
		// mkdir creates only the last directory level; if a parent is missing, file creation below
		// fails.
		if(storePath.exists()==false) storePath.mkdir();	
		
	    
	    try {
	    	
		    // 저장할 파일 객체를 만든다.
	    	File file;
	    	file = new File(DEFAULT_TARGET_PATH+fileName);

		    // 파일이 없으면 새로 만들고, 있으면 지운 뒤 다시 만든다.
	    	if(!file.exists()) {
		    	// The target is always recreated empty, so the seek below lands at 0 and the
		    	// download overwrites rather than resumes.
		    	file.createNewFile();
		    }
	    	else{
			    	file.delete();
			    	file.createNewFile();
	    	}

		    //Create a new stream to download into the file
	        RandomAccessFile output = new RandomAccessFile( file.getAbsolutePath(), "rw" );
		    //Check where the file currently is and seek to that position
	        long fileSize = output.length();
	        output.seek(fileSize);
		    //1. 파일 URL 주소를 받아온다.
	        String targetURL = URL+fileName;
	        
	        // 잘못된 형식의 URL 보완
	        if( targetURL.contains(HEADER_HTTP)){
	        	targetURL =targetURL.replace(HEADER_HTTP, "");
	        }
	        // 잘못된 형식 보완
	        if( targetURL.contains(HEADER_SEPARATOR)){
	        	targetURL =targetURL.replaceAll(HEADER_SEPARATOR, File.separator);
	        }
	        
	        URL url = new URL(HEADER_HTTP+targetURL);
		    //2. Url 파일 객체를 생성한다.
	    	URLConnection conn = url.openConnection();
		    //3. Url 파일을 읽을 수 있도록 준비를 한다. 15초 이내 응답이 없으면 접속 포기한다.
		    conn.setConnectTimeout(1000*15);
		    //4. Url 파일에 접속한다.
		    conn.connect();
		    //5. Url 문서를 읽기 위한 버퍼를 생성한다.
			InputStream buffer = conn.getInputStream();	    
			int readCount;
	        byte data[] = new byte[1024];
		    while ((readCount = buffer.read(data)) != -1) {
		        output.write(data, 0, readCount);
		    }		    
		    output.close();
		    buffer.close();    	    	    	
	    } catch (Exception e) {
	        e.printStackTrace();
			throw e;
	    }
	}
	
	/**
	 * 파일의 한라인씩을 추출해서 리스트 형태로 반환한다.
	 * @param inFileName
	 * @return
	 */
	public static ArrayList<String> fileReadPerLines(String inFileName){
		String fileFullPath = DEFAULT_TARGET_PATH+inFileName;
		ArrayList<String> templist = new ArrayList<String>();
		try {
	        // A missing or unreadable file is only logged, and the method returns an empty list,
	        // never null.
	        InputStream in_s = new FileInputStream(fileFullPath);
	        InputStreamReader input_stream_reader = new InputStreamReader(in_s);
	        BufferedReader br = new BufferedReader(input_stream_reader);
            String tempStr = "";
	        while(true) {
	            tempStr= br.readLine();
	            if(tempStr == null){
        			break;
	            }
	            else{
	            	templist.add(tempStr);
	            }
	        }
	        br.close();
	        input_stream_reader.close();
	        in_s.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return templist;
	}
	
	/**
	 * 다운로드 받을 파일 리스트를 가져온다.
	 * @param inFileName
	 * @param inIsUpdate
	 * @param inIsMapMinimum
	 * @return
	 */
	public ArrayList<FileList> fileReadPerSplit(String inFileName, boolean inIsUpdate, boolean inIsMapMinimum){
		
		ArrayList<FileList> itemList = new ArrayList<FileList>();
		String fileFullPath = DEFAULT_TARGET_PATH+inFileName;
		ArrayList<String> templist = new ArrayList<String>();
		try {			
	        InputStream in_s = new FileInputStream(fileFullPath);
	        InputStreamReader input_stream_reader = new InputStreamReader(in_s);
	        BufferedReader br = new BufferedReader(input_stream_reader);
            String tempStr = "";
	        while(true) {
	            tempStr= br.readLine();
	            if(tempStr == null){
        			break;
	            }
	            else{
	            	templist.add(tempStr);
	            }
	        }
	        br.close();
	        input_stream_reader.close();
	        in_s.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// 파일을 읽어오지 못할경우 예외처리
		if(templist !=null&&templist.size()>0){
					
			itemList = new ArrayList<FileList> ();
			
			String extension = "";
			for(int i=0 ; i<templist.size() ; i++){
				
				// Each line is "name version size headerSize", split on single spaces into at most
				// four parts; e.g. "a.zip 1.0 2048 16" gives extension "zip", size 2048 and header
				// 16. A line with fewer than four fields, a name shorter than three characters or
				// a non-numeric size throws here, outside the try.
				String[]body = templist.get(i).toString().split(" ", 4); // 결과값은 언제나 0~3
				extension = body[0].toString().substring(body[0].length()-3); // 맵파일만 정렬을 위해서 추출한다.
				int orderNum = 0;
				
				// 전체 리스트이거나 기본맵을 포함할 경우에 원본 인덱스 번호를 사용
				if(inIsUpdate ==true || inIsMapMinimum == true){
					orderNum = i;
				}
				// 그 외에는 원본 리스트에서 같은 파일의 인덱스를 가져와서 받는다.
				else{
					DownloadProcessStatus pStatus = pActivity.GetDownloadStatus();
					if(pStatus.ORIGINAL_LIST !=null){
						// The loop has no break, so the last original entry with the same name
						// sets the index; a name absent from the original list gets 0.
						for(int j=0 ; j<pStatus.ORIGINAL_LIST.size() ; j++){
							if(pStatus.ORIGINAL_LIST.get(j).fileName.equals(body[0])){
								orderNum = j;
							}
						}
					}
				}
				
				// 기본맵을 포함할 때 
				if( inIsMapMinimum == true){
					itemList.add(new FileList(orderNum, body[0], extension, body[1], Long.parseLong(body[2]), Long.parseLong(body[3])));
				}
				else{
					// 월드맵과 기본맵 파일은 제거한다
					if(body[0].indexOf("world2")==-1 &&
					   body[0].indexOf("world")==-1 &&
					   body[0].indexOf("Base")==-1)
					{
						itemList.add(new FileList(orderNum, body[0], extension, body[1], Long.parseLong(body[2]), Long.parseLong(body[3])));
					}
				}
			}	
		}
		// 실패가 날경우 빈값으로 만든다.
		else{
			itemList = new ArrayList<FileList> ();
		}
		return itemList;
	}
	
	/**
	 * 알림 리스트를 가져온다.
	 * @param inFileName
	 */
	public ArrayList<NotiList> fileReadPerCommaSplit(String inFileName){

		ArrayList<NotiList> itemList = new ArrayList<NotiList>();
		String fileFullPath = DEFAULT_TARGET_PATH+inFileName;
		ArrayList<String> templist = new ArrayList<String>();
		try {			
	        InputStream in_s = new FileInputStream(fileFullPath);
	        InputStreamReader input_stream_reader = new InputStreamReader(in_s);
	        BufferedReader br = new BufferedReader(input_stream_reader);
            String tempStr = "";
	        while(true) {
	            tempStr= br.readLine();
	            if(tempStr == null){
        			break;
	            }
	            else{
	            	templist.add(tempStr);
	            }
	        }
	        br.close();
	        input_stream_reader.close();
	        in_s.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// 파일을 읽어오지 못할경우 예외처리
		if(templist !=null&&templist.size()>0){
			itemList = new ArrayList<NotiList> ();
			for(int i=0 ; i<templist.size() ; i++){
				// Fields must be separated by ", " exactly; a line with fewer than three fields
				// throws ArrayIndexOutOfBoundsException and aborts the whole read.
				String[]body = templist.get(i).toString().split(", "); // 결과값은 언제나 0~2
				itemList.add(new NotiList(body[0],body[1], body[2]));
			}
		}
		// 실패가 날경우 빈값으로 만든다.
		else{
			itemList = new ArrayList<NotiList> ();
		}		
		return itemList;
	}
	
	
	/**
	 * 알림 리스트 객체
	 */
	public static class NotiList {	
		public String locale;
		public String lang;
		public String URL;
		public NotiList(String mLocale, String mLang, String mURL){
			locale = mLocale;
			lang = mLang;
			URL = mURL;
		}
	}
	
	 /**
	  * 맨 뒤에 파일 세퍼레이터가 없으면 강제로 붙여 넣어준다.
	  * @param url
	  * @return
	  */
	 public static String getURLWithSeparator(String url){
		 // null and "" both give ""; otherwise File.separator is added only when missing, e.g.
		 // "maps" becomes "maps/" and "maps/" stays as it is.
		 String temp = url;
			if(url == null){
				temp = "";
			}
			else{
				if(url.length()<=0){
					temp = "";
				}
				else{
					String prefix = temp.substring(temp.length()-1);
					if(!(prefix.equals(File.separator))){
						temp = temp+File.separator;
					}		
				}
			}
			return temp;
			
	 }
	
}
