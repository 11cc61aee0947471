/*
 * Lists the postal addresses of one contact from the Android contacts provider and turns a tapped
 * address into a route destination using the navigation map data. setPostalData fills
 * mPostalAddresses, which ListAdapter displays. onItemClick matches state, city and street through
 * EnNavCore2Activity lookups, then processHouseData or processCityCenterData fills mPointInfos,
 * which is deduplicated. With no point a notice is built, with several a ContactsListDialog, and
 * with one routing starts at once. The field dialog holds whichever dialog is current, so
 * onRetainNonConfigurationInstance can dismiss it and pass the point list to the next onCreate.
 */
package gogo3.contacts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quavalio.ADDRESSKEY;
import com.quavalio.AddressInfo;
import com.quavalio.CITYINFO;
import com.quavalio.ENPOINT;
import com.quavalio.PointInfo;
import com.quavalio.STATEINFO;
import com.util.CustomDialog;
import com.util.LogUtil;
import com.util.StringUtil;

import gogo3.address.EditStateActivity;
import gogo3.encn.R;
import gogo3.ennavcore2.EnActivity;
import gogo3.ennavcore2.EnNavCore2Activity;
import gogo3.ennavcore2.GlobalVariable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ContactsActivity extends EnActivity implements AdapterView.OnItemClickListener{
	/**
	 * Current dialog: the notice, the point list, or a routing progress or failure dialog handed
	 * over by routingNotOnMainMap. The point list's click handler dismisses whatever this field
	 * holds.
	 */
	private Dialog dialog;
	public  List<PostalAddress> mPostalAddresses;
	/**
	 * Built anew on each tap: maps each matched state to the cities found in it, and is read by
	 * processCityCenterData.
	 */
	public HashMap<STATEINFO, ArrayList<CITYINFO>> mCityInfo = null;
	public ArrayList<PointInfo> mPointInfos;
	public STATEINFO sif = null;
	public ArrayList<STATEINFO> mStateInfos;
	/**
	 * One key per matching street found in any matched city, filled in onItemClick and read by
	 * processHouseData.
	 */
	public ArrayList<ADDRESSKEY> mAddresskeys;
	private ListView listView;
	private ListAdapter adapter;
	
	/**
	 * Index into mPointInfos of the chosen destination; -1 until one is chosen. It is saved in
	 * onSaveInstanceState.
	 */
	private int selectedIndex = -1;

	@Override
	protected void onDestroy() {
		LogUtil.logLife("ContactsActivity onDestroy");
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.logLife("ContactsActivity onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.googlesearch_result);
		
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		
		setTitleBarText(R.string.RESULT);
		
		listView = (ListView) findViewById(R.id.list);
		
		adapter = new ListAdapter();
		
		Intent intent = getIntent();
		// The data URI is the picked contact's URI; setPostalData takes its last path segment as
		// the contact ID.
		Uri contactData = intent.getData();
		setPostalData(contactData);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		// Only the point list is ever retained (see onRetainNonConfigurationInstance), so an
		// ArrayList here means the list dialog was showing before a configuration change, and it
		// is rebuilt from the same points.
		Object retained = getLastNonConfigurationInstance();
	    if(retained instanceof ArrayList)
	    {
	    	mPointInfos = (ArrayList<PointInfo>) retained;
	    	dialog = createPointListDialog();
	    	
	    	if(savedInstanceState != null){
	    		selectedIndex = savedInstanceState.getInt("selectedIndex");
	    	}
	    }
	}
	
	@Override
	// Called to retrieve per-instance state from an activity before being killed
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Read back in onCreate only when a point list was retained.
		outState.putInt("selectedIndex", selectedIndex);
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Rows map one to one, in order, onto mPostalAddresses, because ListAdapter serves that
		// list by position.
		PostalAddress pa = mPostalAddresses.get(position);

		{
			StringBuilder sbAddress = new StringBuilder( 60 );

			if ( CheckValidString( pa.poBox ) )
				sbAddress.append( pa.poBox );

			if ( CheckValidString( pa.street ) )
			{
				if ( sbAddress.length( ) > 0 )
				{
					sbAddress.append( " " );
				}
				sbAddress.append( pa.street );
			}

			if ( CheckValidString( pa.city ) )
			{
				if ( sbAddress.length( ) > 0 )
				{
					sbAddress.append( ", " );
				}
				sbAddress.append( pa.city );
			}

			if ( CheckValidString( pa.state ) )
			{
				if ( sbAddress.length( ) > 0 )
				{
					sbAddress.append( ", " );
				}
				sbAddress.append( pa.state );
			}

			if ( CheckValidString( pa.postalCode ) )
			{
				if ( sbAddress.length( ) > 0 )
				{
					sbAddress.append( " " );
				}
				sbAddress.append( pa.postalCode );
			}

			if ( CheckValidString( pa.country ) )
			{
				if ( sbAddress.length( ) > 0 )
				{
					sbAddress.append( " " );
				}
				sbAddress.append( pa.country );
			}
		}

		// Find the address in the map: its state, city and street, then the house or the city centre
		String street = CheckValidString( pa.street ) ? pa.street.trim( ) : "", houseNumber = "";
		// A street that starts with digits, then any non-space characters, a space and more text
		// is split: "123A Main St" gives house number "123A" and street "Main St". "Main St" or
		// "123" alone stays whole with no house number, which later selects the city-centre
		// search.
		if ( street.matches( "[0-9]+\\S* .+" ) )
		{
			houseNumber = street.substring( 0, street.indexOf( ' ' ) );
			// The substring keeps the leading space after the house number, which trim removes.
			street = street.substring( houseNumber.length( ) ).trim( );
		}
		// Reset on every tap so results of an earlier address never mix in.
		mStateInfos = new ArrayList<STATEINFO>( );
		mCityInfo = new HashMap<STATEINFO, ArrayList<CITYINFO>>( );
		mAddresskeys = new ArrayList<ADDRESSKEY>( );
		mPointInfos = new ArrayList<PointInfo>( );
		// Matches by full name or abbreviation, ignoring case. A null or unmatched state leaves
		// mStateInfos empty, so no point is found and the notice is built.
		for ( STATEINFO st : EditStateActivity.getStateAll( ) )
			if ( st.tszStateName.equalsIgnoreCase( pa.state ) || st.tszStateAbbName.equalsIgnoreCase( pa.state ) )
				mStateInfos.add( st );
		// One-element arrays act as out-parameters for the native range lookups.
		int[] start = new int[1], end = new int[1], from = new int[1], to = new int[1];
		for ( STATEINFO st : mStateInfos )
		{
			// A state is skipped when the contact has no city or the city range lookup returns
			// nonzero; only zero counts as found.
			if ( !CheckValidString( pa.city ) || EnNavCore2Activity.GetCityIndexRange( st.wDatasetID, st.ulAdminAreaCode, pa.city.getBytes( ), pa.city.length( ), start, end ) != 0 )
				continue;
			mCityInfo.put( st, new ArrayList<CITYINFO>( ) );
			// The city range is inclusive at both ends.
			for ( int i = start[0] ; i <= end[0] ; i++ )
			{
				byte[] arrCityInfo = new byte[ EnNavCore2Activity.sizeof( 8 ) ];
				EnNavCore2Activity.GetCityInfo( st.wDatasetID, st.ulAdminAreaCode, i, arrCityInfo );
				CITYINFO cInfo = new CITYINFO( );
				cInfo.fillStructByByteArray( arrCityInfo, 0 );
				// Keeps the city's index so processCityCenterData can query its centres without
				// another lookup.
				cInfo.iCityIndex = i;
				mCityInfo.get( st ).add( cInfo );
				// Every street index in the inclusive range from..to becomes an ADDRESSKEY with
				// level 3. A city with no matching street adds none.
				if ( street.length( ) > 0 && EnNavCore2Activity.GetStreetListIndexRange( st.wDatasetID, st.ulAdminAreaCode, 3, i, street.getBytes( ), from, to ) == 0 )
					for ( int j = from[0] ; j <= to[0] ; j++ )
						mAddresskeys.add( new ADDRESSKEY( st.wDatasetID, st.ulAdminAreaCode, i, cInfo.ulAreaID, j, 3 ) );
			}
		}
		// The house search needs both a street and a house number; otherwise city centres are
		// used. A house search that finds nothing does not fall back to city centres, so it ends
		// in the notice.
		if ( street.length( ) > 0 && houseNumber.length( ) > 0 )
			processHouseData( street, houseNumber );
		else
			processCityCenterData( false );
		// Deduplication runs before the count check, so several results at the same coordinates
		// lead straight to routing instead of to a one-entry list.
		removeDuplePointInfos( mPointInfos );

		if ( mPointInfos.isEmpty( ) )
		{
			// No point: a notice whose OK button only dismisses it, leaving the address list on
			// screen.
			final CustomDialog noResult = new CustomDialog( this, 1 );
			noResult.setTitle( R.string.NOTICE );
			noResult.setMessage( R.string.NORESULT );
			noResult.setPositiveButton( R.string.OK, new View.OnClickListener( ) {
				public void onClick( View v )
				{
					noResult.dismiss( );
				}
			} );
			dialog = noResult;
			StringUtil.registerDialogForMySpin( dialog );
		}
		else if ( mPointInfos.size( ) > 1 )
		{
			// several points: the user picks one
			dialog = createPointListDialog( );
		}
		else
		{
			// Exactly one point: it is chosen without asking.
			selectedIndex = 0;
			findRoute( );
		}
	}

	/**
	 * Builds the point choice dialog over mPointInfos. Tapping row n dismisses the dialog held in
	 * the field dialog, stores n in selectedIndex and routes. The caller must store the result in
	 * dialog, as both callers do, or a different dialog would be dismissed.
	 */
	private Dialog createPointListDialog( )
	{
		Dialog listDialog = new ContactsListDialog( this, mPointInfos );
		( ( ListView ) listDialog.findViewById( R.id.list ) ).setOnItemClickListener( new AdapterView.OnItemClickListener( ) {
			public void onItemClick( AdapterView<?> parent, View v, int position, long id )
			{
				dialog.dismiss( );
				selectedIndex = position;
				findRoute( );
			}
		} );
		StringUtil.registerDialogForMySpin( listDialog );
		return listDialog;
	}

	private void findRoute( )
	{
		// Requires selectedIndex to be a valid index into mPointInfos. routingNotOnMainMap
		// receives the progress and failure dialogs so they are kept in dialog.
		GetPathIndex( ).SetDestination( mPointInfos.get( selectedIndex ) );
		GlobalVariable.getInstance( this ).navCoreActivity.FindRoute( this, null, routingNotOnMainMap );
	}
    
    /**
     * Null or empty gives false; a string of only spaces counts as valid.
     */
    public static boolean CheckValidString( String str )
	{
		return str != null && str.length( ) > 0;
	}	
    
    /**
     * One structured postal row from the contacts provider. type holds the raw TYPE column as
     * text, which ListAdapter parses as an integer.
     */
    public static class PostalAddress{
		public String poBox;
		public String street;
		public String city;
		public String state;
		public String postalCode;
		public String country;
		public String NEIGHBORHOOD;
		public String type;
		
		public PostalAddress(String poBox, String street, String city,
				String state, String postalCode, String country,
				String nEIGHBORHOOD, String type) {
			super();
			this.poBox = poBox;
			this.street = street;
			this.city = city;
			this.state = state;
			this.postalCode = postalCode;
			this.country = country;
			NEIGHBORHOOD = nEIGHBORHOOD;
			this.type = type;
		}
		
		public PostalAddress(){
			
		}

		@Override
		public String toString() {
			return "PostalAddress [poBox=" + poBox + ", street=" + street
					+ ", city=" + city + ", state=" + state + ", postalCode="
					+ postalCode + ", country=" + country + ", NEIGHBORHOOD="
					+ NEIGHBORHOOD + ", type=" + type + "]";
		}
    }
    
    public void setPostalData(Uri contact){
		// Selects the data rows of one contact that have the structured postal MIME type. The two
		// ? placeholders are bound in order to the contact ID and that type.
		final String mBasePostalSelect = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
		
		 // The contact ID is the last path segment, so a URI ending in /42 gives "42".
		 String id = contact.getLastPathSegment();
		 
		 // Cleared rather than appended to, so picking another contact replaces the rows shown.
		 if(mPostalAddresses == null)
			 mPostalAddresses = new ArrayList<PostalAddress>();
		 else
			 mPostalAddresses.clear(); 
	
		 Cursor postal = null;
		 try {
			 postal = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, mBasePostalSelect, 
					 new String[] {id, StructuredPostal.CONTENT_ITEM_TYPE}, null);
			 // With no rows the list stays empty and the screen shows no addresses.
			 if (postal.moveToFirst()) {
				 do {
					 String type = postal.getString(postal.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
					 String poBox = postal.getString(postal.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX));
					 String street = postal.getString(postal.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
					 String city = postal.getString(postal.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
					 String state = postal.getString(postal.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
					 String postalCode = postal.getString(postal.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
					 String country = postal.getString(postal.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));
					 String NEIGHBORHOOD = postal.getString(postal.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD));
					 
					 mPostalAddresses.add(new PostalAddress(poBox, street, city, state, postalCode, country, NEIGHBORHOOD, type));
				 } while (postal.moveToNext());
				 
			 }
		 }
		 finally {
			// The cursor is closed even when reading a column throws.
			if (postal != null) {
				postal.close();
			}
		 }
		 
	}
	
	/**
	 * Serves mPostalAddresses as rows and reads the field on every call, so notifyDataSetChanged
	 * after setPostalData is enough to refresh.
	 */
	public class ListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mPostalAddresses.size();
		}

		@Override
		public Object getItem(int position) {
			return mPostalAddresses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// Rows are recycled: a row is inflated and its two views cached in a ViewHolder tag
			// only when no view is passed in.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = getLayoutInflater().inflate(R.layout.contacts_row, null);

				viewHolder.type = (TextView) convertView.findViewById(R.id.type);
				viewHolder.address = (TextView) convertView.findViewById(R.id.address);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			PostalAddress pa = mPostalAddresses.get(position);
			// A missing type is written back into the row as "3", which is
			// StructuredPostal.TYPE_OTHER, so it shows as OTHER. Custom and other unlisted types
			// also fall to OTHER.
			if(pa.type == null)
				pa.type = "3";
			String type;
			switch(Integer.parseInt(pa.type)){
			case StructuredPostal.TYPE_HOME:
				type = "HOME";
				break;
			case StructuredPostal.TYPE_WORK:
				type = "WORK";
				break;
			case StructuredPostal.TYPE_OTHER:
			default:
				type = "OTHER";
				break;
			}
			viewHolder.type.setText(type);
			
			// Joins street, city, state, country and postal code with ", " and skips empty parts.
			// For example, street "1 Main St", no city, state "CA" and postal code "90001" give "1
			// Main St, CA, 90001".
			StringBuilder address = new StringBuilder();
			if(pa.street != null && pa.street.length() > 0 )
				address.append(pa.street);
			if(pa.city != null && pa.city.length() > 0){
				if(address.length() > 0)
					address.append(", ").append(pa.city);
				else
					address.append(pa.city);
			}
			if(pa.state != null && pa.state.length() > 0){
				if(address.length() > 0)
					address.append(", ").append(pa.state);
				else
					address.append(pa.state);
			}
			if(pa.country != null && pa.country.length() > 0){
				if(address.length() > 0)
					address.append(", ").append(pa.country);
				else
					address.append(pa.country);
			}
			if(pa.postalCode != null && pa.postalCode.length() > 0){
				if(address.length() > 0)
					address.append(", ").append(pa.postalCode);
				else
					address.append(pa.postalCode);
			}
			viewHolder.address.setText(address.toString());
			return convertView;
		}

		public class ViewHolder {
			public TextView address;
			public TextView type;
		}
	}
    
    /**
     * Before a configuration change a showing dialog is dismissed so its window is not carried
     * over. Only the point list is passed on, as mPointInfos, and onCreate rebuilds it; any other
     * dialog, or none showing, returns null.
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        if (dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
            if (dialog instanceof ContactsListDialog)
                return mPointInfos;
        }
        return null;
    }
	
	/**
	 * Stores the routing progress and failure dialogs in dialog, so a configuration change
	 * dismisses them like the others.
	 */
	EnNavCore2Activity.OnRoutingCallback routingNotOnMainMap = new EnNavCore2Activity.OnRoutingCallback(){

		@Override
		public boolean onFinish(EnNavCore2Activity activity) {
			return true;
		}

		@Override
		public void onCreateRoutingFailedDialog(Dialog failedDialog) {
			dialog = failedDialog;
		}

		@Override
		public void onCreateProgressDialog(Dialog progressDialog) {
			dialog = progressDialog;
		}
		
	};

	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event){
    	 // Back on key down reopens the contact picker. Returning without calling super keeps the
    	 // default Back handling from finishing this activity.
    	 if (event.getAction() == KeyEvent.ACTION_DOWN) {
    		 
    		 
    		 switch(keyCode){
				case KeyEvent.KEYCODE_BACK:
					back();
					
					return false;
    		}
    		 
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void titleLeftButtonClicked() {
		back();
	}



	/**
	 * Returns to the main navigation activity, reusing an existing instance and clearing the
	 * activities above it, then finishes this one.
	 */
	@Override
	public void titleRightButtonClicked() {
		Intent i = new Intent(this, EnNavCore2Activity.class);
   		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
		
    	finish();
    	
    	overridePendingTransition( R.anim.slide_in_left , R.anim.slide_out_right );
	}

	/**
	 * Opens the system contact picker. Its result, with request code 0, is handled in
	 * onActivityResult, which does not check the code.
	 */
	public void back(){

		Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		
		startActivityForResult(i, 0 );
		overridePendingTransition( R.anim.slide_in_left , R.anim.slide_out_right );
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the transition is set here; the address list is refreshed in onActivityResult.
		overridePendingTransition( R.anim.slide_in_left , R.anim.slide_out_right );
	}

	// When return from opening the contacts app in [PICK] mode 
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// If the user selected a contact, then update the contact list by the selected uri, else return to EnNavCore2Activity
		if(resultCode == Activity.RESULT_OK){	
			overridePendingTransition( R.anim.slide_in_right , R.anim.slide_out_left );
			
			setPostalData(data.getData());
		
			adapter.notifyDataSetChanged();
		}
		else{
			Intent i = new Intent(this, EnNavCore2Activity.class);
			// REORDER_TO_FRONT brings an existing main activity forward instead of starting
			// another one.
			i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(i);
			finish();	
			
			overridePendingTransition( 0 , R.anim.bottom_movedown );
		}
	}
	
	/**
	 * For each key, searches the house number on that street and adds one point per returned
	 * record. Each point is named from the street, city and dataset abbreviation fetched for its
	 * record. A key whose search returns nonzero adds nothing.
	 */
	public void processHouseData( String street , String houseNumber)
	{
		if (mAddresskeys != null)
		{
			
			for (ADDRESSKEY ak : mAddresskeys)
			{
				// An output buffer of 17 × 1024 = 17408 bytes that the search fills with
				// fixed-size house records; infoNum receives their count.
				int lBufferLen = 17 * 1024;
				byte[    ] pDestBuffer = new byte[ lBufferLen             ];
				int   [  ] infoNum     = new int[ 1                       ];
				
		        // At level 4 the key's cityID is passed as the city argument; otherwise its city
		        // info index is passed.
		        int result = EnNavCore2Activity.SearchAddressByDatasetID(
	        		ak.wDatasetID, ak.ulAdminAreaCode, ak.areaLevel, ak.areaLevel == 4 ? ak.cityID : ak.lCityInfoIndex,
	        		ak.lStreetInfoIndex, String.valueOf(houseNumber).getBytes(), 
	        		pDestBuffer, infoNum );
		        
		        if ( result == 0 ) 
				{
		        	if ( mPointInfos == null )
	        		{
		        		mPointInfos = new ArrayList<PointInfo>( );
	        		}

					PointInfo pif;
					for ( int i = 0 ; i < infoNum[0] ; i++ )
					{
						// Each house record in the buffer is a HOUSEINFO_EXT
						int lOffset = EnNavCore2Activity.sizeof( 7 ) * i;
						short wDatasetID      = StringUtil.bytesToShort(pDestBuffer, lOffset + 2  );
						int	  lCityInfoIndex  = StringUtil.bytesToInt(  pDestBuffer, lOffset + 8  );
						int	  lStreetInfoIndex= StringUtil.bytesToInt(  pDestBuffer, lOffset + 12 );
						int	  lx			  = StringUtil.bytesToInt(  pDestBuffer, lOffset + 16 );
						int	  ly			  = StringUtil.bytesToInt(  pDestBuffer, lOffset + 20 );
						// trim drops leading and trailing characters at or below U+0020, which
						// includes the NUL padding of these fixed-width text fields.
						String tszHouseNumber = StringUtil.bytesToString(pDestBuffer, lOffset + 32 , 32 ).trim();
						String tszZipCode     = StringUtil.bytesToString(pDestBuffer, lOffset + 64 , 16 ).trim();

						AddressInfo aif = new AddressInfo( );

	    				aif.strSubThoroughfare = tszHouseNumber;

	    				// Street Name
	    				byte [] pszStreetName = new byte [ 256 ];
	    				// The street name is looked up with the record's dataset ID but with the
	    				// key's admin area code.
	    				EnNavCore2Activity.GetStreetName( wDatasetID, ak.ulAdminAreaCode, lStreetInfoIndex, pszStreetName );
	    				aif.strThoroughfare  = new String( pszStreetName ).trim();
	    				LogUtil.logMethod("strThoroughfare : " + aif.strThoroughfare);

	    				// City Name
	    				byte [] arrCityInfo = new byte [ EnNavCore2Activity.sizeof( 8 ) ];
	    				EnNavCore2Activity.GetCityInfo( wDatasetID, ak.ulAdminAreaCode, lCityInfoIndex, arrCityInfo );
	    				CITYINFO cInfo = new CITYINFO( );
	    				cInfo.fillStructByByteArray( arrCityInfo, 0 );
	    				aif.strLocality = new String( cInfo.tszCityName ).trim();
	    				LogUtil.logMethod("strLocality : " + aif.strLocality);
	    				
	    				// Admin Name
	    				byte [] arrDatasetAbbName = new byte [ 4 ];
	    				EnNavCore2Activity.GetDatasetAbbName( wDatasetID, ak.ulAdminAreaCode, arrDatasetAbbName, arrDatasetAbbName.length );
	    				aif.strAdminArea = new String( arrDatasetAbbName ).trim();
	    				LogUtil.logMethod("strAdminArea : " + aif.strAdminArea);
	    				
	    				// Post Code
	    				aif.strPostalCode = tszZipCode;	    					    				

						// The record's x and y become the point's coordinates, and the label comes
						// from the assembled AddressInfo.
						pif = new PointInfo( lx, ly, aif, aif.GetFullAddress( false ), null );
						
						mPointInfos.add( pif );
					} 
				}
			}
		}
	}
	
	
	/**
	 * Keeps the first point at each (m_x, m_y) pair, drops later ones and preserves order,
	 * rebuilding the list in place. For example, points at (1,2), (3,4) and (1,2) leave the first
	 * two. The comparison runs in quadratic time.
	 */
	public void removeDuplePointInfos( List<PointInfo> listPointInfo )
	{
		PointInfo [] arr = new PointInfo[ listPointInfo.size( ) ];
		listPointInfo.toArray( arr );
		listPointInfo.clear( );
		
		for (int i = 0; i < arr.length ; i++)
		{ 
			boolean bDupe = false;
			
			if ( bDupe == false )
			{
				// Compare with the points kept so far
				for ( int j = 0 ; j < i ; j++ )
				{
					PointInfo pif2 = arr[j];
					// Entries already set to null were duplicates of an earlier kept point, so
					// skipping them loses no match.
					if ( pif2 != null && pif2.m_x == arr[i].m_x && pif2.m_y == arr[i].m_y )
					{
						bDupe = true;
						break;
					}
				}
			}
			
			if ( bDupe )
				arr[i] = null;
		}
		
		for (int i = 0; i < arr.length ; i++)
		{ 
			if ( arr[i] != null )
				listPointInfo.add( arr[i] );
		}
	}
	
	/**
	 * Only bStreet false does anything. For each matched state and city, takes the first centre of
	 * the city's centre range and adds it as a point labelled with the city name, a comma and the
	 * dataset abbreviation. A city whose lookups return nonzero adds nothing.
	 */
	public void processCityCenterData( boolean bStreet )
	{
		if ( bStreet == false )
		{
			// HashMap iteration order is unspecified, so the order of points across states is not
			// fixed.
			Iterator<STATEINFO> stIter = mCityInfo.keySet().iterator();
	    	while( stIter.hasNext() )
	    	{
	    		STATEINFO sInfo = stIter.next();
	    		
	    		ArrayList<CITYINFO> cInfos = mCityInfo.get( sInfo );
    		    for ( CITYINFO cInfo : cInfos ) 
	    		{
    		    	// Iterate city info
    		    	int[] start = new int[1]; int[] end = new int[1];
    		    	
    		    	int result = EnNavCore2Activity.GetCityCenterIndexRange(sInfo.wDatasetID, sInfo.ulAdminAreaCode, cInfo.iCityIndex, cInfo.tszCityName, start, end);
    		    	
    		    	if(result == 0)
    		    	{
    		    		// Take the first city center of the range
    					int[] stateID = new int[1]; byte[] cityCenterName = new byte[256]; byte[] centerEnpoint = new byte[8];
    					if(EnNavCore2Activity.GetCityCenter(sInfo.wDatasetID, sInfo.ulAdminAreaCode, cInfo.iCityIndex, start[0], stateID, cityCenterName, centerEnpoint) == 0)
    					{
    						PointInfo pif;
    						if ( mPointInfos == null )
				    		{
    							mPointInfos = new ArrayList<PointInfo>( );
				    		}
    						
    						// The 8-byte point holds x in bytes 0 to 3 and y in bytes 4 to 7.
    						int lx = StringUtil.bytesToInt(centerEnpoint, 0), ly = StringUtil.bytesToInt(centerEnpoint, 4);
    						
    						byte[] arrDatasetAbbName = new byte [ 4 ];
    						EnNavCore2Activity.GetDatasetAbbName(sInfo.wDatasetID, sInfo.ulAdminAreaCode, arrDatasetAbbName, arrDatasetAbbName.length);
    						
    						// The AddressInfo is looked up again from the coordinates, while the
    						// shown label is built from the city record.
    						pif = new PointInfo( lx, ly, StringUtil.GetAddressInfoByEnpoint( new ENPOINT( lx, ly ) ), new String(cInfo.tszCityName).trim() + ", " + new String( arrDatasetAbbName ).trim(), null);

    						mPointInfos.add(pif);
    					}
    		    	}
	    		}
	    	}
		}
	}
}
