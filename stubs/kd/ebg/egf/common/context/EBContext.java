// Stand-in for the gateway platform's class.
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class EBContext {
    private static final EBContext CONTEXT = new EBContext();

    private String bankVersionID;
    private String charset = "UTF-8";
    private final Map<String, String> bankParameters = new HashMap<>();

    public static EBContext getContext() {
        return CONTEXT;
    }

    public String getBankParameter(String name) {
        return bankParameters.get(name);
    }
}
