package gogo3.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.util.CustomDialog;
import com.util.LogUtil;

import gogo3.encn.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
 * Copies raw resource main into the app's obb directory in the background and checks the copy by
 * comparing CRC32 values; doInBackground returns the first exception, or null when every step
 * finished.
 */
public class GetObbFromRawProcess extends AsyncTask<Void, Void, Exception> 
{
	private String ERROR_TAG = getClass().getSimpleName()+" error : ";
	public Handler tHandler = null;
	
	private Context pContext;
	private Activity pActivity;
	
	public File copyPath = null; // 복사경로
	
	// CRC32 checksum values
	// 해당 데이터는 원본 raw 파일의 체크섬값
	public long CHECKSUM_RAW = 0L;
	// 해당 값은 복사된 obb 파일의 체크섬값으로서
	// 해당 변수와 CHECKSUM_RAW 값이 같다면 basefile 의 복사가 성공했다고 판단한다.
	public long CHECKSUM_COPY = 1L; // 0L로 해버리면 기본값 0L로 체크섬 값을 비교할시
	//								 0L == 0L이 발생할수도 있기 때문에 이를 위해 값을 1L로 설정한다.
	//								 완벽하지는 않으나 거의 방어가 된다.
	public boolean COPY_SUCCESS = false;
	
	public Dialog dialogFailed = null;
	CustomDialog progress = null;
	
	/**
	 * The target file name is fixed, so every run writes to and overwrites the same obb file.
	 */
	public GetObbFromRawProcess(Activity a, Handler h)
	{
		pActivity = a;
		pContext = a;
		
		tHandler = h;
		
		File fExtFileDir = Environment.getExternalStorageDirectory();
		
		// making obb Directory  
		File copyDirectory = new File(fExtFileDir.getAbsolutePath()+"/Android/obb/"+pContext.getPackageName());
		
		// 디렉토리 미존재시 생성
		if(!copyDirectory.exists())
			copyDirectory.mkdirs();
		
		// 경로 가져오기
		// file name 은 사전에 결정된 이름으로 가져온다.
		copyPath = new File(fExtFileDir.getAbsolutePath()+
							"/Android/obb/"+
							pContext.getPackageName()+
							"/main."+2550+
							".gogo3.encn.obb"); 
	}
	
	@Override
	protected void onPreExecute() 
	{
		progress = new CustomDialog(pContext);
		progress.setMessage(pContext.getString(R.string.BASEFILEDOWNLOADING));
		progress.setOnCancelListener(new DialogInterface.OnCancelListener(){
			@Override
			public void onCancel(DialogInterface dialog){
				// The task is cancelled with interruption and onCancelled is also called directly
				// so the failure dialog appears at once; onCancelled can therefore run twice,
				// which is why it reuses dialogFailed.
				if(getStatus() == AsyncTask.Status.RUNNING) {
					cancel(true);
					onCancelled();
				}
			}
		});
		progress.show();
		super.onPreExecute();
	}

	// copy raw obb file to obb directory 
	// 복사를 진행하고 복사된 파일의 체크섬값을 구해 원본 파일과 체크섬이 같은지
	// 판단한다. raw 데이터와 복사된 파일의 체크섬이 같다면 복사가 제대로 된것이다.
	@Override
	protected Exception doInBackground(Void... v) 
	{
		// copy
		// 체크섬 값을 구하기 위해 resources raw 의 파일에 대한 스트림을 생성한다.
		InputStream raw = pContext.getResources().openRawResource(R.raw.main);
		
		try
		{
			// 스트림을 넘겨 체크섬값을 구한다.
			CHECKSUM_RAW = getFileChecksum32(raw); 
		}
		catch(Exception e)
		{
			System.out.println(ERROR_TAG+"raw file CHECKSUM failed");
			return e;
		}
		
		// copy file process
		// 위에서 설정한 copyPath 파일에 copy를 진행한다. 
		if(copyPath != null)
		{
			try
			{
				// copyRaw opens its own stream because the stream used for the checksum above has
				// already been read to the end.
				copyRaw(pContext.getResources(), R.raw.main, copyPath.getAbsolutePath());
			}
			catch(Exception e)
			{
				System.out.println(ERROR_TAG+"copy failed");
				return e;
			}
		}
		
		// copy file open
		FileInputStream copystream;
		try
		{
			// 위에서 새로 복사한 copy 파일에 대한 스트림 생성
			copystream = new FileInputStream(copyPath);
		}
		catch(Exception e)
		{
			System.out.println(ERROR_TAG+"copy file open failed");
			return e;
		}
		
		try
		{
			CHECKSUM_COPY = getFileChecksum32(copystream);
		}
		catch(Exception e)
		{
			System.out.println(ERROR_TAG+"copy file CHECKSUM failed");
			return e;
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Exception result) 
	{
		if(result == null)
		{
			if(progress != null && progress.isShowing()) 
			{					
				progress.dismiss();
				progress = null;
			}
			
			// CHECKSUM_COPY starts at 1L because CRC32 of an empty stream is 0, so a zero default
			// would match an empty raw checksum.
			if(CHECKSUM_RAW != CHECKSUM_COPY)
			{
				final CustomDialog mFailedCustomDialog = new CustomDialog(pActivity,1);
				mFailedCustomDialog.setTitle(R.string.NOTICE);
				mFailedCustomDialog.setMessage(R.string.notification_download_failed);
				mFailedCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						mFailedCustomDialog.dismiss();
						// The handler receives 0 when the checksums differ and 1 on success; the
						// error path sends nothing and finishes the activity instead.
						tHandler.sendEmptyMessage(0);
					}
				});
				mFailedCustomDialog.show();
			}
			else // 복사를 제대로 마친 상황
			{
				final CustomDialog mSuccessCustomDialog = new CustomDialog(pActivity,1);
				mSuccessCustomDialog.setTitle(R.string.NOTICE);
				mSuccessCustomDialog.setMessage(R.string.notification_download_complete);
				mSuccessCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						mSuccessCustomDialog.dismiss();
						tHandler.sendEmptyMessage(1); // 메시지 전송
					}
				});
				mSuccessCustomDialog.show();
			}
		}
		else
		{
			result.printStackTrace();
			// Exceptions share the cancel path, so the partial file is deleted and the same dialog
			// is shown.
			onCancelled();
		}
	}
	
	@Override
	protected void onCancelled() {
		if(progress != null && progress.isShowing()) {					
			progress.dismiss();
			progress = null;
		}
		
		// Removes a partial or failed copy so no truncated obb file is left in place.
		File file = new File(copyPath.getAbsolutePath());
		file.delete();
		
		if(dialogFailed == null)
		{
			final CustomDialog mCustomDialog = new CustomDialog(pContext,1);
			mCustomDialog.setTitle(R.string.NOTICE);
			mCustomDialog.setMessage(R.string.state_failed_cancelled);
			mCustomDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					mCustomDialog.dismiss();
					pActivity.finish();
				}
			});
			mCustomDialog.setPositiveButton(R.string.OK, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mCustomDialog.dismiss();
					pActivity.finish();
				}
			});
			dialogFailed = mCustomDialog;
		}
				
		// The check keeps a second onCancelled call from showing the dialog twice.
		if(!dialogFailed.isShowing()){
			dialogFailed.dismiss();
			dialogFailed.show();
		}
	}
	
	// resource file copy
	public void copyRaw(Resources resources, int resId, String destname)  throws IOException 
	{
        LogUtil.logMethod(getClass().getSimpleName()+" - copyRaw Excute");

        File destFile = new File(destname);
        
        // 파일이 없으면 새로 만들고, 있으면 덮어쓴다.
        if (!destFile.exists())
            destFile.createNewFile();

        byte[] readData = new byte[8192];
        InputStream is = resources.openRawResource(resId);
        
        BufferedInputStream bis = new BufferedInputStream(is);
        // Opening the stream truncates any existing file, so no old bytes remain past the new
        // length.
        FileOutputStream fos = new FileOutputStream(destname);
        
        int i = 0;
        
        while ((i = bis.read(readData)) >= 0) 
        {
            fos.write(readData, 0, i);
        }
             
        fos.flush();
        fos.close();
    }
	
	public static long getFileChecksum32(InputStream input) throws IOException 
	{
		CheckedInputStream cis = new CheckedInputStream(input, new CRC32());
		
		int len = 0;
		byte[] checkBuf = new byte[1024];
        // The loop only drains the stream; CheckedInputStream updates the CRC as bytes pass
        // through, and read returns -1 at the end.
        while ((len = cis.read(checkBuf)) > 0) {}
        
        // The value is unsigned 32-bit, from 0 to 4294967295, held in a long.
        long csValue = cis.getChecksum().getValue();
        
        return csValue;
        
    }
}
