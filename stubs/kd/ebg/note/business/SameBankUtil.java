// Stand-in for the gateway platform's class.
package kd.ebg.note.business;

import java.util.Map;

public class SameBankUtil {
    private static final Map<String, String> BANK_NAMES = Map.of("BOCOM_DC", "交通银行");

    /** "1" when the bank name names the bank that the version id stands for, else "0". */
    public static String isSameBank(String bankVersionID, String bankName) {
        String name = BANK_NAMES.get(bankVersionID);
        return name != null && bankName.contains(name) ? "1" : "0";
    }
}
