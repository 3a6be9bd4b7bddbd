/*
 * An install-wizard condition that lets the TIMS install go ahead only on a supported Solaris or
 * AIX level. evaluateTrueCondition calls checkOsVersion, which gets the system utility service,
 * reads the OS name and version, and grades them 0 (supported), 1 (warning) or 2 (error). Only
 * grade 0 makes the condition true. For grades 1 and 2, unless the install is silent, the matching
 * bundle message is stored as the "OSWrong" property of the "tims" bean in /product.xml and the
 * owning panel's navigation options are changed. The currOS fields are written by checkOsVersion
 * on each evaluation and read only there.
 */
import com.ibm.log.Level;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.WizardBeanCondition;
import com.installshield.wizard.WizardPanel;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.system.SystemUtilService;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class Tims_Unix_PrereqWizCondition extends WizardBeanCondition
{

    /**
     * Reference to a service that'll be accessed from this class.
     */
    private SystemUtilService sysService = null;
    /**
     * Filled from the OS properties on each checkOsVersion call; if the service call throws, they
     * keep their earlier values, so on a first failing call the name stays "" and the check falls
     * through to grade 2.
     */
    String currOSName = "";
    String currOSVersion = "";
    String currOSPatchLevel = "";
    String currOSArch = "";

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
        return "TIMS Unix OS Prereq Condition";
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
        return "This condition checks the TIMS Unix OS level";
    }

    /**
     * Turns the grade from checkOsVersion into the wizard decision: 0 gives true, and 1 and 2 both
     * give false, so a warning also stops the condition from passing here.
     */
    public boolean evaluateTrueCondition()
    {
        TMTPlog.writeTraceEntry(Level.DEBUG_MID, this, "evaluateTrueCondition");

        ResourceBundle rb;
        rb = ResourceBundle.getBundle("com.tivoli.tranperf.TWS_InstallBundle");

        int returnCode = checkOsVersion();
        // Stays null if the product service lookup fails; it is only used in the non-silent error
        // and warning branches.
        ProductService ps = null;

        try
        {
            ps = (ProductService) getWizardBean().getServices()
                    .getService("productService");
        }
        catch (ServiceException se)
        {
            logEvent(this, "err", "Error getting product service.");
        }

        // The bean this condition is attached to must be a WizardPanel, or this cast throws
        // ClassCastException.
        WizardPanel panel = (WizardPanel) getWizardBean();

        if (returnCode == 0)
        {
            TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
            return true;
        }
        else
            if (returnCode == 2)//ERROR
            {
                // In silent mode no product property is set and navigation is left alone; the
                // message text only goes to the trace.
                if (IsSilentMode.get())
                {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, rb.getString("BWMIS0115E"));
                }
                else
                {
                    try
                    {
                        // Records the error text (key BWMIS0115E) so it is kept with the product
                        // bean under "OSWrong"; a failure here is logged and the method still sets
                        // navigation and returns false.
                        ps.setProductBeanProperty(
                                "/product.xml",
                                "tims",
                                "OSWrong",
                                rb.getString("BWMIS0115E"));
                    }
                    catch (ServiceException se)
                    {
                        logEvent(this, "err", "error creating property for unix os check: "
                                + se.toString());
                    }

                    // The error case sets navigation option 4, while the warning case below sets
                    // 0, so the two outcomes leave the panel in different states.
                    panel.setNavigationOptions(4);
                }
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
                return false;
            }
            else
                if (returnCode == 1)//WARN
                {
                    if (IsSilentMode.get())
                    {
                        TMTPlog.writeTrace(Level.DEBUG_MAX, rb.getString("BWMIS0135W"));
                    }
                    else
                    {
                        try
                        {
                            ps.setProductBeanProperty(
                                    "/product.xml",
                                    "tims",
                                    "OSWrong",
                                    rb.getString("BWMIS0135W"));
                        }
                        catch (ServiceException se)
                        {
                            logEvent(this, "err", "error creating property for unix os check: "
                                    + se.toString());
                        }

                        panel.setNavigationOptions(0);
                    }
                    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
                    return false;
                }

        if (IsSilentMode.get())
        {
            TMTPlog.writeTrace(Level.DEBUG_MAX, "Unix os check unsuccessful");

        }

        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "evaluateTrueCondition");
        return false;
    }

    /**
     * Grades the running OS: 0 for a supported level, 1 for a level that only warrants a warning,
     * 2 for an unsupported, unparsable or unknown system. Only SunOS and AIX names, compared
     * without case, are graded; any other name reaches the final return of 2.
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
            // The service is looked up again on each call; if the lookup throws, sysService keeps
            // its previous value, which is null on the first call.
            sysService = (SystemUtilService) getWizardBean().getWizard()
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
            currOSName = props.getProperty("os.name");
            currOSVersion = props.getProperty("os.version");
            currOSPatchLevel = sysService.getOSServiceLevel();
            // The architecture is read with the other properties but no check below uses it.
            currOSArch = props.getProperty("os.arch");

        }
        catch (ServiceException e)
        {
            TMTPlog.writeTrace(Level.DEBUG_MAX, "Error calling SystemUtilService" + e.getMessage());
        }

        TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSName: " + currOSName);
        TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSVersion: " + currOSVersion);
        TMTPlog.writeTrace(Level.DEBUG_MAX, "In OS check, currOSPatchLevel: " + currOSPatchLevel);

        // The version is split on dots and only the first two parts are used, as release and
        // sub-release; for example "5.8" gives release 5 and sub-release 8. A part that is not a
        // plain integer makes Integer.parseInt throw NumberFormatException, which is not caught in
        // this method.
        if (currOSName.equalsIgnoreCase("SunOS"))
        {
            StringTokenizer st = new StringTokenizer(currOSVersion, ".");

            // A version with fewer than two dot-separated parts, such as "5", cannot be graded and
            // counts as an error.
            if (st.hasMoreTokens() == false)
            {
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                return 2;
            }

            int currOSRelease = Integer.parseInt(st.nextToken());
            if (st.hasMoreTokens() == false)
            {
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                return 2;
            }

            int currOSSubReleaseNum = Integer.parseInt(st.nextToken());

            //Versions before 5 not supported at all			
            if (currOSRelease < 5)
            {
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                return 2;
            }

            //Versions above 5 not supported yet
            if (currOSRelease > 5)
            {
                TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                return 1;
            }

            // Within release 5 the two tests cover every sub-release: "5.7", "5.8" or "5.10" give
            // 0, and "5.6" gives 1.
            if (currOSRelease == 5)
            {
                //In case of version 5, there must be 7 or above else we flag a warning
                if (currOSSubReleaseNum >= 7)
                {
                    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                    return 0;
                }

                //Return warning versions prior to 7
                if (currOSSubReleaseNum < 7)
                {
                    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                    return 1;
                }
            }
        }
        else
            if (currOSName.equalsIgnoreCase("AIX"))
            {
                TMTPlog.writeTrace(Level.DEBUG_MAX, "AIX");
                StringTokenizer st = new StringTokenizer(currOSVersion, ".");

                if (st.hasMoreTokens() == false)
                {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, "Returning 2: release");
                    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                    return 2;
                }
                int currOSRelease = Integer.parseInt(st.nextToken());

                if (st.hasMoreTokens() == false)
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

                //4.3 is good
                if (currOSRelease == 4)
                {
                    if (currOSSubReleaseNum == 3)
                    {
                        TMTPlog.writeTrace(Level.DEBUG_MAX, "Version 3");

                        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                        return 0;
                    }
                    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                    return 2;
                }

                //Version 5 and above are good
                if (currOSRelease >= 5)
                {
                    TMTPlog.writeTrace(Level.DEBUG_MAX, "Version " + currOSSubReleaseNum);

                    TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
                    return 0;
                }

            }
        // Reached for any OS name other than SunOS or AIX, which is graded as an error.
        TMTPlog.writeTraceExit(Level.DEBUG_MID, this, "checkOsVersion");
        return 2;
    }
}
