/**
 * Tells whether the install runs silently.
 */
public final class IsSilentMode
{
    private IsSilentMode()
    {
    }

    /**
     * @return true when the JVM is started with -Dsilent=true.
     */
    public static boolean get()
    {
        return Boolean.getBoolean("silent");
    }
}
