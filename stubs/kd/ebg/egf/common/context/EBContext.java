// Stand-in for the gateway platform's class.
package kd.ebg.egf.common.context;

import lombok.Data;

@Data
public class EBContext {
    private static final EBContext CONTEXT = new EBContext();

    private String bankVersionID;
    private String charset = "UTF-8";

    public static EBContext getContext() {
        return CONTEXT;
    }
}
