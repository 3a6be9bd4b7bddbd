/*
 * Plain stand-in for the installer wizard framework: the service that tells which OS the install
 * runs on, read from this JVM and this machine.
 */
package com.installshield.wizard.service.system;

import com.installshield.wizard.service.ServiceException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Tells the OS name, version, architecture and service level.
 */
public class SystemUtilService
{
    /**
     * @return os.name, os.version and os.arch from the JVM's system properties, so that
     *         -Dos.name and -Dos.version pose as another OS.
     * @throws ServiceException when one of them is not set.
     */
    public Properties getOSProperties() throws ServiceException
    {
        Properties props = new Properties();
        for (String key : new String[] {"os.name", "os.version", "os.arch"})
        {
            String value = System.getProperty(key);
            if (value == null)
            {
                throw new ServiceException("System property " + key + " is not set");
            }
            props.setProperty(key, value);
        }
        return props;
    }

    /**
     * Reads the kernel's version file, which holds what <code>uname -v</code> prints. The file is
     * read rather than uname run, because the JVM refuses to start a process once os.name poses
     * as an OS that it does not run on.
     *
     * @return what <code>uname -v</code> prints.
     * @throws ServiceException when the file cannot be read.
     */
    public String getOSServiceLevel() throws ServiceException
    {
        try
        {
            return Files.readString(Path.of("/proc/sys/kernel/version")).trim();
        }
        catch (IOException e)
        {
            throw new ServiceException("Cannot read the OS service level: " + e);
        }
    }
}
