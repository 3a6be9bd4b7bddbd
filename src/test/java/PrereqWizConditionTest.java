import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.ResourceBundle;

import org.junit.After;
import org.junit.Test;

/**
 * Runs both conditions through the start, posing as each OS level, and checks what was shown,
 * traced and stored.
 */
public class PrereqWizConditionTest
{
    private static final String EP = "Ep_Unix_PrereqWizCondition";
    private static final String TIMS = "Tims_Unix_PrereqWizCondition";
    private static final ResourceBundle RB =
            ResourceBundle.getBundle("com.tivoli.tranperf.TWS_InstallBundle");

    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    private final Properties saved = (Properties) System.getProperties().clone();
    private String traced;

    /** Puts back the streams and the OS that the JVM really has. */
    @After
    public void restore()
    {
        System.setOut(out);
        System.setErr(err);
        System.setProperties(saved);
    }

    /** Starts a condition posing as an OS and returns what the start printed. */
    private String run(String condition, String osName, String osVersion) throws Exception
    {
        System.setProperty("os.name", osName);
        System.setProperty("os.version", osVersion);
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true));
        System.setErr(new PrintStream(trace, true));
        WizardStart.main(new String[] {condition});
        traced = trace.toString();
        return shown.toString();
    }

    /** Endpoint: Solaris 8 passes quietly, Solaris 10 and AIX 5 warn but pass, AIX 4.2 fails. */
    @Test
    public void endpointRatesSolarisAndAixLevels() throws Exception
    {
        String shown = run(EP, "SunOS", "5.8");
        assertTrue(shown.contains("Result: true"));
        assertFalse(shown.contains("WARNING") || shown.contains("ERROR"));

        shown = run(EP, "SunOS", "5.10");
        assertTrue(shown.contains("WARNING: " + RB.getString("BWMIS0117W")));
        assertTrue(shown.contains("Result: true"));

        shown = run(EP, "AIX", "4.2");
        assertTrue(shown.contains("ERROR: " + RB.getString("BWMIS0115E")));
        assertTrue(shown.contains("Result: false"));

        shown = run(EP, "AIX", "5.1");
        assertTrue(shown.contains("WARNING: " + RB.getString("BWMIS0117W")));
        assertTrue(shown.contains("Result: true"));
    }

    /** TIMS: Solaris 10 and AIX 5.3 pass and set nothing. */
    @Test
    public void timsPassesSupportedLevels() throws Exception
    {
        for (String[] os : new String[][] {{"SunOS", "5.10"}, {"AIX", "5.3"}})
        {
            String shown = run(TIMS, os[0], os[1]);
            assertTrue(shown.contains("Result: true"));
            assertFalse(shown.contains("OSWrong") || shown.contains("Navigation"));
        }
    }

    /** TIMS, interactive: a warning or an error is stored as OSWrong and sets the navigation. */
    @Test
    public void timsInteractiveStoresMessageAndSetsNavigation() throws Exception
    {
        assertEquals(refused(0, "BWMIS0135W"), afterName(run(TIMS, "SunOS", "5.6")));
        assertEquals(refused(4, "BWMIS0115E"), afterName(run(TIMS, "AIX", "4.2")));
    }

    /** TIMS, silent: the message is only traced. */
    @Test
    public void timsSilentTracesMessageOnly() throws Exception
    {
        System.setProperty("silent", "true");
        String shown = run(TIMS, "AIX", "4.2");
        assertEquals(String.format("Result: false%n"), afterName(shown));
        assertTrue(traced.contains("DEBUG_MAX " + RB.getString("BWMIS0115E")));
    }

    /** Both: a one-part version and an OS other than SunOS or AIX fail with the error. */
    @Test
    public void bothFailUnratedVersionAndOtherOs() throws Exception
    {
        for (String[] os : new String[][] {{"SunOS", "5"}, {"Linux", "6.1"}})
        {
            String shown = run(EP, os[0], os[1]);
            assertTrue(shown.contains("ERROR: " + RB.getString("BWMIS0115E")));
            assertTrue(shown.contains("Result: false"));

            shown = run(TIMS, os[0], os[1]);
            assertTrue(shown.endsWith(refused(4, "BWMIS0115E")));
        }
    }

    /** What the start prints after the name line when an interactive TIMS check refuses. */
    private static String refused(int navigationOptions, String messageKey)
    {
        return String.format("Result: false%nNavigation options: %d%nOSWrong: %s%n",
                navigationOptions, RB.getString(messageKey));
    }

    /** What the start printed after the condition's name line. */
    private static String afterName(String shown)
    {
        return shown.substring(shown.indexOf(System.lineSeparator()) + System.lineSeparator().length());
    }
}
