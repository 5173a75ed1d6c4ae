/*
 * Resolves a host name to every address that InetAddress reports and returns them as a list.
 */
package net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public abstract class DnsHelpers {

    // Reads the field so that Dns is initialized with this class.
    static {
        Dns system = Dns.SYSTEM;
    }

    public static List lookupHost(String hostname) throws UnknownHostException {
        // A null host name is rejected as an UnknownHostException, so null never reaches
        // getAllByName.
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            return Arrays.asList(InetAddress.getAllByName(hostname));
        } catch (NullPointerException e) {
            UnknownHostException unknownHost =
                    new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHost.initCause(e);
            throw unknownHost;
        }
    }
}
