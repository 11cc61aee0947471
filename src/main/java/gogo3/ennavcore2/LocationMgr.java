/*
 * Tracks the device position for a navigation core, either from the live GPS and network providers
 * or, when a GPSLog.txt file sits in the given directory, from log playback started through
 * EnNavCore2Activity. Each accepted fix goes through updateCurrentLocation. That method converts
 * it into GpsInfo's integer units (1e-5 degrees, tenths of a degree, km/h, hundredths of a metre),
 * copies it into a shared POSITIONING_SOURCE and pushes that structure as bytes to the activity.
 * Vehicle data from updateVehicleSources is written into the same POSITIONING_SOURCE, and it is
 * zeroed again after several position updates without fresh vehicle data while
 * getNavLinkConnected() returns 50. startUpdate always calls stopUpdate first, and stopUpdate
 * depends on the mode chosen by the previous start.
 */
package gogo3.ennavcore2;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quavalio.POSITIONING_SOURCE;
import com.util.LogUtil;
import com.util.StringUtil;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * One instance owns its two listeners and all position state; only nPositionCount is static and so
 * is shared by every instance.
 */
public class LocationMgr
{	
	/**
	 * Chosen in startUpdate; stopUpdate reads it to choose between removing the provider listeners
	 * and stopping log playback, and both updateVehicleSources overloads ignore vehicle data in
	 * LOG mode.
	 */
	public enum eLOCATION_UPDATEFROM { UPDATEFROM_LIVE, UPDATEFROM_LOG }

	private static final String TAG = "LocationMgr";

	/**
	 * onUpdate follows every published position and onDebugLog carries file-probe errors and
	 * provider changes; a null callback is allowed because every call is guarded.
	 */
	public static interface LocationMgrCallback
	{
		void onUpdate();
		void onDebugLog(String strMessage);
		void onProviderIsDisabled(String strProviderType);
	}

	/**
	 * Minimum time in milliseconds between updates requested from each provider; it is paired with
	 * a minimum distance of 0, so movement does not gate updates.
	 */
	private static final int	UPDATETIME_FREQUENCY             = 1000;		// 1 second
	/**
	 * Used by isBetterLocation: a fix more than this many milliseconds newer than the stored one
	 * always wins, and one this much older always loses.
	 */
	private static final int	ELAPSEDTIME_CHECK_THRESHOLD      = 1000 * 60 * 2;	// two minute
	/**
	 * Milliseconds that isLocationUpdateCycleNormal allows since the last listener callback before
	 * it reports the cycle as abnormal.
	 */
	private static final long	MAX_GPS_SINGAL_WAITING_TIME		 = 2000;		// 2 seconds
	/**
	 * Counts updateCurrentLocation calls since the last seven-argument vehicle update while
	 * getNavLinkConnected() returns 50; once it reaches 3, the vehicle fields are zeroed.
	 */
	private static int			nPositionCount 					 = 0;
	
	/**
	 * Snapshot of one fix in integer units; calendar is kept per instance only to split the fix
	 * time into fields, and it is neither reset nor copied.
	 */
	public static class GpsInfo
	{
		String			provider;
		/**
		 * SystemClock.uptimeMillis at conversion time, not the fix's own timestamp;
		 * updateCurrentLocation narrows it to int.
		 */
		long 			tickUpdated;
		int 				year;
		int 				month;
		int 				day;
		int 				hour;
		int 				minute;
		int 				second;
		long 			longitude;
		long				latitude;
		long 			altitude;
		int 				accuracy100;
		int 				bearing10;
		int 				speed;
		private	Calendar		calendar;

		public GpsInfo()
		{
			provider 		= "";
			tickUpdated 	= 0;
			year 			= 0;
			month 			= 0;
			day 			= 0;
			hour 			= 0;
			minute 			= 0;
			second 			= 0;
			longitude 		= 0;
			latitude 		= 0;
			altitude 		= 0;
			accuracy100 	= 0;
			bearing10 		= 0;
			speed 			= 0;
			// GMT, so the date and time fields come out in UTC, matching Location.getTime's
			// milliseconds since the epoch.
			calendar 		= new GregorianCalendar (TimeZone.getTimeZone ("GMT"));
		}

		public void reset ()
		{
			tickUpdated 	= 0;
			provider 		= "";
			year 			= 0;
			month 			= 0;
			day 			= 0;
			hour 			= 0;
			minute 			= 0;
			second 			= 0;
			longitude 		= 0;
			latitude 		= 0;
			altitude 		= 0;
			accuracy100 	= 0;
			bearing10 		= 0;
			speed 			= 0;
		}

		/**
		 * Copies every field except calendar, so each instance keeps its own calendar.
		 */
		public void set (GpsInfo gpsInfo)
		{
			this.tickUpdated 		= gpsInfo.tickUpdated;
			this.provider 			= gpsInfo.provider;
			this.year 				= gpsInfo.year;
			this.month 				= gpsInfo.month;
			this.day 				= gpsInfo.day;
			this.hour 				= gpsInfo.hour;
			this.minute 			= gpsInfo.minute;
			this.second 			= gpsInfo.second;
			this.longitude 			= gpsInfo.longitude;
			this.latitude 			= gpsInfo.latitude;
			this.altitude 			= gpsInfo.altitude;
			this.accuracy100 		= gpsInfo.accuracy100;
			this.bearing10 			= gpsInfo.bearing10;
			this.speed 				= gpsInfo.speed;
		}
		public void updateFromLocation (Location location)
		{
			calendar.setTimeInMillis (location.getTime ());

			tickUpdated 			= SystemClock.uptimeMillis ();
			provider 				= location.getProvider ();
			year 					= calendar.get (Calendar.YEAR);
			// Calendar.MONTH is zero-based, so March comes out as 2 and is stored as 3.
			month 					= calendar.get (Calendar.MONTH) + 1;
			day 					= calendar.get (Calendar.DATE);
			hour 					= calendar.get (Calendar.HOUR_OF_DAY);
			minute 					= calendar.get (Calendar.MINUTE);
			second 					= calendar.get (Calendar.SECOND);
			// Degrees scaled by 100000 and rounded, e.g. 127.123456 becomes 12712346.
			longitude 				= Math.round (location.getLongitude () * 100000);
			latitude 				= Math.round (location.getLatitude () * 100000);
			altitude 				= Math.round (location.getAltitude ());
			// Metres scaled to hundredths, e.g. an accuracy of 30.5 m becomes 3050.
			accuracy100 			= Math.round (location.getAccuracy () * 100);
			// Degrees scaled to tenths, e.g. 123.4 becomes 1234.
			bearing10 				= Math.round (location.getBearing () * 10);
			// Metres per second times 3.6 gives km/h, e.g. 10 m/s becomes 36.
			speed 					= Math.round (location.getSpeed () * 3.6f);
		}		
		public int getGPSReliability()
		{
			// Linear map onto 0..100 that reaches 0 at 150 m (15000 hundredths) and stays 0
			// beyond; e.g. accuracy100 3000 (30 m) gives round((1 - 0.2) * 100) = 80, and 0 gives
			// 100.
			return (accuracy100 >= 15000 ? 0 : (int)Math.round ( (1.0 - (accuracy100 / 15000.0)) * 100.0 ) );
		}
		@Override
		public String toString() {
			return "GpsInfo [tickUpdated=" + tickUpdated + ", provider="
					+ provider + ", year=" + year + ", month=" + month
					+ ", day=" + day + ", hour=" + hour + ", minute=" + minute
					+ ", second=" + second + ", longitude=" + longitude
					+ ", latitude=" + latitude + ", altitude=" + altitude
					+ ", accuracy100=" + accuracy100 + ", bearing10="
					+ bearing10 + ", speed=" + speed + ", calendar=" + calendar
					+ "]";
		}		
	}

	private LocationMgrCallback			m_locationMgrCallback 	= null;
	private LocationManager				m_locationMgr 			= null;
	/**
	 * Copy of m_currentGpsInfo taken after each publish; getCurrentGpsInfo reads this one.
	 */
	private GpsInfo 					m_lastGpsInfo 			= null;
	private GpsInfo						m_currentGpsInfo 		= null;
	/**
	 * One structure reused for every push; location fields come from updateCurrentLocation and
	 * vehicle fields from updateVehicleSources, so each push carries the latest of both.
	 */
	private	POSITIONING_SOURCE			m_psCurrent				= null;
	/**
	 * Working copy of the last published fix; signalIsNotReceivedForAWhile and the GPS-disabled
	 * path lower its accuracy and republish it.
	 */
	private Location					m_currentLocationInfo   = null;
	/**
	 * Best fix so far for this provider, compared in isBetterLocation; while its time is 0 (after
	 * construction or reset), the next real fix counts as more than two minutes newer and is
	 * accepted.
	 */
	private Location					m_lastGPSLocationInfo   = null;	// gps only
	private Location					m_lastNetworkLocationInfo   = null;
	private eLOCATION_UPDATEFROM		m_eUpdateFrom			= eLOCATION_UPDATEFROM.UPDATEFROM_LIVE;

	/**
	 * Wall-clock milliseconds of the last listener callback from either provider; 0 before the
	 * first callback and after signalIsNotReceivedForAWhile.
	 */
	private	long 						m_lTickLastGpsSignalReceived;
	private boolean			 		 	m_isGpsProviderEnabled		= false;
	private boolean 					m_isNetworkProviderEnabled	= false;

	/**
	 * Creates every GpsInfo and Location up front; later code only writes into them with set and
	 * reset, so stopUpdate and updateCurrentLocation use them without null checks.
	 */
	public LocationMgr (Context context, LocationMgrCallback callback)
	{
		m_locationMgr 				= (LocationManager)context.getSystemService (Context.LOCATION_SERVICE);
		this.m_locationMgrCallback 	= callback;
		m_lastGpsInfo 				= new GpsInfo ();
		m_currentGpsInfo 			= new GpsInfo ();
		m_psCurrent					= new POSITIONING_SOURCE ();

		m_currentLocationInfo   	= new Location (LocationManager.PASSIVE_PROVIDER);
		m_lastGPSLocationInfo   	= new Location (LocationManager.GPS_PROVIDER);
		m_lastNetworkLocationInfo   = new Location (LocationManager.NETWORK_PROVIDER);
	}
	
	/**
	 * True only when a callback arrived within the last 2000 ms and at least one provider is
	 * flagged enabled; e.g. a fix 2500 ms ago gives false, and before the first callback the tick
	 * is 0, which also gives false.
	 */
	public boolean isLocationUpdateCycleNormal()
	{
		return ( ( ( System.currentTimeMillis() - m_lTickLastGpsSignalReceived) <= MAX_GPS_SINGAL_WAITING_TIME) && ( m_isGpsProviderEnabled || m_isNetworkProviderEnabled ) ) ? true : false;
	}
	
	/**
	 * Republishes the last fix with an accuracy of 15000 m so its reliability becomes 0, then
	 * clears the callback tick so isLocationUpdateCycleNormal reports false until the next fix.
	 */
	public void signalIsNotReceivedForAWhile()
	{
		if (m_currentLocationInfo != null)
		{
			m_currentLocationInfo.setAccuracy(15000); // 15 km -> reliability = 0 
			updateCurrentLocation (m_currentLocationInfo);
			
			if (m_psCurrent != null)
			{
				EnNavCore2Activity.UpdatePositioningSource (StringUtil.POSITIONING_SOURCE2bytes(m_psCurrent));
			}
		}
		m_lTickLastGpsSignalReceived= 0;
	}
	
	/**
	 * stopUpdate runs before the manager is dropped because removing listeners needs
	 * m_locationMgr; afterwards startUpdate returns false, since the manager is null.
	 */
	public void destroy ()
	{
		stopUpdate ();
		m_locationMgr = null;
		m_locationMgrCallback = null;
	}

	public LocationManager getLocationMgr ()
	{
		return m_locationMgr;
	}

	/**
	 * Returns true when log playback starts or live updates are set up, and false with no manager
	 * or in NAVLINK cluster demo mode, where nothing is started.
	 */
	public boolean startUpdate (String strLogReadingDir)
	{
		boolean isSuccess = false;
		if (m_locationMgr != null)
		{
			// Must run before m_eUpdateFrom is reassigned below, because stopUpdate uses the
			// previous mode to decide whether to remove listeners or stop log playback.
			stopUpdate ();

			String strFullLogPath = "";
			m_eUpdateFrom = eLOCATION_UPDATEFROM.UPDATEFROM_LIVE;
			//check that Default GPS Log Exists
			if(strLogReadingDir != null)
			{
				// The reader is opened only to test that GPSLog.txt exists and is closed in
				// finally; PlayGPSLog gets the file by path. A null directory skips the probe and
				// stays in live mode.
				java.io.FileReader	fr = null;
				try {
					fr = new java.io.FileReader (strLogReadingDir + "/" + "GPSLog.txt");
					strFullLogPath = strLogReadingDir + "/" + "GPSLog.txt";
					m_eUpdateFrom = eLOCATION_UPDATEFROM.UPDATEFROM_LOG;

				} catch (FileNotFoundException e) {

					if (m_locationMgrCallback != null)
						m_locationMgrCallback.onDebugLog (e.getMessage ());

					m_eUpdateFrom = eLOCATION_UPDATEFROM.UPDATEFROM_LIVE;

				} finally {

					if(fr != null) 
					{try {
						fr.close();
					} catch (IOException e) {
						
						if (m_locationMgrCallback != null)
							m_locationMgrCallback.onDebugLog (e.getMessage ());
					}}

				}
			}

			//if GPS log found and its playback started; otherwise use live updates
			if(m_eUpdateFrom == eLOCATION_UPDATEFROM.UPDATEFROM_LOG
					&& EnNavCore2Activity.PlayGPSLog (strFullLogPath.getBytes()) == 0)
			{
				// A return of 0 from PlayGPSLog is taken as playback started; any other value
				// falls through to the demo check and then to live mode.
				isSuccess = true;
			}
			else if(EnNavCore2Activity.MODE_DEMO_NAVLINK_CLUSTER)
			{
				// If the log file existed, m_eUpdateFrom stays LOG on this path, so the next
				// stopUpdate calls StopGPSLog instead of removing listeners.
				LogUtil.logHighMessage ("[startUpdate] NAVLINK CLUSTER MODE : DISABLE LOCATION UPDATE ------- ");
			}
			else
			{
				m_eUpdateFrom = eLOCATION_UPDATEFROM.UPDATEFROM_LIVE;
				// The flags are read once here; afterwards only the provider callbacks and the GPS
				// listener change them.
				m_isGpsProviderEnabled 		= m_locationMgr.isProviderEnabled (LocationManager.GPS_PROVIDER);
				m_isNetworkProviderEnabled 	= m_locationMgr.isProviderEnabled (LocationManager.NETWORK_PROVIDER);

				LogUtil.logHighMessage ("[startUpdate] GPS Provider  = " + m_isGpsProviderEnabled);
				LogUtil.logHighMessage ("[startUpdate] NETWORK Provider = " + m_isNetworkProviderEnabled);
				// Registration is posted to the main looper, because requestLocationUpdates
				// without a Looper argument delivers callbacks on the calling thread's looper; the
				// post runs after this method returns, so the last-known seeding below happens
				// first.
				Handler mHandler = new Handler (Looper.getMainLooper ());
				mHandler.post (new Runnable ()
				{
					@Override
					public void run ()
					{
						if (m_isGpsProviderEnabled)
						{
							LogUtil.logLocation ("[startUpdate] GPS Provider Enable --> Location Update");
							m_locationMgr.requestLocationUpdates (LocationManager.GPS_PROVIDER, UPDATETIME_FREQUENCY, 0.0f, locationListenerGps);
						}

						if (m_isNetworkProviderEnabled)
						{
							LogUtil.logLocation ("[startUpdate] Network Provider Enable --> Location Update");
							m_locationMgr.requestLocationUpdates (LocationManager.NETWORK_PROVIDER, UPDATETIME_FREQUENCY, 0.0f, locationListenerNetwork);
						}
					}
				});

				// get last location
				Location location = m_locationMgr.getLastKnownLocation (LocationManager.GPS_PROVIDER);
				// Seeds the position at once from the newest cached fix, trying GPS, then network,
				// then passive; if all three are null, updateCurrentLocation ignores it and
				// nothing is published.
				if (location == null)
				{
					location = m_locationMgr.getLastKnownLocation (LocationManager.NETWORK_PROVIDER);
				}

				if (location == null)
				{
					location = m_locationMgr.getLastKnownLocation (LocationManager.PASSIVE_PROVIDER);
				}

				updateCurrentLocation (location);

				// Success here means registration was scheduled, even if both providers are
				// disabled and no listener gets registered.
				isSuccess = true;
			}
		}
		return isSuccess;
	}	

	/**
	 * Tears down whichever source the last start chose, then zeroes both GpsInfo snapshots and all
	 * three Locations; m_psCurrent and the callback tick keep their values.
	 */
	public void stopUpdate ()
	{
		if(m_eUpdateFrom == eLOCATION_UPDATEFROM.UPDATEFROM_LIVE)
		{
			if (m_locationMgr != null)
			{
				m_locationMgr.removeUpdates (locationListenerGps);
				m_locationMgr.removeUpdates (locationListenerNetwork);
			}
		}
		else
		{
			//log reading
			EnNavCore2Activity.StopGPSLog ();
		}
		m_lastGpsInfo.reset ();
		m_currentGpsInfo.reset ();
		m_currentLocationInfo.reset ();
		m_lastGPSLocationInfo.reset ();
		m_lastNetworkLocationInfo.reset ();

	}

	/**
	 * startUpdate calls stopUpdate again itself, so the state is reset twice before the new start.
	 */
	public void resetLocationMgr(String strLogReadingDir)
	{
		stopUpdate();
		startUpdate(strLogReadingDir);
	}

	/**
	 * One listener per provider; stopUpdate removes them by these references, so they must stay
	 * the same objects that startUpdate registered.
	 */
	private private_LocationListener		locationListenerGps = new private_LocationListener( LocationManager.GPS_PROVIDER );
	private private_LocationListener		locationListenerNetwork = new private_LocationListener( LocationManager.NETWORK_PROVIDER );
	/**
	 * m_strProviderType picks the branch in each callback: GPS_PROVIDER gets the GPS handling, and
	 * any other value is treated as network.
	 */
	private class private_LocationListener implements LocationListener
	{
		private String m_strProviderType;
		
		public private_LocationListener(String strProviderType)
		{
			this.m_strProviderType = strProviderType;
		}
		
		@Override
		public void onLocationChanged (Location location)
		{
			boolean bNewLocationBest;
			// Every callback, including one whose fix is then rejected, counts as a received
			// signal for isLocationUpdateCycleNormal.
			m_lTickLastGpsSignalReceived = System.currentTimeMillis();
			
			if( m_strProviderType.equals(LocationManager.GPS_PROVIDER) )
			{
				bNewLocationBest = isBetterLocation(location, m_lastGPSLocationInfo);
				LogUtil.logLocation ("[locationListenerGps] bNewLocationBest = " + bNewLocationBest);
				// A better GPS fix also stops network updates: the network listener is removed and
				// its flag cleared, and only startUpdate registers it again.
				if (isBetterLocation(location, m_lastGPSLocationInfo))
				{
					if ( m_isNetworkProviderEnabled )
					{						
						m_locationMgr.removeUpdates(locationListenerNetwork);
						m_isNetworkProviderEnabled = false;
					}
					m_lastGPSLocationInfo.set(location);
					updateCurrentLocation (location);
				}
				else
				{
					// A rejected fix still republishes the stored best fix, so consumers get an
					// update on every callback with a fresh tickUpdated.
					updateCurrentLocation (m_lastGPSLocationInfo);
				}
			}
			else // m_strProviderType.equals( LocationManager.NETWORK_PROVIDER )
			{
				bNewLocationBest = isBetterLocation(location, m_lastNetworkLocationInfo);
				LogUtil.logLocation ("[locationListenerNetwork] bNewLocationBest = " + bNewLocationBest);
				// Network fixes follow the same rule but are compared only with the stored network
				// fix, never with the GPS one.
				if (isBetterLocation(location, m_lastNetworkLocationInfo))
				{
					m_lastNetworkLocationInfo.set(location);
					updateCurrentLocation (location);
				}
				else
				{
					updateCurrentLocation (m_lastNetworkLocationInfo);
				}
			}
		}

		@Override
		public void onProviderDisabled (String provider)
		{
			// m_currentGpsInfo is cleared, but updateCurrentLocation refills it from
			// m_currentLocationInfo, so the published position stays while its reliability drops
			// to 0.
			if( m_strProviderType.equals(LocationManager.GPS_PROVIDER) )
			{
				m_isGpsProviderEnabled = false;
				
				if (m_currentGpsInfo != null)
				{
					m_currentGpsInfo.reset();
				}
				
				if (m_currentLocationInfo != null)
				{
					m_currentLocationInfo.setAccuracy(15000); // 15 km -> reliability = 0 
				}
				
				updateCurrentLocation (m_currentLocationInfo);
				
				if (m_psCurrent != null)
				{
					EnNavCore2Activity.UpdatePositioningSource (StringUtil.POSITIONING_SOURCE2bytes(m_psCurrent));
				}
				LogUtil.logLocation ("GPS Provider '" + provider + "' is disabled.");
				
				if (m_locationMgrCallback != null)
					m_locationMgrCallback.onDebugLog ("GPS Provider '" + provider + "' is disabled.");
			}
			else // m_strProviderType.equals( LocationManager.NETWORK_PROVIDER )
			{				
				// For network, only the flag changes; no position is republished.
				m_isNetworkProviderEnabled = false;
				LogUtil.logLocation ("Network Provider '" + provider + "' is disabled.");
				
				if (m_locationMgrCallback != null)
					m_locationMgrCallback.onDebugLog ("Network Provider '" + provider + "' is disabled.");

			}
		}

		@Override
		public void onProviderEnabled (String provider)
		{
			// Only the flags change and no listener is registered here, so a provider that was
			// disabled at startUpdate gets updates only after the next startUpdate.
			if( m_strProviderType.equals(LocationManager.GPS_PROVIDER) )
			{
				m_isGpsProviderEnabled = true;
				LogUtil.logLocation ("GPS Provider '" + provider + "'is enabled.");
				if (m_locationMgrCallback != null)
					m_locationMgrCallback.onDebugLog ("GPS Provider '" + provider + "'is enabled.");
			}
			else // m_strProviderType.equals( LocationManager.NETWORK_PROVIDER )
			{
				LogUtil.logLocation ("Network Provider '" + provider + "'is enabled.");
				m_isNetworkProviderEnabled = true;
				
				if (m_locationMgrCallback != null)
					m_locationMgrCallback.onDebugLog ("Network Provider '" + provider + "'is enabled.");
			}
		}

		/**
		 * Only reports the status as debug text; no state changes, and values other than the three
		 * LocationProvider constants are reported as UNKNOWN.
		 */
		@Override
		public void onStatusChanged (String provider, int status, Bundle extras)
		{
			String msg = "";
			if( m_strProviderType.equals(LocationManager.GPS_PROVIDER) )
			{
				switch (status)
				{
					case LocationProvider.OUT_OF_SERVICE:
						msg = "The status of GPS Provider is changed to OUT OF SERVICE.";
						break;
					case LocationProvider.TEMPORARILY_UNAVAILABLE:
						msg = "The status of GPS Provider is changed to TEMPORARILY UNAVAILABLE.";
						break;
					case LocationProvider.AVAILABLE:
						msg = "The status of GPS Provider is changed to AVAILABLE.";
						break;
					default:
						msg = "The status of GPS Provider is changed to UNKNOWN.";
						break;
				}
				if (m_locationMgrCallback != null)
					m_locationMgrCallback.onDebugLog (msg);
			}
			else // m_strProviderType.equals( LocationManager.NETWORK_PROVIDER )
			{			
				switch (status)
				{
				case LocationProvider.OUT_OF_SERVICE:
					msg = "The status of Network Provider is changed to OUT OF SERVICE.";
					break;
				case LocationProvider.TEMPORARILY_UNAVAILABLE:
					msg = "The status of Network Provider is changed to TEMPORARILY UNAVAILABLE.";
					break;
				case LocationProvider.AVAILABLE:
					msg = "The status of Network Provider is changed to AVAILABLE.";
					break;
				default:
					msg = "The status of Network Provider is changed to UNKNOWN.";
					break;
				}
				
				LogUtil.logLocation ("[NETWORK] "+ msg);
				if (m_locationMgrCallback != null)
					m_locationMgrCallback.onDebugLog (msg);
			}
		}
	};

	/**
	 * Central publish step: null input is ignored; otherwise the fix is copied into
	 * m_currentLocationInfo, converted to GpsInfo, written into m_psCurrent, pushed as bytes and
	 * announced through onUpdate.
	 */
	private void updateCurrentLocation (Location location)
	{
		if (location != null)
		{
			m_currentLocationInfo.set (location);
			m_currentGpsInfo.updateFromLocation (location);			
            
			// While this returns 50, vehicle fields survive three location updates after the count
			// is reset; e.g. the count is 0 after a vehicle update, updates one to three raise it
			// to 3, and the fourth and later updates zero the fields.
			if (EnNavCore2Activity.getNavLinkConnected() == 50)
            {
            	if ( nPositionCount >= 3 ) 
            	{
					m_psCurrent.isVehicleSrcValid 	= 0;
					m_psCurrent.lAvgSpeedDrv 		= 0;
					m_psCurrent.lStrWhDeg10 		= 0;
					m_psCurrent.nVehMovState 		= 0;
					m_psCurrent.nValidity 			= 0;
					m_psCurrent.nSysPwrMdV 			= 0;
					m_psCurrent.nSysPwrMd 			= 0;
            	}
				else
				{
					nPositionCount++;
				}
            } 

			m_lastGpsInfo.set (m_currentGpsInfo);
			// Narrowing casts: the tick wraps once uptime passes Integer.MAX_VALUE ms, while
			// coordinates fit in int because 180 degrees scaled is 18000000.
			m_psCurrent.ulUpdatedTick	= (int)m_currentGpsInfo.tickUpdated;
			m_psCurrent.usYear			= (short)m_currentGpsInfo.year;
			m_psCurrent.usMonth			= (short)m_currentGpsInfo.month;
			m_psCurrent.usDay			= (short)m_currentGpsInfo.day;
			m_psCurrent.usHour 			= (short)m_currentGpsInfo.hour;
			m_psCurrent.usMinute 		= (short)m_currentGpsInfo.minute;
			m_psCurrent.usSecond 		= (short)m_currentGpsInfo.second;
			m_psCurrent.ptLocation.x	= (int)m_currentGpsInfo.longitude;
			m_psCurrent.ptLocation.y	= (int)m_currentGpsInfo.latitude;
			m_psCurrent.lAltitude 		= (int)m_currentGpsInfo.altitude;
			m_psCurrent.lCourseDeg10 	= m_currentGpsInfo.bearing10;
			m_psCurrent.lSpeed 			= m_currentGpsInfo.speed;
			m_psCurrent.lReliability 	= m_currentGpsInfo.getGPSReliability ();
			
			EnNavCore2Activity.UpdatePositioningSource (StringUtil.POSITIONING_SOURCE2bytes(m_psCurrent));
			if (m_locationMgrCallback != null)
				m_locationMgrCallback.onUpdate ();
		}
	}

	/**
	 * Copies the last published snapshot into the caller's object; a null argument does nothing.
	 */
	public void getCurrentGpsInfo (GpsInfo gpsInfo)
	{
		if (gpsInfo != null)
			gpsInfo.set (m_lastGpsInfo);
	}

	/**
	 * Writes vehicle data into m_psCurrent without pushing it, so it goes out with the next
	 * location update; ignored in log mode, and nPositionCount is left unchanged.
	 */
	public void updateVehicleSources (int isValid, int vsAvgSpeedDrv, int vsStrWhDeg10)
	{			
		if(m_eUpdateFrom != eLOCATION_UPDATEFROM.UPDATEFROM_LOG)
		{
			m_psCurrent.ulUpdatedTick = (int)SystemClock.uptimeMillis ();
			m_psCurrent.isVehicleSrcValid 	= isValid;
			m_psCurrent.lAvgSpeedDrv 		= vsAvgSpeedDrv;
			m_psCurrent.lStrWhDeg10 		= vsStrWhDeg10;
			m_psCurrent.nVehMovState 		= 1;
			m_psCurrent.nValidity 			= 1;
			m_psCurrent.nSysPwrMdV 			= 0;
			m_psCurrent.nSysPwrMd 			= 0;
		}

	}

	/**
	 * Unlike the three-argument version, this pushes at once and, when getNavLinkConnected()
	 * returns 50, resets nPositionCount so the vehicle data survives three more location updates.
	 */
	public void updateVehicleSources (int isValid, int vsAvgSpeedDrv, int vsStrWhDeg10, int nVehMovState, int nValidity, int nSysPwrMdV, int nSysPwrMd)
	{			
		if(m_eUpdateFrom != eLOCATION_UPDATEFROM.UPDATEFROM_LOG)
		{
			m_psCurrent.ulUpdatedTick = (int)SystemClock.uptimeMillis ();
			
			m_psCurrent.isVehicleSrcValid 	= isValid;
			m_psCurrent.lAvgSpeedDrv 		= vsAvgSpeedDrv;
			m_psCurrent.lStrWhDeg10 		= vsStrWhDeg10;
			// Casting to byte keeps only the low eight bits, e.g. 200 becomes -56.
			m_psCurrent.nVehMovState 		= (byte)nVehMovState;
			m_psCurrent.nValidity 			= (byte)nValidity;
			m_psCurrent.nSysPwrMdV 			= (byte)nSysPwrMdV;
			m_psCurrent.nSysPwrMd 			= (byte)nSysPwrMd;
			
			LogUtil.logMethod ("[updateVehicleSources] " + m_psCurrent.toString());
			EnNavCore2Activity.UpdatePositioningSource (StringUtil.POSITIONING_SOURCE2bytes(m_psCurrent));
			
			if (EnNavCore2Activity.getNavLinkConnected() == 50)
	        {
	        	nPositionCount = 0;
	        }
		}
	}

	/**
	 * Returns true when the new fix should replace currentBestLocation. E.g. 30 s newer with 25 m
	 * against 20 m gives a delta of 5, which is less accurate but not by more than 200, so it wins
	 * only if both fixes came from the same provider.
	 */
	protected boolean isBetterLocation (Location location, Location currentBestLocation)
	{
		LogUtil.logLocation ("[isBetterLocation] location = " + location + ", " + "currentBestLocation = " + currentBestLocation);
		if ( currentBestLocation == null)
		{
			return true;
		}

		// Check whether the new location fix is newer or older
		long timeDelta = location.getTime () - currentBestLocation.getTime ();
		boolean isSignificantlyNewer = timeDelta > ELAPSEDTIME_CHECK_THRESHOLD;
		boolean isSignificantlyOlder = timeDelta < -ELAPSEDTIME_CHECK_THRESHOLD;
		boolean isNewerTime = timeDelta > 0;

		// If it's been more than two minutes since the current location, use the new location
		if ( isSignificantlyNewer ) 
			return true;
		// If the new location is more than two minutes older, it must be worse
		else if ( isSignificantlyOlder ) 
			return false;

		// Check whether the new location fix is more or less accurate
		int accuracyDelta = (int) (location.getAccuracy () - currentBestLocation.getAccuracy ());
		// The int cast truncates, so a difference under 1 m, e.g. 0.6, counts as neither more nor
		// less accurate.
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		// Check if the old and new location are from the same provider
		boolean isFromSameProvider = isSameProvider (location.getProvider (), currentBestLocation.getProvider ());

		// Determine location quality using a combination of timeliness and accuracy
		if ( isMoreAccurate )
		{
			return true;
		} else if ( isNewerTime && !isLessAccurate ) {
			return true;
		} else if ( isNewerTime && !isSignificantlyLessAccurate && isFromSameProvider ) {
			return true;
		}
		return false;
	}

	/** Checks whether two providers are the same */
	private boolean isSameProvider (String provider1, String provider2)
	{
		// Two null providers count as the same; one null against a name does not.
		if (provider1 == null)
		{
			return provider2 == null;
		}
		return provider1.equals (provider2);
	}
}
