// Stand-in for the gateway platform's class.
package kd.ebg.egf.common.context;

public class RequestContextUtils {
    public static String getCharset() {
        return EBContext.getContext().getCharset();
    }
}
