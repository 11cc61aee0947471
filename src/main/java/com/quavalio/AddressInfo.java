/*
 * Holds one postal address as ten public string fields and renders it as a single display line.
 * Objects are filled by one of five constructors (empty, plain strings, a CITYINFO record, or
 * UTF-8 byte arrays), or by Reset and CopyAddrInfo, and most of these store a missing part as ""
 * rather than null. GetFullAddress chooses a field order and separators from
 * EnNavCore2Activity.getLocalizationTarget(). For targets 2, 3 and 20, and for target 11, it also
 * branches on the exact text of strCountry. It first rewrites any null field it reads to "", so
 * calling it changes the object it is called on.
 */
package com.quavalio;

import gogo3.ennavcore2.EnNavCore2Activity;

import java.io.Serializable;

/**
 * Every instance field is a String and the only other field is static, so the whole object can go
 * through Java serialization. The fields are public and mutable, and callers may write them
 * directly. GetFullAddress reads nine of them, all except strAdminAreaAbbr.
 */
public class AddressInfo implements Serializable
{
      /**
       * A fixed version id lets data written by one build be read by another as long as the fields
       * stay compatible. Changing this value makes previously serialized instances fail to load
       * with an InvalidClassException.
       */
      private static final long serialVersionUID = 1L;
 
      /**
       * Compared with exact, case-sensitive equals() against uppercase English names such as
       * "IRELAND" or "SAUDI ARABIA". A value like "Ireland" therefore matches none of them and
       * falls to the default branch of the active localization target.
       */
      public String strCountry ; 
      /**
       * Filled from the state name of a CITYINFO and from the province argument of the byte-array
       * constructor. Under targets 2 and 3, eleven listed countries use strSubAdminArea in its
       * place.
       */
      public String strAdminArea ;
      /**
       * Only the CITYINFO constructor assigns it, and it sets it to "". The other constructors,
       * Reset and CopyAddrInfo leave it alone and GetFullAddress never reads it, so it can stay
       * null and show up only in toString.
       */
      public String strAdminAreaAbbr ; 
      /**
       * Filled from the county name of a CITYINFO and from the county argument of the byte-array
       * constructor.
       */
      public String strSubAdminArea ;
      /**
       * Filled from the city name of a CITYINFO and from the city argument of the byte-array
       * constructor.
       */
      public String strLocality ;
      /**
       * Appears only in the appending formats (target 0, 6's siblings 12, 19, 20, 17, 11, 8 and
       * the default). Targets 4, 7 and 6, and every country branch of targets 2 and 3, leave it
       * out.
       */
      public String strSubLocality ;
      /**
       * Takes the street-name argument of the byte-array constructor. The house number goes to
       * strSubThoroughfare.
       */
      public String strThoroughfare ;
      /**
       * Takes the street-number argument of the byte-array constructor. Formats differ on whether
       * it goes before the street name ("12 Main St") or after it ("Main St 12").
       */
      public String strSubThoroughfare ;
      /**
       * The CITYINFO constructor leaves it null. The byte-array constructor always sets it to "".
       */
      public String strPostalCode ;
      /**
       * Appended, after " ; ", only under targets 0 and 4 and only when the caller passes
       * bWithTelephoneNo as true. No other format reads it.
       */
      public String strPhoneNo ; 

      /**
       * Reset sets nine fields to "". strAdminAreaAbbr is left at its default null.
       */
      public AddressInfo()
      {
             Reset() ;
      } 
      
      public AddressInfo( String szCountry, String szProvince, 
    		  String szCounty, String szCity, String szSubLocality, String szThorFare, String szSubThorFare,
    		  String szZip )
      {
    	  // Passing null for the phone number makes the full constructor store "" in strPhoneNo,
    	  // so this form is equivalent to giving an empty phone number.
    	  this( szCountry, szProvince, szCounty, szCity, szSubLocality, szThorFare, szSubThorFare, 
    			 szZip, null ) ;  
      } 
      
      /**
       * Each of the four name arrays from cif becomes a String only if it is non-empty; an empty
       * array gives "". A null array throws NullPointerException on the .length check. Postal code
       * and phone number are never assigned here, so they stay null. GetFullAddress and
       * CopyAddrInfo later treat that null as "", and toString prints it as "null".
       */
      public AddressInfo(final CITYINFO cif )
      {
    	  // trim() strips leading and trailing characters at or below U+0020, which covers NUL as
    	  // well as spaces. For example, an array holding "Oldtown" followed by NUL characters
    	  // becomes "Oldtown".
    	  final String strCity =  cif.tszCityName.length > 0 ? new String(cif.tszCityName).trim() : "" ;
    	  final String strCounty = cif.szCountyName.length > 0 ? new String(cif.szCountyName).trim() : "" ;
    	  final String strProvince = cif.szStateName.length > 0 ? new String(cif.szStateName).trim() : "" ; 
          final String strCountry =  cif.szCountryName.length > 0 ? new String(cif.szCountryName).trim() : "" ;
          
          // Mapping from the record: country name to strCountry, state to strAdminArea, county to
          // strSubAdminArea, city to strLocality.
          this.strCountry = strCountry  ; 
          this.strAdminArea = strProvince ;
          // No street-level or sub-locality values are taken from the record, so those fields and
          // the abbreviation are set to "" to keep them non-null for GetFullAddress.
          this.strAdminAreaAbbr = "" ; 
          this.strSubAdminArea = strCounty ;
          this.strLocality = strCity ;
          this.strSubLocality = "" ;
          this.strThoroughfare = "" ;
          this.strSubThoroughfare = "" ;
      }
      
      /**
       * Uses plain string concatenation, so a null field prints as the text "null". After most
       * constructors that happens for strAdminAreaAbbr, and after the CITYINFO constructor for the
       * postal code and phone number as well. The "aif :: " prefix is fixed text that tags the
       * line in logs.
       */
      public String toString()
      {
    	  final String strLog = "aif :: " +
    		  "strCountry = " + this.strCountry
    		  + ", strAdminArea = " + this.strAdminArea
    		  + ", strAdminAreaAbbr = " + this.strAdminAreaAbbr
    		  + ", strSubAdminArea = " + this.strSubAdminArea
    		  + ", strLocality = " + this.strLocality
    		  + ", strSubLocality = " + this.strSubLocality
    		  + ", strThoroughfare = " + this.strThoroughfare 
    		  + ", strSubThoroughfare = " + this.strSubThoroughfare
    		  + ", strPostalCode = " + this.strPostalCode
    		  + ", strPhoneNo = " + this.strPhoneNo ;
    	  return strLog ;
      }
      
      /**
       * Each argument that is null becomes "". A non-null argument is stored as given, without
       * trimming. strAdminAreaAbbr is not among the parameters and stays null.
       */
      public AddressInfo( String strCountry, String strAdminArea, 
    		  String strSubAdminArea, String strLocality, String strSubLocality, String strThoroughfare, String strSubThoroughfare,
    		  String strPostalCode, String strPhoneNo )
      {
           // The same null-to-empty test repeats for all nine parameters. This keeps every field
           // that GetFullAddress reads non-null from construction on.
           if ( strCountry != null )
              this.strCountry = strCountry ; 
           else
              this.strCountry = "" ;
           
           if ( strAdminArea != null )
        	   this.strAdminArea = strAdminArea ;
           else
              this.strAdminArea = ""; 
           
           if ( strSubAdminArea != null )
               this.strSubAdminArea = strSubAdminArea ; 
           else
              this.strSubAdminArea = ""; 
           
           if ( strLocality != null)
        	   this.strLocality = strLocality ;
           else
              this.strLocality = "" ;
           
           if ( strSubLocality != null )
               this.strSubLocality = strSubLocality ; 
           else
              this.strSubLocality = "" ;   
           
           if ( strThoroughfare != null )
              this.strThoroughfare = strThoroughfare ; 
           else
              this.strThoroughfare = "" ;  
           
           if ( strSubThoroughfare != null )
              this.strSubThoroughfare = strSubThoroughfare ; 
           else
              this.strSubThoroughfare = "" ;
           
           if ( strPostalCode != null )
              this.strPostalCode = strPostalCode ;
           else
              this.strPostalCode = "" ;
           
           if (strPhoneNo != null )
              this.strPhoneNo = strPhoneNo ;
           else
              this.strPhoneNo = "" ; 
      }
      
      /**
       * Each byte array is decoded as UTF-8 and trimmed. A null or zero-length array leaves its
       * field as "". The parameters map as province to strAdminArea, county to strSubAdminArea,
       * city to strLocality, street name to strThoroughfare and street number to
       * strSubThoroughfare.
       */
      public AddressInfo( byte[] pszCountry, byte[] pszProvince, byte[] pszCounty, byte[] pszCity,
    		  byte[] pszSubLocality, byte[] pszStreetName, byte[] pszStreetNo )
      { 
          // The field is set to "" before the null check and before the try block. That way a null
          // array, an empty array or an exception during decoding all leave "" and never null.
          this.strCountry = "" ;
    	  
    	  if ( pszCountry != null )
    	  {
    		  try
    		  {
    	    	  // The String(byte[], String) constructor names its charset by string and so
    	    	  // declares UnsupportedEncodingException, which is why the call sits in a try
    	    	  // block. Every Java platform is required to support UTF-8. As an example, the
    	    	  // bytes of "Main St" followed by two zero bytes decode to "Main St" plus two NUL
    	    	  // characters, and trim() reduces that to "Main St".
    	    	  if ( pszCountry.length > 0 )
    	    		  this.strCountry = new String( pszCountry, "UTF-8").trim() ; 
    		  }
    		  catch(Exception e )
    		  {
    			 
    		  }
    	  }
    	  
    	  try
    	  {
    		  // Each remaining field has its own try block, and each sets "" as its first
    		  // statement. If one decode throws, only that field ends up empty and the following
    		  // fields are still processed.
    		  this.strAdminArea = "" ;
    	      if ( ( pszProvince != null ) && ( pszProvince.length > 0 ) )
    	         this.strAdminArea = new String( pszProvince, "UTF-8").trim() ;
    		  
    	  }
    	  catch(Exception e)
    	  {
    		 
    	  }
    	  
    	  try
    	  {
    		  this.strSubAdminArea = "" ; 
    		  if ( (pszCounty != null ) && ( pszCounty.length > 0 ) )
    	          this.strSubAdminArea =  new String(pszCounty,"UTF-8").trim() ;
    	  }
    	  catch(Exception e)
    	  {
    		  
    	  }
    	  
    	  try
    	  {
    		  this.strLocality = "" ; 
    		  if ( pszCity != null && pszCity.length > 0)
        		  this.strLocality = new String(pszCity,"UTF-8").trim() ;
    	  }
    	  catch(Exception e)
    	  {
    		  
    	  }
    	  
    	  try
    	  {
    		  this.strSubLocality = ""; 
    		  if ( pszSubLocality != null && pszSubLocality.length > 0 )
    		      this.strSubLocality = new String( pszSubLocality,"UTF-8").trim() ;
    	  }
    	  catch(Exception e)
    	  {
    		  
    	  }
    	  
    	  try
    	  {
    		  this.strThoroughfare = ""; 
    		  if ( pszStreetName != null && pszStreetName.length > 0 )
        		  this.strThoroughfare = new String( pszStreetName,"UTF-8").trim() ; 
    	  }
    	  catch(Exception e)
    	  {
    		  
    	  }
    	  
    	  try
    	  {
    		  this.strSubThoroughfare = ""; 
    		  if ( pszStreetNo != null && pszStreetNo.length > 0 )
        		  this.strSubThoroughfare = new String( pszStreetNo,"UTF-8").trim() ;
    	  }
    	  catch( Exception e)
    	  {
    		 
    	  }
    	  
    	  // This constructor has no byte-array parameters for these two fields, so they are always
    	  // "" after it runs.
    	  this.strPostalCode = "" ;
    	  this.strPhoneNo = "" ;
      }
      
       /**
        * Sets the nine fields that GetFullAddress reads to "". strAdminAreaAbbr is not touched and
        * keeps whatever value it had before.
        */
       public void Reset()
       {
    	   this.strThoroughfare = "" ; 
    	   this.strSubThoroughfare = "" ;  
    	   this.strLocality = ""  ;
    	   this.strAdminArea = "" ; 
    	   this.strPostalCode = "" ;  
    	   this.strPhoneNo = "" ;  
    	   this.strCountry = "" ; 
    	   this.strSubAdminArea = "" ;  
    	   this.strSubLocality = "" ; 
       }
       
       /**
        * pAddrInfo must be non-null, since the first field access throws NullPointerException
        * otherwise. Each null source field becomes "". A non-null field is copied into a new
        * String with equal content. strAdminAreaAbbr is not copied and keeps this object's own
        * value.
        */
       public void CopyAddrInfo( AddressInfo  pAddrInfo )
       {
    	   this.strThoroughfare = pAddrInfo.strThoroughfare == null ? "" : new String( pAddrInfo.strThoroughfare ) ; 
    	   this.strSubThoroughfare = pAddrInfo.strSubThoroughfare == null ? "" : new String( pAddrInfo.strSubThoroughfare) ;  
    	   this.strLocality = pAddrInfo.strLocality == null ? "" : new String( pAddrInfo.strLocality )  ;
    	   this.strAdminArea = pAddrInfo.strAdminArea == null ? "" : new String( pAddrInfo.strAdminArea ) ; 
    	   this.strPostalCode = pAddrInfo.strPostalCode == null ? "" : new String( pAddrInfo.strPostalCode );  
    	   this.strPhoneNo = pAddrInfo.strPhoneNo == null ? "" : new String( pAddrInfo.strPhoneNo ); ;  
    	   this.strCountry = pAddrInfo.strCountry == null ? "" : new String( pAddrInfo.strCountry ); ; 
    	   this.strSubAdminArea = pAddrInfo.strSubAdminArea == null ? "" : new String( pAddrInfo.strSubAdminArea );  
    	   this.strSubLocality = pAddrInfo.strSubLocality == null ? "" : new String( pAddrInfo.strSubLocality ); 
       }
       
       /**
        * Always passes true for bUseCountryName, so every format that can show the country
        * includes it when strCountry is non-empty.
        */
       public  String GetFullAddress( final boolean bWithTelephoneNo )
       {
    	   return GetFullAddress( true, bWithTelephoneNo ) ;
       }
       
       /**
        * Builds the line in one of two ways. Appending formats grow left to right and add a
        * separator only when something is already in the result. Prepending formats usually begin
        * with the country and put each later field in front of what is there. In both cases empty
        * fields are skipped, so no separator is ever doubled or left dangling. bUseCountryName and
        * bWithTelephoneNo are ignored by the formats that never read the country or the phone
        * number.
        */
       public  String GetFullAddress( final boolean bUseCountryName, final boolean bWithTelephoneNo )
       {
           // Starts empty. The first non-empty field is assigned without a separator, and every
           // later one checks length() to decide whether it needs one.
           String strFullAddr = ""; 
           
           // Replaces nulls in the object itself, not in local copies, so after this call these
           // nine fields are never null. Every branch below calls length() or equals() on them.
           // Without this step, an object built from a CITYINFO, which leaves the postal code
           // null, would throw NullPointerException.
           if ( this.strAdminArea== null ) this.strAdminArea = "" ;
           if ( this.strCountry == null ) this.strCountry = "" ;
           if ( this.strLocality == null ) this.strLocality = "" ;
           if ( this.strPhoneNo == null ) this.strPhoneNo = "" ;    
           if ( this.strPostalCode == null ) this.strPostalCode = "" ; 
           if ( this.strSubAdminArea == null ) this.strSubAdminArea = "" ;  
           if (this.strSubLocality == null) this.strSubLocality = "" ;
           if (this.strSubThoroughfare == null) this.strSubThoroughfare = "" ;  
           if ( this.strThoroughfare == null ) this.strThoroughfare = "" ;
           
           // Target 0 appends from house number up to postal code and never uses the country. For
           // example, "12", "Main St", "Westend", "Oldtown", "Greene", "Northshire", "10100"
           // becomes "12 Main St, Westend, Oldtown, Greene, Northshire 10100".
           if ( EnNavCore2Activity.getLocalizationTarget() == 0 )
           {
               // strFullAddr is still empty for the first field, so only the else assignment can
               // run here. The same test on each later field is what decides whether a separator
               // goes in.
               if ( this.strSubThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += " " + this.strSubThoroughfare ;
                   else
                       strFullAddr = this.strSubThoroughfare ;
               }
               
               if ( this.strThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += " " + this.strThoroughfare ;
                   else
                       strFullAddr = this.strThoroughfare ;
               }
               
               // From the sub-locality up to the admin area, parts are joined with ", ". If the
               // street fields are empty, the sub-locality simply starts the line, for example
               // "Westend, Oldtown".
               if ( this.strSubLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += ", " + this.strSubLocality ;
                   else
                       strFullAddr = this.strSubLocality ;
               }
               
               if ( this.strLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += ", " + this.strLocality ;
                   else
                       strFullAddr = this.strLocality ;
               }
               
               if ( this.strSubAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += ", " + this.strSubAdminArea ;
                   else
                       strFullAddr = this.strSubAdminArea ;
               }
               
               if ( this.strAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += ", " + this.strAdminArea ;
                   else
                       strFullAddr = this.strAdminArea ;
               }
               
               // The postal code follows the admin area after a single space, as in "Northshire
               // 10100". It uses ", " only when nothing comes before it, in which case it stands
               // alone.
               if ( this.strPostalCode.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += " " + this.strPostalCode ;
                   else
                       strFullAddr = this.strPostalCode ;
               }
               
               // The phone number goes after " ; " so it stays visibly apart from the address, for
               // example "Northshire 10100 ; 555-0100". If every address field is empty, the phone
               // number alone is returned.
               if ( bWithTelephoneNo && this.strPhoneNo.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += " ; " + this.strPhoneNo ;
                   else
                       strFullAddr = this.strPhoneNo ;
               }
           }
           else if ( EnNavCore2Activity.getLocalizationTarget() == 4 )
           {
               // Target 4 builds right to left. The country is placed first as the tail, and each
               // later block prepends its field plus a space. Tracing "Land", "10100",
               // "Northshire", "Oldtown", "Main St", "12" gives "10100 Land", then "Northshire
               // 10100 Land", and finally "12 Main St Oldtown Northshire 10100 Land". With
               // bUseCountryName false, the postal code ends the line.
               if ( bUseCountryName && this.strCountry.length() > 0 )
                   strFullAddr = this.strCountry ; 
               
               // Because each step puts its field in front, the order in the output is the reverse
               // of the order of these blocks. Sub-locality and sub-admin area are never used
               // under this target.
               if ( this.strPostalCode.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strPostalCode + " " + strFullAddr ;
                   else
                       strFullAddr = this.strPostalCode ;
               }
               
               if ( this.strAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strAdminArea + " " + strFullAddr ;
                   else
                       strFullAddr = this.strAdminArea ;
               }
               
               if ( this.strLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strLocality + " " + strFullAddr ;
                   else
                       strFullAddr = this.strLocality ;
               }
               
               if ( this.strThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                   else
                       strFullAddr = this.strThoroughfare ;
               }
               
               if ( this.strSubThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubThoroughfare + " " + strFullAddr ;
                   else
                       strFullAddr = this.strSubThoroughfare ;
               }
               
               // Unlike the address parts, the phone number is appended at the end, after the
               // country, for example "... 10100 Land ; 555-0100".
               if ( bWithTelephoneNo && this.strPhoneNo.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr += " ; " + this.strPhoneNo ;
                   else
                       strFullAddr = this.strPhoneNo ;
               }
           }
           else if ( EnNavCore2Activity.getLocalizationTarget() == 7 )
           {
               // Target 7 uses the same right-to-left steps as target 4. The difference is that
               // the house number is prepended with ", " before the street name is prepended with
               // a space. With the sample values, "Oldtown Northshire 10100 Land" becomes "12,
               // Oldtown Northshire 10100 Land" and then "Main St 12, Oldtown Northshire 10100
               // Land".
               if ( bUseCountryName && this.strCountry.length() > 0 )
                   strFullAddr = this.strCountry ;
               
               if ( this.strPostalCode.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strPostalCode + " " + strFullAddr ;
                   else
                       strFullAddr = this.strPostalCode ;
               }
               
               if ( this.strAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strAdminArea + " " + strFullAddr ;
                   else
                       strFullAddr = this.strAdminArea ;
               }
               
               if ( this.strLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strLocality + " " + strFullAddr ;
                   else
                       strFullAddr = this.strLocality ;
               }
               
               // Prepending the house number before the street name is what puts the number after
               // the street in the final text. Swapping the two blocks would give "12 Main St,
               // ..." instead.
               if ( this.strSubThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strSubThoroughfare ;
               }
               
               if ( this.strThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                   else
                       strFullAddr = this.strThoroughfare ;
               }
               
               if ( bWithTelephoneNo && this.strLocality.length() > 0 && strFullAddr.length() <= 0 )
                   strFullAddr = this.strLocality ;
           }
           // targets 2 and 3 are formatted per country further below
           else if ( EnNavCore2Activity.getLocalizationTarget() != 2 && EnNavCore2Activity.getLocalizationTarget() != 3 )
           {
               // Target 6 prepends with spaces, starting from the house number rather than the
               // country. "12" becomes "10100 12", then "Main St 10100 12", then "Oldtown Main St
               // 10100 12", and finally "Northshire Oldtown Main St 10100 12". Country,
               // sub-locality and sub-admin area are not used, so bUseCountryName has no effect.
               if ( EnNavCore2Activity.getLocalizationTarget() == 6 )
               {
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strSubThoroughfare + " " + strFullAddr ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   // The postal code is prepended after the house number, so in the output it sits
                   // between the street name and the number.
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strPostalCode + " " + strFullAddr ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
                   
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strLocality + " " + strFullAddr ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strAdminArea + " " + strFullAddr ;
                       else
                           strFullAddr = this.strAdminArea ;
                   }
               }
               else if ( EnNavCore2Activity.getLocalizationTarget() == 12 )
               {
                   // Target 12 appends starting with the street name. The sample values give "Main
                   // St, 12, 10100, Westend Oldtown Greene, Northshire, Land". The sub-locality,
                   // locality and sub-admin area are joined by spaces, while the other parts use
                   // ", ".
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strThoroughfare ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
                   
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strSubThoroughfare ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strPostalCode ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
                   
                   if ( this.strSubLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strSubLocality ;
                       else
                           strFullAddr = this.strSubLocality ;
                   }
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strLocality ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strSubAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strSubAdminArea ;
                       else
                           strFullAddr = this.strSubAdminArea ;
                   }
                   
                   if ( this.strAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strAdminArea ;
                       else
                           strFullAddr = this.strAdminArea ;
                   }
                   
                   // The country is added last, after ", ", only when bUseCountryName is true. If
                   // it is the only non-empty field, it is returned on its own.
                   if ( bUseCountryName && this.strCountry.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strCountry ;
                       else
                           strFullAddr = this.strCountry ;
                   }
               }
               else if ( EnNavCore2Activity.getLocalizationTarget() == 19 )
               {
                   // Target 19 appends number then street, as in "12 Main St, Westend 10100,
                   // Oldtown, Greene Northshire, Land". The postal code follows the sub-locality
                   // after a space, and the admin area follows the sub-admin area after a space.
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strSubThoroughfare ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strThoroughfare ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
                   
                   if ( this.strSubLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strSubLocality ;
                       else
                           strFullAddr = this.strSubLocality ;
                   }
                   
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strPostalCode ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strLocality ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strSubAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strSubAdminArea ;
                       else
                           strFullAddr = this.strSubAdminArea ;
                   }
                   
                   if ( this.strAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strAdminArea ;
                       else
                           strFullAddr = this.strAdminArea ;
                   }
                   
                   if ( bUseCountryName && this.strCountry.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strCountry ;
                       else
                           strFullAddr = this.strCountry ;
                   }
               }
               else if ( EnNavCore2Activity.getLocalizationTarget() == 20 )
               {
                   // Target 20 chooses among MOROCCO, EGYPT, LIBYA, SUDAN and TUNISIA by exact
                   // match on strCountry. Any other value, including "", uses the last branch.
                   // Every one of these branches appends, and each ends with the country when
                   // bUseCountryName is true.
                   if ( this.strCountry.equals("MOROCCO") )
                   {
                       // As the first field in this branch, the house number always finds
                       // strFullAddr empty, so the else assignment is the one that runs. The
                       // MOROCCO sample comes out as "12 Main St, Westend, 10100 Oldtown, Greene
                       // Northshire, MOROCCO".
                       if ( this.strSubThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += this.strSubThoroughfare ;
                           else
                               strFullAddr = this.strSubThoroughfare ;
                       }
                       
                       if ( this.strThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strThoroughfare ;
                           else
                               strFullAddr = this.strThoroughfare ;
                       }
                       
                       if ( this.strSubLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubLocality ;
                           else
                               strFullAddr = this.strSubLocality ;
                       }
                       
                       if ( this.strPostalCode.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strPostalCode ;
                           else
                               strFullAddr = this.strPostalCode ;
                       }
                       
                       // The locality follows the postal code after a space when a postal code is
                       // present ("10100 Oldtown"). Otherwise it follows after ", " ("Westend,
                       // Oldtown"). Since a non-empty postal code was appended just before, this
                       // keeps the code and the town together.
                       if ( this.strLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                           {
                               if ( this.strPostalCode.length() > 0 )
                                   strFullAddr += " " + this.strLocality ;
                               else
                                   strFullAddr += ", " + this.strLocality ;
                           }
                           else
                               strFullAddr = this.strLocality ;
                       }
                       
                       if ( this.strSubAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubAdminArea ;
                           else
                               strFullAddr = this.strSubAdminArea ;
                       }
                       
                       // The same rule applies one level up. The admin area follows the sub-admin
                       // area after a space when the sub-admin area is present ("Greene
                       // Northshire"), and after ", " when it is not.
                       if ( this.strAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                           {
                               if ( this.strSubAdminArea.length() > 0 )
                                   strFullAddr += " " + this.strAdminArea ;
                               else
                                   strFullAddr += ", " + this.strAdminArea ;
                           }
                           else
                               strFullAddr = this.strAdminArea ;
                       }
                       
                       if ( bUseCountryName && this.strCountry.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strCountry ;
                           else
                               strFullAddr = this.strCountry ;
                       }
                   }
                   else if ( this.strCountry.equals("EGYPT") )
                   {
                       // For EGYPT, the sub-locality is joined with a space and the postal code
                       // comes after the admin area: "12 Main St Westend, Oldtown, Greene
                       // Northshire 10100, EGYPT". The admin area separator depends on the
                       // sub-admin area in the same way as for MOROCCO.
                       if ( this.strSubThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubThoroughfare ;
                           else
                               strFullAddr = this.strSubThoroughfare ;
                       }
                       
                       if ( this.strThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strThoroughfare ;
                           else
                               strFullAddr = this.strThoroughfare ;
                       }
                       
                       if ( this.strSubLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubLocality ;
                           else
                               strFullAddr = this.strSubLocality ;
                       }
                       
                       if ( this.strLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strLocality ;
                           else
                               strFullAddr = this.strLocality ;
                       }
                       
                       if ( this.strSubAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubAdminArea ;
                           else
                               strFullAddr = this.strSubAdminArea ;
                       }
                       
                       if ( this.strAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                           {
                               if ( this.strSubAdminArea.length() > 0 )
                                   strFullAddr += " " + this.strAdminArea ;
                               else
                                   strFullAddr += ", " + this.strAdminArea ;
                           }
                           else
                               strFullAddr = this.strAdminArea ;
                       }
                       
                       if ( this.strPostalCode.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strPostalCode ;
                           else
                               strFullAddr = this.strPostalCode ;
                       }
                       
                       if ( bUseCountryName && this.strCountry.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strCountry ;
                           else
                               strFullAddr = this.strCountry ;
                       }
                   }
                   else if ( this.strCountry.equals("LIBYA") )
                   {
                       // For LIBYA, the street name comes before the house number and every later
                       // part is joined with ", ". The sample gives "Main St 12, Westend, 10100,
                       // Oldtown, Greene, Northshire, LIBYA".
                       if ( this.strThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strThoroughfare ;
                           else
                               strFullAddr = this.strThoroughfare ;
                       }
                       
                       if ( this.strSubThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubThoroughfare ;
                           else
                               strFullAddr = this.strSubThoroughfare ;
                       }
                       
                       if ( this.strSubLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubLocality ;
                           else
                               strFullAddr = this.strSubLocality ;
                       }
                       
                       if ( this.strPostalCode.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strPostalCode ;
                           else
                               strFullAddr = this.strPostalCode ;
                       }
                       
                       if ( this.strLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strLocality ;
                           else
                               strFullAddr = this.strLocality ;
                       }
                       
                       if ( this.strSubAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubAdminArea ;
                           else
                               strFullAddr = this.strSubAdminArea ;
                       }
                       
                       if ( this.strAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strAdminArea ;
                           else
                               strFullAddr = this.strAdminArea ;
                       }
                       
                       if ( bUseCountryName && this.strCountry.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strCountry ;
                           else
                               strFullAddr = this.strCountry ;
                       }
                   }
                   else if ( this.strCountry.equals("SUDAN") )
                   {
                       // For SUDAN, the postal code comes before the sub-locality, which follows
                       // it after a space. The sample gives "Main St 12, 10100 Westend, Oldtown,
                       // Greene, Northshire, SUDAN".
                       if ( this.strThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strThoroughfare ;
                           else
                               strFullAddr = this.strThoroughfare ;
                       }
                       
                       if ( this.strSubThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubThoroughfare ;
                           else
                               strFullAddr = this.strSubThoroughfare ;
                       }
                       
                       if ( this.strPostalCode.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strPostalCode ;
                           else
                               strFullAddr = this.strPostalCode ;
                       }
                       
                       if ( this.strSubLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubLocality ;
                           else
                               strFullAddr = this.strSubLocality ;
                       }
                       
                       if ( this.strLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strLocality ;
                           else
                               strFullAddr = this.strLocality ;
                       }
                       
                       if ( this.strSubAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubAdminArea ;
                           else
                               strFullAddr = this.strSubAdminArea ;
                       }
                       
                       if ( this.strAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strAdminArea ;
                           else
                               strFullAddr = this.strAdminArea ;
                       }
                       
                       if ( bUseCountryName && this.strCountry.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strCountry ;
                           else
                               strFullAddr = this.strCountry ;
                       }
                   }
                   else if ( this.strCountry.equals("TUNISIA") )
                   {
                       // For TUNISIA, the locality separator depends on the postal code as for
                       // MOROCCO. Unlike MOROCCO, the sub-admin area always follows after a space
                       // and the admin area after ", ". The sample gives "12 Main St, Westend,
                       // 10100 Oldtown Greene, Northshire, TUNISIA".
                       if ( this.strSubThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubThoroughfare ;
                           else
                               strFullAddr = this.strSubThoroughfare ;
                       }
                       
                       if ( this.strThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strThoroughfare ;
                           else
                               strFullAddr = this.strThoroughfare ;
                       }
                       
                       if ( this.strSubLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubLocality ;
                           else
                               strFullAddr = this.strSubLocality ;
                       }
                       
                       if ( this.strPostalCode.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strPostalCode ;
                           else
                               strFullAddr = this.strPostalCode ;
                       }
                       
                       if ( this.strLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                           {
                               if ( this.strPostalCode.length() > 0 )
                                   strFullAddr += " " + this.strLocality ;
                               else
                                   strFullAddr += ", " + this.strLocality ;
                           }
                           else
                               strFullAddr = this.strLocality ;
                       }
                       
                       if ( this.strSubAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubAdminArea ;
                           else
                               strFullAddr = this.strSubAdminArea ;
                       }
                       
                       if ( this.strAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strAdminArea ;
                           else
                               strFullAddr = this.strAdminArea ;
                       }
                       
                       if ( bUseCountryName && this.strCountry.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strCountry ;
                           else
                               strFullAddr = this.strCountry ;
                       }
                   }
                   else
                   {
                       // Any other country under target 20 uses the same order and separators as
                       // target 19. The sample gives "12 Main St, Westend 10100, Oldtown, Greene
                       // Northshire, Land".
                       if ( this.strSubThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubThoroughfare ;
                           else
                               strFullAddr = this.strSubThoroughfare ;
                       }
                       
                       if ( this.strThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strThoroughfare ;
                           else
                               strFullAddr = this.strThoroughfare ;
                       }
                       
                       if ( this.strSubLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubLocality ;
                           else
                               strFullAddr = this.strSubLocality ;
                       }
                       
                       if ( this.strPostalCode.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strPostalCode ;
                           else
                               strFullAddr = this.strPostalCode ;
                       }
                       
                       if ( this.strLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strLocality ;
                           else
                               strFullAddr = this.strLocality ;
                       }
                       
                       if ( this.strSubAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubAdminArea ;
                           else
                               strFullAddr = this.strSubAdminArea ;
                       }
                       
                       if ( this.strAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strAdminArea ;
                           else
                               strFullAddr = this.strAdminArea ;
                       }
                       
                       if ( bUseCountryName && this.strCountry.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strCountry ;
                           else
                               strFullAddr = this.strCountry ;
                       }
                   }
               }
               else if ( EnNavCore2Activity.getLocalizationTarget() == 17 )
               {
                   // Target 17 appends number, street and sub-locality with spaces, then the
                   // locality after ", " followed by the postal code after a space. The sample
                   // gives "12 Main St Westend, Oldtown 10100, Greene, Northshire, Land".
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strSubThoroughfare ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strThoroughfare ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
                   
                   if ( this.strSubLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strSubLocality ;
                       else
                           strFullAddr = this.strSubLocality ;
                   }
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strLocality ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strPostalCode ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
                   
                   if ( this.strSubAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strSubAdminArea ;
                       else
                           strFullAddr = this.strSubAdminArea ;
                   }
                   
                   if ( this.strAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strAdminArea ;
                       else
                           strFullAddr = this.strAdminArea ;
                   }
                   
                   if ( bUseCountryName && this.strCountry.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strCountry ;
                       else
                           strFullAddr = this.strCountry ;
                   }
               }
               else if ( EnNavCore2Activity.getLocalizationTarget() == 11 )
               {
                   // Target 11 sorts countries into three groups. UNITED ARAB EMIRATES, BAHRAIN,
                   // KUWAIT, LEBANON and OMAN fail this negated test and use the outer else below.
                   // JORDAN and QATAR fail the next test and use the inner else. Of the rest, only
                   // SAUDI ARABIA has a format.
                   if ( !this.strCountry.equals("UNITED ARAB EMIRATES") && !this.strCountry.equals("BAHRAIN")
                           && !this.strCountry.equals("KUWAIT") && !this.strCountry.equals("LEBANON") && !this.strCountry.equals("OMAN") )
                   {
                       if ( !this.strCountry.equals("JORDAN") && !this.strCountry.equals("QATAR") )
                       {
                           // There is no else after this test. A country under target 11 that is
                           // not one of the eight names in these three tests, including an empty
                           // country, matches no branch, and the result stays "".
                           if ( this.strCountry.equals("SAUDI ARABIA") )
                           {
                               // For SAUDI ARABIA, the locality follows the sub-locality after a
                               // space and the postal code sits between the sub-admin area and the
                               // admin area. The sample gives "12 Main St, Westend Oldtown, Greene
                               // 10100, Northshire, SAUDI ARABIA".
                               if ( this.strSubThoroughfare.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr += " " + this.strSubThoroughfare ;
                                   else
                                       strFullAddr = this.strSubThoroughfare ;
                               }
                               
                               if ( this.strThoroughfare.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr += " " + this.strThoroughfare ;
                                   else
                                       strFullAddr = this.strThoroughfare ;
                               }
                               
                               if ( this.strSubLocality.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr += ", " + this.strSubLocality ;
                                   else
                                       strFullAddr = this.strSubLocality ;
                               }
                               
                               if ( this.strLocality.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr += " " + this.strLocality ;
                                   else
                                       strFullAddr = this.strLocality ;
                               }
                               
                               if ( this.strSubAdminArea.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr += ", " + this.strSubAdminArea ;
                                   else
                                       strFullAddr = this.strSubAdminArea ;
                               }
                               
                               if ( this.strPostalCode.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr += " " + this.strPostalCode ;
                                   else
                                       strFullAddr = this.strPostalCode ;
                               }
                               
                               if ( this.strAdminArea.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr += ", " + this.strAdminArea ;
                                   else
                                       strFullAddr = this.strAdminArea ;
                               }
                               
                               if ( bUseCountryName && this.strCountry.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr += ", " + this.strCountry ;
                                   else
                                       strFullAddr = this.strCountry ;
                               }
                           }
                       }
                       else
                       {
                           // For JORDAN and QATAR, the street name comes first and every later
                           // part follows after ", ". This is the same text that target 20
                           // produces for LIBYA, for example "Main St 12, Westend, 10100, Oldtown,
                           // Greene, Northshire, QATAR".
                           if ( this.strThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr += " " + this.strThoroughfare ;
                               else
                                   strFullAddr = this.strThoroughfare ;
                           }
                           
                           if ( this.strSubThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr += " " + this.strSubThoroughfare ;
                               else
                                   strFullAddr = this.strSubThoroughfare ;
                           }
                           
                           if ( this.strSubLocality.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr += ", " + this.strSubLocality ;
                               else
                                   strFullAddr = this.strSubLocality ;
                           }
                           
                           if ( this.strPostalCode.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr += ", " + this.strPostalCode ;
                               else
                                   strFullAddr = this.strPostalCode ;
                           }
                           
                           if ( this.strLocality.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr += ", " + this.strLocality ;
                               else
                                   strFullAddr = this.strLocality ;
                           }
                           
                           if ( this.strSubAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr += ", " + this.strSubAdminArea ;
                               else
                                   strFullAddr = this.strSubAdminArea ;
                           }
                           
                           if ( this.strAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr += ", " + this.strAdminArea ;
                               else
                                   strFullAddr = this.strAdminArea ;
                           }
                           
                           if ( bUseCountryName && this.strCountry.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr += ", " + this.strCountry ;
                               else
                                   strFullAddr = this.strCountry ;
                           }
                       }
                   }
                   else
                   {
                       // For the five countries of the first group, the number, street and
                       // sub-locality are joined with spaces and the postal code comes next after
                       // ", ". The sample gives "12 Main St Westend, 10100, Oldtown, Greene,
                       // Northshire, OMAN".
                       if ( this.strSubThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubThoroughfare ;
                           else
                               strFullAddr = this.strSubThoroughfare ;
                       }
                       
                       if ( this.strThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strThoroughfare ;
                           else
                               strFullAddr = this.strThoroughfare ;
                       }
                       
                       if ( this.strSubLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += " " + this.strSubLocality ;
                           else
                               strFullAddr = this.strSubLocality ;
                       }
                       
                       if ( this.strPostalCode.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strPostalCode ;
                           else
                               strFullAddr = this.strPostalCode ;
                       }
                       
                       if ( this.strLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strLocality ;
                           else
                               strFullAddr = this.strLocality ;
                       }
                       
                       if ( this.strSubAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strSubAdminArea ;
                           else
                               strFullAddr = this.strSubAdminArea ;
                       }
                       
                       if ( this.strAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strAdminArea ;
                           else
                               strFullAddr = this.strAdminArea ;
                       }
                       
                       if ( bUseCountryName && this.strCountry.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr += ", " + this.strCountry ;
                           else
                               strFullAddr = this.strCountry ;
                       }
                   }
               }
               else if ( EnNavCore2Activity.getLocalizationTarget() == 8 )
               {
                   // Target 8 puts the street name before the number and joins the sub-admin area
                   // to the locality with a space. The sample gives "Main St 12 Westend, Oldtown
                   // Greene, Northshire, Land, 10100".
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strThoroughfare ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
                   
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strSubThoroughfare ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   if ( this.strSubLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strSubLocality ;
                       else
                           strFullAddr = this.strSubLocality ;
                   }
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strLocality ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strSubAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strSubAdminArea ;
                       else
                           strFullAddr = this.strSubAdminArea ;
                   }
                   
                   if ( this.strAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strAdminArea ;
                       else
                           strFullAddr = this.strAdminArea ;
                   }
                   
                   if ( bUseCountryName && this.strCountry.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strCountry ;
                       else
                           strFullAddr = this.strCountry ;
                   }
                   
                   // The postal code is appended after the country, so it ends the line. With
                   // bUseCountryName false it follows the admin area instead, as in "...,
                   // Northshire, 10100".
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strPostalCode ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
               }
               else
               {
                   // This is the default for any target not handled above. It appends from the
                   // house number to the admin area and ends with the postal code after a space,
                   // as in "12 Main St, Westend, Oldtown, Greene, Northshire 10100". The country
                   // is never used, so bUseCountryName has no effect.
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strSubThoroughfare ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strThoroughfare ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
                   
                   if ( this.strSubLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strSubLocality ;
                       else
                           strFullAddr = this.strSubLocality ;
                   }
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strLocality ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strSubAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strSubAdminArea ;
                       else
                           strFullAddr = this.strSubAdminArea ;
                   }
                   
                   if ( this.strAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += ", " + this.strAdminArea ;
                       else
                           strFullAddr = this.strAdminArea ;
                   }
                   
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr += " " + this.strPostalCode ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
               }
           }
           else if ( this.strCountry.equals("IRELAND") )
           {
               // Reached only under targets 2 and 3. This and every later country branch builds
               // right to left, starting from the country when bUseCountryName is set. For IRELAND
               // the sample gives "10100 Greene, IRELAND", then "Oldtown, 10100 Greene, IRELAND",
               // and finally "12 Main St, Oldtown, 10100 Greene, IRELAND". The admin area and
               // sub-locality are not used.
               if ( bUseCountryName && this.strCountry.length() > 0 )
                   strFullAddr = this.strCountry ;
               
               if ( this.strSubAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubAdminArea + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strSubAdminArea ;
               }
               
               if ( this.strPostalCode.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strPostalCode + " " + strFullAddr ;
                   else
                       strFullAddr = this.strPostalCode ;
               }
               
               if ( this.strLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strLocality + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strLocality ;
               }
               
               if ( this.strThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strThoroughfare + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strThoroughfare ;
               }
               
               if ( this.strSubThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubThoroughfare + " " + strFullAddr ;
                   else
                       strFullAddr = this.strSubThoroughfare ;
               }
           }
           else if ( this.strCountry.equals("UNITED KINGDOM") )
           {
               // For UNITED KINGDOM, the postal code is prepended with ", " so it sits just before
               // the country, and the sub-admin area goes in front of it after a space. The sample
               // gives "12 Main St, Oldtown, Greene 10100, UNITED KINGDOM". Without the country it
               // ends in "Greene 10100".
               if ( bUseCountryName && this.strCountry.length() > 0 )
                   strFullAddr = this.strCountry ;
               
               if ( this.strPostalCode.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strPostalCode + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strPostalCode ;
               }
               
               if ( this.strSubAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubAdminArea + " " + strFullAddr ;
                   else
                       strFullAddr = this.strSubAdminArea ;
               }
               
               if ( this.strLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strLocality + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strLocality ;
               }
               
               if ( this.strThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strThoroughfare + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strThoroughfare ;
               }
               
               if ( this.strSubThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubThoroughfare + " " + strFullAddr ;
                   else
                       strFullAddr = this.strSubThoroughfare ;
               }
           }
           else if ( this.strCountry.equals("ANDORRA") )
           {
               // For ANDORRA, the house number is prepended with ", ", which makes it a separate
               // item before the street name. The sample gives "12, Main St, 10100 Oldtown,
               // Northshire, ANDORRA".
               if ( bUseCountryName && this.strCountry.length() > 0 )
                   strFullAddr = this.strCountry ;
               
               if ( this.strAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strAdminArea + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strAdminArea ;
               }
               
               if ( this.strLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strLocality + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strLocality ;
               }
               
               if ( this.strPostalCode.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strPostalCode + " " + strFullAddr ;
                   else
                       strFullAddr = this.strPostalCode ;
               }
               
               if ( this.strThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strThoroughfare + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strThoroughfare ;
               }
               
               if ( this.strSubThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strSubThoroughfare ;
               }
           }
           else if ( this.strCountry.equals("AUSTRIA") )
           {
               // For AUSTRIA, the number is prepended with ", " before the street name is
               // prepended with a space, which puts the number after the street. The sample gives
               // "Main St 12, 10100 Oldtown, Northshire, AUSTRIA".
               if ( bUseCountryName && this.strCountry.length() > 0 )
                   strFullAddr = this.strCountry ;
               
               if ( this.strAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strAdminArea + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strAdminArea ;
               }
               
               if ( this.strLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strLocality + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strLocality ;
               }
               
               if ( this.strPostalCode.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strPostalCode + " " + strFullAddr ;
                   else
                       strFullAddr = this.strPostalCode ;
               }
               
               if ( this.strSubThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strSubThoroughfare ;
               }
               
               if ( this.strThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                   else
                       strFullAddr = this.strThoroughfare ;
               }
           }
           else if ( !this.strCountry.equals("FRANCE") && !this.strCountry.equals("LUXEMBOURG") )
           {
               // The negated test above sends FRANCE and LUXEMBOURG to the final else. Every other
               // country, including ones not named anywhere, ends up inside this block. For
               // LIECHTENSTEIN, neither admin field is used, so the sample gives "Main St 12,
               // 10100 Oldtown, LIECHTENSTEIN".
               if ( this.strCountry.equals("LIECHTENSTEIN") )
               {
                   if ( bUseCountryName && this.strCountry.length() > 0 )
                       strFullAddr = this.strCountry ;
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strLocality + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strPostalCode + " " + strFullAddr ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
                   
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
               }
               else if ( this.strCountry.equals("AZERBAIJAN") )
               {
                   // For AZERBAIJAN, the street name is prepended with ", " and the number with a
                   // space, which puts the number first. The sample gives "12 Main St, 10100
                   // Oldtown, AZERBAIJAN". The admin fields are not used.
                   if ( bUseCountryName && this.strCountry.length() > 0 )
                       strFullAddr = this.strCountry ;
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strLocality + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strPostalCode + " " + strFullAddr ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
                   
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strThoroughfare + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
                   
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strSubThoroughfare + " " + strFullAddr ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
               }
               else if ( this.strCountry.equals("PORTUGAL") )
               {
                   // For PORTUGAL, the sub-admin area is used in place of the admin area. The
                   // sample gives "Main St 12, 10100 Oldtown, Greene, PORTUGAL".
                   if ( bUseCountryName && this.strCountry.length() > 0 )
                       strFullAddr = this.strCountry ;
                   
                   if ( this.strSubAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strSubAdminArea + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strSubAdminArea ;
                   }
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strLocality + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strPostalCode + " " + strFullAddr ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
                   
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
               }
               else if ( !this.strCountry.equals("ITALY") && !this.strCountry.equals("BELGIUM") && !this.strCountry.equals("SPAIN") )
               {
                   // ITALY, BELGIUM and SPAIN fail the enclosing test and use the else at the end
                   // of this block. Here, POLAND and LITHUANIA fail the next test and use its else
                   // branch, while all remaining countries reach the SWITZERLAND, DENMARK, UKRAINE
                   // and HUNGARY checks and the generic format.
                   if ( !this.strCountry.equals("POLAND") && !this.strCountry.equals("LITHUANIA") )
                   {
                       if ( this.strCountry.equals("SWITZERLAND") )
                       {
                           // For SWITZERLAND, the sub-admin area is prepended with a space in
                           // front of the admin area. The sample gives "Main St 12, 10100 Oldtown,
                           // Greene Northshire, SWITZERLAND".
                           if ( bUseCountryName && this.strCountry.length() > 0 )
                               strFullAddr = this.strCountry ;
                           
                           if ( this.strAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strAdminArea + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strAdminArea ;
                           }
                           
                           if ( this.strSubAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubAdminArea + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubAdminArea ;
                           }
                           
                           if ( this.strLocality.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strLocality + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strLocality ;
                           }
                           
                           if ( this.strPostalCode.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strPostalCode + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strPostalCode ;
                           }
                           
                           if ( this.strSubThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubThoroughfare ;
                           }
                           
                           if ( this.strThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strThoroughfare ;
                           }
                       }
                       else if ( this.strCountry.equals("DENMARK") )
                       {
                           // DENMARK follows the same steps as SWITZERLAND, except that the
                           // sub-admin area is joined with ", ". The sample gives "Main St 12,
                           // 10100 Oldtown, Greene, Northshire, DENMARK".
                           if ( bUseCountryName && this.strCountry.length() > 0 )
                               strFullAddr = this.strCountry ;
                           
                           if ( this.strAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strAdminArea + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strAdminArea ;
                           }
                           
                           if ( this.strSubAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubAdminArea + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubAdminArea ;
                           }
                           
                           if ( this.strLocality.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strLocality + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strLocality ;
                           }
                           
                           if ( this.strPostalCode.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strPostalCode + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strPostalCode ;
                           }
                           
                           if ( this.strSubThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubThoroughfare ;
                           }
                           
                           if ( this.strThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strThoroughfare ;
                           }
                       }
                       else if ( this.strCountry.equals("UKRAINE") )
                       {
                           // For UKRAINE, the sub-admin area is prepended first and the admin area
                           // in front of it after a space, which reverses their order compared
                           // with SWITZERLAND. The sample gives "Main St 12, 10100 Oldtown,
                           // Northshire Greene, UKRAINE".
                           if ( bUseCountryName && this.strCountry.length() > 0 )
                               strFullAddr = this.strCountry ;
                           
                           if ( this.strSubAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubAdminArea + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubAdminArea ;
                           }
                           
                           if ( this.strAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strAdminArea + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strAdminArea ;
                           }
                           
                           if ( this.strLocality.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strLocality + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strLocality ;
                           }
                           
                           if ( this.strPostalCode.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strPostalCode + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strPostalCode ;
                           }
                           
                           if ( this.strSubThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubThoroughfare ;
                           }
                           
                           if ( this.strThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strThoroughfare ;
                           }
                       }
                       else if ( this.strCountry.equals("HUNGARY") )
                       {
                           // For HUNGARY, the locality is prepended last, so it leads the line,
                           // and the postal code is set off by ", " on both sides. The sample
                           // gives "Oldtown, Main St 12, 10100, Northshire, HUNGARY".
                           if ( bUseCountryName && this.strCountry.length() > 0 )
                               strFullAddr = this.strCountry ;
                           
                           if ( this.strAdminArea.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strAdminArea + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strAdminArea ;
                           }
                           
                           if ( this.strPostalCode.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strPostalCode + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strPostalCode ;
                           }
                           
                           if ( this.strSubThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubThoroughfare ;
                           }
                           
                           if ( this.strThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strThoroughfare ;
                           }
                           
                           if ( this.strLocality.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strLocality + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strLocality ;
                           }
                       }
                       else
                       {
                           // This is the generic format for targets 2 and 3. It covers any country
                           // not named in the branches above, including an empty strCountry, and
                           // it uses a single admin-level field.
                           if ( bUseCountryName && this.strCountry.length() > 0 )
                               strFullAddr = this.strCountry ;
                           
                           // The eleven listed countries use the sub-admin area in place of the
                           // admin area. Because the alternative is an else-if, a listed country
                           // never shows strAdminArea and an unlisted one never shows
                           // strSubAdminArea.
                           if ( !this.strCountry.equals("GERMANY") && !this.strCountry.equals("FINLAND")
                                   && !this.strCountry.equals("NORWAY") && !this.strCountry.equals("CZECH REPUBLIC")
                                   && !this.strCountry.equals("GREECE") && !this.strCountry.equals("SLOVAKIA")
                                   && !this.strCountry.equals("ALBANIA") && !this.strCountry.equals("CROATIA")
                                   && !this.strCountry.equals("SLOVENIA") && !this.strCountry.equals("ESTONIA")
                                   && !this.strCountry.equals("BULGARIA") )
                           {
                               if ( this.strAdminArea.length() > 0 )
                               {
                                   if ( strFullAddr.length() > 0 )
                                       strFullAddr = this.strAdminArea + ", " + strFullAddr ;
                                   else
                                       strFullAddr = this.strAdminArea ;
                               }
                           }
                           else if ( this.strSubAdminArea.length() > 0 )
                           {
                               // Runs only for the listed countries, and only when the sub-admin
                               // area is non-empty. For GERMANY the sample gives "Main St 12,
                               // 10100 Oldtown, Greene, GERMANY".
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubAdminArea + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubAdminArea ;
                           }
                           
                           if ( this.strLocality.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strLocality + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strLocality ;
                           }
                           
                           if ( this.strPostalCode.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strPostalCode + " " + strFullAddr ;
                               else
                                   strFullAddr = this.strPostalCode ;
                           }
                           
                           if ( this.strSubThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                                   strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                               else
                                   strFullAddr = this.strSubThoroughfare ;
                           }
                           
                           // The separator after the street name depends on the house number. It
                           // is a space when a number is present ("Main St 12, 10100 Oldtown,
                           // ...") and ", " when it is not ("Main St, 10100 Oldtown, ..."), so the
                           // street stays directly attached to its number.
                           if ( this.strThoroughfare.length() > 0 )
                           {
                               if ( strFullAddr.length() > 0 )
                               {
                                   if ( this.strSubThoroughfare.length() > 0 )
                                       strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                                   else
                                       strFullAddr = this.strThoroughfare + ", " + strFullAddr ;
                               }
                               else
                                   strFullAddr = this.strThoroughfare ;
                           }
                       }
                   }
                   else
                   {
                       // POLAND and LITHUANIA follow the same steps and separators as SWITZERLAND.
                       // The sample gives "Main St 12, 10100 Oldtown, Greene Northshire, POLAND".
                       if ( bUseCountryName && this.strCountry.length() > 0 )
                           strFullAddr = this.strCountry ;
                       
                       if ( this.strAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr = this.strAdminArea + ", " + strFullAddr ;
                           else
                               strFullAddr = this.strAdminArea ;
                       }
                       
                       if ( this.strSubAdminArea.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr = this.strSubAdminArea + " " + strFullAddr ;
                           else
                               strFullAddr = this.strSubAdminArea ;
                       }
                       
                       if ( this.strLocality.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr = this.strLocality + ", " + strFullAddr ;
                           else
                               strFullAddr = this.strLocality ;
                       }
                       
                       if ( this.strPostalCode.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr = this.strPostalCode + " " + strFullAddr ;
                           else
                               strFullAddr = this.strPostalCode ;
                       }
                       
                       if ( this.strSubThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                           else
                               strFullAddr = this.strSubThoroughfare ;
                       }
                       
                       if ( this.strThoroughfare.length() > 0 )
                       {
                           if ( strFullAddr.length() > 0 )
                               strFullAddr = this.strThoroughfare + " " + strFullAddr ;
                           else
                               strFullAddr = this.strThoroughfare ;
                       }
                   }
               }
               else
               {
                   // For ITALY, BELGIUM and SPAIN, the street name is prepended with ", " after
                   // the number. The sample gives "Main St, 12, 10100 Oldtown, Greene, ITALY".
                   if ( bUseCountryName && this.strCountry.length() > 0 )
                       strFullAddr = this.strCountry ;
                   
                   if ( this.strSubAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strSubAdminArea + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strSubAdminArea ;
                   }
                   
                   if ( this.strLocality.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strLocality + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strLocality ;
                   }
                   
                   if ( this.strPostalCode.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strPostalCode + " " + strFullAddr ;
                       else
                           strFullAddr = this.strPostalCode ;
                   }
                   
                   if ( this.strSubThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strSubThoroughfare + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strSubThoroughfare ;
                   }
                   
                   if ( this.strThoroughfare.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strThoroughfare + ", " + strFullAddr ;
                       else
                           strFullAddr = this.strThoroughfare ;
                   }
               }
           }
           else
           {
               // Reached only for FRANCE and LUXEMBOURG. The country tail, locality, postal code
               // and street steps are shared by both, and only the admin-level field differs
               // between them.
               if ( bUseCountryName && this.strCountry.length() > 0 )
                   strFullAddr = this.strCountry ;
               
               // LUXEMBOURG prepends the admin area with a space, giving "12 Main St, 10100
               // Oldtown, Northshire LUXEMBOURG". FRANCE uses the sub-admin area with ", ", giving
               // "12 Main St, 10100 Oldtown, Greene, FRANCE".
               if ( this.strCountry.equals("LUXEMBOURG") )
               {
                   if ( this.strAdminArea.length() > 0 )
                   {
                       if ( strFullAddr.length() > 0 )
                           strFullAddr = this.strAdminArea + " " + strFullAddr ;
                       else
                           strFullAddr = this.strAdminArea ;
                   }
               }
               else if ( this.strSubAdminArea.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubAdminArea + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strSubAdminArea ;
               }
               
               if ( this.strLocality.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strLocality + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strLocality ;
               }
               
               if ( this.strPostalCode.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strPostalCode + " " + strFullAddr ;
                   else
                       strFullAddr = this.strPostalCode ;
               }
               
               if ( this.strThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strThoroughfare + ", " + strFullAddr ;
                   else
                       strFullAddr = this.strThoroughfare ;
               }
               
               if ( this.strSubThoroughfare.length() > 0 )
               {
                   if ( strFullAddr.length() > 0 )
                       strFullAddr = this.strSubThoroughfare + " " + strFullAddr ;
                   else
                       strFullAddr = this.strSubThoroughfare ;
               }
           }
           
           // The result is never null. It is "" when every field read by the chosen branch is
           // empty, or under target 11 when the country matches none of its names.
           return  strFullAddr ; 
       }
       
}
