/*
 * Tracks where the app keeps its data on device storage and finds the mounted volumes it can use.
 * A chosen directory is saved under the "USE_FILE_PATH" key of the "GoGo_Info" preferences, and
 * the load methods read it back. loadMemoryPathCache turns that saved path into its matching cache
 * path. Removable volumes come from mount points that appear both in /proc/mounts and in
 * /system/etc/vold.fstab. Those entries are then filtered by existence, by system path and by a
 * free-space check, and sized through StatFs for display.
 */
package gogo3.ennavcore2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class DeviceMemoryManager 
{

	/** PATH 지정 */
	public static final String PATH_FILE				= "/Android/data/"+Resource.PACKAGE_NAME+"/files";
	public static final String PATH_FILE_EXTERNAL		= "/Android/data/"+Resource.PACKAGE_NAME+"/files";

	public static final String KEYWORD_FILE 			= "/files";
	public static final String KEYWORD_CACHE			= "/cache";

	/**
	 * 2^30 bytes, the divisor used to turn byte counts into the GB figures shown to the user.
	 */
	public static final long ONE_GIGA_BYTE 			= 1073741824L;
	public static final long NEED_STORAGE_SIZE_MAP 	= ONE_GIGA_BYTE;    
	public static final long NEED_STORAGE_SIZE_OBB 	= 200*1024*1024;    
	public static final long NEED_STORAGE_SIZE_ALL 	= -ONE_GIGA_BYTE;    

	/**
	 * 6 × 1 GB / 4 = 1610612736 bytes, i.e. 1.5 GB.
	 */
	public static final long NEED_STORAGE_SIZE_BASE = 6L * ONE_GIGA_BYTE / 4L;

	public static final String UNIT 					= "GB";


	/** 입력한 주소의 path를 저장하는 함수 */
	public static void saveMemoryPath( Context pContext, String path )
	{
		// MODE_MULTI_PROCESS makes the preference file reread so a value written by another
		// process of the app is seen.
		SharedPreferences pref = pContext.getSharedPreferences( "GoGo_Info", Context.MODE_MULTI_PROCESS );
		SharedPreferences.Editor editor = pref.edit();
		File file = new File(path);
		if( !file.exists() )
		{
			// The directory is created before its path is stored, so a later load points at an
			// existing folder.
			file.mkdirs();
		}
		editor.putString( "USE_FILE_PATH", path );
		// commit writes synchronously, so the path is on disk before this method returns.
		editor.commit();
	}

	/** 현재 사용 중인 주소의 path를 사용 할 수 있도록 하는 함수 */
	public static String loadMemoryPath( Context pContext )
	{

		// Returns "" when no path has been saved and the demo flags are not both set.
		String path = "";
		if( EnNavCore2Activity.DEMO_HITEC && EnNavCore2Activity.DEMO_APPLICATION)
		{
			String pkString = pContext.getApplicationContext().getPackageName();

			// With both demo flags on, the saved preference is ignored and a fixed folder on
			// /storage/sdcard1 is chosen from the package name, with "/gogo" as the fallback.
			path = "/storage/sdcard1";
			if( pkString.equals("gogo3.ennavcore2") ) path = path + "/gogo";
			else if( pkString.equals("gogo3.enau") ) path = path + "/gogoau";
			else if( pkString.equals("gogo3.enbr") ) path = path + "/gogobr";
			else if( pkString.equals("gogo3.enee") ) path = path + "/gogoee";
			else if( pkString.equals("gogo3.enwe") ) path = path + "/gogowe";
			else if( pkString.equals("gogo3.encn") ) path = path + "/gogocn";
			else if( pkString.equals("gogo3.enmx") ) path = path + "/gogomx";
			else if( pkString.equals("gogo3.ensa") ) path = path + "/gogosa";
			else if( pkString.equals("gogo3.enru") ) path = path + "/gogoru";
			else if( pkString.equals("gogo3.ense") ) path = path + "/gogose";
			else if( pkString.equals("gogo3.enth") ) path = path + "/gogoth";
			else if( pkString.equals("gogo3.enoa") ) path = path + "/gogooa";
			else if( pkString.equals("gogo3.enme") ) path = path + "/gogome";
			else if( pkString.equals("gogo3.enin") ) path = path + "/gogoin";
			else if( pkString.equals("gogo3.enil") ) path = path + "/gogoil";
			else if( pkString.equals("gogo3.ennf") ) path = path + "/gogonf";
			else path = path + "/gogo";
		}else
		{
			SharedPreferences pref = pContext.getSharedPreferences( "GoGo_Info", Context.MODE_MULTI_PROCESS );
			path = pref.getString( "USE_FILE_PATH", "" );
		}
		return path;
	}
	
	
	
	public static String loadMemoryPathCache( Context pContext )
	{
		SharedPreferences pref = pContext.getSharedPreferences( "GoGo_Info", Context.MODE_MULTI_PROCESS );
		String path = pref.getString( "USE_FILE_PATH", "" );

		// Every "/files" in the saved path becomes "/cache", e.g. ".../files" → ".../cache"; an
		// unset path yields null rather than "".
		if(path.length()>0)
		{
			path = path.replace( KEYWORD_FILE, KEYWORD_CACHE);
		}
		else
		{
			path = null;
		}
		return path;
	}	

	/** storage에 남아있는 공간을 체크 해주는 함수 */
	public static boolean checkMemorySize( String storagePath, long needSize )
	{
		StatFs statFs = new StatFs( storagePath );
		// Both factors are cast to long before multiplying, so large volumes do not overflow int
		// arithmetic.
		@SuppressWarnings("deprecation")
		long remainSize = (long)statFs.getBlockSize() * (long)statFs.getAvailableBlocks();
		if( remainSize >= needSize )
			return true;
		else
			return false;
	}

	/** 남아있는 공간의 크기를 알려면 이 함수 사용 */
	public static long getRemainMemorySize( String storagePath )
	{
		StatFs statFs = new StatFs( storagePath );
		@SuppressWarnings("deprecation")
		long remainSize = (long)statFs.getBlockSize() * (long)statFs.getAvailableBlocks();
		return remainSize;
	}

	/** storage가 추가 되었는지 체크 해주는 함수 */
	public static boolean checkExternalAvailable()
	{
		List<String> list = getMemoryPathList();

		if(list == null)
		{
			return false;
		}
		else if(list.size() <= 0)
		{
			return false;
		}
		else
		{
			for(int i=0; i<list.size();i++)
			{
				// NEED_STORAGE_SIZE_ALL is negative and free space never is, so this check passes
				// whenever StatFs can read the path.
				if(checkMemorySize(list.get(i), NEED_STORAGE_SIZE_ALL))
				{
					// Creating and deleting a probe file shows the volume is writable; the first
					// writable candidate ends the search with true.
					File temp = new File(list.get(i), "test.txt");
					try {
						temp.createNewFile();
						temp.delete();
						return true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return false;
		}
	}


	public static class PathList
	{
		public String path_name;
		public String path;
		public String remain_size;

		public PathList(String name, String path, String remain_size)
		{
			this.path_name = name;
			this.path = path;
			this.remain_size = remain_size;
		}
	}

	public static ArrayList<PathList> getMemoryList( Context pContext )
	{
		ArrayList<PathList> list = new ArrayList<PathList>();
		list.clear();

		// Null when no removable volume survives the filters in getMemoryPathList.
		List<String> ex_list = getMemoryPathList();
		String path;
		String pattern = "##.##";
		DecimalFormat dformat = new DecimalFormat(pattern);


		path =  Environment.getExternalStorageDirectory().getAbsolutePath();
		// The primary external storage directory is always listed first. Its free space is shown
		// as, e.g., 1610612736 bytes / 2^30 = 1.5 → "1.5GB" under the "##.##" pattern.
		list.add(new PathList("Internal memory",path, dformat.format(getRemainMemorySize(path)/(float)ONE_GIGA_BYTE)+UNIT));

		if( ex_list != null){
			for(int i=0; i<ex_list.size(); i++)
			{
				path = ex_list.get(i);
				// Removable volumes are labelled "Sd_Card 0", "Sd_Card 1", … in mount-file order.
				list.add(new PathList("Sd_Card "+i,path, dformat.format(getRemainMemorySize(path)/(float)ONE_GIGA_BYTE)+UNIT));
			}
		}
		else
			return list;

		return list;
	}


	public static List<String> getMemoryPathList( )
	{
		List<String> mMounts = readMountsFile();
		List<String> mVold = readVoldFile();


		for(int i=0; i<mMounts.size(); i++){
			String mount = mMounts.get(i);
			if(!mVold.contains(mount))
			{
				// i-- after each removal makes the loop revisit the index that the next element
				// shifted into.
				mMounts.remove(i--);
			}
			else
			{
				File root = new File(mount);
				if(!root.exists() || !root.isDirectory())
				{
					mMounts.remove(i--);
				}
				else if(!isUsedSystemPath(mount)){
					mMounts.remove(i--);					
				}
				else if(!checkMemorySize(mount,NEED_STORAGE_SIZE_ALL))
				{
					mMounts.remove(i--);
				}
			}
		}
		// Callers must check for null, because an empty result is reported as null rather than as
		// an empty list.
		if(mMounts.size() <= 0) mMounts = null;
		return mMounts;
	}

	private static List<String> readMountsFile()
	{
		List<String> mounts = new ArrayList<String>();
		try{
			Scanner scanner = new Scanner(new File("/proc/mounts"));
			while(scanner.hasNext())
			{
				String line = scanner.nextLine();
				// Only volumes mounted through vold are kept. The second whitespace-separated
				// field of a /proc/mounts line is the mount point.
				if (line.startsWith("/dev/block/vold/"))
				{
					String[] lines = line.split("[ \t]+");
					String element = lines[1];
					mounts.add(element);
				}
			} 
		} catch (Exception e)
		{
			// On a read failure the entries gathered so far are returned; if the file is missing
			// the list is empty.
			e.printStackTrace();
		}
		return mounts;
	}
	
	private static List<String> readVoldFile()
	{
		List<String> vold = new ArrayList<String>();
		try{
			Scanner scanner = new Scanner(new File("/system/etc/vold.fstab"));
			while(scanner.hasNext())
			{
				String line = scanner.nextLine();
				if (line.startsWith("dev_mount"))
				{
					String[] lines = line.split("[ \t]+");
					// The third field of a dev_mount line is the mount point; anything from ":"
					// onward is cut off.
					String element = lines[2];

					if(element.contains(":")) element = element.substring(0, element.indexOf(":"));
					vold.add(element);
				}
			} 
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return vold;
	}

	private static boolean isUsedSystemPath(String fileSystemName)
	{
		String[] unAvailableFileSystemList = new String[]{"/dev", "/mnt/asec", "/mnt/obb", "/system", "/data", "/cache", "/efs","/firmware"};
		for(String name: unAvailableFileSystemList){
			// Uses a substring match, not a prefix match, so any path containing one of these
			// segments anywhere is rejected.
			if(fileSystemName.contains(name))
			{
				return false;
			}
		}
		if(Environment.getExternalStorageDirectory().getAbsolutePath().equals(fileSystemName))
			return false;

		return true;
	}
}
