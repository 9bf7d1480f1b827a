package kd.ebg.note.banks.bocom.dc.service.note.util;

import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

public class BOCOM_DC_Parser {
    /** Reads the bank's answer code and message from the head of the reply root ap. */
    public static BankResponse parseRoot(Element ap) {
        Element head = ap.getChild("head");
        BankResponse rsp = new BankResponse();
        rsp.setResponseCode(head.getChildTextTrim("ans_code"));
        rsp.setResponseMessage(head.getChildTextTrim("ans_info"));
        return rsp;
    }
}
