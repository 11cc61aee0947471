/*
 * Keeps the app's itineraries in memory behind a singleton that is built on first use, and moves
 * them between two stores: a folder database read through ItineraryDBManager and a serialized list
 * in the app's private files. On first access, init picks the source. When both stores exist, the
 * one with more items wins and the other file is deleted; a tie goes to the database. Callers
 * change the shared list through addItem, removeItem and replaceItem, and saveItinerary writes the
 * whole list back to the serialized file.
 */
package gogo3.itinerary;

import android.content.Context;

import com.util.LogUtil;

import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class ItineraryMgr
{
	private static ItineraryMgr	instance					= null;
	/**
	 * Name relative to the app's private files directory; openFileOutput and openFileInput resolve
	 * it there, and it is the same file init checks under getFilesDir.
	 */
	private String				path						= "gogo3itinerary.dat";
	private List< ItineraryObj>	itineraryObjs;
	public static final int		ITINERARY_MAX_COUNT			= 20;

	private ItineraryMgr( Context context )
	{
		LogUtil.logLife( "ItineraryMgr(context)" );
	}

	public static ItineraryMgr getInstance( Context context )
	{
		if ( instance == null )
		{
			instance = new ItineraryMgr( context );
			// init runs only on the first call, so the context passed in later calls is ignored.
			instance.init( context );
		}

		return instance;
	}

	private void init( Context context )
	{
		LogUtil.logLife( "ItineraryMgr init" );

		String newPathString = EnNavCore2Activity.getDataPath( context.getPackageName() ) + "/user/itinerary/" + "itinerary.db";

		if ( EnNavCore2Activity.isExistsDataPath( newPathString ) == true ) // DB 가 존재하면
		{
			itineraryObjs = ItineraryDBManager.getItineraryDBManager( context ).getItineraryItemData();

			int size_of_Folder = ItineraryDBManager.getItineraryDBManager( context ).getListSize();

			String filestining = context.getFilesDir() + "/" + "gogo3itinerary.dat";

			if ( EnNavCore2Activity.isExistsDataPath( filestining ) ) // 이전 버전 dat 파일이 남아 있으면
			{
				itineraryObjs = null;
				itineraryObjs = loadItinerary( context );

				// A file that could not be read counts as zero items, so it always loses to the
				// database and is deleted. Example: database 3 and file 5 keeps the file's list
				// and drops the database; 5 and 5 reloads the database.
				int size_of_DAT = itineraryObjs == null ? 0 : itineraryObjs.size();

				if ( size_of_Folder >= size_of_DAT ) // dat 이나 Folder DB 나 아이템 개수가 같거나, db 가 더 많으면 dat 파일 지워준다.
				{
					itineraryObjs = null;
					itineraryObjs = ItineraryDBManager.getItineraryDBManager( context ).getItineraryItemData();

					File file_dat = new File( context.getFilesDir() + "/" + "gogo3itinerary.dat" );
					file_dat.delete();

				}
				else
				{
					File file_of_folder_db = new File( newPathString );
					// The journal file is removed only when the database file itself was deleted.
					if ( file_of_folder_db.delete() )
					{
						File file_of_folder_db_journal = new File( EnNavCore2Activity.getDataPath( context.getPackageName() ) + "/user/itinerary/itinerary.db-journal" );
						file_of_folder_db_journal.delete();
					}
				}

			}

		}
		else
		{
			String oldPathString = context.getFilesDir() + "/" + "gogo3itinerary.dat";

			if ( EnNavCore2Activity.isExistsDataPath( oldPathString ) )
			{
				itineraryObjs = loadItinerary( context );
			}
			else
			{
				itineraryObjs = ItineraryDBManager.getItineraryDBManager( context ).getItineraryItemData();
			}

		}

		// Leaves a non-null list, so the item methods and getItinerarySize never see null.
		if ( itineraryObjs == null )
		{
			itineraryObjs = new ArrayList< ItineraryObj>();
		}

	}

	public void addItem( ItineraryObj obj )
	{
		if ( obj != null )
			itineraryObjs.add( obj );
	}

	public void removeItem( ItineraryObj obj )
	{
		if ( obj != null )
			itineraryObjs.remove( obj );
	}

	public void replaceItem( ItineraryObj obj )
	{
		if ( obj == null )
			return;

		// ItineraryObj does not override equals, so only the same instance matches; it is taken
		// out and put back at the same index, which keeps the list order.
		if ( itineraryObjs.contains( obj ) )
		{
			int index = itineraryObjs.indexOf( obj );
			itineraryObjs.remove( index );
			itineraryObjs.add( index, obj );
		}
	}

	public void saveItinerary( Context context )
	{
		LogUtil.logLife( "ItineraryMgr saveItinerary" );
		ObjectOutputStream oos = null;
		try
		{
			// MODE_PRIVATE replaces any earlier file, so the whole list is rewritten on each call;
			// failures are only logged.
			oos = new ObjectOutputStream( context.openFileOutput( path, Context.MODE_PRIVATE ) );
			oos.writeObject( itineraryObjs );
		}
		catch ( FileNotFoundException e )
		{
			LogUtil.logMethod( "FileNotFoundException" );
		}
		catch ( IOException e )
		{
			LogUtil.logMethod( "IOException" );
			LogUtil.logMethod( e.getMessage() );
			LogUtil.logMethod( e.getLocalizedMessage() );
			for ( int i = 0; i < e.getStackTrace().length; i++ )
			{
				LogUtil.logMethod( e.getStackTrace()[i] );
			}

		}
		finally
		{
			if ( oos != null )
			{
				try
				{
					oos.close();
				}
				catch ( IOException e )
				{

				}
			}
		}
	}

	/**
	 * Returns null when the file is missing, unreadable or holds classes that cannot be resolved;
	 * it does not touch the in-memory list.
	 */
	@SuppressWarnings( "unchecked" )
	public List< ItineraryObj> loadItinerary( Context context )
	{
		LogUtil.logLife( "ItineraryMgr loadItinerary" );
		ObjectInputStream ois = null;
		List< ItineraryObj> returnList = null;
		try
		{
			ois = new ObjectInputStream( context.openFileInput( path ) );
			returnList = ( List< ItineraryObj>) ois.readObject();
		}
		catch ( StreamCorruptedException e )
		{

		}
		catch ( FileNotFoundException e )
		{

		}
		catch ( IOException e )
		{

		}
		catch ( ClassNotFoundException e )
		{

		}
		finally
		{
			if ( ois != null )
			{
				try
				{
					ois.close();
				}
				catch ( IOException e )
				{

				}
			}
		}

		return returnList;
	}

	/**
	 * Hands out the live list, so changes the caller makes are what saveItinerary writes.
	 */
	public List< ItineraryObj> getItineraryObjs()
	{
		return itineraryObjs;
	}

	public int getItinerarySize()
	{
		return itineraryObjs.size();
	}
}
