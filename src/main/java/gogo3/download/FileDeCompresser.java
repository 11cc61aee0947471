package gogo3.download;

import android.content.Context;
import android.os.AsyncTask;

import com.util.CustomDialog;

import gogo3.ennavcore2.DeviceMemoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileDeCompresser
{
	final public static int FLAG_MAP			= 0;
	final public static int FLAG_MAP_HEADER		= 1;
	final public static int FLAG_BASE			= 2;
	final public static int FLAG_LANDMARK		= 3;

	final public static String STRING_JUNCTION	= "junction_";
	final public static String STRING_TMC		= "tmc/";
	final public static String STRING_TTS		= "TTSDB30/";
	final public static String STRING_LANDMARK	= "resource/";

	final public static String PATH_MAP			= "/map/";
	final public static String PATH_MAPHEADER	= "/mapheader/";
	final public static String PATH_JUNCTION	= "/";
	final public static String PATH_TMC		= "/";
	final public static String PATH_TTS		= "/localization/voice/tts/";
	final public static String PATH_LANDMARK	= "/";

	public Context pContext;
	
	public static String PATH_MAP_FROM;
	public static String PATH_HEADER_FROM;
	public static String PATH_BASE_FROM;
	
	public static String PATH_MAP_TARGET;
	public static String PATH_HEADER_TARGET;
	public static String PATH_BASE_TARGET;
	
	public int process_index = 0;
	
	/**
	 * 다운로드한 파일들을 압축해제한뒤 지정한 경로로 이동시키는 클래스 
	 * @param pContext 
	 */ 
	public FileDeCompresser(Context pContext)
	{
		this.pContext = pContext;
		
		// 경로를 가지고 있는 클래스 호출 다운로드한 압축파일들이 있는 주소값 만들기
		PATH_MAP_FROM = DeviceMemoryManager.loadMemoryPathCache(pContext) + PATH_MAP;
		PATH_HEADER_FROM = DeviceMemoryManager.loadMemoryPathCache(pContext) + PATH_MAPHEADER;
		PATH_BASE_FROM = DeviceMemoryManager.loadMemoryPathCache(pContext) + PATH_MAP;
		
		// 지도 압축 해제 후 이동시킬 주소값 만들기
		PATH_MAP_TARGET = DeviceMemoryManager.loadMemoryPath(pContext) + PATH_MAP;
		PATH_HEADER_TARGET = DeviceMemoryManager.loadMemoryPath(pContext) + PATH_MAPHEADER;
		PATH_BASE_TARGET= DeviceMemoryManager.loadMemoryPath(pContext);
		
		File fTarget = new File(PATH_MAP_TARGET);
		if(!fTarget.exists())
			fTarget.mkdir();
		
		fTarget = new File(PATH_HEADER_TARGET);
		if(!fTarget.exists())
			fTarget.mkdir();
		
		fTarget = new File(PATH_BASE_TARGET);
		if(!fTarget.exists())
			fTarget.mkdir();
	}
	
	public UnZipMapDatas FileUnZip(ArrayList <DownloadURLAndListManager.FileList> o_mapinfolist, OnUnZipCallback l){
		UnZipMapDatas t = new UnZipMapDatas(o_mapinfolist, l);
		return t;
	}
	
	public UnZipMapDatas FileUnZip(DownloadURLAndListManager.FileList o_mapinfo, OnUnZipCallback l){
		ArrayList <DownloadURLAndListManager.FileList> t_list = new ArrayList<DownloadURLAndListManager.FileList>();
			
		t_list.add(o_mapinfo);
		
		UnZipMapDatas t = new UnZipMapDatas(t_list,l);
		return t;
	}	
	
	public void deleteCacheFolder(){
				
	}
	
	public class UnZipMapDatas extends AsyncTask<Void, Void, Exception> {

		public ArrayList<DownloadURLAndListManager.FileList> downloadedList;
		private OnUnZipCallback pCallback;
		
		CustomDialog progress;

		public UnZipMapDatas(ArrayList<DownloadURLAndListManager.FileList> maplist, OnUnZipCallback l){
			downloadedList = maplist;
			pCallback = l;
		}
		
		protected void onPreExecute(){
			super.onPreExecute();
			pCallback.onUnZipStart();
		}
		
		boolean mCanceled;
		public void cancel(){
			mCanceled = true;
		}
		
		@Override
		protected Exception doInBackground(Void... params) {
			// process index
			for(int process_index=0; process_index<downloadedList.size(); process_index++)
			{
				FileDeCompresser.this.process_index = process_index;
				
				// zip 파일만 압축해제 (세이브파일이나 기타 다른 파일들도 있을 수 있음)
				if(downloadedList.get(process_index).fileExtension.equals("zip"))
				{
					String pFileName = downloadedList.get(process_index).fileName;
					DownloadProcessActivity.additionalInfo_FILENAME = pFileName;
					
					File fTarget;
					String target_folder;
					File fFrom;
					int flag;
					
					// Base 는 지도 이름이 아닌 fileName 을 가지고 판단한다.
					if(pFileName.indexOf("Base") != -1)
					{
						// 파일 타겟 주소 생성
						fTarget = new File(PATH_BASE_TARGET);	
						if(!fTarget.exists())
							fTarget.mkdir();
						
						// 압축해제주소 생성
						target_folder = DownloadURLAndListManager.getURLWithSeparator(PATH_BASE_FROM)+pFileName;
						fFrom = new File(target_folder);
						
						flag = FLAG_BASE;
					}
					else if(pFileName.indexOf("Landmark") != -1)
					{
						fTarget = new File(PATH_BASE_TARGET);	
						if(!fTarget.exists())
							fTarget.mkdir();		
						
						target_folder = DownloadURLAndListManager.getURLWithSeparator(PATH_BASE_FROM)+pFileName;
						fFrom = new File(target_folder);
						
						flag = FLAG_LANDMARK;
					}
					else
					{
						fTarget = new File(PATH_MAP_TARGET);	
						if(!fTarget.exists())
							fTarget.mkdir();
						
						target_folder = DownloadURLAndListManager.getURLWithSeparator(PATH_MAP_FROM)+pFileName;
						fFrom = new File(target_folder);
						
						flag = FLAG_MAP;
					}
	

					if(fFrom.exists() && fFrom.length() != 0)
					{
						try
						{
							UnZipProcess(flag,fTarget,fFrom,target_folder,mCanceled); // 압축풀기
						}
						catch(Exception e)
						{
							return e;
						}
					}
					else
					{
						Exception e = new Exception("Download file info not found");
						return e;
					}
					
					//////////////////////////////////////////////////////////////////////////////
					//
					// basefile, landmark file 은 헤더 파일의 압축해제루틴이 필요없다.
					//
					//////////////////////////////////////////////////////////////////////////////
					if((pFileName.indexOf("Base") == -1) && (pFileName.indexOf("Landmark") == -1))
					{
						//////////////////////////////////////////////////////////////////////////////
						//
						// if mapheader file exist, unzip it
						//
						//////////////////////////////////////////////////////////////////////////////
						// 파일 타겟 주소 생성
						fTarget = new File(PATH_HEADER_TARGET);	
						if(!fTarget.exists())
							fTarget.mkdir();
						
						// 압축해제주소 생성
						target_folder = DownloadURLAndListManager.getURLWithSeparator(PATH_HEADER_FROM)+pFileName;
						fFrom = new File(target_folder);
						flag = FLAG_MAP;
		
						if ( fFrom.exists() && fFrom.length() != 0 ) {
							try
							{
								UnZipProcess(flag,fTarget,fFrom,target_folder,mCanceled); // 압축풀기 
							}
							catch(Exception e)
							{
								return e;
							}
						} else if ( fFrom.exists() && fFrom.length() == 0 ){
							// if mapheader file exist and file size is 0, copy it with extension ENZ
							FileInputStream fis = null; 
							FileOutputStream newfos = null;
							int readcount = 0; 
							
							try {
								fis = new FileInputStream(target_folder); 
								newfos = new FileOutputStream(DownloadURLAndListManager.getURLWithSeparator(PATH_HEADER_TARGET)+pFileName.replace("zip", "enz")); 

								byte[] buffer = new byte[1024]; 
								// read from is to buffer 
								while((readcount = fis.read(buffer,0,1024))!= -1){ 
									newfos.write(buffer,0,readcount); 
								} 
							} catch (Exception e) {
								return e; 
							} finally{
								if  (newfos != null)
									try {
										newfos.close();
									} catch (IOException e1) {
									} 
								if (fis != null)
									try {
										fis.close();
									} catch (IOException e1) {
									}
							}
							return null;
		
						} else
							return new Exception("Download file info not found");
						
					}
					
							
				}
			}
			
			if(mCanceled)
				return new Exception("Process canceled");
			
				
			return null;
		}
		
		@Override
		protected void onPostExecute(Exception result) {
			super.onPostExecute(result);
			
			
			if ( result == null ) {
				pCallback.onUnZipEnd();
			}
			else {
				pCallback.onErrorOccured(result);
			}
			
		}

		
	}
	
	/**
	 * 압축해제 및 이동
	 * @param pFlag 
	 * @param fTarget 
	 * @param pSourceFile 
	 * @param pSourcePath 
	 * @param mCanceled 
	 */ 
	public void UnZipProcess(int pFlag, File fTarget, File pSourceFile, String pSourcePath, boolean mCanceled) throws Exception
	{
		ZipFile zFile = null;
		ZipEntry zCurEntry = null; // 현재 엔트리
		String strDestPath = null;
		String strPathSuffix = null; // flag 에 따른 접미사
		RandomAccessFile ras = null;
		
		try
		{
			if ( pSourceFile.exists() && pSourceFile.length() != 0) // source 파일 존재할 때만
			{
				zFile = new ZipFile(pSourcePath);
				zFile.entries();
							
				byte[] arrBytes = new byte[1024*256]; // 버퍼 size 새로 지정
				int iCount = 0;
				Enumeration<? extends ZipEntry> enums = zFile.entries();
				
				File file = null;
				
				while(enums.hasMoreElements())
				{
					if(mCanceled)
						break;
					
					zCurEntry = enums.nextElement();
					strDestPath = fTarget.getAbsolutePath();
					strPathSuffix = ""; // 경로에 포함될 문자열, FLAG 에 따라 변경
	
					// FLAG 에 따라 다른 문자열 가져옴
					switch(pFlag)
					{
					case FLAG_MAP:strPathSuffix = PATH_JUNCTION;
									break;
					case FLAG_MAP_HEADER:strPathSuffix = PATH_JUNCTION;
										  break;
					case FLAG_LANDMARK:if(zCurEntry.getName().toString().indexOf(STRING_LANDMARK) != -1)
										strPathSuffix = PATH_LANDMARK;
									   break;
							
					case FLAG_BASE:if(zCurEntry.getName().toString().indexOf(STRING_JUNCTION) != -1)
									strPathSuffix = PATH_JUNCTION;
								   else if(zCurEntry.getName().toString().indexOf(STRING_TMC) != -1)
									strPathSuffix = PATH_TMC;
								   else if(zCurEntry.getName().toString().indexOf(STRING_TTS) != -1)
									strPathSuffix = PATH_TTS;					
									break;
					}
					
					// 경로 보정
					strDestPath = strDestPath + strPathSuffix + zCurEntry.getName();
					file = new File(strDestPath);
					
					// 대상 폴더 밖을 가리키는 엔트리는 건너뛴다
					if(!file.getCanonicalPath().startsWith(fTarget.getCanonicalPath() + File.separator))
						continue;
					
					// 디렉토리 처리
					if(zCurEntry.isDirectory()){ 
							file.mkdirs(); // 하위 디렉토리까지 현재 디렉토리 만들기
					}
										
					//-------------------------------------------------------------------
					//파일인 경우 
					else { 
						if (file.getParentFile() != null)
							file.getParentFile().mkdirs();
						//DOWNLOAD FAIL CASE 
						if ( file.length() != zCurEntry.getSize() ) {
							//지워서 다시 받기 
							file.delete();
						}
						
						boolean bFileIsExist = file.exists();
						
						if ( ( !bFileIsExist ) || ( file.exists() && file.length() < zCurEntry.getSize() ) ) {
							InputStream is = zFile.getInputStream(zCurEntry); // 입력스트림 생성
							ras = new RandomAccessFile(file,"rw");
							
							if ( (ras != null) && bFileIsExist ) {
								
								long lFilelength = file.length();
								is.skip(lFilelength);
								ras.seek(lFilelength); 
							}
							
							while((iCount = is.read(arrBytes)) != -1)
							{
								if(mCanceled)
									break;
								
								ras.write(arrBytes, 0, iCount); // 데이터 쓰기
							}
							
							
							ras.close();
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			throw e;

		}
		finally
		{
			if (zFile != null)
			{
				try
				{
					zFile.close();
					zFile = null;
				}
				catch(IOException e){}
			}
			
			if(ras!=null)
			{
				try
				{
					ras.close();
					ras = null;
				}
				catch(IOException e){}
			}
		}
	}
	
	// callback interface for outter use
	public interface OnUnZipCallback
	{
		void onUnZipStart();
		void onUnZipEnd();
		void onErrorOccured(Exception e);
	}
}
