import com.ibm.log.Level;

/**
 * The install's trace: each call writes one line to standard error.
 */
public final class TMTPlog
{
    private TMTPlog()
    {
    }

    /**
     * Traces the entry to a method.
     *
     * @param level the trace level.
     * @param source the object whose method is entered.
     * @param method the method's name.
     */
    public static void writeTraceEntry(Level level, Object source, String method)
    {
        writeTrace(level, source.getClass().getName() + "." + method + " entry");
    }

    /**
     * Traces the exit from a method.
     *
     * @param level the trace level.
     * @param source the object whose method exits.
     * @param method the method's name.
     */
    public static void writeTraceExit(Level level, Object source, String method)
    {
        writeTrace(level, source.getClass().getName() + "." + method + " exit");
    }

    /**
     * Traces the exit from a method, with a text.
     *
     * @param level the trace level.
     * @param source the object whose method exits.
     * @param method the method's name.
     * @param text what the method leaves with.
     */
    public static void writeTraceExit(Level level, Object source, String method, String text)
    {
        writeTrace(level, source.getClass().getName() + "." + method + " exit: " + text);
    }

    /**
     * Traces a text.
     *
     * @param level the trace level.
     * @param text the text.
     */
    public static void writeTrace(Level level, String text)
    {
        System.err.println(level + " " + text);
    }
}
