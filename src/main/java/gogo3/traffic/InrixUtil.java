/*
 * Talks to a traffic web gateway over HTTP and turns its XML replies into plain public-field
 * objects. It also packs traffic alert codes and timestamps into fixed-size byte blocks.
 * registerDevice yields a DeviceId of the kind getAuth takes, and getAuth returns a token plus
 * server paths; getMOBILE_INCIDENTS_RADIUS takes its base path and token as arguments rather than
 * from a constant. Each request sends a SHA-1 hex digest of its lowercased, '|'-joined arguments
 * from getSHA1HashString instead of the raw token, and parses the reply with its own SAX handler
 * writing into a captured object, so calls share no state. tmcMessageMaker, getMJD and
 * finishedCurrentTime form a separate byte-encoding path built on HexCharToByte.
 */
package gogo3.traffic;

import android.util.Log;

import com.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InrixUtil
{
    
    /**
     * Base endpoint for registration and authentication; the incidents request takes its base path
     * from the caller instead.
     */
    public static final String PRIMARYPATH = "http://eu-api.mobile.inrix.com/V3/MobileGateway/Mobile.ashx";
    
    /**
     * registerDevice fills these six placeholders in the order hardware id, vendor id, device
     * model, system version, app version, signature, which differs from the order the signature
     * hashes them in, so the format arguments must stay aligned with this template.
     */
    public static final String URL_REGIST_FORM =
        PRIMARYPATH
            + "?&Action=Mobile.Device.Register&HardwareId=%s&VendorId=%s&DeviceModel=%s&SystemVersion=%s&AppVersion=%s&token=%s";
    
    /**
     * Three placeholders, filled by getAuth with vendor id, device id and the SHA-1 signature.
     */
    public static final String URL_AUTH_FORM =
        PRIMARYPATH
            + "?Action=Mobile.Device.Auth&VendorId=%s&DeviceId=%s&token=%s";
    
    /**
     * First placeholder is the caller's base path and Center receives 'lat|lon'; optional
     * parameters are appended after formatting, so this template holds only the mandatory ones.
     */
    public static final String URL_MOBILE_INCIDENTS_RADIUS_FORM =
        "%s?Action=Mobile.Incidents.Radius&Token=%s&Center=%s&Radius=%s";
    
    /**
     * Gets the SHA1 hash string.
     * 
     * @param val
     *            Value.
     * @return SHA1 hash.
     */
    public static String getSHA1HashString(String val)
    {
        // Result is 40 lowercase hex characters, two per digest byte; if SHA-1 is unavailable the
        // exception is swallowed and the empty string is returned. A null val throws
        // NullPointerException.
        final StringBuffer sb = new StringBuffer();

        try
        {
            final MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in
            // whatever encoding that charset gives.
            md.update(val.getBytes());

            final byte[] bData = md.digest();
            for (int i = 0; i < bData.length; i++)
            {
                // The byte is sign-extended to int before the shift, but masking with 0xF keeps
                // only the high nibble: 0xAB (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA and
                // masks to 0xA, printed as 'a'.
                sb.append(Integer.toHexString((bData[i] >>> 4) & 0xF));
                // Writing each nibble separately keeps leading zeros, so byte 0x05 gives '05'
                // rather than '5' and the length stays fixed.
                sb.append(Integer.toHexString(bData[i] & 0xF));
            }
         } catch (final NoSuchAlgorithmException e)
        {
        }
        return sb.toString();
    }
    
    /**
     * Position sample with every value held as a string; only toString is defined, and it prints
     * unset fields as 'null'.
     */
    public static class UPDATE_INRIXDATA
    {
        
        /** Latitude */
        public String Latitude;
        
        /** Longitude */
        public String Longitude;
        
        /** Heading */
        public String Heading;
        
        /** Speed */
        public String Speed;
        
        /** Time */
        public String Time;
        
        /** AnonymousVehicleId */
        public String AnonymousVehicleId;
        
        @Override
        public String toString()
        {
            return "UPDATE_INRIXDATA [Latitude = " + Latitude + ", Longitude = "
                + Longitude + ", Heading = " + Heading + ", Speed = " + Speed
                + ", Time = " + Time + ", AnonymousVehicleId = "
                + AnonymousVehicleId + " ]";
        }
        
    }
    
    /**
     * Filled by registerDevice: the first six fields come from attributes of the matched response
     * element and DeviceId from the text of a DeviceId element; anything absent stays null.
     */
    public static class RESPONSE_REGISTER
    {
        
        /** Copy right. */
        public String copyright;
        
        /** Version number. */
        public String versionNumber;
        
        /** Created date. */
        public String createdDate;
        
        /** Status id. */
        public String statusId;
        
        /** Status text. */
        public String statusText;
        
        /** Response id. */
        public String responseId;
        
        /** Device id. */
        public String DeviceId;
        
        @Override
        public String toString()
        {
            return "RESPONSE_REGISTER [copyright=" + copyright
                + ", versionNumber=" + versionNumber + ", createdDate="
                + createdDate + ", statusId=" + statusId + ", statusText="
                + statusText + ", responseId=" + responseId + ", DeviceId="
                + DeviceId + "]";
        }
        
    }
    
    /**
     * Registers device and gets back registration information.
     * 
     * @param VendorId
     *            Vendor id.
     * @param HardwareId
     *            Hardware id.
     * @param AppVersion
     *            App version.
     * @param DeviceModel
     *            Device model.
     * @param SystemVersion
     *            System version.
     * @param token
     *            Token.
     * @return Registration information.
     * @throws IOException
     *             IO exception.
     */
    public static RESPONSE_REGISTER registerDevice(String VendorId, String HardwareId, String AppVersion, String DeviceModel,String SystemVersion,
        String token) throws IOException
        
    {
        
        // Any null argument returns null before any network work, since every value is lowercased
        // and encoded below.
        if (VendorId == null || HardwareId == null || AppVersion== null || DeviceModel == null || SystemVersion == null ||
            token == null)
            return null;
        
        // Signature input joins the six values lowercased and separated by '|' in the order
        // vendor, hardware, app version, model, system version, token, e.g. 'v|h|1.0|m|s|t'; only
        // this hash reaches the URL, never the raw token.
        String sVal =
            String.format("%s|%s|%s|%s|%s|%s", VendorId.toLowerCase(),
            		HardwareId.toLowerCase(), AppVersion.toLowerCase(), DeviceModel.toLowerCase(),
            		SystemVersion.toLowerCase(), token.toLowerCase());
        String sehn = getSHA1HashString(sVal);
        
        // Values are URL-encoded as UTF-8 only for the URL; the signature is computed over the
        // unencoded, lowercased values, and the hex hash needs no encoding.
        String sUrl =
            String.format(URL_REGIST_FORM , URLEncoder.encode(HardwareId, "UTF-8"), URLEncoder.encode(VendorId, "UTF-8"),
            		URLEncoder.encode(DeviceModel, "UTF-8"), URLEncoder.encode(SystemVersion, "UTF-8"), URLEncoder.encode(AppVersion, "UTF-8"), sehn);

        InputStream io = null;
        // Stays null unless parsing begins: MalformedURLException and ParserConfigurationException
        // are thrown before the assignment below and a SAXException resets it, so all three return
        // null. An IOException from opening or reading the stream propagates after the finally
        // block closes any open stream.
        RESPONSE_REGISTER result = null;
        try
        {
            URL url = new URL(sUrl);
            io = url.openStream();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            final RESPONSE_REGISTER response = new RESPONSE_REGISTER();
            // Assigned before parsing so the handler's captured object and the returned value are
            // the same instance.
            result = response;
            sp.parse(io, new DefaultHandler()
            {
                // Last start tag seen; it is not cleared at end tags, so text is credited to the
                // most recently opened element.
                String currentElem = null;
                
                public void startElement(String uri, String localName,
                    String qName, Attributes attributes) throws SAXException
                {
                    super
                        .startElement(uri, localName, qName, attributes);
                    currentElem = qName;
                    // Attributes are copied verbatim; getValue returns null for any that are
                    // missing.
                    if (qName.equals("Inrix"))
                    {
                        response.copyright =
                            attributes.getValue("copyright");
                        
                        response.versionNumber =
                            attributes.getValue("versionNumber");
                        
                        response.createdDate =
                            attributes.getValue("createdDate");
                        
                        response.statusId =
                            attributes.getValue("statusId");
                        
                        response.statusText =
                            attributes.getValue("statusText");
                        
                        response.responseId =
                            attributes.getValue("responseId");
                    }
                }
                
                @Override
                public void characters(char[] ch, int start, int length)
                    throws SAXException
                {
                    super.characters(ch, start, length);

                    // Whitespace-only text between tags trims to empty and is skipped, so
                    // indentation in the reply never overwrites DeviceId.
                    String sValue = new String(ch, start, length).trim();
                    if (currentElem != null && currentElem.equals("DeviceId")
                        && sValue.length() > 0)
                        response.DeviceId = sValue;
                    
                }
                
            });
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        } catch (ParserConfigurationException e)
        {
            e.printStackTrace();
            
        } catch (SAXException e)
        {
            e.printStackTrace();
            result = null;
            
        } finally
        {
            if(io != null)
            {
                try
                {
                    io.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            
        }
        // A non-null result does not mean DeviceId was found; statusId and DeviceId may still be
        // null.
        return result;
    }
    
    /**
     * Filled by getAuth: expiry is an attribute of AuthToken, token is its text, and ServerPaths
     * gets one entry per ServerPath element in document order.
     */
    public static class RESPONSE_AUTH
    {
        
        public String expiry;
        
        public String token;
        
        public ArrayList<ServerPath> ServerPaths = new ArrayList<ServerPath>();
        
        @Override
        public String toString()
        {
            return "RESPONSE_AUTH [expiry=" + expiry + ", token=" + token
                + ", ServerPaths=" + ServerPaths + "]";
        }

        /**
         * Linear search returning the first path whose type and region both equal the arguments
         * exactly, case-sensitively; null arguments, entries with a null type or region, and no
         * match all give null.
         */
        public ServerPath getServerPath(String Type, String Region)
        {
            if (Type == null || Region == null)
                return null;
            
            for (ServerPath sp : ServerPaths)
                if (sp.type != null && sp.type.equals(Type))
                    if (sp.region != null && sp.region.equals(Region))
                        return sp;
            
            return null;
        }
        
    }
    
    /**
     * One server path entry: type and region come from the element's attributes, value from its
     * text.
     */
    public static class ServerPath
    {
        
        public String type;
        
        public String region;
        
        public String value;
        
        @Override
        public String toString()
        {
            return "ServerPath [type=" + type + ", region=" + region
                + ", value=" + value + "]";
        }
        
    }
    
    /**
     * Returns the session token, its expiry and the server paths. Gives null for any null argument
     * and for URL, parser-configuration or SAX failures; IOException propagates.
     */
    public static RESPONSE_AUTH getAuth(String VendorID, String DeviceId,
        String token) throws IOException
    {
        if (VendorID == null || DeviceId == null || token == null)
            return null;
        // Signature over vendor id, device id and token, lowercased and '|'-joined, e.g. 'v|d|t'.
        String sVal =
            String.format("%s|%s|%s", VendorID.toLowerCase(),
                DeviceId.toLowerCase(), token.toLowerCase());
        String sehn = getSHA1HashString(sVal);
        
        // Unlike registerDevice, the vendor and device ids go into the URL as given, without URL
        // encoding.
        String sUrl =
            String.format(URL_AUTH_FORM, VendorID, DeviceId,
                sehn);
        RESPONSE_AUTH result = null;
        InputStream io = null;
        try
        {
            URL url = new URL(sUrl);
            io = url.openStream();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            final RESPONSE_AUTH response = new RESPONSE_AUTH();
            result = response;
            sp.parse(io, new DefaultHandler()
            {
                
                String currentElem = null;
                
                public void startElement(String uri, String localName,
                    String qName, Attributes attributes) throws SAXException
                {
                    super
                        .startElement(uri, localName, qName, attributes);
                    currentElem = qName;
                    // AuthToken carries expiry as an attribute; the token itself arrives later as
                    // text and is stored in characters.
                    if (qName.equals("AuthToken"))
                    {
                        response.expiry =
                            attributes.getValue("expiry");
                    }
                    // The entry is appended at its start tag with type and region, so the text
                    // that follows can be attached to it as the last item in the list.
                    if (qName.equals("ServerPath"))
                    {
                        ServerPath serverPath = new ServerPath();
                        serverPath.type = attributes.getValue("type");
                        serverPath.region = attributes.getValue("region");
                        response.ServerPaths.add(serverPath);
                    }
                }
                
                @Override
                public void characters(char[] ch, int start, int length)
                    throws SAXException
                {
                    super.characters(ch, start, length);
                    if (currentElem != null)
                    {
                        String sValue = new String(ch, start, length).trim();
                        if (sValue.length() > 0)
                            if (currentElem.equals("ServerPath"))
                            {
                                ArrayList<ServerPath> arrayList =
                                    response.ServerPaths;
                                int size = arrayList.size();
                                // Text goes to the last appended entry, the one opened by the
                                // current ServerPath start tag; the size check avoids get(-1) on
                                // an empty list.
                                if (size > 0)
                                    arrayList.get(size - 1).value = sValue;
                            }
                            else if (currentElem.equals("AuthToken"))
                                response.token = sValue;
                    }
                }
            });
        } catch (MalformedURLException e)
        {
            e.printStackTrace();
        } catch (ParserConfigurationException e)
        {
            e.printStackTrace();
            
        } catch (SAXException e)
        {
            e.printStackTrace();
            result = null;
            
        } finally
        {
            if(io != null)
            {
                try
                {
                    // Close failures are ignored without printing here, unlike in registerDevice.
                    io.close();
                } catch (IOException e)
                {
                }
            }
            
        }
        return result;
    }
    
    /**
     * Enum for incident type.
     */
    public enum IncidentType
    {
        /** All. */
        All,
        /** Incidents. */
        Incidents,
        /** Construction. */
        Construction,
        /** Events. */
        Events,
        /** Flow. */
        Flow,
        /** Weather. */
        Weather,
    }
    
    /**
     * Enum for incident source.
     */
    public enum IncidentSource
    {
        /** All. */
        ALL,
        /** INRIX only. */
        INRIXonly,
    }
    
    /**
     * Enum for severity.
     */
    public enum Severity
    {
        /** Severity 0. */
        Severity_0,
        /** Severity 1. */
        Severity_1,
        /** Severity 2. */
        Severity_2,
        /** Severity 3. */
        Severity_3,
        /** Severity 4. */
        Severity_4,
    }
    
    /**
     * Enum for incident output fields.
     */
    public enum IncidentOutputFields
    {
        /** All. */
        All,
        /** ID. */
        ID,
        /** Version. */
        Version,
        /** Type. */
        Type,
        /** Severity. */
        Severity,
        /** EventCode. */
        EventCode,
        /** Latlong. */
        LatLong,
        /** Impacting. */
        Impacting,
        /** Start time. */
        StartTime,
        /** End time. */
        Endtime,
        /** Area. */
        Area,
        /** RDS. */
        RDS,
    }
    
    /**
     * Enum for units.
     */
    public enum Units
    {
        /**
         * getMOBILE_INCIDENTS_RADIUS sends this as Units value '0'.
         */
        Units_0,
        /**
         * Sent as Units value '1'.
         */
        Units_1
    }
    
    /**
     * getMOBILE_INCIDENTS_RADIUS serializes this into one PHSx parameter as
     * latitude|longitude|heading|speed|time|vehicle id|accuracy, using StringBuilder's
     * locale-independent number formatting; a null Time or vehicle id is written as 'null'.
     */
    public static class PHSx
    {
        
        /** Latitude. */
        public float Latitude;
        
        /** Longitude. */
        public float Longitude;
        
        /** Heading. */
        public int Heading;
        
        /** Speed. */
        public float Speed;
        
        /** Time. */
        public String Time;
        
        /** Anonymous vehicle id. */
        public String AnonymousVehicleID;
        
        /** Horizontal accuracy. */
        public float HorizontalAccuracy;
    }
    
    /**
     * Created when a ParameterizedDescription element starts; eventCode comes from that element's
     * first attribute, and the other fields come from later child elements' text or first
     * attribute.
     */
    public static class ParameterizedDescription
    {
        
        /** Event code. */
        public int eventCode;
        
        public String eventText;
        
        /** Road name where the incident occurred. */
        public String roadName;
        
        /** Direction of the incident. */
        public String direction;
        
        public String crossroad1TmcCode;
        
        public String crossroad1Value;
        
        /** Position on the road where the incident occurred. */
        public String position1;
        
        @Override
        public String toString()
        {
            return "ParameterizedDescription [eventCode=" + eventCode
                + ", eventText=" + eventText + ", roadName=" + roadName
                + ", direction=" + direction + ", crossroad1TmcCode="
                + crossroad1TmcCode + ", crossroad1Value=" + crossroad1Value
                + ", position1=" + position1 + "]";
        }
        
    }
    
    /**
     * One RDS event code: value is parsed from the value attribute, and primary is true only when
     * the primary attribute's text is exactly 'primary'.
     */
    public static class EventCode
    {
        
        public int value;
        
        public boolean primary;
        
        @Override
        public String toString()
        {
            return "EventCode [value=" + value + ", primary="
                + primary + "]";
        }
        
    }
    
    /**
     * Filled from an RDS element's attributes: duration defaults to 0 when absent, and the two
     * booleans are true only for the exact text 'true'. eventCodes collects the following
     * EventCode elements in order.
     */
    public static class RDS
    {
        
        public String AlertMessage;
        
        public String tmcLocation;
        
        public String tmcCountry;
        
        public String tmcRegion;
        
        public String direction;
        
        public String extent;
        
        public int duration;
        
        public boolean diversion;
        
        public boolean directionalityChanged;
        
        public ArrayList<EventCode> eventCodes = new ArrayList<EventCode>();
        
        @Override
        public String toString()
        {
            return "RDS [AlertMessage=" + AlertMessage
                + ", tmcLocation=" + tmcLocation + ", tmcCountry="
                + tmcCountry + ", tmcRegion=" + tmcRegion + ", direction="
                + direction + ", extent=" + extent + ", duration="
                + duration + ", diversion=" + diversion
                + ", directionalityChanged=" + directionalityChanged
                + ", eventCodes=" + eventCodes + "]";
        }
        
    }
    
    /**
     * One incident; pd and rds stay null until their elements appear, and TMCs keeps TMC codes in
     * document order, duplicates included.
     */
    public static class Incident
    {
        
        /** Short Description. */
        public String ShortDesc;
        
        /** Lang of short description. */
        public String ShortDescLang;
        
        /** Full Description. */
        public String FullDesc;
        
        /** Lang of full description. */
        public String FullDescLang;
        
        /** TMCs. */
        public ArrayList<String> TMCs = new ArrayList<String>();
        
        /** ParameterizedDescription. */
        public ParameterizedDescription pd;
        
        /** RDS. */
        public RDS rds;
        
        @Override
        public String toString()
        {
            return "Incident [ShortDesc=" + ShortDesc + ", ShortDescLang="
                + ShortDescLang + ", FullDesc=" + FullDesc
                + ", FullDescLang=" + FullDescLang + ", TMCs=" + TMCs
                + ", pd=" + pd + ", rds=" + rds + "]";
        }
        
    }
    
    /**
     * Result of getMOBILE_INCIDENTS_RADIUS; an incident is appended each time an Incident element
     * starts.
     */
    public static class RESPONSE_MOBILE_INCIDENTS_RADIUS
    {
        
        /** Created date. */
        public String createdDate;
        
        /** Incidents. */
        public ArrayList<Incident> incidents = new ArrayList<Incident>();
        
        @Override
        public String toString()
        {
            // createdDate is not printed; each incident goes on its own line after the header
            // text.
            String ret = "RESPONSE_MOBILE_INCIDENTS_RADIUS";
            for (Incident i : incidents)
                ret += "\n" + i.toString();
            return ret;
        }
        
    }
    
    /**
     * Searches incidents in radius.
     * 
     * @param PrimaryPath
     *            Primary path.
     * @param token
     *            Token.
     * @param Latitude
     *            Latitude of center.
     * @param Longitude
     *            Longitude of center.
     * @param Radius
     *            Radius.
     * @param IncidentType
     *            Incident type.
     * @param IncidentSource
     *            Incident source.
     * @param Severity
     *            Severity.
     * @param IncidentOutputFields
     *            Incident output fields.
     * @param Units
     *            Units.
     * @param PHSx
     *            PHSx.
     * @return Incidents in radius.
     */
    public static RESPONSE_MOBILE_INCIDENTS_RADIUS getMOBILE_INCIDENTS_RADIUS(String PrimaryPath,
        String token, final float Latitude, final float Longitude, float Radius, IncidentType[] IncidentType,
        IncidentSource IncidentSource, Severity Severity, IncidentOutputFields[] IncidentOutputFields,
        Units Units, PHSx PHSx)
    {
        // Only the base path and token are required; every other argument may be null and is then
        // left out of the URL. Unlike the other requests, the failures caught below return null
        // instead of throwing.
        if (token == null || PrimaryPath == null)
            return null;
        
        // One builder serves as scratch space for each joined value, is cleared after each, and
        // finally holds the optional query suffix.
        StringBuilder sb = new StringBuilder();
        
        String sIncidentType = null;
        if (IncidentType != null && IncidentType.length > 0)
        {
            for (int i = 0; i < IncidentType.length; i++)
            {
                // Joins enum constant names with commas, e.g. {Incidents, Construction} gives
                // 'Incidents,Construction'; a null or empty array yields '' and the parameter is
                // left out.
                if (i == 0) 
                    sb.append(IncidentType[i].toString());
                else 
                    sb.append(',').append(IncidentType[i].toString());
            }
        }
        
        sIncidentType = sb.toString();
        // Clearing here matters: without it the output-field list would be appended onto the
        // incident types.
        sb.delete(0, sb.length());
        
        String sIncidentSource = null;
        if (IncidentSource != null)
            sIncidentSource = IncidentSource.toString();
        
        String sSeverity = null;
        // Each severity constant maps to its digit; a null severity leaves the parameter out.
        if (Severity != null)
            switch (Severity)
            {
            case Severity_0:
                sSeverity = "0";
                break;
            case Severity_1:
                sSeverity = "1";
                break;
            case Severity_2:
                sSeverity = "2";
                break;
            case Severity_3:
                sSeverity = "3";
                break;
            case Severity_4:
                sSeverity = "4";
                break;
            default:
                break;
            
            }

        String sIncidentOutputFields = null;
        if (IncidentOutputFields != null && IncidentOutputFields.length > 0)
        {
            for (int i = 0; i < IncidentOutputFields.length; i++)
            {
                if (i == 0)
                    sb.append(IncidentOutputFields[i].toString());
                else
                    sb.append(',').append(IncidentOutputFields[i].toString());
            }
        }
        
        // Same joining rule as the incident types, e.g. {ID, Type} gives 'ID,Type'.
        sIncidentOutputFields = sb.toString();
        sb.delete(0, sb.length());
        
        String sUnits = null;
        if (Units != null)
            switch (Units)
            {
            case Units_0:
                sUnits = "0";
                break;
            case Units_1:
                sUnits = "1";
                break;
            default:
                break;
            }

        String sPHSx = null;
        if (PHSx != null)
        {
            // E.g. latitude 51.5, longitude -0.1, heading 90 and speed 12.0 start the value as
            // '51.5|-0.1|90|12.0|'.
            sb.append(PHSx.Latitude).append('|').append(PHSx.Longitude).append('|').append(PHSx.Heading).append('|')
              .append(PHSx.Speed).append('|').append(PHSx.Time).append('|').append(PHSx.AnonymousVehicleID).append('|')
              .append(PHSx.HorizontalAccuracy);
            
            sPHSx = sb.toString();
            sb.delete(0, sb.length());
        }
        
        // Holds the optional parameters, each with a leading '&', or stays null when none were
        // given.
        String sTmp = null;
        
        
        
        if (sIncidentType != null && sIncidentType.length() > 0)
            sb.append("&IncidentType=").append(sIncidentType);
        
        if (sIncidentSource != null && sIncidentSource.length() > 0)
            sb.append("&IncidentSource=").append(sIncidentSource);
        
        if (sSeverity != null && sSeverity.length() > 0)
            sb.append("&Severity=").append(sSeverity);
        
        if (sIncidentOutputFields != null && sIncidentOutputFields.length() > 0)
            sb.append("&IncidentOutputFields=").append(sIncidentOutputFields);
        
        if (sUnits != null && sUnits.length() > 0)
            sb.append("&Units=").append(sUnits);
        
        if (sPHSx != null && sPHSx.length() > 0)
            sb.append("&PHSx=").append(sPHSx);

        if (sb.length() > 0)
            sTmp = sb.toString();
        
        // %f uses the default locale and six decimals, so 51.5 may render as '51.500000' or, in
        // locales with a decimal comma, '51,500000'. Radius goes through %s, i.e. Float.toString,
        // which always uses a dot, e.g. 5.0 gives '5.0'.
        String sUrl =
                String.format(URL_MOBILE_INCIDENTS_RADIUS_FORM, PrimaryPath, token, String.format("%f|%f", Latitude,
                        Longitude), Radius);

        // Turns decimal commas back into dots. This runs before the optional suffix is appended,
        // so the commas separating list values are kept; it also rewrites any comma in the base
        // path or token.
        if (sUrl.indexOf(",") != -1) {
            sUrl = sUrl.replace(",", ".");
        }else {
            Log.d("rss", "[getMOBILE_INCIDENTS_RADIUS] Does not contain a comma.");
        }

        LogUtil.LogRSSFEED("[getMOBILE_INCIDENTS_RADIUS] strURL = " + sUrl);

        // Appended only after the comma replacement, for the reason above.
        if (sTmp != null)
            sUrl += sTmp;
        
        RESPONSE_MOBILE_INCIDENTS_RADIUS result = null;
        try
        {
            URL url = new URL(sUrl);
            InputStream io = url.openStream();
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            final RESPONSE_MOBILE_INCIDENTS_RADIUS response = new RESPONSE_MOBILE_INCIDENTS_RADIUS();
            
            result = response;
            sp.parse(io, new DefaultHandler()
            {
                String currentElem = null;
                
                @Override
                public void characters(char[] ch, int start, int length)
                    throws SAXException
                {
                    super.characters(ch, start, length);

                    // Whitespace-only text is skipped; any other text is written to the latest
                    // incident, so text before the first Incident would make get(-1) throw.
                    String sValue = new String(ch, start, length).trim();
                    if (sValue.length() > 0)
                    {
                        Incident i =
                            response.incidents.get(response.incidents
                                .size() - 1);
                        // Text under elements not listed here is ignored.
                        if (currentElem.equals("ShortDesc"))
                            i.ShortDesc = sValue;
                        else if (currentElem.equals("FullDesc"))
                            i.FullDesc = sValue;
                        else if (currentElem.equals("EventText"))
                            i.pd.eventText = sValue;
                        else if (currentElem.equals("RoadName"))
                            i.pd.roadName = sValue;
                        else if (currentElem.equals("Direction"))
                            i.pd.direction = sValue;
                        else if (currentElem.equals("Position1"))
                            i.pd.position1 = sValue;
                    }
                }
                
                public void startElement(String uri, String localName,
                    String qName, Attributes attributes) throws SAXException
                {
                    super
                        .startElement(uri, localName, qName, attributes);
                    // Branches are exclusive by element name; each child branch attaches its data
                    // to the most recently added incident.
                    currentElem = qName;
                    if (qName.equals("Inrix"))
                    {//Inrix > attributes
                    
                        response.createdDate =
                            attributes.getValue("createdDate");

                    }else if (qName.equals("Incident"))
                    {//Inrix > Incident > no attributes

                        // Each Incident start opens a fresh entry, and all later child data goes
                        // to it until the next Incident starts.
                        response.incidents.add(new Incident());
                    }else if (qName.equals("ShortDesc"))
                    {//Inrix > Incident > ShortDesc >atrributes > lang="en"

                        Incident i =
                            response.incidents.get(response.incidents
                                .size() - 1);
                        // Language is read by position as the first attribute, not by name.
                        i.ShortDescLang = attributes.getValue(0);
                    }else if (qName.equals("FullDesc"))
                    {//Inrix > Incident > FullDesc >atrributes > lang="en"

                        Incident i =
                            response.incidents.get(response.incidents
                                .size() - 1);
                        i.FullDescLang = attributes.getValue(0);
                    }else if (qName.equals("TMC"))
                    {//Inrix > Incident > TMC > attributes > value="304N40217"

                        Incident i =
                            response.incidents.get(response.incidents
                                .size() - 1);
                        // TMC code is the first attribute; it is added even if null.
                        String tmc = attributes.getValue(0);
                        i.TMCs.add(tmc);
                    }else if (qName.equals("ParameterizedDescription"))
                    {//Inrix > Incident > ParameterizedDescription

                        Incident i =
                            response.incidents.get(response.incidents
                                .size() - 1);
                        String sEventCode = attributes.getValue(0);// eventCode
                        i.pd = new ParameterizedDescription();
                        // A missing or non-numeric first attribute makes parseInt throw
                        // NumberFormatException, a runtime exception not caught below.
                        i.pd.eventCode = Integer.parseInt(sEventCode);
                    }else if (qName.equals("Crossroad1"))
                    {//Inrix > Incident > ParameterizedDescription > Crossroad1 > attributes > value="WX06P53501"

                        Incident i =
                            response.incidents.get(response.incidents
                                .size() - 1);
                        String crossroad1TmcCode = attributes.getValue(0);
                        // Requires pd to exist, i.e. Crossroad1 must come after
                        // ParameterizedDescription within the incident.
                        i.pd.crossroad1TmcCode = crossroad1TmcCode;
                    }else if (qName.equals("RDS"))
                    {
                        Incident i =
                            response.incidents.get(response.incidents
                                .size() - 1);
                        RDS rds = new RDS();
                        // Attribute names are looked up exactly as spelled here, including
                        // alertcMessage.
                        rds.AlertMessage =
                            attributes.getValue("alertcMessage");
                        rds.tmcLocation =
                            attributes.getValue("tmcLocation");
                        rds.tmcCountry =
                            attributes.getValue("tmcCountry");
                        rds.tmcRegion =
                            attributes.getValue("tmcRegion");
                        rds.direction =
                            attributes.getValue("direction");
                        rds.extent = attributes.getValue("extent");
                        String sDuration = attributes.getValue("duration");
                        // A missing duration becomes 0; a non-numeric one throws
                        // NumberFormatException.
                        rds.duration =
                            sDuration != null ? Integer.parseInt(sDuration) : 0;
                        rds.diversion =
                            "true".equals(attributes.getValue("diversion"));
                        rds.directionalityChanged =
                            "true".equals(attributes.getValue("directionalityChanged"));
                        i.rds = rds;
                    }else if (qName.equals("EventCode"))
                    {
                        Incident i =
                            response.incidents.get(response.incidents
                                .size() - 1);
                        // A missing value attribute also makes parseInt throw.
                        int value =
                            Integer.parseInt(attributes.getValue("value"));
                        boolean primary =
                            "primary".equals(attributes.getValue("primary"));
                        EventCode eventCode = new EventCode();
                        eventCode.value = value;
                        eventCode.primary = primary;
                        // Appends to i.rds, so an EventCode must follow an RDS element in the same
                        // incident.
                        i.rds.eventCodes.add(eventCode);
                    }
                    
                }// end startElement
                
            });
        } catch (MalformedURLException e)
        {
            // Every caught failure yields null rather than a partial result.
            result = null;
        }catch (IOException | ParserConfigurationException | SAXException e)
        {
            result = null;
        }
        return result;
    }
    
    
    /**
     * Maps one hex digit to 0–15: digits keep their low four bits ('7' is 0x37, giving 7), and
     * letters add 9 to theirs, which handles both cases since 'B' (0x42) and 'b' (0x62) both give
     * 2 + 9 = 11. Other characters are not rejected.
     */
    public static byte HexCharToByte(char a)
    {
        if (Character.isDigit(a))
            return  (byte)((a & 0xf)+0);
        else
            return  (byte)((a & 0xf)+9);
        
    }
    
    // Packs each 10-hex-digit alert message into a 6-byte block with country and region bits.
    public static byte[] tmcMessageMaker(String alertMsg, char tmcCountry, int tmcRegion)
    {
        // Input must be a whole number of 10-digit groups; any other length gives null. An empty
        // string passes this check and is caught by the zero-count test below.
        if  ((alertMsg.length() % 10) != 0)
            return null;
        
        byte[]  arrAlertMsg = new byte[alertMsg.length() / 2];
        // Two hex digits per byte, high digit first: '3F' becomes (3 << 4) | 15 = 0x3F.
        for (int i = 0 ; i < arrAlertMsg.length ; i++)
            arrAlertMsg[i] = (byte)((
            (  (((byte)HexCharToByte(alertMsg.charAt(i*2))) << 4))
            | (((byte)HexCharToByte(alertMsg.charAt(i*2+1))))));
        
        int totalToken = alertMsg.length() / 10;
        if (totalToken == 0)
            return null;
        // Each 5-byte message gains one leading byte, so 20 hex digits become 10 message bytes and
        // a 12-byte result.
        byte[] result = new byte[totalToken * 6];
        
        byte location = (byte)tmcRegion;
        byte country = (byte)HexCharToByte(tmcCountry);
        for (int i = 0 ; i < totalToken; i++)
        {
            // Message bytes fill positions 1–5 of block i; position 0 starts as zero from array
            // creation.
            for (int j = 1; j < 6; j++)
                result[i*6+j] = arrAlertMsg[((i*5)+j-1)];
            // Byte 0 gets the country nibble in bits 3–6, the region shifted right by 3 in its low
            // bits, and bit 7 set. The region's low three bits are ORed into the top of byte 1,
            // over the first message byte. E.g. country 'D' (13) and region 5 give byte 0 = 0x80 |
            // 0x68 | 0x00 = 0xE8 and OR 0xA0 into byte 1.
            result[i*6 + 0] |= (byte) (country << 3);
            result[i*6 + 0] |= (byte) (location >> 3);
            result[i*6 + 0] |= (byte) (0x1 << 7);
            result[i*6 + 1] |= (byte) (location << 5);
        }
        
        
        return result;
    }
    
    // Modified Julian Date for the given calendar date.
    public static int getMJD(int year,int month, int day)
    {
        int _year, _month, _day, l;
        _year = year - 1900;
        _month = month;//(1~12)
        _day = day;
        // January and February count as months 13 and 14 of the previous year, so a leap day falls
        // at the end of the counted year.
        if ((_month == 1) || (_month == 2))
        {
            l = 1;
        }
        else
        {
            l = 0;
        }
        
        // Worked example: 2000-03-01 gives _year 100 and l 0, with 365.25*100 = 36525 and
        // (int)(30.6001*4) = 122, so 14956 + 1 + 36525 + 122 = 51604. For 2000-01-01, l is 1,
        // (int)(365.25*99) = 36159 and (int)(30.6001*14) = 428, giving 14956 + 1 + 36159 + 428 =
        // 51544.
        int mjd =
            15020 - 64 + _day + (int) (365.25 * (_year - l)) + (int) (30.6001 * (_month +
            1 + 12 * l));
        return mjd;
    }
    
    /**
     * Packs the date and time into six bytes. Only year through minute are read, at fixed offsets,
     * so input needs the yyyy-MM-ddTHH:mm layout and at least 16 characters, or substring/parseInt
     * throw. Null or empty input gives null.
     */
    public static byte[] finishedCurrentTime(String _Time)//yyyy-MM-ddTHH:mm:ssZ
    {
        if (_Time == null || _Time.length() <= 0)
            return null;
        int year = Integer.parseInt(_Time.substring(0, 4));
        int month = Integer.parseInt(_Time.substring(5, 7));
        int day = Integer.parseInt(_Time.substring(8, 10));
        int hour = Integer.parseInt(_Time.substring(11, 13));
        int min = Integer.parseInt(_Time.substring(14, 16));
        byte[] sCurrentTime = new byte[6];
        
        int mjd = getMJD(year,month,day);
        
        // Byte 0 carries only bit 6.
        sCurrentTime[0] = (byte) ((byte)0x1 << 6);
        // The MJD spans bytes 1–3, with its lowest bit at bit 1 of byte 3, and each byte cast
        // keeps the low eight bits. For MJD 51604: byte 1 = 51604 >> 15 = 1, byte 2 = 403 & 0xFF =
        // 0x93, and byte 3 starts as (103208 & 0xFF) = 0x28.
        sCurrentTime[1] = (byte) (mjd >> 15);
        sCurrentTime[2] = (byte) (mjd >> 7);
        sCurrentTime[3] = (byte) (mjd << 1);
        // The hour's top bit fills bit 0 of byte 3; its low four bits form the high nibble of byte
        // 4.
        sCurrentTime[3] |= (byte) (hour >> 4);
        sCurrentTime[4] = (byte) (hour << 4);
        // The minute is split, with its top four bits in byte 4's low nibble and its low two bits
        // at the top of byte 5. E.g. 13:45 gives byte 4 = 0xD0 | 0x0B = 0xDB and byte 5 = 0x40.
        sCurrentTime[4] |= (byte) (min >> 2);
        sCurrentTime[5] = (byte) (min << 6);

        return sCurrentTime;
    }
    
}
