/*
 * Keeps the in-memory lists of recent destinations and recent searches, and on construction
 * reconciles a recent-list database with older serialized files in the app's private files
 * directory. The constructor picks the source. If the database and old files both exist, it keeps
 * whichever holds more destination entries and deletes the other's files. Otherwise it reads the
 * old files if present, or else the database. Later adds and removals act on recentDestList, and
 * addRecentDestList writes the whole list back to the old destination file. Every file and
 * database call goes through the Context, so it must stay set until destroy.
 */
package gogo3.recentlist;

import android.content.Context;

import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.quavalio.RecentInfo;
import com.util.LogUtil;

import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecentListFileMgr 
{
	/**
	 * Assigned only when an old destination or search file exists; in every other constructor path
	 * it stays null.
	 */
	public List <RecentInfo> recentSearchList;
	/**
	 * Newest entry sits at index 0; addRecentDestList caps the size at MAX_RECENT_DEST.
	 */
	public List <RecentInfo> recentDestList;
	public static final int MAX_RECENT_SEARCH	= 20;
	public static final int MAX_RECENT_DEST		= 20;
	
	private Context context;
	
	public void destroy(){
		this.context = null;
	}
	
	public RecentListFileMgr (Context context)
	{
		this.context = context;
				
		String szRecentlistPath = EnNavCore2Activity.getDataPath(context.getPackageName()) + "/user/recentlist/" + "recentlist.db";
		
		if(EnNavCore2Activity.isExistsDataPath(szRecentlistPath))
		{
			// Get Recent List from database	
			this.recentDestList = RecentListDBManager.getRecentListDBManager(context).getAllData();
			
			// Get data size of database
			int iRecentInfoListSize = RecentListDBManager.getRecentListDBManager(context).getRecentInfoListSize(); 
			
			String szDestFileName 	= this.context.getFilesDir() + "/recentdest2.dat";
			String szSearchFileName = this.context.getFilesDir() + "/recentsearch2.dat";
			
			// If old data exists
			if(EnNavCore2Activity.isExistsDataPath(szDestFileName) ||
			   EnNavCore2Activity.isExistsDataPath(szSearchFileName) )
			{
				// Cleared so the size compared below counts only entries read from the old file; a
				// failed or missing read leaves it null, then an empty list, giving size 0.
				this.recentDestList = null;
				
				try 
				{
					// 이전 파일에서 최근 경로 데이터를 얻어 변수에 담아둔다.
					loadRecentDestList();
					// Both loads share one try, so if the destination load throws, the search list
					// is never read and ends up as an empty list.
					loadRecentSearchList();
					
				} catch (StreamCorruptedException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				
				if( this.recentDestList == null )	this.recentDestList   = new ArrayList<RecentInfo>();
				if( this.recentSearchList == null)	this.recentSearchList = new ArrayList<RecentInfo>();
				
				// Get data size of old file
				int nFileRecentInfoListSize = this.recentDestList.size();
				
				// Example: the database holds 5 rows and the file holds 3, so the database list is
				// reloaded and the old files are deleted. With 2 rows against 7, the database
				// files are deleted and the file list is kept. On a tie the database wins.
				if(iRecentInfoListSize >= nFileRecentInfoListSize)
				{
					this.recentDestList = RecentListDBManager.getRecentListDBManager(context).getAllData();
					
					File dest = new File(szDestFileName);
					if(EnNavCore2Activity.isExistsDataPath(szDestFileName))
						dest.delete();
					dest = new File(szSearchFileName);
					if(EnNavCore2Activity.isExistsDataPath(szSearchFileName))
						dest.delete();
					
				}
				else
				{
					// 파일의 데이터가 DB보다 많으면 DB 파일과 journal 파일을 삭제한다.
					File file = new File(szRecentlistPath);
					// The journal file is removed only when the main database file was actually
					// deleted.
					if(file.delete()){
						file = new File(EnNavCore2Activity.getDataPath(context.getPackageName()) + "/user/recentlist/" + "recentlist.db-journal");
						file.delete();
					}
				}	
			}
		}
		else
		{
			// Without a database file, old files take priority and the database is read only when
			// neither file exists.
			String szDestFileName 	= this.context.getFilesDir() + "/recentdest2.dat";
			String szSearchFileName = this.context.getFilesDir() + "/recentsearch2.dat";
			
			// If old data exists
			if(EnNavCore2Activity.isExistsDataPath(szDestFileName) ||
			   EnNavCore2Activity.isExistsDataPath(szSearchFileName) )
			{
				try 
				{
					// 이전 파일에서 최근 경로 데이터를 얻어 변수에 담아둔다.
					loadRecentDestList();
					loadRecentSearchList();
					
				} catch (StreamCorruptedException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				
				if( this.recentDestList == null )	this.recentDestList   = new ArrayList<RecentInfo>();
				if( this.recentSearchList == null)	this.recentSearchList = new ArrayList<RecentInfo>();
			}
			else
			{
				// Get Recent List from database
				this.recentDestList = RecentListDBManager.getRecentListDBManager(context).getAllData();
			}
		}
	}
	
	// 이전 파일의 최근 목적지 정보를 리스트에 불러온다.
	@SuppressWarnings("unchecked")
	private void loadRecentDestList() throws StreamCorruptedException, IOException, ClassNotFoundException
	{
		ObjectInputStream ois = null;
		
		try 
		{
			// openFileInput reads from the same private files directory the constructor checks
			// through getFilesDir.
			ois = new ObjectInputStream(this.context.openFileInput("recentdest2.dat"));
			recentDestList = (List <RecentInfo>) ois.readObject();
		} 
		catch (IllegalArgumentException e) 
		{
			// Only IllegalArgumentException is handled here; any other read failure propagates to
			// the constructor, which prints it.
			if(recentDestList != null)
			{						
				if(ois != null) ois.close();
				File file = new File("recentdest2.dat");
				if(file.exists()) file.delete();						
			}	
			
			return;
		}
		finally
		{
			if(ois != null) ois.close();
		}				
	}
	
	// 이전 파일의 최근 경로 정보를 리스트에 불러온다.
	@SuppressWarnings("unchecked")
	private void loadRecentSearchList() throws StreamCorruptedException, IOException, ClassNotFoundException
	{
		ObjectInputStream ois = null;
		
		try 
		{
			ois = new ObjectInputStream(this.context.openFileInput("recentsearch2.dat"));
			recentSearchList = (List <RecentInfo>) ois.readObject();
		} 
		catch (IllegalArgumentException e) 
		{
			if(recentSearchList != null)
			{						
				if(ois != null) ois.close();
				File file = new File("recentsearch2.dat");
				if(file.exists()) file.delete();
				
				loadRecentSearchList();
			}
			
			return;
		}
		finally
		{
			if(ois != null) ois.close();
		}
	}
	
	public void resetRecentDestList()
	{
		// Clears the destinations in memory, in the database and in the old destination file; the
		// search list and its file are left as they are.
		recentDestList.clear();
		
		RecentListDBManager.getRecentListDBManager(context).deleteAll();
		context.deleteFile("recentdest2.dat");
	}

	/**
	* description: 최근 목적지 리스트의 항목을 개별적으로 삭제한다.
	* param	 : iID - 최근 목적지 리스트의 인덱스.
	* return : void 
	*/
	public void individualDeleteRecentDestList(int iID)
	{
		// Negative indexes are ignored, while an index past the end makes List.remove throw. Only
		// the in-memory list changes, and nothing is saved here.
		if(iID >= 0)
		{
			recentDestList.remove(iID);
		}
	}

	/**
	 * Moves a point to the front: any existing entry with the same coordinates is removed, the new
	 * entry is inserted at index 0, the list is trimmed, and the whole list is saved. Example:
	 * with 20 entries and a new point, the size becomes 21 and index 20, the oldest, is dropped.
	 * Save failures are only printed, so memory and file can then differ.
	 */
	public void addRecentDestList(PointInfo pif)
	{
		// remove first
		removeRecentDestPoint( pif.GetPoint() );
		Date date = Calendar.getInstance().getTime();
		LogUtil.logMethod("[addRecentDestList] date == " + date);
		recentDestList.add(0, new RecentInfo(pif, Calendar.getInstance().getTime()) );
		
		if (recentDestList.size() > MAX_RECENT_DEST)
		{
			for(int i=recentDestList.size()-1; i>=MAX_RECENT_DEST; i--)
				recentDestList.remove(i);
		}
		
		try {
			saveRecentDestList();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public boolean removeRecentDestPoint(ENPOINT pos)
	{
		return removeRecentDestPoint(pos.x, pos.y);
	}

	public boolean removeRecentDestPoint(int x, int y)
	{
		RecentInfo remove = null;
		
		// Scans the whole list and keeps the last match, so only one entry is removed even if
		// several share the coordinates. The removal happens after the loop, because removing
		// inside the for-each would break the iteration.
		for(RecentInfo rif:this.recentDestList)
		{
			if( rif.mPointInfo.m_x==x && rif.mPointInfo.m_y==y) {
				remove = rif;
			}
		}
		
		if(remove != null) {
			recentDestList.remove(remove);
			return true;
		}
			
		return false;		
	}
	
	/**
	 * Overwrites recentdest2.dat in private mode with the full destination list; the database is
	 * not touched.
	 */
	public void saveRecentDestList() throws FileNotFoundException, IOException
	{
		ObjectOutputStream oos = null;
		try 
		{
			oos = new ObjectOutputStream(this.context.openFileOutput("recentdest2.dat", Context.MODE_PRIVATE));
			oos.writeObject(this.recentDestList);
		}
		finally
		{
			if (oos != null) oos.close();
		}
	}
}
