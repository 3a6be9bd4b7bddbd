/**
 * Shows messages to the person installing, on the console.
 */
public final class InstallUtilities
{
    private InstallUtilities()
    {
    }

    /**
     * @param message the error to show.
     */
    public static void showErrorMsg(String message)
    {
        System.out.println("ERROR: " + message);
    }

    /**
     * @param message the warning to show.
     */
    public static void showWarningMsg(String message)
    {
        System.out.println("WARNING: " + message);
    }
}
