import com.ibm.log.Level;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Wizard condition that decides whether the endpoint install may continue, based on the Solaris or
 * AIX level that the wizard's system service reports.
 */
public class Ep_Unix_PrereqWizCondition extends WizardBeanCondition
{

	/**
	Reference to a service that'll be accessed from this class.
	*/
	private SystemUtilService sysService = null;
	String currOSName = "";
	String currOSVersion = "";
	String currOSPatchLevel = "";

	/**
	* The <code>defaultName</code> method provides display text for this
	* WizardBean so that the product tree can display this text when
	* registered.
	* <br><br>
	* The purpose for this method is to allow for logical names for
	* WizardBean implementations for later referenece.
	*
	* @return A logical name (a scalar name) for this WizardBean.
	*/
	public String defaultName()
	{
		return "Endpoint OS Unix Prereq Condition";
	}


	/**
	* The <code>describe</code> method provides display text for this
	* WizardBean so that the product tree can display this text when
	* registered.
	*
	* @return A description of this WizardBean.
	*/
	public String describe()
	{
		return "This condition checks the Endpoint Solaris/AIX OS level";
	}


	/**
	 * Maps the check result to the condition outcome. A 0 passes with no message. A 1 or 3 shows a
	 * warning but still passes. A 2 shows an error and fails, and any other code fails with no
	 * message.
	 */
	public boolean evaluateTrueCondition()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");

		ResourceBundle rb;
		// The message keys below are read from this bundle, and a key the bundle lacks throws
		// MissingResourceException.
		rb = ResourceBundle.getBundle("com.tivoli.tranperf.TWS_InstallBundle");

		int returnCode = checkOsVersion();
		if (returnCode == 0)
		{
			TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning true.");
			return true;
		}
		else
		{
			if (returnCode == 2)//ERROR
			{
					InstallUtilities.showErrorMsg(rb.getString("BWMIS0115E"));
					TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning false.");
					return false;
			}
			if (returnCode == 3)//BROKEN
			{
					InstallUtilities.showWarningMsg(rb.getString("BWMIS0135W"));
					TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning true.");
					return true;
			}
			if (returnCode == 1)//WARN
			{
					InstallUtilities.showWarningMsg(rb.getString("BWMIS0117W"));
					TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning true.");
					return true;
			}
		}
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition", "Returning false.");
		return false;
	}

	/**
	 * Returns 0 for a supported level, 1 for a level outside the qualified range, and 2 for an
	 * unsupported level, a version with fewer than two parts, or any other OS. Only the first two
	 * dot-separated parts of os.version are read.
	 */
	private int checkOsVersion()
	{
		TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "checkOsVersion");

		Properties props;

		//First, get a reference to the SystemUtilService.
	    //This service identifies the system's OS, processor, and
	    //architecture.
		try
		{
			sysService = (SystemUtilService)getWizardBean()
        							.getWizard()
        							.getServices().getService("systemUtilService");
		}
		catch (ServiceException e)
		{
			TMTPlog.writeTrace(Level.DEBUG_MAX, "Error initializing SystemUtilService");
		}

		/**************************************************************
		* Ask the OS for its properties (note that not all OS's return
		* all the properties, so ensure that you do a full test for the
		* properties before attempting to use them.
		**************************************************************/
		try
		{
			props = sysService.getOSProperties();
			// If the service call throws, these fields keep the values they held before the call.
			currOSName = props.getProperty("os.name");
			currOSVersion = props.getProperty("os.version");
			currOSPatchLevel = sysService.getOSServiceLevel();
		}
		catch (ServiceException e)
		{
			TMTPlog.writeTrace(Level.DEBUG_MAX, "Error calling SystemUtilService" + e.getMessage());
		}

		TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSName: " + currOSName);
		TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSVersion: " + currOSVersion);
		TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSPatchLevel: " + currOSPatchLevel);

		if (currOSName.equalsIgnoreCase("SunOS"))
		{
			// StringTokenizer skips empty tokens, so "5..8" reads as 5 and 8. An empty version
			// yields no tokens and returns 2.
			StringTokenizer st = new StringTokenizer(currOSVersion,".");

            if(st.hasMoreTokens() == false)
            {
                TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2");
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                return 2;
            }

            int currOSRelease = Integer.parseInt(st.nextToken());
            // A one-part version such as "5" cannot be rated and returns 2.
            if(st.hasMoreTokens() == false)
            {
                TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2");
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                return 2;
            }

            int currOSSubReleaseNum = Integer.parseInt(st.nextToken());

            //Versions before 5 not supported at all			
			if (currOSRelease < 5)
			{
			    TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2: Release < 5");
			    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");				
			    return 2;
			}
			
			//Versions above 5 not supported yet
			if (currOSRelease > 5)
			{
			    TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 1: Release > 5");
			    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");				
			    return 1;
			}
			
			// For release 5, one of the four sub-release checks below always returns. For example,
			// "5.8" gives 0, "5.6" gives 1 and "5.10" gives 1.
			if (currOSRelease == 5)
			{
				//In case of version 5, there must be 7 or 8
				if (currOSSubReleaseNum == 7)
				{
					TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 0: Version = 7");
					TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");				
					return 0;
				}
				if (currOSSubReleaseNum == 8)
				{
					TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 0: Version = 8");
					TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");				
					return 0;
				}
				
				//Versions prior to 7 not supported
				if (currOSSubReleaseNum < 7)
				{
				    TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 1: Version < 7 ");
				    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");				
				    return 1;
				}

				//Versions above 8 not supported
				if (currOSSubReleaseNum > 8)
				{
				    TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 1: Version > 8");
				    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");				
				    return 1;
				}					
			}
		}
		else if (currOSName.equalsIgnoreCase("AIX"))
		{
			TMTPlog.writeTrace(Level.DEBUG_MAX, "AIX");
			// The version is tokenized the same way as the SunOS one, so "4.3.2" reads as release
			// 4, sub-release 3.
			StringTokenizer st = new StringTokenizer(currOSVersion, ".");
            
            if(st.hasMoreTokens() == false)
            {
                TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2: release");
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                return 2;
            }


            int currOSRelease = Integer.parseInt(st.nextToken());

            if(st.hasMoreTokens() == false)
            {
                TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2: version");
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                return 2;
            }
            
            int currOSSubReleaseNum = Integer.parseInt(st.nextToken());
			TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, release: " + currOSRelease);
			TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, version: " + currOSSubReleaseNum);

			//Versions before 4.3 not supported at all 
			if (currOSRelease < 4)
			{
			    TMTPlog.writeTrace(Level.DEBUG_MAX, "Version < 4");
				TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
				return 2;
			}
			
			//4.3 is good, return warning for version 5 and above
			if (currOSRelease == 4)
			{
				// Within release 4 only 4.3 passes. "4.2" or "4.4" gives 2, an error rather than a
				// warning.
				if (currOSSubReleaseNum == 3)
				{
					TMTPlog.writeTrace(Level.DEBUG_MAX, "Version 3");
					TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");				
					return 0;
				}
				TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");	
				return 2;			
			}
			
			// Every release from 5 up warns whatever its sub-release, so "5.1" gives 1.
			if (currOSRelease >= 5)
			{
				TMTPlog.writeTrace(Level.DEBUG_MAX, "Version >= 5");
				TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");				
				return 1;
			}
			
		}
		// Only OS names other than SunOS or AIX reach this line, because each branch above returns
		// for every release value.
		TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");		
		return 2;
	}
}
